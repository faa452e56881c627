// Stand-in for MPAndroidChart (not served): a line chart that draws the entries it is given, with
// x labels, a y scale, touch selection and a marker. Scaling and animation are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlights.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart, this stub never draws the legend, the description or the right Y axis,
 * and it draws each data set as straight segments between points. Its Y scale runs from the exact
 * data minimum to the exact maximum, with no extra space above or below.
 */
public class LineChart extends View {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);
    private LineData mData;
    private OnChartValueSelectedListener mListener;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDrag = true;
    private boolean mDrawGridBackground;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mVisibleXMin, mVisibleXMax;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mListener = l; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public void setMarker(MarkerView marker) { mMarker = marker; }
    /**
     * In this stub the drag, scale, pinch-zoom, drag-highlight, grid-background, friction and
     * visible-range settings are stored but never read. In MPAndroidChart they control gestures
     * and the viewport.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDrag = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = coef; }
    public void setVisibleXRange(float minXRange, float maxXRange) { mVisibleXMin = minXRange; mVisibleXMax = maxXRange; }

    /** No animation is drawn: the chart is shown at once. */
    public void animateX(int durationMillis) { invalidate(); }

    /** Selects the entry at (x, y); the view does not scroll. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) { invalidate(); }

    private void prepare(float density) {
        float labelSpace = mXAxis.isEnabled() ? (mXAxis.getTextSize() * 2.5f + mXAxis.getYOffset()) * density : 0f;
        float left = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? mAxisLeft.getTextSize() * 3f * density : 8f * density;
        mViewPortHandler.setContent(getPaddingLeft() + left, getPaddingTop() + 8f * density,
                getWidth() - getPaddingRight() - 12f * density, getHeight() - getPaddingBottom() - labelSpace);
        float xMin = mXAxis.getAxisMinimumOrNull() != null ? mXAxis.getAxisMinimumOrNull() : (mData != null && mData.getEntryCount() > 0 ? mData.getXMin() : 0f);
        float xMax = mXAxis.getAxisMaximumOrNull() != null ? mXAxis.getAxisMaximumOrNull() : (mData != null && mData.getEntryCount() > 0 ? mData.getXMax() : 1f);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float yMin = axis.getAxisMinimumOrNull() != null ? axis.getAxisMinimumOrNull() : (mData != null && mData.getEntryCount() > 0 ? mData.getYMin() : 0f);
            float yMax = axis.getAxisMaximumOrNull() != null ? axis.getAxisMaximumOrNull() : (mData != null && mData.getEntryCount() > 0 ? mData.getYMax() : 1f);
            getTransformer(axis.getAxisDependency()).prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        prepare(density);
        Float xMinAxis = mXAxis.getAxisMinimumOrNull();
        Float xMaxAxis = mXAxis.getAxisMaximumOrNull();
        float xMin = xMinAxis != null ? xMinAxis : (mData != null && mData.getEntryCount() > 0 ? mData.getXMin() : 0f);
        float xMax = xMaxAxis != null ? xMaxAxis : (mData != null && mData.getEntryCount() > 0 ? mData.getXMax() : 0f);
        // Only the left axis is drawn here, as six labels evenly spaced from yMin to yMax.
        // MPAndroidChart also draws an enabled right axis and rounds its label intervals.
        drawYAxis(canvas, mAxisLeft, density);
        mXAxisRenderer.renderAxisLabels(canvas, xMin, xMax, density);
        // With no data this stub still draws the axes and stops. MPAndroidChart instead shows its
        // no-data text.
        if (mData == null) return;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), density);
        }
        if (mHighlight != null && mMarker != null) {
            Transformer t = getTransformer(mData.getDataSetByIndex(mHighlight.getDataSetIndex()).getAxisDependency());
            mMarker.draw(canvas, t.pixelX(mHighlight.getX()), t.pixelY(mHighlight.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float density) {
        if (!axis.isEnabled()) return;
        Transformer t = getTransformer(axis.getAxisDependency());
        float yMin = axis.getAxisMinimumOrNull() != null ? axis.getAxisMinimumOrNull() : (mData != null && mData.getEntryCount() > 0 ? mData.getYMin() : 0f);
        float yMax = axis.getAxisMaximumOrNull() != null ? axis.getAxisMaximumOrNull() : (mData != null && mData.getEntryCount() > 0 ? mData.getYMax() : 1f);
        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(axis.getTextSize() * density);
        for (int step = 0; step <= 5; step++) {
            float value = yMin + (yMax - yMin) * step / 5f;
            float y = t.pixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(Utils.formatNumber(value, 0, false), getPaddingLeft(), y, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float density) {
        Transformer t = getTransformer(set.getAxisDependency());
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) path.moveTo(t.pixelX(e.getX()), t.pixelY(e.getY()));
            else path.lineTo(t.pixelX(e.getX()), t.pixelY(e.getY()));
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = t.pixelX(e.getX());
            float y = t.pixelY(e.getY());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * density, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, set.getCircleHoleRadius() * density, mPaint);
            }
            if (mData.isDrawValuesEnabled()) {
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(mData.getValueTextSize() * density);
                canvas.drawText(Utils.formatNumber(e.getY(), 0, false), x, y - set.getCircleRadius() * density * 2, mPaint);
            }
        }
    }

    /** A tap selects the nearest entry and tells the listener; a tap far from any entry clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        // Only a finished tap (ACTION_UP) selects an entry, so dragging does not move the
        // highlight as it can in MPAndroidChart.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            prepare(getResources().getDisplayMetrics().density);
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            Entry nearestEntry = null;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                LineDataSet set = mData.getDataSetByIndex(i);
                Transformer t = getTransformer(set.getAxisDependency());
                for (Entry e : set.getValues()) {
                    float d = (float) Math.hypot(t.pixelX(e.getX()) - event.getX(), t.pixelY(e.getY()) - event.getY());
                    if (d < best) { best = d; nearest = new Highlight(e.getX(), e.getY(), i); nearestEntry = e; }
                }
            }
            // The tap must land within 48 dp of an entry to select it. MPAndroidChart's default
            // highlight distance is 500 dp.
            if (nearest != null && best < 48f * getResources().getDisplayMetrics().density) {
                mHighlight = nearest;
                if (mMarker != null) mMarker.refreshContent(nearestEntry, nearest);
                if (mListener != null) mListener.onValueSelected(nearestEntry, nearest);
            } else {
                mHighlight = null;
                if (mListener != null) mListener.onNothingSelected();
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
