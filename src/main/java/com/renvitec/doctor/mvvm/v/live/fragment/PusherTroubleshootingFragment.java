/*
 * Dialog showing the latest network status and a rolling event log. onPushStatus and clearStatus
 * update the fields and redraw the view when one exists. Updates that arrive while the dialog is
 * closed only change the fields, and onCreateView shows them on the next open. onDestroyView drops
 * the view reference.
 */
package com.renvitec.doctor.mvvm.v.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvitec.doctor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 推流排障：最近一次网络状态与推流事件日志（事件号与 EVT_MSG），推流重新开始时清空。
 */
public class PusherTroubleshootingFragment extends DialogFragment {
    /**
     * Upper bound on the log length; the oldest characters are trimmed first.
     */
    private static final int MAX_LOG_CHARS = 8000;
    private final StringBuilder eventLog = new StringBuilder();
    private String netStatus = "";
    private TextView statusView;

    /** netStatus 非空时更新网络状态，event 非空时追加一条事件记录。 */
    public void onPushStatus(@Nullable Bundle status, @Nullable Bundle event, int eventId) {
        if (status != null) {
            StringBuilder sb = new StringBuilder();
            for (String key : status.keySet()) {
                // The whole status text is rebuilt from the bundle, one "key: value" line per key.
                sb.append(key).append(": ").append(status.get(key)).append('\n');
            }
            netStatus = sb.toString();
        }
        if (event != null) {
            // The time of receipt on the device clock; Locale.US keeps the digits ASCII.
            String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
            eventLog.append(time).append(" [").append(eventId).append("] ")
                    .append(event.getString("EVT_MSG", "")).append('\n');
            // Worked case: a length of 8050 deletes the first 50 characters and keeps the newest
            // 8000, which can cut a line in the middle.
            if (eventLog.length() > MAX_LOG_CHARS) eventLog.delete(0, eventLog.length() - MAX_LOG_CHARS);
        }
        refresh();
    }

    public void clearStatus() {
        netStatus = "";
        eventLog.setLength(0);
        refresh();
    }

    private void refresh() {
        // A blank line separates the status block from the event log.
        if (statusView != null) statusView.setText(netStatus + "\n" + eventLog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusView = new TextView(inflater.getContext());
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        statusView.setPadding(pad, pad, pad, pad);
        // Shows at once what was gathered while the dialog was closed.
        refresh();
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(statusView);
        return scroll;
    }

    @Override
    public void onDestroyView() {
        // Later updates then skip the view instead of writing to a destroyed one.
        statusView = null;
        super.onDestroyView();
    }
}
