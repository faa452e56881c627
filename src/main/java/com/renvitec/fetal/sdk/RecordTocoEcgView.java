/*
 * Draws a window of FhrSamples around the playback time. setTime() stores the position,
 * getCurrentIndex() turns it into a sample index at 500 ms per sample, and getFirstVisibleIndex()
 * picks where the window starts. onDraw() splits the height into a heart-rate band (top 60%), a 5%
 * gap and a contraction band, then draws the grid and the 110-160 band, both curves, movement dots
 * and the cursor.
 */
package com.renvitec.fetal.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 胎心监护曲线: 上半部为胎心率 (50-210 bpm, 110-160 正常区间着色), 下半部为宫缩 (0-100),
 * 以当前播放时间为中心显示一段, 竖线标出当前采样, 胎动处画点
 */
public class RecordTocoEcgView extends View {

    /** 每个采样 500ms */
    private static final int SAMPLE_MILLIS = 500;
    private static final int MIN_RATE = 50;
    private static final int MAX_RATE = 210;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint();
    private final Paint ratePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tocoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private FhrData.FhrSample[] datas = new FhrData.FhrSample[0];
    private MediaPlayer mediaPlayer;
    private int timeMillis;
    /** 一屏显示的采样数 */
    private int visibleSamples = 240;

    public RecordTocoEcgView(Context context) {
        this(context, null);
    }

    public RecordTocoEcgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        gridPaint.setStrokeWidth(1f);
        normalPaint.setColor(Color.parseColor("#1A4CAF50"));
        ratePaint.setColor(Color.parseColor("#F25C5C"));
        ratePaint.setStyle(Paint.Style.STROKE);
        ratePaint.setStrokeWidth(3f);
        tocoPaint.setColor(Color.parseColor("#3A7BF6"));
        tocoPaint.setStyle(Paint.Style.STROKE);
        tocoPaint.setStrokeWidth(3f);
        cursorPaint.setColor(Color.parseColor("#FF9800"));
        cursorPaint.setStrokeWidth(2f);
    }

    public void setDatas(FhrData.FhrSample[] records) {
        // Null becomes an empty array, so the drawing code can index datas without null checks.
        datas = records == null ? new FhrData.FhrSample[0] : records;
        invalidate();
    }

    public void setMediaPlay(MediaPlayer player) {
        mediaPlayer = player;
    }

    /** 当前播放位置 (毫秒) */
    public void setTime(int millis) {
        // Negative times clamp to 0, which keeps every index non-negative.
        timeMillis = Math.max(0, millis);
        invalidate();
    }

    /** 当前采样下标 */
    public int getCurrentIndex() {
        // For example, 61250 ms gives sample 122.
        return timeMillis / SAMPLE_MILLIS;
    }

    /** 当前一屏显示的第一个采样 */
    public int getFirstVisibleIndex() {
        int first = getCurrentIndex() - visibleSamples / 2;
        // Centres the current sample, then clamps the start to [0, length - visibleSamples]. With
        // 1000 samples, index 600 gives 480, and index 990 gives 870, clamped to 760. Fewer than
        // 240 samples always give 0.
        return Math.max(0, Math.min(first, Math.max(0, datas.length - visibleSamples)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) return;
        float rateH = h * 0.6f;
        float tocoTop = rateH + h * 0.05f;
        float tocoH = h - tocoTop;
        // Horizontal pixels per sample; for example, 1080 px / 240 = 4.5.
        float step = w / visibleSamples;

        canvas.drawRect(0, rateY(160, rateH), w, rateY(110, rateH), normalPaint);
        // Lines every 20 bpm from 50 to 210, nine in all.
        for (int r = MIN_RATE; r <= MAX_RATE; r += 20) {
            canvas.drawLine(0, rateY(r, rateH), w, rateY(r, rateH), gridPaint);
        }
        canvas.drawLine(0, tocoTop, w, tocoTop, gridPaint);

        int first = getFirstVisibleIndex();
        // Near the end of short data, the window may hold fewer than visibleSamples samples.
        int last = Math.min(datas.length, first + visibleSamples);
        drawCurve(canvas, first, last, step, true, rateH, tocoTop, tocoH);
        drawCurve(canvas, first, last, step, false, rateH, tocoTop, tocoH);
        for (int i = first; i < last; i++) {
            if (datas[i].movement == 1) {
                canvas.drawCircle((i - first) * step, rateH - 6, 4, cursorPaint);
            }
        }
        // The cursor sits mid-screen except where the window is clamped at either end.
        float x = (getCurrentIndex() - first) * step;
        canvas.drawLine(x, 0, x, h, cursorPaint);
    }

    private void drawCurve(Canvas canvas, int first, int last, float step, boolean rate,
                           float rateH, float tocoTop, float tocoH) {
        path.reset();
        boolean open = false;
        for (int i = first; i < last; i++) {
            FhrData.FhrSample s = datas[i];
            float x = (i - first) * step;
            // Heart rates outside 50-210, such as 0, break the curve, and the next valid sample
            // starts a new segment with moveTo.
            if (rate && (s.heartRate < MIN_RATE || s.heartRate > MAX_RATE)) {
                open = false;
                continue;
            }
            // Contraction 0 maps to the band's bottom and 100 or more to its top; for example, 40
            // in a 350 px band lies 210 px below tocoTop.
            float y = rate ? rateY(s.heartRate, rateH) : tocoTop + tocoH * (1 - Math.min(100, s.toco) / 100f);
            if (open) path.lineTo(x, y); else path.moveTo(x, y);
            open = true;
        }
        canvas.drawPath(path, rate ? ratePaint : tocoPaint);
    }

    private float rateY(int rate, float rateH) {
        // Maps 210 bpm to y 0 and 50 bpm to rateH; with rateH 600, 160 lands at 187.5 and 110 at
        // 375.
        return rateH * (MAX_RATE - rate) / (float) (MAX_RATE - MIN_RATE);
    }
}
