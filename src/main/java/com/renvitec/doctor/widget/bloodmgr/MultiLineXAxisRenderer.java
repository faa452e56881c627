/*
 * X-axis renderer for MPAndroidChart that draws a label containing newline characters as stacked
 * lines instead of one line. It only overrides how each label is drawn. Label positions and
 * formatting stay with the base renderer.
 */
package com.renvitec.doctor.widget.bloodmgr;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 额外的x轴刻度文本渲染器，用于绘制额外的文本信息,如果数据有\n则默认换行
 */
public class MultiLineXAxisRenderer extends XAxisRenderer {

    public MultiLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        // split never returns null. It returns an empty array only when the label is made up of
        // newlines alone, for example "\n", and in that case the raw label is drawn as it is.
        if (lines == null || lines.length == 0) {
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        } else if (lines.length == 1) {
            Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
        } else {
            // Only the first two lines are drawn. The second line is placed one text size lower,
            // so with a 30px label paint a label at y=100 gets its second line at y=130, and any
            // third line is not drawn.
            Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, lines[1], x
                    , y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
        }
    }


}
