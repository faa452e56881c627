/*
 * Lets a custom parent view supply the list position of a clicked child for action reports.
 */
package com.ixsavan.lib.wmagent;

import android.view.View;

/**
 * 位置提供者
 */
public interface PositionProvider {

    int getPosition(View view);
}
