/*
 * Lays children out as a LinearLayout while decorating itself and, optionally, each child through
 * ShapeHelper calls chosen by a numeric shape type read from XML attributes. Building the layout
 * with an attribute set reads its own shape attributes and applies one helper call at once. It
 * also records whether child params should carry shape attributes. When that flag is set,
 * inflation builds the nested LayoutParams, which read the same attributes for each child, and
 * addView then applies the matching helper call to the child before handing it to LinearLayout.
 * Types 1 to 6 pick the helper; any other value leaves the view undecorated.
 */
package com.renvitec.ui.shadow.fanghai;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.ui.R;

public class ShapeLinearLayout extends LinearLayout {

    /**
     * Set only from XML in initAttrs, so it stays false for the context-only constructor;
     * generateLayoutParams then falls back to plain LinearLayout params and addView decorates no
     * child.
     */
    private boolean mGenerateChild;

    /**
     * Skips initAttrs, so no shape is applied to the layout and child decoration stays off.
     */
    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * Reads every attribute before recycle(), since the TypedArray must not be used after it is
     * recycled; the values then feed one ShapeHelper call picked by type. A null attribute set
     * leaves the view unchanged.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout_Layout);
            int type = array.getInt(R.styleable.ShapeConstraintLayout_Layout_layout_shape_type, 0);
            int radius = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_radius, 0);
            int elevation = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_elevation, 0);
            int shadowColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_shadowColor, Color.TRANSPARENT);
            int borderWidth = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderWidth, 0);
            int borderColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderColor, Color.TRANSPARENT);
            int solidColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_solidColor, Color.TRANSPARENT);
            int rippleColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rippleColor, Color.TRANSPARENT);
            // Each corner falls back to the shared radius when its own attribute is absent: with
            // radius 8px and only rtRadius set to 0, the corners become 8, 0, 8, 8.
            int ltRadius = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_ltRadius, radius);
            int rtRadius = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rtRadius, radius);
            int rbRadius = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rbRadius, radius);
            int lbRadius = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_lbRadius, radius);
            mGenerateChild = array.getBoolean(R.styleable.ShapeConstraintLayout_Layout_layout_shape_generateChild, false);
            array.recycle();
            // Type 1 passes only radius, elevation and shadow colour, ignoring per-corner radii
            // and the colours; types 2 to 6 take the full set; type 0 (the default) or any other
            // value calls nothing.
            if (type == 1) {
                ShapeHelper.setOutline(this, radius, elevation, shadowColor);
            } else if (type == 2) {
                ShapeHelper.setShape(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
            } else if (type == 3) {
                ShapeHelper.setWrapper(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
            } else if (type == 4) {
                ShapeHelper.setWrapperProjected(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
            } else if (type == 5) {
                ShapeHelper.seShapeAndWrapper(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
            } else if (type == 6) {
                ShapeHelper.seShapeAndWrapperProjected(this, borderWidth, borderColor, solidColor, rippleColor, elevation, shadowColor, ltRadius, rtRadius, rbRadius, lbRadius);
            }
        }
    }


    /**
     * Decorates the child before LinearLayout attaches it, based on the type stored in its params;
     * params of any other class, such as those from the base generateLayoutParams, pass through
     * untouched. The helper call repeats on every addView made with these params.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof LayoutParams) {
            LayoutParams p = (LayoutParams) params;
            if (p.mShapeType == 1) {
                ShapeHelper.setOutline(child, p.mRadius, p.mElevation, p.mShadowColor);
            } else if (p.mShapeType == 2) {
                ShapeHelper.setShape(child, p.mBorderWidth, p.mBorderColor, p.mSolidColor, p.mRippleColor, p.mElevation, p.mShadowColor, p.mRadius0, p.mRadius1, p.mRadius2, p.mRadius3);
            } else if (p.mShapeType == 3) {
                ShapeHelper.setWrapper(child, p.mBorderWidth, p.mBorderColor, p.mSolidColor, p.mRippleColor, p.mElevation, p.mShadowColor, p.mRadius0, p.mRadius1, p.mRadius2, p.mRadius3);
            } else if (p.mShapeType == 4) {
                ShapeHelper.setWrapperProjected(child, p.mBorderWidth, p.mBorderColor, p.mSolidColor, p.mRippleColor, p.mElevation, p.mShadowColor, p.mRadius0, p.mRadius1, p.mRadius2, p.mRadius3);
            } else if (p.mShapeType == 5) {
                ShapeHelper.seShapeAndWrapper(child, p.mBorderWidth, p.mBorderColor, p.mSolidColor, p.mRippleColor, p.mElevation, p.mShadowColor, p.mRadius0, p.mRadius1, p.mRadius2, p.mRadius3);
            } else if (p.mShapeType == 6) {
                ShapeHelper.seShapeAndWrapperProjected(child, p.mBorderWidth, p.mBorderColor, p.mSolidColor, p.mRippleColor, p.mElevation, p.mShadowColor, p.mRadius0, p.mRadius1, p.mRadius2, p.mRadius3);
            }
        }
        // Reached on every path, so the child is added whether or not it was decorated.
        super.addView(child, index, params);
    }

    /**
     * Called when children are inflated from XML; each child gets the shape-aware params that
     * addView looks for only when mGenerateChild is true.
     */
    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mGenerateChild ? new LayoutParams(getContext(), attrs) : super.generateLayoutParams(attrs);
    }

    /**
     * Holds one child's shape settings, filled from that child's XML attributes and read in
     * addView; the fields are public and can be set directly.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public int mShapeType;
        public int mRadius;
        public int mElevation;
        public int mShadowColor;
        public int mBorderWidth;
        public int mBorderColor;
        public int mSolidColor;
        public int mRippleColor;
        /**
         * Corner radii in the order ltRadius, rtRadius, rbRadius, lbRadius, matching the argument
         * order addView passes to ShapeHelper.
         */
        public int mRadius0;
        public int mRadius1;
        public int mRadius2;
        public int mRadius3;


        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (attrs != null) {
                TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout_Layout);
                mShapeType = array.getInt(R.styleable.ShapeConstraintLayout_Layout_layout_shape_type, 0);
                // With type 0 the other attributes are not read and stay 0, which has no effect
                // because addView ignores type 0.
                if (mShapeType != 0) {
                    mRadius = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_radius, 0);
                    mElevation = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_elevation, 0);
                    mShadowColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_shadowColor, Color.TRANSPARENT);
                    mBorderWidth = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderWidth, 0);
                    mBorderColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_borderColor, Color.TRANSPARENT);
                    mSolidColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_solidColor, Color.TRANSPARENT);
                    mRippleColor = array.getColor(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rippleColor, Color.TRANSPARENT);
                    mRadius0 = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_ltRadius, mRadius);
                    mRadius1 = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rtRadius, mRadius);
                    mRadius2 = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_rbRadius, mRadius);
                    mRadius3 = array.getDimensionPixelOffset(R.styleable.ShapeConstraintLayout_Layout_layout_shape_lbRadius, mRadius);
                }
                // Recycled on both branches, after all reads are done.
                array.recycle();
            }
        }

        /**
         * Params built in code start with every field 0, so addView adds the child undecorated
         * unless the fields are set.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams s) {
            super(s);
        }

        public LayoutParams(ConstraintLayout.LayoutParams source) {
            super(source);
        }
    }
}
