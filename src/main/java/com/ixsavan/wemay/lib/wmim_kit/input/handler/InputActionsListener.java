package com.ixsavan.wemay.lib.wmim_kit.input.handler;

/**
 * What the input's buttons switch between: the keyboard, the face panel and the tool panel.
 */
public interface InputActionsListener {
    /**
     * Each panel has a show and a hide; the handlers pair them when switching.
     */
    void showKeyboardInput();

    void hideKeyboard();

    void showFacePanel();

    void hideFacePanel();

    void showMorePanel();

    void hideMorePanel();
}
