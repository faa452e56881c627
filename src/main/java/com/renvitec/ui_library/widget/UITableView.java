/*
 * Lays its children out in a single vertical column, as a LinearLayout whose orientation is set to
 * vertical when it is constructed.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 表格式列表容器：子项竖直排列
 */
public class UITableView extends LinearLayout {
    public UITableView(Context context) {
        this(context, null);
    }

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
