/*
 * Lists messages of one type, taken from the "type" intent extra, in a pull-to-refresh list and
 * routes taps on them to the matching screen. initView wires the refresh layout so that a refresh
 * requests page 1 from the presenter and a load-more requests the page held in page. Results
 * arrive through showMessageList, which replaces the list, or appendMessageList, which adds to it;
 * both raise page after a non-null result, so it then names the next page to fetch. onItemClicked
 * applies skip, version and new-routing checks before switching on the message code.
 */
package com.renvitec.doctor.views.wemay.message.typemessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.util.router.MessageSkipHelper;
import com.renvitec.doctor.models.entity.BloodReportMsgUrlEntity;
import com.renvitec.doctor.models.entity.GroupInviteInfo;
import com.renvitec.doctor.models.entity.LoginSession;
import com.renvitec.doctor.models.entity.MessagePage;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodMgrActivity;
import com.renvitec.doctor.presenters.wemay.message.WemayMessagePresenters;
import com.renvitec.doctor.third.video.VideoRoomActivity;
import com.renvitec.doctor.utils.AppUtils;
import com.renvitec.doctor.views.prescription.InterfaceManager;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.tools.log.XLog;
import com.renvitec.ui_library.widget.EmptyView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

/**
 * 消息列表
 * 根据传入类型
 */
public class SimpleMessageActivity extends BaseActivity implements MessageListView {
    final String tag = getClass().getSimpleName();
    private SimpleMessageAdapter adapter;
    private EmptyView emptyView;
    private SuperRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page number for the next request: onRefresh resets it to 1 and each non-null page result
     * raises it by one.
     */
    private int page;
    private final int pageSize = 10;

    private final WemayMessagePresenters presenters = new WemayMessagePresenters(this);

    @Override
    protected String getUmengActivityName() {
        // Maps the "type" extra to a fixed name; a missing extra or any other type gives "unknow".
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            return "unknow";
        }

        switch (type) {
            case "1007":
                return "客户订单";
            case "1003":
                return "交易消息";
            case "1002":
                return "通知消息";
            default:
                return "unknow";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        // initView must follow setContentView because it looks up views in that layout, and it
        // ends by calling refreshNow.
        initView();
    }

