/*
 * Fills one question row of a multi-type list from a DoctorAnswer and passes taps on the row to a
 * QuestionClickListener. bindItem looks up five TextViews in the holder. A switch on the string
 * state code then picks the colours of the content and price, and whether the answer action or a
 * status label is shown. The ask time is set the same way in every branch. getLayoutRes names the
 * row layout in which those view ids are looked up.
 */
package com.renvitec.doctor.views.comm.manager;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.DoctorAnswerPage.DoctorAnswer;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class QuestionItemDelegate extends LayoutViewHolderManager<DoctorAnswer> {

    private QuestionClickListener questionClickListener;

    public QuestionItemDelegate(QuestionClickListener listener) {
        this.questionClickListener = listener;
    }

    @Override
    public void bindItem(@NonNull final BaseViewHolder holder, @NonNull final DoctorAnswer answer) {
        TextView textViewMessage = findViewInHolder(holder, R.id.text_view_message);
        TextView textViewTime = findViewInHolder(holder, R.id.text_view_time);
        TextView textViewPrice = findViewInHolder(holder, R.id.text_view_price);
        TextView textViewJieda = findViewInHolder(holder, R.id.text_view_jieda);
        TextView textViewState = findViewInHolder(holder, R.id.text_view_state);
        // States are compared as strings, so a null state throws NullPointerException here, and
        // any value other than "1" to "6" falls to default.
        switch (answer.state) {
            // States 1 and 6 show the answer action textViewJieda and hide the status label; every
            // other branch does the reverse.
            case "1":
            case "6":
                // Text is spliced into an HTML font tag, so any markup inside content or price is
                // parsed as HTML rather than shown literally.
                textViewMessage.setText(Html.fromHtml("<font color='#333333'>" + answer.content + "</font>"));
                textViewTime.setText(answer.askTime);
                textViewPrice.setText(Html.fromHtml("<font color='#f7706f'> ¥ " + answer.price + "</font>"));
                textViewJieda.setVisibility(View.VISIBLE);
                textViewState.setVisibility(View.GONE);
                break;
            case "2": // 被抢答
                textViewMessage.setText(Html.fromHtml("<font color='#333333'>" + answer.content + "</font>"));
                textViewTime.setText(answer.askTime);
                textViewPrice.setText(Html.fromHtml("<font color='#f7706f'> ¥ " + answer.price + "</font>"));
                textViewJieda.setVisibility(View.GONE);
                textViewState.setVisibility(View.VISIBLE);
                textViewState.setText(Html.fromHtml("<font color='#333333'>被抢答</font>"));
                break;
            case "3": // 已解答
                textViewMessage.setText(Html.fromHtml("<font color='#333333'>" + answer.content + "</font>"));
                textViewTime.setText(answer.askTime);
                textViewPrice.setText(Html.fromHtml("<font color='#f7706f'> ¥ " + answer.price + "</font>"));
                textViewJieda.setVisibility(View.GONE);
                textViewState.setVisibility(View.VISIBLE);
                textViewState.setText(Html.fromHtml("<font color='#333333'>已解答</font>"));
                break;
            case "4": // 已关闭
                // Closed questions grey out the content, price and label with #999999 instead of
                // the dark and red colours used in the other branches.
                textViewMessage.setText(Html.fromHtml("<font color='#999999'>" + answer.content + "</font>"));
                textViewTime.setText(answer.askTime);
                textViewPrice.setText(Html.fromHtml("<font color='#999999'> ¥ " + answer.price + "</font>"));
                textViewJieda.setVisibility(View.GONE);
                textViewState.setVisibility(View.VISIBLE);
                textViewState.setText(Html.fromHtml("<font color='#999999'>已关闭</font>"));
                break;
            case "5": // 解答中
                textViewMessage.setText(Html.fromHtml("<font color='#333333'>" + answer.content + "</font>"));
                textViewTime.setText(answer.askTime);
                textViewPrice.setText(Html.fromHtml("<font color='#f7706f'> ¥ " + answer.price + "</font>"));
                textViewJieda.setVisibility(View.GONE);
                textViewState.setVisibility(View.VISIBLE);
                textViewState.setText(Html.fromHtml("<font color='#333333'>解答中</font>"));
                break;
            default:
                // An unknown state replaces the content with a fixed placeholder and shows the
                // same text as the label, while the time and price still come from the answer.
                textViewMessage.setText(Html.fromHtml("<font color='#333333'>未约定的状态</font>"));
                textViewTime.setText(answer.askTime);
                textViewPrice.setText(Html.fromHtml("<font color='#f7706f'> ¥ " + answer.price + "</font>"));
                textViewJieda.setVisibility(View.GONE);
                textViewState.setVisibility(View.VISIBLE);
                textViewState.setText(Html.fromHtml("<font color='#333333'>未约定的状态</font>"));
                break;
        }

        // Each bind sets a new listener, which replaces the one left by the row's previous item;
        // the position comes from the holder at tap time, not at bind time.
        holder.itemView.setOnClickListener(v -> {
            questionClickListener.onQuestionClick(answer, (Integer) holder.getItemPosition());
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench_item_4;
    }

    public interface QuestionClickListener {
        void onQuestionClick(DoctorAnswer item, int pos);
    }
}
