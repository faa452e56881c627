/*
 * Declares one method that reports whether the implementing object is projected.
 */
package com.renvitec.ui.shadow.honghu;

public interface IDrawableHideMethod {
    boolean isProjected();
}
