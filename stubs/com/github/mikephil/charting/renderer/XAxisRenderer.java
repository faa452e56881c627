// Stand-in for MPAndroidChart (not served): draws the x-axis labels under the content area.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** One label per whole x value from min to max. */
    public void renderAxisLabels(Canvas c, float xMin, float xMax, float density) {
        // Labels always go under the content area, one per whole x value; MPAndroidChart places
        // them by the axis position and draws only its computed axis entries.
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float y = mViewPortHandler.contentBottom() + mXAxis.getYOffset() * density / 2f;
        MPPointF anchor = new MPPointF(0.5f, 0f);
        for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
            drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(x), mTrans.pixelX(x), y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
