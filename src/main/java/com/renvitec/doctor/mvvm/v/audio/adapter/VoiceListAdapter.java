/*
 * Binds a list of voice recordings into one of several row layouts chosen by each item's type:
 * recordings waiting for upload or whose upload failed, uploads in progress, uploaded recordings,
 * and an inline player. Every button click first passes one shared 700 ms throttle and is then
 * forwarded to a single OnVoiceItemListener set by the host, with the item and its current adapter
 * position. Playback is tracked through playingView and playingPosition. Binding a different
 * player row first stops the row recorded as playing through resetPlayingState. The host can act
 * on the tracked view with pausePlaying and resumePlaying.
 */
package com.renvitec.doctor.mvvm.v.audio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.NurseHomeVoiceData;
import com.renvitec.doctor.utils.time.DateUtils2;
import com.renvitec.doctor.widget.NurseAudioView;

import java.util.List;

public class VoiceListAdapter extends BaseMultiItemQuickAdapter<NurseHomeVoiceData, BaseViewHolder> {
    private final Context context;
    /**
     * 进度条长度默认最大值
     */
    private final int maxProgressWidth;
    /**
     * Null until setListener is called; every handler checks it after the throttle, so an early
     * tap still counts toward the interval but reaches no one.
     */
    private OnVoiceItemListener listener;
    /**
     * 上次点击的时间戳，多次点击的最小间隔时间为 clickIntervalMs ms
     */
    long lastClickTime = 0;
    long clickIntervalMs = 700;

    /**
     * Set when a player row is bound in play or pause state or reports playback start, and cleared
     * only by resetPlayingState.
     */
    NurseAudioView playingView;
    /**
     * 正在播放的位置，防止重复播放
     */
    int playingPosition = -1;

    /**
     * One layout is registered per item type; the base adapter picks the layout from each item's
     * getItemType.
     */
    public VoiceListAdapter(Context context, List<NurseHomeVoiceData> data) {
        super(data);
        addItemType(NurseHomeVoiceData.VIEW_TYPE_NORAL, R.layout.recycler_nurse_home_voice_normal);
        addItemType(NurseHomeVoiceData.VIEW_TYPE_UPLOADING, R.layout.recycler_nurse_home_voice_upload);
        addItemType(NurseHomeVoiceData.VIEW_TYPE_REMOTE_SUCC, R.layout.recycler_nurse_home_voice_remot_succ);
        addItemType(NurseHomeVoiceData.VIEW_TYPE_PLAYING, R.layout.recycler_nurse_home_voice_play);
        addItemType(NurseHomeVoiceData.View_TYPE_EMPTY_FOOTER, R.layout.recycler_nurse_home_empty_footer);
        this.context = context;
        // Screen width is the bar length at 100%; bindUploadingItem scales it by the upload
        // fraction.
        maxProgressWidth = ViewUtils.getScreenWidth();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NurseHomeVoiceData item) {
        // The empty-footer type has no case here, so its layout is inflated but nothing is bound
        // into it.
        switch (item.getItemType()) {
            case NurseHomeVoiceData.VIEW_TYPE_NORAL:
                bindNormalItem(holder, item);
                break;
            case NurseHomeVoiceData.VIEW_TYPE_UPLOADING:
                bindUploadingItem(holder, item);
                break;
            case NurseHomeVoiceData.VIEW_TYPE_PLAYING:
                bindPlayingItem(holder, item);
                break;
            case NurseHomeVoiceData.VIEW_TYPE_REMOTE_SUCC:
                bindUploadedItem(holder, item);
                break;
        }
    }

