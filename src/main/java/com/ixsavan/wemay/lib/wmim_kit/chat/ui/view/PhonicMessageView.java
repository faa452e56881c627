/*
 * Shows a voice message, playing its audio through the shared PhonicPlayer. bind copies duration,
 * maximum duration and duration text from the presenter into the sound view. It also installs a
 * callback: START marks the message played and starts playback, and any other state stops it.
 * attach subscribes to a "sAudio" topic keyed by the page, and detach unsubscribes the same topic.
 * onEventPublished stops the sound view when a "pAudio" topic for this page carries an ACTION_DOWN
 * touch.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.resource.PhonicPlayer;
import com.ixsavan.wemay.lib.wmim_kit.base.resource.WMIMMediaPlayer;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMMessageSoundView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.PhonicMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.PhonicMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;

/**
 * 音频消息视图
 */
public class PhonicMessageView extends AbstractMessageView<RawPhonicMessage> {
    private static final String TAG = "PhonicMessageView";
    private static final boolean DEBUG = false;

    /* 播放音频视图 */
    private WMIMMessageSoundView soundView;

    /* 内容视图 */
    private View contentView;

    public PhonicMessageView(Context context, LayoutInflater inflater, ViewGroup parent, int layoutId, MessageContext info) {
        super(context, inflater, R.layout.layout_msg_phonic, parent, layoutId, info);
    }

    /* 播放完毕回调监听 */
    private final WMIMMediaPlayer.OnPlaybackFinishedListener playbackFinishedListener = this::stopSoundView;

    private void stopSoundView(WMIMMediaPlayer player) {
        soundView.stop();
    }

    private void onSoundStateChanged(PhonicMessagePresenter request, WMIMMessageSoundView.State newState) {
        if (WMIMMessageSoundView.State.START == newState) {
            // Marks the message played before playback starts. The unplayed indicator is only
            // re-evaluated on the next bind.
            request.markPlayed();
            PhonicPlayer.INSTANCE.play(request.getAudioSource(), playbackFinishedListener);
        } else {
            PhonicPlayer.INSTANCE.stop(playbackFinishedListener);
        }
        // 调用帮助类
        helper.accept(null);
    }

    @Override
    public void bind(MessagePresenter<RawPhonicMessage> request) {
        super.bind(request);
        // Any display mode, a null presenter or a failed lifecycle check returns here. The sound
        // view then keeps values and callback from its previous binding.
        if (editing || scrolling || selecting || disabled || null == request || !isNotLifecycle()) {
            return;
        }
        // Assumes the presenter is a PhonicMessagePresenter; any other type throws
        // ClassCastException.
        PhonicMessagePresenter phonicPres = (PhonicMessagePresenter) request;
        soundView.setMaxDuration(phonicPres.getMaxDuration());
        soundView.setDuration(phonicPres.getDuration());
        soundView.getMsgContent().setText(phonicPres.getDurationText(soundView.getContext()));
        // 点击事件回调
        soundView.setCb(newState -> onSoundStateChanged(phonicPres, newState));
        // Example: an incoming message with send state SUCCESS that has not been played shows the
        // status view. Once played, or for outgoing or unsent messages, it is GONE.
        if (phonicPres.isIncoming() && MessageSendState.SUCCESS == request.getSendState()) {
            contentView.setVisibility(phonicPres.isPlayed() ? View.GONE : View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat layout) {
        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return true;
    }

    @Override
    public void attach(AbstractViewModelDataBundle<? extends RawMessage> buddle) {
        super.attach(buddle);
        // Topic is "sAudio" plus the page key, or just "sAudio" when pageInfo is null.
        StringBuilder target = new StringBuilder("sAudio");
        target.append(null != pageInfo ? pageInfo.getKey() : "");
        WMIMMsgPubAndSubManager.INSTANCE.subscribe(target.toString(), this);
    }

    @Override
    protected MessageObserver createHelper() {
        return new PhonicMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_PHONIC.getValue();
    }

    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int layoutId) {
        this.soundView = wrapper.findViewById(R.id.msv_sound);
        // The unplayed indicator reuses the shared status view.
        this.contentView = views.statusView;
    }

    @Override
    public void onEventPublished(String topic, String msg, Object... objects) {
        if (null != soundView) {
            StringBuilder target = new StringBuilder("pAudio");
            target.append(null != pageInfo ? pageInfo.getKey() : "");
            if (target.toString().equals(topic)) {
                // Assumes the first extra argument is a MotionEvent. Only ACTION_DOWN stops the
                // sound.
                if (((MotionEvent) objects[0]).getActionMasked() == MotionEvent.ACTION_DOWN) {
                    soundView.stop();
                }
            }
        }
    }

    @Override
    protected void dispatchMessage(View view, RawMessage data) {
        if (!IntentUtils.isFastClick(view)) {
            // 切换视图状态
            // 播放声音
            if (null != soundView) {
                // Rapid repeat clicks are dropped. Otherwise the sound view switches between
                // playing and stopped.
                soundView.toggle();
            }
        }
    }

    @Override
    public void detach() {
        // Builds the same topic string as attach, so the unsubscribe matches the earlier
        // subscription.
        StringBuilder target = new StringBuilder("sAudio");
        target.append(null != pageInfo ? pageInfo.getKey() : "");
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribe(target.toString(), this);
        super.detach();
    }
}
