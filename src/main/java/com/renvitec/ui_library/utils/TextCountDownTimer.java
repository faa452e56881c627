/*
 * Counts down with the platform CountDownTimer and hands each tick and the finish, together with
 * the TextView given at construction, to an optional listener. Without a listener both events do
 * nothing, and updating the text is left to the listener.
 */
package com.renvitec.ui_library.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 文本倒计时
 */

public class TextCountDownTimer extends CountDownTimer {
    private TextView textView;
    private CountDownListener listener;

    /**
     * Both times are in milliseconds and go straight to the base timer, which begins only when
     * start is called.
     */
    public TextCountDownTimer(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public CountDownListener getListener() {
        return listener;
    }

    public void setListener(CountDownListener countDownListen) {
        this.listener = countDownListen;
    }

    @Override
    public void onFinish() {
        if(listener!=null){
            listener.onFinish(textView);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(listener!=null){
            listener.OnTick(textView,millisUntilFinished);
        }
    }

    public interface CountDownListener {
        void onFinish(TextView textView);
        void OnTick(TextView textView,long millisUntilFinished);
    }
}
