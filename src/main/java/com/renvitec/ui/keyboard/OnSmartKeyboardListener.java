/*
 * Smart keyboard callbacks: key presses carrying x, y and input text, plus finish, delete and
 * visibility changes, each tagged with a source keyboard.
 */
package com.renvitec.ui.keyboard;

public interface OnSmartKeyboardListener {

    void onNormalKeyPressed(int x, int y, String confirmedInput);

    void onSpecialKeyPressed(int x, int y, String currentInput);

    void onFinishAction(int soureKeyboard);

    void onDeleteAction(int soureKeyboard);

    void onVisiableStateChanged(int soureKeyboard, boolean visiable);

}
