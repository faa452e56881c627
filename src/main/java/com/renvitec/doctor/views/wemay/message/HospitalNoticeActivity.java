/*
 * Shows a paged list of notice messages for one target id, read from the launching intent.
 * initView wires the list and requests the first page through HospitalNoticeViewModel. Results
 * arrive through a ResponseCallback holding this activity and end in handleResult. handleResult
 * counts pages, replaces or appends adapter data, and tells the refresh layout whether more pages
 * exist. The inner adapter chooses one of two row layouts by templateType, deletes rows through
 * the view model, marks business rows as read on tap, and opens a row's link in a web page.
 */
package com.renvitec.doctor.views.wemay.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.models.entity.MessageListPage;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui.listener.OnSingleClickListener;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;
import com.telnerex.login.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class HospitalNoticeActivity extends BaseActivity {
    public static final String EXTRA_PARAM_ID = "param_id";


    public static final int PAGE_SIZE = 10;
    /**
     * Number of result pages received so far. It is 0 for the first request and becomes 1 after
     * the first response, and it is also sent as the page index of the next request.
     */
    private int pageIndex = 0;

    private String targetId;
    private HospitalNoticeViewModel viewModel;
    private RecyclerView recyclerView;
    private SuperRefreshLayout refreshLayout;
    private Adapter adapter;
    private TopNavigation navigation;

    private void readTargetId() {
        targetId = getIntent().getStringExtra(EXTRA_PARAM_ID);
    }

    public static Intent createIntent(Context context, String targetId) {
        Intent intent = new Intent(context, HospitalNoticeActivity.class);
        intent.putExtra(EXTRA_PARAM_ID, targetId);
        return intent;
    }

    /**
     * 加载信息
     */
    private void loadNotices() {
        // Used for both the first load and load-more; the request differs only through the current
        // pageIndex.
        viewModel.onLoadFirstData(adapter, pageIndex, targetId, new ResponseCallback(this));
    }

    /**
     * Returns null typed as Unit on every path; the value carries no meaning.
     */
    private Unit handleResult(HttpInfo httpInfo) {
        if (httpInfo == null) {
            return null;
        }
        MessageListPage listPage = (MessageListPage) httpInfo.getData();
        if (listPage != null) {
            // Counts even empty pages. The first non-null page makes pageIndex 1, which replaces
            // the data; later pages append.
            pageIndex++;
            if (listPage.beans != null && !listPage.beans.isEmpty()) {
                if (pageIndex == 1) {
                    // On the first page only, the first item's sender name replaces the title set
                    // from cached user info in initView.
                    String title = listPage.beans.get(0).senderName;
                    if (!TextUtils.isEmpty(title)) {
                        navigation.setTitle(title);
                    }
                    adapter.setData(listPage.beans);
                } else {
                    adapter.addData(listPage.beans);
                }
                // A full page of 10 keeps load-more enabled; a page of 7 ends paging.
                refreshLayout.setHasMore(listPage.beans.size() == PAGE_SIZE);
            } else {
                refreshLayout.setHasMore(false);
            }
        } else {
            // A response without a data payload is treated as an error: paging stops and the
            // response message is shown.
            refreshLayout.setHasMore(false);
            showToast(RxViewInterface.ToastType.DEFAULT, httpInfo.getMessage());
        }
        return null;
    }

    public Unit onNoticesResult(HttpInfo httpInfo) {
        handleResult(httpInfo);
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renvitec.doctor.R.layout.activity_hospital_notice);

        viewModel = new ViewModelProvider(this).get(HospitalNoticeViewModel.class);

        readTargetId();
        initView();
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }


    public static void start(Context context, String targetId) {
        Intent intent = createIntent(context, targetId);
        // createIntent never adds this flag, so it is added here for non-Activity contexts, which
        // need a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void initView() {
        navigation = findViewById(R.id.navigation);
        try {
            // Title from the RongIM cached user info for the target. Any failure, such as missing
            // info leaving userInfo null, is ignored, and the first result page may set the title
            // later.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            navigation.setTitle(userInfo.getName());
        } catch (Exception e) {

        }
        navigation.setNavigationOnClickListener(this::onNavigationBack);

        recyclerView = findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
        refreshLayout = findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
        adapter = new Adapter();
        refreshLayout.setAdapter(recyclerView, adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts position 0 at the bottom, so rows appended by
        // later pages appear above the existing ones.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The refresh callback does nothing and refresh is disabled below, so only load-more
        // triggers further requests.
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadNotices();
            }
        });
        loadNotices();
        refreshLayout.setRefreshEnable(false);

        // Clears unread status for the PRIVATE conversation with targetId, unlike the group type
        // used elsewhere.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, null);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Only while pageIndex is 1 does a full data change scroll to position 0, the
                // bottom row. Appending later pages keeps the scroll position.
                if (1 == pageIndex) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }


    @Override
    protected String getUmengActivityName() {
        return "医院公告消息页面";
    }

    public class Adapter extends SuperRefreshLayout.Adapter {
        /**
         * Row types returned by getBaseItemViewType and used by createItemViewHolder to choose the
         * layout.
         */
        private static final int TYPE_BUSINESS = 1;
        private static final int TYPE_NOTICE = 2;

        private List<MessageListPage.Message2> items = new ArrayList<>();


        @Override
        public int getDataCount() {
            // items is null only if setData was given null.
            return items != null ? items.size() : 0;
        }


        @Override
        public int getBaseItemViewType(int position) {
           // templateType "2" maps to the business layout; "1", null and anything else map to the
           // notice card.
           String type = StringUtils.nullToEmpty(getItem(position).templateType);
            switch (type){
                case "2":
                   return TYPE_BUSINESS;
                case  "1":
                   return TYPE_NOTICE;
                default:return TYPE_NOTICE;
            }


        }

        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder itemViewHolder, final int position) {
            View itemView = itemViewHolder.itemView;
            final MessageListPage.Message2 item = items.get(position);
            if (item != null) {
                // Both branches bind the same fields. They differ in the icon placeholder, and
                // only business rows show a read state.
                if (itemViewHolder.getItemViewType() !=TYPE_BUSINESS ) {
                    ImageLoader.loadCircle(
                            itemView,
                            item.senderIcon,
                            com.renvitec.doctor.R.mipmap.ic_hospital_message_notice,
                            (ImageView) itemView.findViewById(com.renvitec.doctor.R.id.imageViewIcon));
                    {
                        TextView textViewType = itemView.findViewById(com.renvitec.doctor.R.id.textViewType);
                        textViewType.setText(item.templateName);
                    }
                    TextView textViewTitle = itemView.findViewById(com.renvitec.doctor.R.id.textViewTitle);
                    textViewTitle.setText(StringUtils.nullToEmpty(item.title));

                    TextView textViewContent = itemView.findViewById(com.renvitec.doctor.R.id.textViewContent);
                    textViewContent.setText(StringUtils.nullToEmpty(item.content));

                    TextView textViewTime = itemView.findViewById(com.renvitec.doctor.R.id.textViewTime);
                    textViewTime.setText(StringUtils.nullToEmpty(item.dateTime));

                    TextView textviewName = itemView.findViewById(com.renvitec.doctor.R.id.textViewName);
                    textviewName.setText(StringUtils.nullToEmpty(item.senderName));

                } else {
                    ImageLoader.loadCircle(
                            itemView,
                            item.senderIcon,
                            com.renvitec.doctor.R.mipmap.ic_hospital_message_business,
                            (ImageView) itemView.findViewById(com.renvitec.doctor.R.id.imageViewIcon));
                    {
                        TextView textViewType = itemView.findViewById(com.renvitec.doctor.R.id.textViewType);
                        textViewType.setText(item.templateName);
                    }
                    TextView textViewTitle = itemView.findViewById(com.renvitec.doctor.R.id.textViewTitle);
                    textViewTitle.setText(StringUtils.nullToEmpty(item.title));

                    TextView textViewContent = itemView.findViewById(com.renvitec.doctor.R.id.textViewContent);
                    textViewContent.setText(StringUtils.nullToEmpty(item.content));

                    TextView textViewTime = itemView.findViewById(com.renvitec.doctor.R.id.textViewTime);
                    textViewTime.setText(StringUtils.nullToEmpty(item.dateTime));

                    TextView textViewReadState = itemView.findViewById(com.renvitec.doctor.R.id.textViewReadState);
                    // isRead "1" shows as read and disables the label; any other value, including
                    // null, shows as unread.
                    textViewReadState.setText("1".equals(item.isRead) ? "已读" : "未读");
                    textViewReadState.setEnabled(!"1".equals(item.isRead));
                }

                itemView.findViewById(com.renvitec.doctor.R.id.textViewDelete).setOnClickListener(new OnSingleClickListener() {

                    public Unit onDeleted(MessageListPage.Message2 item, Object newItem) {
                        removeItem(item, newItem);
                        return null;
                    }

                    // Looks the item up with indexOf and returns -1 when it is already gone, for
                    // example after a repeated delete. Rows after the removed index are rebound so
                    // their captured positions refresh. An empty list gets a full data change
                    // instead.
                    private Unit removeItem(MessageListPage.Message2 item, Object newItem) {
                        try {
                            final int index = items.indexOf(item);
                            if (index == -1) {
                                return null;
                            }
                            items.remove(item);
                            notifyItemRemoved(index);
                            if (items.size() == 0) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemRangeChanged(index, items.size());
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onSingleClick(View v) {
                        // The server-side delete reports back through onDeleted, which
                        // removes the row.
                        viewModel.delete(item, newItem -> onDeleted(item, newItem));
                    }
                });
                itemView.findViewById(com.renvitec.doctor.R.id.itemLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Only business rows track read state. A tap flips "0" to "1" locally,
                        // redraws the row, then reports to the view model. Other values, including
                        // null, are left unchanged.
                        if (TYPE_BUSINESS == getBaseItemViewType(position)) {
                            if ("0".equals(item.isRead)) {
                                item.isRead = "1";
                                notifyItemChanged(position);
                                viewModel.read(item);
                            }
                        }
                        // Any row type with a non-empty link opens it in a web page after the read
                        // handling above.
                        if (!TextUtils.isEmpty(item.link)) {
                            PageInterceptor.openWebPageWithTag(itemView.getContext(), "", item.link,0,1);
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
            int layoutId;
            // Every type other than TYPE_BUSINESS, including TYPE_NOTICE, gets the card layout.
            switch (itemViewType) {
                case TYPE_BUSINESS:
                    layoutId = com.renvitec.doctor.R.layout.item_hospital_notice_notice_business;
                    break;
                default:
                    layoutId = com.renvitec.doctor.R.layout.item_hospital_notice_notice_card;
                    break;
            }
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
            };
            return viewHolder;
        }

        public List<MessageListPage.Message2> getData() {
            return items;
        }

        /**
         * Appends in place to the current list, which is the list last passed to setData, so the
         * caller's list grows too.
         */
        public void addData(List<MessageListPage.Message2> items) {
            if (this.items != null) {
                this.items.addAll(items);
                notifyDataSetChanged();
            } else {
                setData(items);
            }
        }

        public MessageListPage.Message2 getItem(int position) {
            return items.get(position);
        }

        public void setData(List<MessageListPage.Message2> items) {
            // Stores the caller's list without copying it, so later appends and removals change
            // that list.
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