    @Override
    public void showMessageList(MessagePage page) {
        refreshLayout.setRefreshing(false);
        if (page != null) {
            // Checked before page is raised, so it asks whether a page after the one just
            // requested exists: page 1 with totalPage 3 gives 1 < 3 and more can load, while
            // totalPage 1 stops paging. A null messageList also stops it.
            refreshLayout.setHasMore(page.messageList != null && this.page < page.totalPage);
            this.page++;
            adapter.setData(page.messageList);
        } else {
            refreshLayout.setLoadError();
        }
        // The empty view shows for a failed load as well as for an empty list; appendMessageList
        // never changes it.
        emptyView.setVisibility(page == null || page.messageList == null || page.messageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendMessageList(MessagePage page) {
        refreshLayout.setRefreshing(false);
        if (page != null) {
            // Raised first, so this <= test asks the same thing as the < test in showMessageList:
            // after page 2 of 3 arrives, page becomes 3 and 3 <= 3 allows one more load; after
            // page 3 it becomes 4 and paging stops.
            this.page++;
            refreshLayout.setHasMore(this.page <= page.totalPage);
            adapter.appendData(page.messageList);
        } else {
            refreshLayout.setLoadError();
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Opens the video room only when the login check hands back a LoginSession; any other value
     * does nothing. The group id fills three of the arguments.
     */
    private void startVideoRoom(GroupInviteInfo info, Object infoObj) {
        if (infoObj instanceof LoginSession) {
            LoginSession result = (LoginSession) infoObj;
            VideoRoomActivity.startVideoRoom(this, info.roomNo, info.inviteAvatar,
                    info.inviteName, info.groupId, info.groupId,
                    result.userId,
                    result.sign,
                    info.orderId, info.groupId,
                    1);
        }
    }

    /**
     * Guards run in order and each failing one ends the click, so a message reaches the code
     * switch only if it is a MessageItem with skipTag 1, the app meets its miniVersion, and
     * MessageSkipHelper has not already handled it.
     */
    private void onItemClicked(int position, Object data) {
        // An index equal to the item count lies past the last message, so the click is ignored.
        if (this.adapter.getData().size() == position) return;
        if (null == data) return;
        if (!(data instanceof MessagePage.MessageItem)) return;
        MessagePage.MessageItem bean = (MessagePage.MessageItem) data;
        // Only skipTag 1 is navigable; the adapter draws the row arrow for the same value.
        if (bean.skipTag != 1) {
            XLog.d(tag, "bean.skipTag is 0,cannot jump");
            return;
        }
        // A message that needs a newer app shows the upgrade dialog instead of opening.
        if (!AppUtils.isVersionAtLeast(bean.miniVersion)) {
            String notice = SimpleMessageActivity.this.getResources().getString(R.string.app_version_too_low);
            AppUtils.showUpgradeDialog(notice, null);
            return;
        }
        //有新的处理办法，走新流程
        if (MessageSkipHelper.handleNewMessage(SimpleMessageActivity.this, bean)) {
            XLog.i(tag, "新的解决方案已拦截，并跳转");
            return;
        }

        String msgCode = bean.messageCode;
        if (TextUtils.isEmpty(msgCode)) {
            XLog.e(tag, "bean.messageCode is empty or null,cannot jump");
            return;
        }
        switch (msgCode) {
            case "166":
            case "167":
            case "168":
            case "169":
            case "8010":
            case "8011":
            case "8013":
            case "8014":
            case "8015":
            case "8016":
            case "8100":
            case "23002":
            case "80033":
            case "80034":
            case "80035":
            case "80036":
            case "402302":
            case "402303":
            case "402304":
            case "402305":
            case "402306":
            case "402307":
            case "402308":
            case "402309":
            case "402310":
            case "402311":
            case "402312":
                // For these codes the message URL opens in a web page; an empty URL ends the click
                // without any notice.
                if (TextUtils.isEmpty(bean.messageUrl)) {
                    return;
                }
                PageInterceptor.openWebPage(this, "", bean.messageUrl, 0);
                break;
            case "170":
                String url = bean.messageUrl;
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setClass(SimpleMessageActivity.this, BloodMgrActivity.class);
                    intent.putExtra("selectTabId", 1);
                    BloodReportMsgUrlEntity entity;
                    // Here messageUrl carries JSON rather than an address; a syntax error or a
                    // JSON null leaves entity null, which shows a toast instead of opening the
                    // blood management screen.
                    try {
                        entity = new Gson().fromJson(url, BloodReportMsgUrlEntity.class);
                    } catch (JsonSyntaxException e) {
                        entity = null;
                        e.printStackTrace();
                    }
                    if (entity == null) {
                        String msg = "报告ID为空";
                        ToastHelper.INSTANCE.showDefault(msg);
                        return;
                    }
                    intent.putExtra("reportId", entity.reportId);
                    intent.putExtra("userId", entity.weimaihao);
                    intent.putExtra("userName", entity.name);

                    startActivity(intent);
                }
                break;
            case "7000":
            case "7001":
            case "8003":
            case "8005":
            case "8007":
            case "8009":
                // Unlike the first group, an empty URL here shows a warning toast.
                if (TextUtils.isEmpty(bean.messageUrl)) {
                    String warning =  getResources().getString(R.string.nurseHomeOrderDetailErr);
                    ToastHelper.INSTANCE.showDefault(warning);
                    return;
                }
                PageInterceptor.openWebPage(this, "", bean.messageUrl, 0);
                break;
            case "8004":
                // 该类消息不跳转
                break;
            case "8012":
                // jumpCondition holds the invite as JSON; an empty value does nothing and a parse
                // error ends the click.
                String content = bean.jumpCondition;
                if (!TextUtils.isEmpty(content)) {
                    GroupInviteInfo info;
                    try {
                        info = new Gson().fromJson(content, GroupInviteInfo.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Without a group id, one is built from the order id, e.g. orderId 57 gives
                    // "IM-57".
                    if (TextUtils.isEmpty(info.groupId)) {
                        info.groupId = "IM-" + info.orderId;
                    }
                    // The login check answers through a callback, which then opens the video room
                    // with whatever session value it received.
                    InterfaceManager.checkLoginInfo((session) -> startVideoRoom(info, session));
                }
                break;
            default:
                // Unlisted codes try MessageSkipHelper's URL routing first; if it declines, the
                // message is treated as needing a newer app.
                if (MessageSkipHelper.openMessageUrl(SimpleMessageActivity.this, bean)) {
                    XLog.d(tag, "已将未知编号消息路由到web容器");
                    return;
                }
                String notice = SimpleMessageActivity.this.getResources().getString(R.string.app_version_too_low);
                AppUtils.showUpgradeDialog(notice, null);
                break;
        }
    }

    private void initView() {
        // The back arrow calls onBackPressed and the title comes from the "title" extra.
        TopNavigation navigation = findViewById(com.telnerex.login.R.id.navigation);
        navigation.setNavigationOnClickListener(this::onBackClicked);
        navigation.setTitle(getIntent().getStringExtra("title"));

        emptyView = findViewById(R.id.empty_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SimpleMessageAdapter();
        adapter.setOnItemClickListener(this::onItemClicked);
        refreshLayout.setAdapter(recyclerView, adapter);
        // onLoadMore requests the current page value while onRefresh first resets it to 1; both
        // read the type extra on each call.
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                presenters.fetchTypeMessages(getIntent().getStringExtra("type"), page, pageSize);
            }

            @Override
            public void onRefresh() {
                page = 1;
                presenters.fetchTypeMessages(getIntent().getStringExtra("type"), page, pageSize);
            }
        });
        // Called only after the adapter and refresh handler are attached.
        refreshLayout.refreshNow();
    }
}
