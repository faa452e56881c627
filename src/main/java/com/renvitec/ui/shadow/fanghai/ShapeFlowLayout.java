/*
 * Gives a FlexboxLayout, and optionally its children, a shape look from the same
 * ShapeConstraintLayout_Layout attributes that the ConstraintLayout variant uses, with ShapeHelper
 * applying it. initAttrs runs from the attribute constructors: it styles the container through one
 * ShapeHelper call chosen by the shape type and records mGenerateChild. When that flag is set,
 * generateLayoutParams gives inflated children the nested LayoutParams, which read each child's
 * attributes. addView applies those settings to the child before FlexboxLayout adds it.
 */
package com.renvitec.ui.shadow.fanghai;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.ui.R;

/** 带圆角阴影的FlexboxLayout */
public class ShapeFlowLayout extends FlexboxLayout {

    /**
     * False unless layout_shape_generateChild is true in the container's XML. While false,
     * children get FlexboxLayout's own params and addView skips them.
     */
    private boolean mGenerateChild;

    /**
     * Reads no attributes, so the layout has no shape and children are never given shape params.
     */
    public ShapeFlowLayout(Context context) {
        super(context);
    }

    public ShapeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ShapeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * This reads the ConstraintLayout styleable, so both layouts share one attribute set and one
     * meaning for each shape type. Unset values default to 0, while the corner radii default to
     * radius.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout_Layout);
        int shapeType = ta.getInt(R.styleable.ShapeConstraintLayout_Layout_layout_shape_type, 0);
        int radius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_radius, 0);
        int elevation = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_elevation, 0);
        int shadowColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_shadowColor, 0);
        int borderWidth = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderWidth, 0);
        int borderColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderColor, 0);
        int solidColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_solidColor, 0);
        int rippleColor = ta.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rippleColor, 0);
        // With radius 6px and rbRadius 0px, the corners lt, rt, rb, lb come out as 6, 6, 0, 6.
        int ltRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_ltRadius, radius);
        int rtRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rtRadius, radius);
        int rbRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rbRadius, radius);
        int lbRadius = ta.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_lbRadius, radius);
        mGenerateChild = ta.getBoolean(R.styleable.ShapeConstraintLayout_Layout_layout_shape_generateChild, false);
        // The TypedArray is recycled before any ShapeHelper call, and only the copied locals are
        // used afterwards.
        ta.recycle();
        // Types 1 to 6 each select one helper. Type 0 or an unknown value leaves the layout as it
        // is. Type 1 passes only radius, elevation and shadowColor.
        if (shapeType == LayoutParams.SHAPE_TYPE_OUTLINE) {
            ShapeHelper.setOutline(this, radius, elevation, shadowColor);
        } else if (shapeType == LayoutParams.SHAPE_TYPE_SHAPE) {
            ShapeHelper.setShape(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
        } else if (shapeType == LayoutParams.SHAPE_TYPE_WRAPPER) {
            ShapeHelper.setWrapper(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
        } else if (shapeType == LayoutParams.SHAPE_TYPE_WRAPPER_PROJECTED) {
            ShapeHelper.setWrapperProjected(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
        } else if (shapeType == LayoutParams.SHAPE_TYPE_SHAPE_WRAPPER) {
            ShapeHelper.seShapeAndWrapper(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
        } else if (shapeType == LayoutParams.SHAPE_TYPE_SHAPE_WRAPPER_PROJECTED) {
            ShapeHelper.seShapeAndWrapperProjected(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
        }
    }

    /**
     * Every add path reaches this overload, including XML inflation, so children are styled
     * whether added in code or from layout files.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // FlexboxLayout params from elsewhere fail this test and skip styling. A child is styled
        // in code only by passing it this class directly.
        if (params instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) params;
            int shapeType = lp.mShapeType;
            if (shapeType == LayoutParams.SHAPE_TYPE_OUTLINE) {
                ShapeHelper.setOutline(child, lp.mRadius, lp.mElevation, lp.mShadowColor);
            } else if (shapeType == LayoutParams.SHAPE_TYPE_SHAPE) {
                ShapeHelper.setShape(child, lp.mBorderWidth, lp.mBorderColor, lp.mSolidColor, lp.mRippleColor, lp.mElevation, lp.mShadowColor, lp.mRadius0, lp.mRadius1, lp.mRadius2, lp.mRadius3);
            } else if (shapeType == LayoutParams.SHAPE_TYPE_WRAPPER) {
                ShapeHelper.setWrapper(child, lp.mBorderWidth, lp.mBorderColor, lp.mSolidColor, lp.mRippleColor, lp.mElevation, lp.mShadowColor, lp.mRadius0, lp.mRadius1, lp.mRadius2, lp.mRadius3);
            } else if (shapeType == LayoutParams.SHAPE_TYPE_WRAPPER_PROJECTED) {
                ShapeHelper.setWrapperProjected(child, lp.mBorderWidth, lp.mBorderColor, lp.mSolidColor, lp.mRippleColor, lp.mElevation, lp.mShadowColor, lp.mRadius0, lp.mRadius1, lp.mRadius2, lp.mRadius3);
            } else if (shapeType == LayoutParams.SHAPE_TYPE_SHAPE_WRAPPER) {
                ShapeHelper.seShapeAndWrapper(child, lp.mBorderWidth, lp.mBorderColor, lp.mSolidColor, lp.mRippleColor, lp.mElevation, lp.mShadowColor, lp.mRadius0, lp.mRadius1, lp.mRadius2, lp.mRadius3);
            } else if (shapeType == LayoutParams.SHAPE_TYPE_SHAPE_WRAPPER_PROJECTED) {
                ShapeHelper.seShapeAndWrapperProjected(child, lp.mBorderWidth, lp.mBorderColor, lp.mSolidColor, lp.mRippleColor, lp.mElevation, lp.mShadowColor, lp.mRadius0, lp.mRadius1, lp.mRadius2, lp.mRadius3);
            }
        }
        // The superclass is called in every case, after any styling.
        super.addView(child, index, params);
    }

    /**
     * During inflation this runs after the constructor, so the flag already reflects the XML. The
     * returned params are what addView later receives.
     */
    @Override
    public FlexboxLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mGenerateChild) {
            return new LayoutParams(getContext(), attrs);
        }
        return super.generateLayoutParams(attrs);
    }

    /**
     * Flexbox params with the same shape fields as the ConstraintLayout variant. Only the XML
     * constructor fills them.
     */
    public static class LayoutParams extends FlexboxLayout.LayoutParams {

        /**
         * Private, yet the outer class reads them, since both sit in one top-level class.
         */
        private static final int SHAPE_TYPE_DEFAULT = 0;
        private static final int SHAPE_TYPE_OUTLINE = 1;
        private static final int SHAPE_TYPE_SHAPE = 2;
        private static final int SHAPE_TYPE_WRAPPER = 3;
        private static final int SHAPE_TYPE_WRAPPER_PROJECTED = 4;
        private static final int SHAPE_TYPE_SHAPE_WRAPPER = 5;
        private static final int SHAPE_TYPE_SHAPE_WRAPPER_PROJECTED = 6;

        public int mShapeType;
        public int mRadius;
        public int mElevation;
        public int mShadowColor;
        public int mBorderWidth;
        public int mBorderColor;
        public int mSolidColor;
        public int mRippleColor;
        /**
         * Corners in lt, rt, rb, lb order. A corner not set in XML copies mRadius, which is read
         * first so that it can serve as the fallback.
         */
        public int mRadius0;
        public int mRadius1;
        public int mRadius2;
        public int mRadius3;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Without attributes there is no TypedArray to obtain or recycle, and all shape fields
            // stay 0.
            if (attrs == null) return;
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout_Layout);
            mShapeType = ta.getInt(R.styleable.ShapeConstraintLayout_Layout_layout_shape_type, 0);
            // Type 0 means no styling, so the other attributes are not read and stay 0.
            if (mShapeType != SHAPE_TYPE_DEFAULT) {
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

        /**
         * These constructors leave the shape fields at their Java default of 0, so addView treats
         * children built with them as unstyled.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ConstraintLayout.LayoutParams source) {
            super(source);
        }
    }

}
