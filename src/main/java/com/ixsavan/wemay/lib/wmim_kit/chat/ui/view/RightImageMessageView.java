/*
 * Shows an image message on the end side of the chat list, with a placeholder and a progress
 * overlay over the image. initView finds the image, placeholder and overlay views and wraps the
 * first two in an ImageLoader2. attach registers this view as status listener, request provider
 * and progress listener, and detach removes them and resets the views. bind stores the presenter
 * and picks one display mode; only the normal mode sets the overlay from the send status and
 * loads. A failed load makes the placeholder a retry button. Taps are passed to the helper
 * whatever the load status.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightImageMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessageStatus;

/**
 * 图片消息类
 */
public class RightImageMessageView extends AbstractMessageView<RawImageMessage> implements WMIMImagePlaceHolderView.StatusListener, WMIMImagePlaceHolderViewExt.ProgressListener, ImageLoader2.RequestProvider {
    private static final String TAG = "RightImageMessageView";
    private static final boolean DEBUG = false;

    /* 占位 */
    private WMIMImagePlaceHolderView placeholderView;
    /* 进度状态 */
    private WMIMImagePlaceHolderViewExt placeholderExt;
    /* 图片 */
    private ImageView imageView;

    /* 图片内容 */
    private ImageLoader2 imageLoader;

    /**
     * Presenter from the latest bind, handed to the loader through getRequest. It is null after
     * detach.
     */
    private MessagePresenter<RawImageMessage> presenter;

    public RightImageMessageView(Context context, LayoutInflater inflater, ViewGroup parent, int layoutId, MessageContext info) {
        super(context, new RightRootViewWrapper(context, inflater, R.layout.layout_msg_image_r, info), inflater, layoutId, info);
    }

    /**
     * 占位图点击事件, 失败后重新加载图片
     *
     * @param v view
     */
    private void onPlaceholderClick(View v) {
        // Retry reloads the presenter stored by the last bind.
        if (null != imageLoader) {
            imageLoader.load(getRequest());
        }
    }

    private boolean onPlaceholderLongClick(View v) {
        // 处理长点击事件
        if (null != longPressRunnable) {
            longPressRunnable.run();
        }
        // The long press is left unconsumed, so a click, and therefore a retry, may still follow
        // on release.
        return false;
    }

    private void hidePlaceholder(RawImageMessage msg) {
        placeholderExt.setState(WMIMImagePlaceHolderViewExt.State.HIDDEN);
    }

    private void showProgressAtStart(RawImageMessage msg) {
        placeholderExt.updateState(WMIMImagePlaceHolderViewExt.State.PROGRESS, 0);
    }

    private void hideProgress(RawImageMessage msg) {
        placeholderExt.setState(WMIMImagePlaceHolderViewExt.State.HIDDEN);
    }

    private void showProgress(RawImageMessage msg) {
        placeholderExt.updateState(WMIMImagePlaceHolderViewExt.State.PROGRESS, msg.getPosition());
    }

    @Override
    public void bind(MessagePresenter<RawImageMessage> request) {
        // Set before the mode checks, so early returns still leave getRequest pointing at the new
        // presenter.
        this.presenter = request;
        super.bind(request);
        // The first flag set wins, in the order editing, scrolling, selecting, disabled. None of
        // these branches loads the image.
        if (editing) { // 编辑模式
            if (request != null) {
                RawImageMessage message = request.getMessage();
                if(message == null) {
                    return;
                }
                // In editing mode the overlay shows progress at the message position.
                showProgress(message);
            }
        } else if (scrolling) {
            if (request != null) {
                RawImageMessage message = request.getMessage();
                if(message == null) {
                    return;
                }
                // Scrolling shows progress 0 and skips loading.
                showProgressAtStart(message);
            }
        } else if (selecting) { // 选择模式
            if (request != null) {
                RawImageMessage message = request.getMessage();
                if(message == null) {
                    return;
                }
                hideProgress(message);
            }
        } else if (disabled) { // 禁用模式
            if (request != null) {
                RawImageMessage message = request.getMessage();
                if(message == null) {
                    return;
                }
                hidePlaceholder(message);
            }
        } else if (isNotLifecycle() && request != null) {
            // 加载图片
            MessageSendState state = request.getSendState();
            try {
                // With no source message the raw status counts as SendFail. Example: send state
                // SUCCESS with no source message hides the overlay through the second branch.
                int defalutState = WMMessageStatus.SendFail.getStatus();
                ;
                WMMessage sourceMsg = request.getMessage().getSourceMessage();
                if (sourceMsg != null && sourceMsg.getMessage() != null) {
                    defalutState = sourceMsg.getMessage().getStatus();
                }

                // The presenter state SEND or the raw status Sending each shows progress on its
                // own.
                if (MessageSendState.SEND == state || WMMessageStatus.Sending.getStatus() == defalutState) {
                    placeholderExt.updateState(WMIMImagePlaceHolderViewExt.State.PROGRESS, request.getMessage().getPosition());
                } else if (MessageSendState.FAIL == state || WMMessageStatus.SendFail.getStatus() == defalutState) {
                    placeholderExt.setState(WMIMImagePlaceHolderViewExt.State.HIDDEN);
                } else {
                    //成功
                    placeholderExt.setState(WMIMImagePlaceHolderViewExt.State.HIDDEN);
                }
            } catch (Exception e) {
                // A failure such as a null message is only printed, and loading still continues
                // below.
                e.printStackTrace();
            }
            // Always loads on the normal path, after the overlay state is chosen.
            imageLoader.load(getRequest());
        }

    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat layout) {
        layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return true;
    }