    private void bindNormalItem(final BaseViewHolder holder, final NurseHomeVoiceData item) {
        // A null total is formatted as 0; a non-numeric string would make parseLong throw.
        holder.setText(R.id.tvTime, DateUtils2.formatDuration(Long.parseLong(item.total == null ? "0" : item.total)));
        final boolean isFailFile = item.status == NurseHomeVoiceData.STATUS_UP_FAIL;//上传失败了
        holder.setText(R.id.tvTips, isFailFile ? context.getResources().getString(R.string.plzUploadFileAgain)
                : context.getResources().getString(R.string.plzUploadFile));
        TextView tvTips = holder.getView(R.id.tvTips);
        // The failed flag drives the error icon, tip text and tip colour together, so a reused row
        // never keeps the other state's look.
        if (isFailFile) {
            holder.setGone(R.id.ivError, false);
            tvTips.setTextColor(ContextCompat.getColor(context, R.color.nurse_audio_state_pause_color));
            holder.setText(R.id.tvTips, context.getResources().getString(R.string.plzUploadFileAgain));
        } else {
            holder.setGone(R.id.ivError, true);
            tvTips.setCompoundDrawables(null, null, null, null);
            tvTips.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.setText(R.id.tvTips, context.getResources().getString(R.string.plzUploadFile));

        }
        TextView btnRetry = holder.getView(R.id.tvBtn);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isClickThrottled()) return;
                if (listener != null) {
                    // The position is read at click time, so it reflects the row's current place;
                    // RecyclerView reports -1 if the row has been removed.
                    listener.onRetry(item, holder.getAdapterPosition());
                }
            }
        });
        ImageView stateView = holder.getView(R.id.ivState);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isClickThrottled()) return;
                if (listener != null) {
                    listener.onStateClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    private void bindUploadedItem(final BaseViewHolder holder, final NurseHomeVoiceData item) {
        holder.setText(R.id.tvTime, DateUtils2.formatDuration(Long.parseLong(item.total == null ? "0" : item.total)));
        holder.setText(R.id.tvUploadedTime, DateUtils2.formatMillis(item.createTime, "yyyy-MM-dd HH:mm"));
        ImageView stateView = holder.getView(R.id.ivState);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isClickThrottled()) return;
                if (listener != null) {
                    listener.onRemoteSuccessClick(item, holder.getAdapterPosition());
                }
            }
        });

    }

    private void bindPlayingItem(BaseViewHolder holder, final NurseHomeVoiceData item) {
        // Rebinding the row that is already playing returns early, so its NurseAudioView keeps its
        // loaded audio and playback instead of being reloaded.
        if (playingPosition == holder.getAdapterPosition()) {
            //当前正在播放的是自己直接返回
            return;
        }
        // Another row is recorded as playing, so it is stopped and its item set back to
        // PLAY_STATE_INIT before this row loads.
        if (playingPosition > -1)
            resetPlayingState();
        NurseAudioView audioView = holder.getView(R.id.nurseAudioView);
        audioView.loadAudio(item.url, Long.parseLong(item.total == null ? "0" : item.total));
        audioView.setEndListener(new NurseAudioView.PlaybackListener() {
            @Override
            public void onPlaybackCompleted(String url) {
                // On completion the item returns to PLAY_STATE_INIT and the row is rebound, but
                // playingView still refers to the finished view.
                item.playState = NurseHomeVoiceData.PLAY_STATE_INIT;
                playingPosition = -1;
                notifyItemChanged(holder.getAdapterPosition());
            }

            @Override
            public void onPlaybackStarted(NurseAudioView voiceMessageView) {
                playingView = voiceMessageView;
                // Recording the position here is what makes later binds of this row take the early
                // return above.
                playingPosition = holder.getAdapterPosition();
            }
        });
        // Only GOING and PAUSE act on the view; any other state leaves the audio loaded but idle
        // and playingView unchanged.
        if (item.playState == NurseHomeVoiceData.PLAY_STATE_GOING) {
            audioView.play();
            playingView = audioView;
        } else if (item.playState == NurseHomeVoiceData.PLAY_STATE_PAUSE) {
            audioView.pause();
            playingView = audioView;
        }
        TextView playBtn = holder.getView(R.id.tvBtn);
        // The button is hidden once the item's status is STATUS_UP_SUCC.
        playBtn.setVisibility(item.status == NurseHomeVoiceData.STATUS_UP_SUCC ? View.GONE : View.VISIBLE);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isClickThrottled()) return;
                // This row's audio is stopped before the click reaches onPlayClick.
                if (holder.getView(R.id.nurseAudioView) != null)
                    ((NurseAudioView) holder.getView(R.id.nurseAudioView)).stop();
                if (listener != null) {
                    listener.onPlayClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    private void bindUploadingItem(BaseViewHolder holder, final NurseHomeVoiceData item) {
        holder.setText(R.id.tvTime, DateUtils2.formatDuration(Long.parseLong(item.total == null ? "0" : item.total)));
        ImageView ivUploadRet = holder.getView(R.id.ivUploadRet);
        // Below 0.99 the row counts as uploading; 0.5 shows "50.0% 上传中..." because the float
        // product is concatenated as is, while 0.99 or more shows the success text and hides the
        // divider and tips.
        boolean uploading = item.uploadPercent < 0.99f;
        if (uploading) {
            holder.setText(R.id.tvProgress, (item.uploadPercent * 100) + "% 上传中...");
        } else {
            holder.setText(R.id.tvProgress, (item.uploadPercent * 100) + "% 上传成功");
        }
        holder.setGone(R.id.divierLine, !uploading);
        holder.setGone(R.id.tvTips, !uploading);
        ivUploadRet.setImageResource(uploading ? R.mipmap.ic_nurse_audio_item_del : R.mipmap.ic_nurse_audio_item_ok);
        if (uploading) {
            // The cancel handler is attached only while uploading; once done, the icon switches to
            // the OK image.
            ivUploadRet.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (isClickThrottled())
                        return;
                    if (listener != null) {
                        listener.onCancelUpload(item, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            //上传完成。
            if (listener != null) {
                // This runs during binding, so it fires each time a finished row is bound, and the
                // listener sees it once per rebind.
                listener.onUploadComplete(item, holder.getAdapterPosition());
            }
        }
        View viewProgress = holder.getView(R.id.viewProgress);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewProgress.getLayoutParams();
        // Width scales with the fraction: a 1080 px screen at 0.48 gives 518.4, truncated to 518
        // by the cast.
        layoutParams.width = (int) (maxProgressWidth * item.uploadPercent);
        viewProgress.setLayoutParams(layoutParams);
        viewProgress.requestLayout();
    }

    /**
     * One throttle is shared by every button in every row. The first call passes and records the
     * time; after that, a tap within clickIntervalMs of the last accepted tap returns true without
     * moving lastClickTime. For example, with a tap accepted at 1000 ms, one at 1500 ms is dropped
     * and one at 1800 ms is accepted and becomes the new reference.
     */
    private boolean isClickThrottled() {
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Each callback receives the item and the adapter position at the moment of the event.
     */
    public interface OnVoiceItemListener {
        void onPlayClick(NurseHomeVoiceData item, int position);

        void onStateClick(NurseHomeVoiceData item, int position);

        void onRemoteSuccessClick(NurseHomeVoiceData item, int position);

        void onDelete(NurseHomeVoiceData item, int position);

        //上传完毕
        void onUploadComplete(NurseHomeVoiceData item, int position);

        void onRetry(NurseHomeVoiceData item, int position);

        //取消上传
        void onCancelUpload(NurseHomeVoiceData item, int position);
    }

    public OnVoiceItemListener getListener() {
        return listener;
    }

    /**
     * Calls stop on the tracked view but leaves playingView and playingPosition set; returns true
     * only when there was a view to stop.
     */
    public boolean pausePlaying() {
        if (playingView != null) {
            playingView.stop();
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no view has been tracked.
     */
    public void resumePlaying() {
        if (playingView != null)
            playingView.pause();
    }

    public void setListener(OnVoiceItemListener mSubViewListener) {
        this.listener = mSubViewListener;
    }

    /**
     * Returns early on an empty list without touching playingView. If playingPosition is beyond
     * the current list, it is left unchanged, yet the tracked view is still stopped and cleared.
     */
    public void resetPlayingState() {
        if (getData() == null || getData().size() == 0)
            return;
        if (playingPosition > -1 && playingPosition < getData().size()) {
            getData().get(playingPosition).playState = NurseHomeVoiceData.PLAY_STATE_INIT;
            playingPosition = -1;
        }
        if (playingView != null) {
            playingView.stop();
            playingView = null;
        }
    }
}
