/*
 * Applies shape settings from XML attributes to the layout itself and, when enabled, to each
 * child. The two- and three-argument constructors read the container's attributes once and pass
 * them to a ShapeHelper method chosen by layout_shape_type; the same attributes also set
 * mGenerateChild. Inflation builds the parent before its children, so that flag is already set
 * when generateLayoutParams turns each child's XML into a LayoutParams carrying its own shape
 * values. addView then hands those values to the same ShapeHelper methods before attaching the
 * child.
 */
package com.renvitec.ui.shadow.fanghai;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.ui.R;

/**
 * <pre>
 *     desc   : 控制shape的FrameLayout
 * </pre>
 */
public class ShapeFrameLayout extends FrameLayout {

    /**
     * Set only from XML in initAttrs; when true, children inflated from XML receive
     * ShapeFrameLayout.LayoutParams so their own shape attributes are read. It stays false for
     * views built with the one-argument constructor.
     */
    private boolean mGenerateChild;

    /**
     * Created in code this way, no attributes are read: no shape is applied to the layout and
     * mGenerateChild stays false.
     */
    public ShapeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ShapeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ShapeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Reads the container's shape attributes from the same styleable that child LayoutParams use,
     * then applies at most one shape mode. Type 0, the default, or any value outside 1 to 6 leaves
     * the background and outline untouched.
     */
    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Without an attribute set there is nothing to read, so the layout keeps default
        // FrameLayout drawing.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout_Layout);
        int layout_shape_type = ta.getInt(R.styleable.ShapeConstraintLayout_Layout_layout_shape_type, 0);
        int layout_shape_radius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_radius, 0);
        int layout_shape_elevation = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_elevation, 0);
        int layout_shape_shadowColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_shadowColor, 0);
        int layout_shape_borderWidth = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderWidth, 0);
        int layout_shape_borderColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderColor, 0);
        int layout_shape_solidColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_solidColor, 0);
        int layout_shape_rippleColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rippleColor, 0);
        // Each corner falls back to layout_shape_radius when its own attribute is absent; with
        // radius 8px and only rbRadius set to 0, the corners become lt 8, rt 8, rb 0, lb 8.
        int layout_shape_ltRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_ltRadius, layout_shape_radius);
        int layout_shape_rtRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rtRadius, layout_shape_radius);
        int layout_shape_rbRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rbRadius, layout_shape_radius);
        int layout_shape_lbRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_lbRadius, layout_shape_radius);
        mGenerateChild = ta.getBoolean(R.styleable.ShapeConstraintLayout_Layout_layout_shape_generateChild, false);
        // All values are read into locals first because the TypedArray must not be used after
        // recycle.
        ta.recycle();
        // Type 1 only sets an outline from the uniform radius, elevation and shadow color; border,
        // fill, ripple and the per-corner radii are ignored in this mode.
        if (layout_shape_type == 1) {
            ShapeHelper.setOutline(this, layout_shape_radius, layout_shape_elevation, layout_shape_shadowColor);
        } else if (layout_shape_type == 2) {
            ShapeHelper.setShape(this, layout_shape_borderWidth, layout_shape_borderColor, layout_shape_solidColor, layout_shape_rippleColor, layout_shape_elevation, layout_shape_shadowColor
                    , layout_shape_ltRadius, layout_shape_rtRadius, layout_shape_rbRadius, layout_shape_lbRadius);
        } else if (layout_shape_type == 3) {
            ShapeHelper.setWrapper(this, layout_shape_borderWidth, layout_shape_borderColor, layout_shape_solidColor, layout_shape_rippleColor, layout_shape_elevation, layout_shape_shadowColor
                    , layout_shape_ltRadius, layout_shape_rtRadius, layout_shape_rbRadius, layout_shape_lbRadius);
        } else if (layout_shape_type == 4) {
            ShapeHelper.setWrapperProjected(this, layout_shape_borderWidth, layout_shape_borderColor, layout_shape_solidColor, layout_shape_rippleColor, layout_shape_elevation, layout_shape_shadowColor
                    , layout_shape_ltRadius, layout_shape_rtRadius, layout_shape_rbRadius, layout_shape_lbRadius);
        } else if (layout_shape_type == 5) {
            // Types 5 and 6 let ShapeHelper choose by API level: setShape on Android P and later,
            // otherwise the plain or projected wrapper.
            ShapeHelper.seShapeAndWrapper(this, layout_shape_borderWidth, layout_shape_borderColor, layout_shape_solidColor, layout_shape_rippleColor, layout_shape_elevation, layout_shape_shadowColor
                    , layout_shape_ltRadius, layout_shape_rtRadius, layout_shape_rbRadius, layout_shape_lbRadius);
        } else if (layout_shape_type == 6) {
            ShapeHelper.seShapeAndWrapperProjected(this, layout_shape_borderWidth, layout_shape_borderColor, layout_shape_solidColor, layout_shape_rippleColor, layout_shape_elevation, layout_shape_shadowColor
                    , layout_shape_ltRadius, layout_shape_rtRadius, layout_shape_rbRadius, layout_shape_lbRadius);
        }
    }

    /**
     * The other public addView overloads of ViewGroup all end in this one, so shape settings are
     * applied before the child is attached. Params of any other type, including plain FrameLayout
     * params when mGenerateChild is false, go straight to the superclass without styling.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) params;
            // mShapeType 0, the value for params built in code without setting fields, matches no
            // branch and leaves the child unchanged.
            if (layoutParams.mShapeType == 1) {
                ShapeHelper.setOutline(child, layoutParams.mRadius, layoutParams.mElevation, layoutParams.mShadowColor);
            } else if (layoutParams.mShapeType == 2) {
                ShapeHelper.setShape(child, layoutParams.mBorderWidth, layoutParams.mBorderColor, layoutParams.mSolidColor, layoutParams.mRippleColor, layoutParams.mElevation, layoutParams.mShadowColor,
                        layoutParams.mRadius0, layoutParams.mRadius1, layoutParams.mRadius2, layoutParams.mRadius3);
            } else if (layoutParams.mShapeType == 3) {
                ShapeHelper.setWrapper(child, layoutParams.mBorderWidth, layoutParams.mBorderColor, layoutParams.mSolidColor, layoutParams.mRippleColor, layoutParams.mElevation, layoutParams.mShadowColor,
                        layoutParams.mRadius0, layoutParams.mRadius1, layoutParams.mRadius2, layoutParams.mRadius3);
            } else if (layoutParams.mShapeType == 4) {
                ShapeHelper.setWrapperProjected(child, layoutParams.mBorderWidth, layoutParams.mBorderColor, layoutParams.mSolidColor, layoutParams.mRippleColor, layoutParams.mElevation, layoutParams.mShadowColor,
                        layoutParams.mRadius0, layoutParams.mRadius1, layoutParams.mRadius2, layoutParams.mRadius3);
            } else if (layoutParams.mShapeType == 5) {
                ShapeHelper.seShapeAndWrapper(child, layoutParams.mBorderWidth, layoutParams.mBorderColor, layoutParams.mSolidColor, layoutParams.mRippleColor, layoutParams.mElevation, layoutParams.mShadowColor,
                        layoutParams.mRadius0, layoutParams.mRadius1, layoutParams.mRadius2, layoutParams.mRadius3);
            } else if (layoutParams.mShapeType == 6) {
                ShapeHelper.seShapeAndWrapperProjected(child, layoutParams.mBorderWidth, layoutParams.mBorderColor, layoutParams.mSolidColor, layoutParams.mRippleColor, layoutParams.mElevation, layoutParams.mShadowColor,
                        layoutParams.mRadius0, layoutParams.mRadius1, layoutParams.mRadius2, layoutParams.mRadius3);
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Only the XML path is overridden, so children added in code get shape settings only when the
     * caller passes a ShapeFrameLayout.LayoutParams with its fields set.
     */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mGenerateChild) {
            return new LayoutParams(getContext(), attrs);
        } else {
            return super.generateLayoutParams(attrs);
        }
    }

    /**
     * Per-child shape values, read from the child's XML attributes or assigned through the public
     * fields before addView. mRadius0 to mRadius3 hold the lt, rt, rb and lb corners in that
     * order.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public int mShapeType;
        public int mRadius;
        public int mElevation;
        public int mShadowColor;
        public int mBorderWidth;
        public int mBorderColor;
        public int mSolidColor;
        public int mRippleColor;
        public int mRadius0;
        public int mRadius1;
        public int mRadius2;
        public int mRadius3;

        /**
         * Copies only what the FrameLayout superclass takes from the source; every shape field
         * stays 0, so no shape is applied.
         */
        public LayoutParams(ConstraintLayout.LayoutParams source) {
            super(source);
        }

        /**
         * Lets the superclass read size and gravity attributes first, then reads the shape
         * attributes into the fields.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs != null) {
                TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout_Layout);
                mShapeType = ta.getInt(R.styleable.ShapeConstraintLayout_Layout_layout_shape_type, 0);
                // With type 0 the other values would never be used, so they stay 0; the per-corner
                // fields fall back to mRadius exactly as in initAttrs.
                if (mShapeType != 0) {
                    mRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_radius, 0);
                    mElevation = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_elevation, 0);
                    mShadowColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_shadowColor, 0);
                    mBorderWidth = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderWidth, 0);
                    mBorderColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderColor, 0);
                    mSolidColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_solidColor, 0);
                    mRippleColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rippleColor, 0);
                    mRadius0 = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_ltRadius, mRadius);
                    mRadius1 = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rtRadius, mRadius);
                    mRadius2 = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rbRadius, mRadius);
                    mRadius3 = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_lbRadius, mRadius);
                }
                ta.recycle();
            }
        }

        /**
         * Shape fields start at 0 here and in the size-only constructor below, so the child is
         * left unstyled unless they are set afterwards.
         */
        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }


}
