/*
 * Base RecyclerView holder for one chat message: the constructor wraps the inflated layout in a
 * RootViewWrapper, lets the subclass build its content in initView, then gets a MessageObserver
 * from createHelper. bind(presenter) fills the shared parts: the time header, the send-status
 * indicator, the click and long-click handlers and the avatar handling. attach feeds a data bundle
 * to the observer and subscribes to the page's "lifecycle" and "dropdown" topics, and detach
 * undoes both. Published events and long clicks become parameter maps passed to the observer's
 * accept. While the editing, scrolling, selecting or disabled flag is true, bind does nothing.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.account.AvatarListener;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.account.WMIMUIKitAvatarManager;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.WMIMCommonMessageManager;
import com.ixsavan.wemay.lib.wmim_kit.base.resource.dialog.WMIMRetryDialog;
import com.ixsavan.wemay.lib.wmim_kit.base.router.ClickEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.Where;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMMessageStatusView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.utils.TimeUtils;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessageStatus;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 界面展示后回收及复用
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractMessageView<T extends RawMessage> extends RecyclerView.ViewHolder implements
        WMIMMsgPubAndSubManager.Subscriber {
    private static final String TAG = "AbstractMessageView";
    private static final boolean DEBUG = false;

    protected boolean scrolling;
    protected boolean editing;
    protected boolean selecting;
    protected boolean disabled;
    /**
     * Reused by every long click: handleLongClick overwrites the same keys and passes this one map
     * to the observer, so it only holds the latest press.
     */
    protected Map<String, Object> extras = new ArrayMap<>();
    /**
     * Single Rect returned by getAnchorBounds; each call overwrites it, so a caller that keeps the
     * reference sees later bounds.
     */
    protected Rect tempRect = new Rect();
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Long press on the message frame, kept as a Runnable so code without a View event, such as a
     * subclass's own long-click listener, can trigger it.
     */
    protected Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            handleLongClick(views.frameContainer);
        }
    };

    public WMIMUIViewHolder views;
    protected MessageObserver helper;
    /**
     * Its key, or an empty string when null, is appended to the pub/sub topic names; it is final,
     * so attach, onEventPublished and detach all build the same topics.
     */
    protected final MessageContext pageInfo;

    public AbstractMessageView(Context context, LayoutInflater inflater, int resource, ViewGroup parent,
                               int direction, MessageContext pageInfo) {
        // Wraps the layout resource in a RootViewWrapper and hands over to the second constructor.
        this(context, new RootViewWrapper(context, inflater, resource, pageInfo), inflater, direction, pageInfo);
    }

    public AbstractMessageView(Context context, RootViewWrapper itemView, LayoutInflater inflater, int direction, MessageContext pageInfo) {
        super(itemView);
        itemView.applyCustomGravity(this, direction);

        this.views = itemView.holder;
        // initView runs before the subclass constructor body, so a subclass field set here keeps
        // its value only if it has no initializer; views is assigned just above so it is usable.
        this.initView(context, itemView, inflater, direction);
        // The observer is created after initView, so createHelper can use the views the subclass
        // set up.
        this.helper = this.createHelper();

        views.itemView.setOnClickListener(AbstractMessageView.this::postClickEvent);
        // Assigned last, so pageInfo is still null while initView and createHelper run.
        this.pageInfo = pageInfo;
    }

    private void postClickEvent(View v) {
        // A tap on the whole row posts an empty ClickEvent on the default EventBus; taps on the
        // message frame get their own listener in bind.
        EventBus.getDefault().post(new ClickEvent() {
        });
    }

    /**
     * 初始化
     */
    protected void initView(Context context, RootViewWrapper innerView, LayoutInflater inflater, int direction) {
        // ignore
    }

    /**
     * 配置UI
     */
    protected abstract boolean configureLayout(LinearLayoutCompat messageBody);

    protected abstract MessageObserver createHelper();

    /**
     * Default lets the meta area show; when it returns false, bind hides it with
     * setMetaVisibility(GONE) and skips the avatar setup.
     */
    protected boolean canShow(T message) {
        return true;
    }

    /**
     * 配置消息
     */
    public void bind(MessagePresenter<T> presenter) {
        // Nothing is rebound while the list is in one of these modes, so the holder keeps whatever
        // it last showed.
        if (editing || scrolling || selecting || disabled || presenter == null) {
            // 编辑状态不处理
            return;
        }
        // The time header, status indicator and click handlers are only set when isNotLifecycle is
        // true; the meta/avatar step below runs either way.
        boolean ignoreLifecycle = this.isNotLifecycle();
        if (ignoreLifecycle) {
            TextView timeView = views.titleView;
            // Hidden first so a recycled holder does not keep an earlier message's time.
            timeView.setVisibility(View.GONE);

            //时间显示：首条消息或前一条可视化消息之后需要显示时间
            MessageListDataOperator dataOperator = presenter.getDataOperator();
            if (null != dataOperator) {
                final int position = this.getAdapterPosition();
                // 获取时间
                List<AbstractMessage<? extends RawMessage>> messages = dataOperator.getData();
                int preIndex = -1;
                // 往前取
                for (int i = position - 1; i >= 0; i--) {
                    AbstractMessage message = messages.get(i);
                    int messageType = message.getTypeValue();
                    MessageType MessageType = com.ixsavan.wemay.lib.wmim_kit.constant.MessageType.fromValue(messageType);
                    if (MessageType.MSG_UNKNOWN == MessageType || MessageType.MSG_SPARE == MessageType) {
                        continue;
                    }
                    preIndex = i;
                    break;
                }
                // No shown predecessor: the time is shown whenever it formats to a non-empty
                // string.
                if (position == 0 || preIndex == -1) {
                    String msgTime = null;
                    try {
                        msgTime = TimeUtils.formatTime(presenter.getMessage().getSourceMessage().getMessage().getTimestamp());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(msgTime)) {
                        timeView.setText(msgTime);
                        timeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reached only when a predecessor was found, so preIndex is below position;
                    // TimeUtils.shouldShowTime compares the two timestamps to decide whether a
                    // header appears.
                    if (position > 0 && preIndex < position) {
                        // 显示时间
                        String msgTime = null;
                        try {
                            boolean needToShowTime = TimeUtils.shouldShowTime(presenter.getMessage().getSourceMessage().getMessage().getTimestamp()
                                    , ((RawMessage) messages.get(preIndex).getValue()).getSourceMessage().getMessage().getTimestamp());
                            if (needToShowTime) {
                                msgTime = TimeUtils.formatTime(presenter.getMessage().getSourceMessage().getMessage().getTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(msgTime)) {
                            timeView.setText(msgTime);
                            timeView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            //状态：成功、失败、发送中
            WMIMMessageStatusView statusView = views.statusView;
            MessageSendState state = presenter.getSendState();
            try {
                // Starts at the SendFail status, so a message without an underlying SDK message
                // shows the retry icon.
                int status = WMMessageStatus.SendFail.getStatus();
                WMMessage wmMessage = presenter.getMessage().getSourceMessage();
                if (null != wmMessage && null != wmMessage.getMessage()) {
                    status = wmMessage.getMessage().getStatus();
                }
                // Either the presenter's state or the SDK status can pick a branch, and sending is
                // checked first: state FAIL with status Sending shows loading.
                if (MessageSendState.SEND == state || WMMessageStatus.Sending.getStatus() == status) {
                    statusView.showLoading();
                    statusView.setVisibility(View.VISIBLE);
                    this.onStateChanged(presenter, MessageState.SEND);
                } else if (MessageSendState.FAIL == state || WMMessageStatus.SendFail.getStatus() == status) {
                    statusView.showRetry();
                    statusView.setVisibility(View.VISIBLE);
                    this.onStateChanged(presenter, MessageState.FAIL);
                } else {
                    statusView.clear();
                    statusView.setVisibility(View.GONE);
                    this.onStateChanged(presenter, MessageState.SUCCESS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            //接收/发送消息监听事件
            views.frameContainer.setOnClickListener((v) -> this.onMessageClick(presenter, v));
            views.frameContainer.setOnLongClickListener(this::handleLongClick);

            // Depends on the status set just above, so it must follow that block; other states
            // clear the listener so a recycled holder does not retry the wrong message.
            if (WMIMMessageStatusView.Status.RETRY == statusView.getStatus()) {
                statusView.setOnClickListener((v) -> this.onRetryClick(presenter, dataOperator, v));
            } else {
                statusView.setOnClickListener(null);
            }
        }

        if (!this.canShow(presenter.getMessage())) {
            this.views.setMetaVisibility(View.GONE);
        } else {
            // On each bind the global avatar listener is called with the views and message, then
            // avatar taps go to it through onAvatarClick.
            final AvatarListener avatarListener = WMIMUIKitAvatarManager.INSTANCE.getListener();
            if (null != avatarListener) {
                final T rawMessage = presenter.getMessage();
                avatarListener.onAvatarLongClicked(this.views, rawMessage);
                this.views.avatarView.setOnClickListener((v) -> this.onAvatarClick(avatarListener, rawMessage, v));
            }
        }
    }

    /**
     * 监听数据更新
     */
    public void attach(AbstractViewModelDataBundle<? extends RawMessage> viewModelDataBundle) {
        // 初始化观察者
        helper.onUpdate(viewModelDataBundle);
        viewModelDataBundle.refresh();
        String displayParams = this.pageInfo == null ? "" : this.pageInfo.getKey();

        // 订阅消息
        WMIMMsgPubAndSubManager.INSTANCE.subscribe("lifecycle" + displayParams, this);
        WMIMMsgPubAndSubManager.INSTANCE.subscribe("dropdown" + displayParams, this);
    }

    /**
     * 是否不是生命周期
     */
    protected boolean isNotLifecycle() {
        // True unless the shared "where" value is Where.LIFECYCLE, compared by reference.
        return Where.LIFECYCLE != Where.sharedParams.get("where");
    }

    protected Rect getAnchorBounds(View anchorView) {
        int[] location = new int[2];
        // Screen coordinates; e.g. a 200x80 view at (40, 600) yields Rect(40, 600, 240, 680).
        anchorView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int w = anchorView.getWidth();
        int h = anchorView.getHeight();
        tempRect.set(x, y, x + w, y + h);
        return tempRect;
    }

    @Override
    public void onEventPublished(String tag, String topic, Object... objects) {
        // Detached holders ignore events, since the dropdown step needs screen positions and a
        // parent list.
        if (!itemView.isAttachedToWindow()) {
            return;
        }
        // 订阅操作
        String displayParams = this.pageInfo == null ? "" : this.pageInfo.getKey();

        if (("lifecycle" + displayParams).equals(topic)) {
            final Map<String, Object> params = new ArrayMap<>();
            // The raw argument array is wrapped under "lifecycleParams" in a fresh map for the
            // observer.
            params.put("lifecycleParams", objects);
            this.helper.accept(params);
        } else if (("dropdown" + displayParams).equals(topic)) {
            if (objects != null && objects.length > 0) {
                FrameLayout content = views.frameContainer;
                // Compared by reference: only the holder whose frame is the published view reacts,
                // the other subscribed holders on the page ignore it.
                if (content == objects[0]) {
                    try {
                        // 内容顶部超出列表顶部时将列表向下滚回
                        int[] location = new int[2];
                        content.getLocationOnScreen(location);
                        int contentTop = location[1];
                        View listView = (View) itemView.getParent();
                        listView.getLocationOnScreen(location);
                        int listTop = location[1];
                        // E.g. content top 300 and list top 350 gives -50, so the list scrolls by
                        // -50 and the frame's top lines up with the list's top; zero or positive
                        // offsets leave the list as is.
                        int offsetTop = contentTop - listTop;
                        if (offsetTop < 0) {
                            listView.scrollBy(0, offsetTop);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    private void onRetryClick(final MessagePresenter<T> presenter, final MessageListDataOperator dataOperator, View v) {
        // 弹框操作
        WMIMRetryDialog.show(new Runnable() {
            @Override
            public void run() {
                // 发送消息
                try {
                    RawMessage message = presenter.getMessage();
                    dataOperator.updateMessage(message);
                    message.onClick();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void onAvatarClick(AvatarListener avatarListener, RawMessage model, View v) {
        avatarListener.onAvatarClicked(this.views, model);
    }

    private void onMessageClick(MessagePresenter<T> presenter, View v) {
        dispatchMessage(v, presenter.getMessage());
    }

    protected void dispatchMessage(View target, RawMessage message) {
        // Subclasses can override this to route taps; by default the common message listener gets
        // the views and the message.
        WMIMCommonMessageManager.INSTANCE.getListener().onMessageClicked(views, message);
    }

    /**
     * 处理长按事件
     */
    protected boolean handleLongClick(View targetView) {
        Logger.log(TAG, "onLongClick");
        // Written into the shared extras map; anchor_bound is the reused tempRect.
        extras.put("type", "long_click");
        extras.put("anchor", views.frameContainer);
        extras.put("anchor_position", getAdapterPosition());
        extras.put("anchor_bound", getAnchorBounds(views.frameContainer));

        String displayParams = this.pageInfo == null ? "" : this.pageInfo.getKey();
        extras.put("unique_page_id", displayParams);
        helper.accept(extras);
        // Always true, so the long click is consumed and no normal click follows.
        return true;
    }

    /**
     * Hook called from bind after the status indicator is set, with SEND, FAIL or SUCCESS; the
     * default does nothing.
     */
    protected void onStateChanged(MessagePresenter<T> presenter, MessageState state) {

    }

    protected enum MessageState {
        /**
         * 发送中
         */
        SEND,
        /**
         * 发送失败
         */
        FAIL,
        /**
         * 发送成功
         */
        SUCCESS
    }

    /**
     * 获取类型
     */
    public abstract int getMessageType();

    /**
     * Read by bind: while true, bind returns at once.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * 禁用布局
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * 显示选择框
     */
    public void setSelecting(boolean showCheckbox) {
        this.selecting = showCheckbox;
    }

    /**
     * 取消订阅
     */
    public void detach() {
        // 取消订阅操作
        String displayParams = this.pageInfo == null ? "" : this.pageInfo.getKey();
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribe("dropdown" + displayParams, this);
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribe("lifecycle" + displayParams, this);
        // Unsubscribes before cancelling the observer, in reverse of attach.
        this.helper.onCancel();
    }
}
