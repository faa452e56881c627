/*
 * PIN or code entry box: a transparent, cursorless EditText with zero text size fills the frame
 * and takes the keystrokes, while the frame draws the slots and each entered character in onDraw.
 * Every text change posts a redraw; when the length reaches passwordLength the keyboard is hidden
 * and PasswordListener receives the full string. passwordType picks digit-only input (0) or
 * letters only, and borderType picks underlines (0) or one boxed row split by dividers.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;

public class PassInputView extends FrameLayout {
    //输入完成后回调给外部 处理数据
    private PasswordListener passwordListener;

    private Paint paint;
    private EditText editText;

    //当前显示框 的个数.
    private int passwordLength;
    //边框的宽度。
    private float lineWidth;
    //边框的颜色。
    private int lineColor;
    //是否为明文显示密码
    private boolean passwordVisible;

    private int passwordSize;//密码字体大小

    // 0:显示下划线选择框，1:显示盒子形式选择形
    private int borderType = 0;

    public PassInputView(Context context) {
        this(context, null);
    }

    public PassInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassInputView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PassInputView);
        passwordLength = array.getInt(R.styleable.PassInputView_pswLength, 4);
        // lineWidth is read as a plain float in pixels, not as a dimension; the default at density
        // 3 is 3 * 0.5 + 0.5 = 2px.
        lineWidth = array.getFloat(R.styleable.PassInputView_lineWidth,
                context.getResources().getDisplayMetrics().density * 0.5f + 0.5f);
        lineColor = array.getColor(R.styleable.PassInputView_lineColor, 0xff3d94ea);
        passwordVisible = array.getBoolean(R.styleable.PassInputView_passwordVisible, true);
        // Default character size is 18sp in pixels, e.g. 54 at scaledDensity 3 after adding 0.5
        // and truncating.
        passwordSize = array.getDimensionPixelSize(R.styleable.PassInputView_passwordSize,
                (int) (context.getResources().getDisplayMetrics().scaledDensity * 18 + 0.5f));
        borderType = array.getInt(R.styleable.PassInputView_borderType, 0);
        int type = array.getInt(R.styleable.PassInputView_passwordType, 0);
        array.recycle();

        // The shared paint keeps this stroke width and text size for every draw pass; onDraw
        // changes only color and style.
        getPaint().setStrokeWidth(lineWidth);
        getPaint().setTextSize(passwordSize);

        editText = new EditText(context);
        // Giving the frame a background lets this ViewGroup run onDraw; the child's transparent
        // background and zero text size keep the real EditText invisible so only the custom
        // drawing shows.
        setBackgroundColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setTextSize(0);

        if (0 == type) {
            //配置输入类型为数字
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter caps input at passwordLength, so the full-length check below fires once
            // the last slot fills.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The filter rejects any non-letter character, digits included.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength),
                    new LoginFilter.UsernameFilterGeneric() {
                        @Override
                        public boolean isAllowed(char c) {
                            return ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz").indexOf(c) != -1;
                        }
                    }
            });
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Fires on each edit that leaves exactly passwordLength characters, not only the
                // first time.
                if (null != s && s.length() == passwordLength) {
                    InputMethodManager imm = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    if (null != passwordListener) {
                        passwordListener.callback(s.toString());
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PassInputView.this.postInvalidate();
            }
        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (editText.getText() != null) {
                    // Keeps the caret at the end so new input fills the next empty slot.
                    editText.setSelection(editText.getText().length());
                }
            }
        });
        addView(editText);
    }

    /**
     * 清空内容.
     */
    public void clear() {
        // The text change also posts a redraw through the watcher; this call repeats it.
        editText.setText("");
        postInvalidate();
    }

    private RectF borderRect;

    /**
     * Built once from the size at the first call and reused; insetting by half the stroke keeps
     * the whole stroke inside the view.
     */
    public RectF getBorderRect(float strokeWidth) {
        if (null == borderRect) {
            borderRect = new RectF(strokeWidth, strokeWidth,
                    getWidth() - strokeWidth, getHeight() - strokeWidth);
        }
        return borderRect;
    }

    public Paint getPaint() {
        if (null == paint) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each slot is width/passwordLength wide: 800px with 4 slots gives gap 200.
        float gap = 1.0f * getWidth() / passwordLength;

        float lineY = getHeight() - 0.5f * lineWidth;
        // Baseline that centers glyphs vertically; ascent is negative, so for height 120, ascent
        // -50 and descent 13 it is 0.5 * (120 + 50 - 13) = 78.5.
        float passwordY = 0.5f * (getHeight() - getPaint().getFontMetrics().ascent - getPaint().getFontMetrics().descent);

        getPaint().setColor(lineColor);
        if (borderType == 0) {
            getPaint().setStyle(Paint.Style.FILL);
            for (int i = 0; i < passwordLength; i++) {
                // Each underline covers the middle 71% of its slot with 14.5% margins on both
                // sides: slot 1 at gap 200 runs from 229 to 371.
                float startX = i * gap + 0.145f * gap;
                canvas.drawLine(startX, lineY, startX + 0.71f * gap, lineY, getPaint());
            }
        } else {
            getPaint().setStyle(Paint.Style.STROKE);
            RectF r = getBorderRect(0.5f * lineWidth);
            // Corner radius is a tenth of a slot; dividers at i*gap for i from 1 split the box
            // into passwordLength cells.
            canvas.drawRoundRect(r, 0.1f * gap, 0.1f * gap, getPaint());
            getPaint().setStyle(Paint.Style.FILL);
            for (int i = 1; i < passwordLength; i++) {
                float startX = i * gap;
                canvas.drawLine(startX, 0.5f * lineWidth, startX, getHeight() - 0.5f * lineWidth, getPaint());
            }
        }

        Editable text = editText.getText();
        if (null != text) {
            getPaint().setColor(0xff1a1a1a);
            for (int i = 0; i < text.length(); i++) {
                // Characters and dots are centered on their slot; hidden mode draws a dot of
                // radius 5% of the slot, 10px at gap 200.
                if (passwordVisible) {
                    canvas.drawText(String.valueOf(text.charAt(i)), i * gap + 0.5f * gap, passwordY, getPaint());
                } else {
                    canvas.drawCircle(i * gap + 0.5f * gap, 0.5f * getHeight(), gap * 0.05f, getPaint());
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is at least 1.5 times the character size, e.g. 81px for size 54, and is forced to
        // EXACTLY; a taller requested height is kept.
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (size < passwordSize * 1.5f) {
            size = (int) (passwordSize * 1.5f);
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    public void setCallBack(PasswordListener callBack) {
        this.passwordListener = callBack;
    }

    /**
     * 这个是输入完成后的回调。
     */
    public interface PasswordListener {
        public void callback(String password);
    }
}
