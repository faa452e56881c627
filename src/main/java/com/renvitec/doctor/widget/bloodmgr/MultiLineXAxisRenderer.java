package com.renvitec.doctor.widget.bloodmgr;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;

import e.e.a.a.k.q;
import e.e.a.a.l.g_2;
import e.e.a.a.l.i;
import e.e.a.a.l.k;
import e.e.a.a.l.l;

/**
 * 额外的x轴刻度文本渲染器，用于绘制额外的文本信息,如果数据有\n则默认换行
 */
public class MultiLineXAxisRenderer extends q {

    public MultiLineXAxisRenderer(l viewPortHandler, XAxis xAxis, i trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void m(Canvas c, String formattedLabel, float x, float y, g_2 anchor, float angleDegrees) {
        // split never returns null or an empty array for a string containing other text; an input
        // made only of "\n" characters does give a zero-length result, which falls back to the raw
        // label.
        String[] lines = formattedLabel.split("\n");
        if (lines == null || lines.length == 0) {
            k.n(c, formattedLabel, x, y, e_4, anchor, angleDegrees);
        } else if (lines.length == 1) {
            k.n(c, lines[0], x, y, e_4, anchor, angleDegrees);
        } else {
            k.n(c, lines[0], x, y, e_4, anchor, angleDegrees);
            // Only the first two lines are drawn; the second sits one text size below y, and any
            // third line is dropped.
            k.n(c, lines[1], x
                    , (float) (y + e_4.getTextSize()), e_4, anchor, angleDegrees);
        }
    }


}
