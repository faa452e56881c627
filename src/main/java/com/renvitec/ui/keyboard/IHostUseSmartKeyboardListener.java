/*
 * Lets a host report whether the smart keyboard should be used.
 */
package com.renvitec.ui.keyboard;

public interface IHostUseSmartKeyboardListener {
    /**
     * 是否使用智能键盘
     *
     * @return true：使用
     */
    boolean isUseSmartKeyboard();
}
