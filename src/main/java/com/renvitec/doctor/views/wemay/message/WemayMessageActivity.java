package com.renvitec.doctor.views.wemay.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.models.entity.MessageTypeList;
import com.renvitec.doctor.presenters.wemay.message.WemayMessagePresenters;
import com.renvitec.doctor.views.wemay.message.typemessage.MessageActiveTypeActivity;
import com.renvitec.doctor.views.wemay.message.typemessage.MessageNewsTypeActivity;
import com.renvitec.doctor.views.wemay.message.typemessage.SimpleMessageActivity;
import com.renvitec.doctor.widget.OnRecyclerViewItemClickListener;
import com.renvitec.tools.image.ImageLoader;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;
import com.telnerex.login.R;

import java.util.List;

/**
 * Message center screen: lists one row per message type with an unread badge and opens a
 * type-specific list activity when a row is tapped.
 */
public class WemayMessageActivity extends BaseActivity implements WemayMessageView {
    public static final String pushNotifyMsgKey = "pushNotifiyMsg";

    private View emptyView;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private WemayMessagePresenters presenter = new WemayMessagePresenters(this);

    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added; without it startActivity from such a context throws.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WemayMessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    protected String getUmengActivityName() {
        return "消息中心";
    }

    private void initView() {
        TopNavigation navigation = findViewById(R.id.navigation);
        navigation.setNavigationOnClickListener(this::onNavigationBack);

        emptyView = findViewById(com.renvitec.doctor.R.id.emptyView);

        recyclerView = findViewById(com.renvitec.doctor.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created below this listener, but the lambda only reads it on a tap, after
        // initView has finished.
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            protected void onItemClick(@NonNull RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(vh, position);
                List<MessageTypeList.MessageType2> items = adapter.getData();
                Intent intent;
/*
1002 ：挂号通知
1003 ：复诊通知
1005 ：活动通知
1006 ：智能新闻
 */

                switch (items.get(position).type) {
                    // Types 1002, 1003 and 1007 share the plain list screen; 1005 and 1006 have
                    // their own screens. Any other type only shows an upgrade toast and opens
                    // nothing.
                    case "1002": // 挂号通知
                    case "1003": // 复诊通知
                    case "1007": // 流感播报
                        intent = new Intent(WemayMessageActivity.this, SimpleMessageActivity.class);
                        break;
                    case "1005": // 活动通知
                        intent = new Intent(WemayMessageActivity.this, MessageActiveTypeActivity.class);
                        break;
                    case "1006": // 智能新闻
                        intent = new Intent(WemayMessageActivity.this, MessageNewsTypeActivity.class);
                        break;
                    default:
                        showToast(RxViewInterface.ToastType.DEFAULT, "请升级后查看");
                        return;
                }
                // Target screens read "type" to fetch their messages and "title" for the
                // navigation bar; the keys must match their getStringExtra calls.
                intent.putExtra("type", items.get(position).type);
                intent.putExtra("title", items.get(position).name);
                startActivity(intent);
                // The unread count is cleared locally right after opening, so the badge disappears
                // without refetching; the list object is the same one the adapter holds.
                MessageTypeList.MessageType2 message = items.get(position);
                if (message.noread != 0) {
                    message.noread = 0;
                    adapter.setData(items);
                }
            }
        });
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        // The fetch runs after the adapter is attached so showMessages always finds it set.
        presenter.fetchWemayMessage();
    }

    @Override
    public void showMessages(List<MessageTypeList.MessageType2> messages) {
        adapter.setData(messages);
        if (adapter.items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    class MessageAdapter extends RecyclerView.Adapter {
        private List<MessageTypeList.MessageType2> items;

        /**
         * Null is ignored so a failed load does not wipe rows already shown.
         */
        public void setData(List<MessageTypeList.MessageType2> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }

        public List<MessageTypeList.MessageType2> getData() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView subTitle = holder.itemView.findViewById(com.renvitec.doctor.R.id.text_view_sub_title);
            TextView time = holder.itemView.findViewById(com.renvitec.doctor.R.id.text_view_time);
            TextView title = holder.itemView.findViewById(com.renvitec.doctor.R.id.text_view_title);
            ImageView imageView = holder.itemView.findViewById(com.renvitec.doctor.R.id.image_view);
            TextView countView = holder.itemView.findViewById(com.renvitec.doctor.R.id.text_view_count);

            MessageTypeList.MessageType2 item = items.get(position);
            title.setText(item.name);
            subTitle.setText(item.summary);
            time.setText(item.messageDate);
            // The badge shows only for counts above zero; zero or negative hides it.
            if (item.noread > 0) {
                countView.setText(String.valueOf(item.noread));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
            ImageLoader.load(holder.itemView, item.icon, com.renvitec.doctor.R.mipmap.ic_msg_center_undefine, imageView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.renvitec.doctor.R.layout.item_wemay_message_activity, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renvitec.doctor.R.layout.activity_wemay_message);
        initView();
    }

    private void onNavigationBack(View v) {
        onBackPressed();
    }
}
