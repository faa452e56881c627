/*
 * A radio button whose toggle flips the checked state both ways, so a second click on a checked
 * button unchecks it instead of leaving it checked as a RadioButton normally does.
 */
package com.renvitec.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CanCancelRadioButton extends AppCompatRadioButton {
    public CanCancelRadioButton(Context context) {
        super(context);
    }

    public CanCancelRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanCancelRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        //反着来，连续点击会取消选中
        this.setChecked(!isChecked());
    }

}
