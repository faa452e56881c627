package com.renvitec.ui.dialogs;

import android.view.View;

/**
 * 给 {@link WMDialog} 提供内容视图
 */
public interface WMDialogViewManager {
    /**
     * Supplies the view that is shown as the dialog's content.
     */
    View getView();
}
