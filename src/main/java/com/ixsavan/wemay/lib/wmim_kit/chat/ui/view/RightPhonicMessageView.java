/*
 * Renders an outgoing voice message and drives its playback. bind copies duration data from the
 * PhonicMessagePresenter into the sound widget and wires the widget's state callback. That
 * callback marks the message played and starts or stops the shared PhonicPlayer, whose finish
 * listener in turn stops the widget. Taps reach the widget through dispatchMessage's toggle.
 * attach and detach add and remove a page-keyed subscription, and onEventPublished stops the
 * widget on a touch-down event whose topic is "pAudio" plus the page key. onStateChanged shows or
 * hides the duration text and icon by state, leaving them alone while playing is set.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.resource.PhonicPlayer;
import com.ixsavan.wemay.lib.wmim_kit.base.resource.WMIMMediaPlayer;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMMessageSoundView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightPhonicMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.PhonicMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;

/**
 * 描述: 右侧语音消息视图
 *
 */
public class RightPhonicMessageView extends AbstractMessageView<RawPhonicMessage> {
    private static final String TAG = "RightPhonicMessageView";
    private static final boolean DEBUG = false;

    private WMIMMessageSoundView soundView;
    private View redPoint;
    /**
     * Set on every sound-state change and cleared at the end of each full bind. While it is true,
     * a SUCCESS state does not refresh the duration text.
     */
    private boolean playing;

    /**
     * Held as one final instance so that PhonicPlayer.stop receives the very object that play was
     * given.
     */
    private final WMIMMediaPlayer.OnPlaybackFinishedListener playListener = media -> onPlayEnded(media);

    public RightPhonicMessageView(Context context, LayoutInflater inflater, ViewGroup container, int viewType, MessageContext pageInfo) {
        super(context, new RightRootViewWrapper(context, inflater, R.layout.layout_msg_phonic_r, pageInfo), inflater, viewType, pageInfo);
    }

    private void onPlayEnded(WMIMMediaPlayer player) {
        soundView.stop();
    }

    /**
     * Every state other than START is handled as a stop. Both branches then set playing and notify
     * the helper with null.
     */
    private void onSoundStateChanged(PhonicMessagePresenter pres, WMIMMessageSoundView.State state) {
        if (WMIMMessageSoundView.State.START == state) {
            pres.markPlayed();
            PhonicPlayer.INSTANCE.play(pres.getAudioSource(), playListener);
        } else {
            PhonicPlayer.INSTANCE.stop(playListener);
        }
        playing = true;
        helper.accept(null);
    }

    @Override
    public void bind(MessagePresenter<RawPhonicMessage> pres) {
        super.bind(pres);
        // super.bind has already run, so these early returns skip only the widget wiring while
        // editing, scrolling, selecting or disabled.
        if (editing || scrolling || selecting || disabled) return;
        if (pres == null || !isNotLifecycle()) return;
        // Assumes presenters bound here are PhonicMessagePresenter; any other type throws
        // ClassCastException.
        PhonicMessagePresenter phonicPres = (PhonicMessagePresenter) pres;
        soundView.setMaxDuration(phonicPres.getMaxDuration());
        soundView.setDuration(phonicPres.getDuration());
        // The lambda captures this bind's presenter, so a rebind replaces the callback and later
        // taps mark and play the newly bound message.
        soundView.setCb(state -> onSoundStateChanged(phonicPres, state));
        // The red point is shown only for an incoming message whose send state is SUCCESS and that
        // has not been played; every other case hides it.
        if (phonicPres.isIncoming() && MessageSendState.SUCCESS == pres.getSendState()) {
            redPoint.setVisibility(phonicPres.isPlayed() ? View.GONE : View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
        // Cleared last so that the next SUCCESS state change refreshes the duration text and icon.
        playing = false;
    }

    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int viewType) {
        soundView = wrapper.findViewById(R.id.msv_sound);
        // The contentView slot, which RootViewWrapper fills from v_red_point, serves as the
        // unplayed marker here.
        redPoint = views.contentView;
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat container) {
        container.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return true;
    }

    @Override
    public void attach(AbstractViewModelDataBundle<? extends RawMessage> viewModel) {
        super.attach(viewModel);
        // Topic is "sAudio" plus the page key, with an empty key when pageInfo is null; detach
        // builds the same string, so unsubscribe matches this subscription.
        String topic = "sAudio" + (null == pageInfo ? "" : pageInfo.getKey());
        WMIMMsgPubAndSubManager.INSTANCE.subscribe(topic, this);
    }

    @Override
    public void detach() {
        String topic = "sAudio" + (null == pageInfo ? "" : pageInfo.getKey());
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribe(topic, this);
        super.detach();
    }

    @Override
    protected MessageObserver createHelper() {
        return new RightPhonicMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_PHONIC_RIGHT.getValue();
    }

    @Override
    public void onEventPublished(String topic, String tag, Object... args) {
        // Events can arrive before initView has assigned soundView.
        if (null == soundView) return;
        String target = "pAudio" + (null == pageInfo ? "" : pageInfo.getKey());
        if (!target.equals(topic)) return;
        // Assumes the first argument is a MotionEvent. Only ACTION_DOWN stops the widget; moves
        // and ups are ignored.
        MotionEvent event = (MotionEvent) args[0];
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        soundView.stop();
    }

    @Override
    protected void onStateChanged(MessagePresenter<RawPhonicMessage> pres, MessageState state) {
        PhonicMessagePresenter phonicPres = (PhonicMessagePresenter) pres;
        TextView msgView = soundView.getMsgContent();
        ImageView iconView = soundView.getIvLaba();
        ImageView animationView = soundView.getLavlaba();
        // SUCCESS with playing false shows the text and icon and hides the animation; SUCCESS
        // while playing changes nothing; any other state hides all three.
        if (MessageState.SUCCESS == state && !playing) {
            msgView.setText(phonicPres.getDurationText(soundView.getContext()));
            msgView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.INVISIBLE);
        } else if (MessageState.SUCCESS != state) {
            msgView.setVisibility(View.INVISIBLE);
            iconView.setVisibility(View.INVISIBLE);
            animationView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void dispatchMessage(View view, RawMessage msg) {
        // Rapid repeat taps are filtered by IntentUtils.isFastClick, so only a tap that is not
        // fast toggles play and stop.
        boolean fast = IntentUtils.isFastClick(view);
        if (!fast && null != soundView) {
            soundView.toggle();
        }
    }
}