    //更新进度
    @Override
    public void onProgressChanged(WMIMImagePlaceHolderViewExt view, int progress) {
        // Progress is only logged here.
        Log.d(TAG, String.format("RightImageMessageView.updateProgress: %d", progress));
    }

    @Override
    public MessagePresenter<RawImageMessage> getRequest() {
        return this.presenter;
    }

    @Override
    public void onStatusChanged(WMIMImagePlaceHolderView.Status newStatus) {
        // Click and long-click listeners are attached only while the placeholder reports FAIL, and
        // removed for every other status.
        if (WMIMImagePlaceHolderView.Status.FAIL == newStatus && null != imageLoader) {
            placeholderView.setOnClickListener(this::onPlaceholderClick);
            placeholderView.setOnLongClickListener(this::onPlaceholderLongClick);
        } else {
            placeholderView.setOnLongClickListener(null);
            placeholderView.setOnClickListener(null);
        }
    }


    @Override
    public void attach(AbstractViewModelDataBundle<? extends RawMessage> buddle) {
        // Restores the callbacks that detach removed, before the base attach.
        this.placeholderView.setListener(this);
        this.imageLoader.setRequestProvider(this);
        placeholderExt.setListener(this);
        super.attach(buddle);
    }

    @Override
    protected MessageObserver createHelper() {
        return new RightImageMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_IMAGE_RIGHT.getValue();
    }

    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int layoutId) {
        this.imageView = wrapper.findViewById(R.id.iv_msgContent);
        // Image width is capped at the shared IMAGE width.
        this.imageView.setMaxWidth(ViewWidth.IMAGE.getWidth());


        this.placeholderView = wrapper.findViewById(R.id.pv_placeholder);
        placeholderExt = wrapper.findViewById(R.id.pve_placeholder);
        // Listeners are set at creation too, so they are active before the first attach.
        placeholderExt.setListener(this);
        // 图片加载
        this.imageLoader = new ImageLoader2(placeholderView, imageView, mainHandler);
        //加载视图
        this.placeholderView.setListener(this);
    }

    @Override
    protected void dispatchMessage(View view, RawMessage data) {
        if (!IntentUtils.isFastClick(view)) {
            // 图片类型
            extras.put("type", "click");
            extras.put("animated_view", imageView);
            // Unlike the start-side image view, this forwards every tap that passes the fast-click
            // check, even while loading or after a failure.
            helper.accept(extras);
        }
    }

    @Override
    public void detach() {
        this.presenter = null;
        this.placeholderView.setListener(null);
        this.imageLoader.setRequestProvider(null);
        this.imageView.setImageDrawable(null);
        // Resets to SUCCESS and a hidden overlay, so a reused view starts without the old
        // message's state.
        this.placeholderView.setStatus(WMIMImagePlaceHolderView.Status.SUCCESS);
        this.placeholderExt.setListener(null);
        this.placeholderExt.setState(WMIMImagePlaceHolderViewExt.State.HIDDEN);
        super.detach();
    }
}
