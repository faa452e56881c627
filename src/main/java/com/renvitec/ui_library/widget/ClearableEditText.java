/*
 * EditText with a tap-to-clear icon in its right compound drawable slot. The view registers itself
 * as its own focus listener, touch listener and text watcher; the public setters for those
 * listeners store the caller's listener in _f and _t, and the own handlers forward to them. The
 * icon shows only while the field is focused and non-empty, recomputed on each focus change and
 * each text edit, and releasing a touch over it empties the text.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;
import com.renvitec.tools.devices.Dp2pxUtils;

/**
 * 带清空按钮的EditText
 * 右边按钮支持自定义
 * <p>
 * add showClearIcon 属性 ：是否显示清空按钮
 * add rightDrawRes 属性 ：清空按钮icon id
 * <p>
 * <ClearableEditText
 * android:id="@+id/et_phone1"
 * android:layout_width="match_parent"
 * android:layout_height="40dp"
 * android:layout_marginTop="20dp"
 * android:hint="您的账号"
 * android:singleLine="true"
 * app:showClearIcon="true"
 * app:rightDrawRes="@mipmap/icon_clearable"/>
 *
 */
public class ClearableEditText extends AppCompatEditText implements android.view.View.OnTouchListener,
        android.view.View.OnFocusChangeListener, TextWatcher {
    public ClearableEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * 显示删除按钮
     */
    private void setClearIconVisible(boolean visible) {
        // With showClearIcon false the right slot is never touched, so any drawable set there
        // stays.
        if (!mShowIcon) {
            return;
        }
        Drawable drawable = visible ? _right : null;
        // The other compound drawables are read back and passed again so only the right slot
        // changes.
        Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    /**
     * 文本改变方法
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text edits and focus changes recompute visibility with the same focused-and-non-empty
        // rule.
        setClearIconVisible(this.isFocused() && !TextUtils.isEmpty(s));
    }

    @DrawableRes
    private int rightDrawRes = 0;
    private boolean mShowIcon = true;


    @DrawableRes
    int getRightDrawRes() {
        return rightDrawRes;
    }

    /**
     * 初始化
     */
    protected void init(Context context, AttributeSet attrs) {
        // Without attrs, as from the one-argument constructor, mShowIcon stays true and
        // rightDrawRes stays 0, so an icon exists only if a right drawable is already present.
        if (null != attrs) {
            int index;
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
            index = R.styleable.ClearableEditText_showClearIcon;
            mShowIcon = a.getBoolean(index, true);

            if (mShowIcon) {
                index = R.styleable.ClearableEditText_rightDrawRes;
                // R.mipmap.icon_delete is used when showClearIcon is true but rightDrawRes is not
                // given.
                rightDrawRes = a.getResourceId(index, R.mipmap.icon_delete);
            } else {
                rightDrawRes = 0;
            }
        }
        // A right drawable already set, e.g. from XML, takes priority over rightDrawRes and
        // becomes the clear icon.
        _right = getCompoundDrawables()[2];
        if (_right == null && getRightDrawRes() != 0) {
            _right = ContextCompat.getDrawable(getContext(), getRightDrawRes());
        }

        if (_right != null) {
            _right.setBounds(0, 0, _right.getIntrinsicWidth(), _right.getIntrinsicHeight());
            // This padding is 8 raw pixels, unlike the dp-based setters below.
            setCompoundDrawablePadding(8);
        }

        // Calling super bypasses the overrides below, so this view stays the registered listener
        // while outside listeners go to _f and _t.
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        this.addTextChangedListener(this);

    }

    /**
     * 监听焦点改变事件
     */
    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        this.setClearIconVisible(hasFocus && !TextUtils.isEmpty(this.getText()));
        if (null != this._f) {
            this._f.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 监听touch事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable drawable = getCompoundDrawables()[2];
        // The hit zone runs from the right padding edge back by the icon's intrinsic width.
        // Touches there are consumed on every action so the field's own touch handling does not
        // run; only ACTION_UP clears, and the clear triggers afterTextChanged, which hides the
        // icon.
        if (drawable != null && event.getX() > (this.getWidth() - this.getPaddingRight() - _right.getIntrinsicWidth())) {
            if (mShowIcon) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                return true;
            }
        }
        // Touches elsewhere go to the outside listener; with none, false lets the field handle
        // them normally.
        return this._t != null && this._t.onTouch(v, event);
    }

    /**
     * 重写 设置焦点改变监听
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this._f = onFocusChangeListener;
    }

    /**
     * 重写 设置touch监听
     */
    @Override
    public void setOnTouchListener(android.view.View.OnTouchListener listener) {
        this._t = listener;
    }

    protected OnTouchListener _t;
    protected OnFocusChangeListener _f;
    protected Drawable _right;

    /**
     * 修改右侧图标
     */
    public void setRightDrawRes(@DrawableRes int res) {
        setRightDrawRes(res, 5);
    }

    public void setRightDrawRes(@DrawableRes int res, int drawPaddingDp) {
        setRightDrawRes(res, drawPaddingDp, 0);
    }

    /**
     * Replaces the icon used on the next visibility update rather than putting it in the right
     * slot at once. drawSize above 0 forces a square of that many dp; otherwise the intrinsic size
     * is kept.
     */
    public void setRightDrawRes(@DrawableRes int res, int drawPaddingDp, int drawSize) {
        rightDrawRes = res;
        _right = ContextCompat.getDrawable(getContext(), getRightDrawRes());
        if (_right != null) {
            int width = _right.getIntrinsicWidth();
            int height = _right.getIntrinsicHeight();
            if (drawSize > 0) {
                width = Dp2pxUtils.toPx(getContext(), drawSize);
                height = Dp2pxUtils.toPx(getContext(), drawSize);
            }
            _right.setBounds(0, 0, width, height);
            setCompoundDrawablePadding(Dp2pxUtils.toPx(getContext(), drawPaddingDp));
        }
    }


}
