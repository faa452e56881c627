/*
 * Plays one audio URL and shows a play/pause icon, a seek bar, and elapsed and total time labels.
 * loadAudio sets the URL and the bar's maximum. Each tap on the icon moves between idle, playing
 * and paused by calling play, pause or resume. play prepares a fresh MediaPlayer asynchronously
 * and starts it in onPrepared. While it plays, a single-thread scheduler reads the position once a
 * second and hands it to a main-looper Handler, which updates the bar and the elapsed label. stop
 * releases the player, shuts down the scheduler and returns the view to idle; completion and
 * loadAudio both go through it.
 */
package com.renvitec.doctor.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.utils.time.DateUtils2;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Compound view around the inflated player layout. currentState drives the icon and isPaused gates
 * progress reporting; pause, resume and stop change the two together.
 */
public class NurseAudioView extends RelativeLayout {
    //播放停止
    public static final int STATE_IDLE = 1;
    //播放中
    public static final int STATE_PLAYING = 2;
    //暂停
    public static final int STATE_PAUSED = 3;

    /**
     * updateStateIcon only runs when setState sees a change, so code sets no icon until the first
     * transition away from this initial idle state.
     */
    private int currentState = STATE_IDLE;
    /**
     * Set only by pause() and cleared by resume() and stop(), so the progress task skips reporting
     * while paused.
     */
    private boolean isPaused = false;

    /**
     * Used as Message.what for position updates, and removed from the queue when the view returns
     * to idle.
     */
    public static final int MSG_UPDATE_PROGRESS = 1987;

    @IntDef({STATE_IDLE, STATE_PLAYING, STATE_PAUSED})
    @Retention(RetentionPolicy.SOURCE)
    private @interface PlayerState {
    }

    ImageView stateIcon;
    private SeekBar progressBar;
    TextView currentTimeView;
    TextView totalTimeView;
    TextView originTimeView;

    protected MediaPlayer mediaPlayer;//音乐播放器
    private PlaybackListener endListener;

    private long startTimeMs;
    private long durationMs;

    private String audioUrl;//音频地址

    /**
     * Replaced by a new scheduler on each successful prepare and shut down in stop.
     */
    private ScheduledExecutorService progressExecutor;
    //进度条是否正在被滑动
    boolean isSeeking = false;

    /**
     * 代码方式创建
     */
    public NurseAudioView(Context context) {
        super(context);
        initView(context,null);
    }

    /**
     * 布局文件方式创建
     */
    public NurseAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * 布局文件方式创建
     */
    public NurseAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Bound to the main looper so positions read on the scheduler thread can update views. arg1
     * carries the position in milliseconds, which matches the bar's range because loadAudio sets
     * the bar's max to the duration.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != MSG_UPDATE_PROGRESS || progressBar == null) {
                return;
            }
            int progress = msg.arg1;
            progressBar.setProgress(progress);
            currentTimeView.setText(DateUtils2.formatDuration(progress));
        }
    };

    /**
     * The first read runs at once (delay 0), then once every second until stop calls shutdown,
     * which also cancels further runs of this periodic task.
     */
    private void startProgressUpdates() {
        progressExecutor = Executors.newSingleThreadScheduledExecutor();
        progressExecutor.scheduleAtFixedRate(
                () -> updateProgress(),
                0,
                1,
                TimeUnit.SECONDS);
    }

    private void initView(Context ctx, AttributeSet attrs) {
        // Inflated without a parent, then added with MATCH_PARENT params centred in this layout so
        // the inflated content fills the view.
        View view = LayoutInflater.from(ctx).inflate(R.layout.nurse_audio_voice_player_layout, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stateIcon = view.findViewById(R.id.ivState);
        stateIcon.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // play is asynchronous and the state only becomes playing in onPrepared. A tap
                // while still preparing therefore calls play again, which releases the pending
                // player and starts over.
                if (currentState == STATE_IDLE) {
                    play();
                } else if (currentState == STATE_PLAYING) {
                    pause();
                } else if (currentState == STATE_PAUSED) {
                    resume();
                }
            }
        });
        progressBar = view.findViewById(R.id.seekBar);
        // Dragging only sets isSeeking; the player is moved once, on release.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //按住
                isSeeking = true;
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // The bar's progress uses the same milliseconds as the player, so it goes straight
                // to seekTo. With no player, as when idle, a drag only moves the bar.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared after the seek so the next scheduled tick reports the new position.
                isSeeking = false;
            }
        });
        currentTimeView = view.findViewById(R.id.tvCur);
        totalTimeView = view.findViewById(R.id.tvTotal);
        originTimeView = view.findViewById(R.id.tvOriginTime);
        addView(view, params);
    }

    /**
     * Runs on the scheduler thread. Returning while isSeeking stops ticks from moving the thumb
     * under the user's finger. A paused or stopped player sends nothing, so the bar keeps its last
     * value.
     */
    private void updateProgress() {
        if (isSeeking) {
            return;
        }
        //进度上报
        if (mediaPlayer != null && !isPaused && mediaPlayer.isPlaying()) {
            Message message = new Message();
            message.what = MSG_UPDATE_PROGRESS;
            message.arg1 = mediaPlayer.getCurrentPosition();
            progressHandler.sendMessage(message);
        }
    }

    /**
     * MediaPlayer calls this once prepareAsync finishes. Start, state, scheduler and listener run
     * in that order, so the listener sees a playing view. If start throws, none of the later steps
     * run and the view stays idle.
     */
    private void onPrepared(MediaPlayer player) {
        try {
            //开始播放
            player.start();
            setState(STATE_PLAYING);
            startProgressUpdates();
            if(endListener != null){
                endListener.onPlaybackStarted(this);
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * The state goes to idle first, so the setState inside stop returns early. stop still releases
     * the player and shuts down the scheduler before the listener gets the URL.
     */
    private void onCompletion(MediaPlayer player){
        setState(STATE_IDLE);
        stop();//如果此时还持有mediaPlayer则执行清除和释放操作
        if(endListener != null){
            endListener.onPlaybackCompleted(audioUrl);
        }
    }

    /**
     * Idle and paused show the same ic_nurse_audio_pause image; playing shows ic_nurse_audio_play.
     * Idle also resets the bar and the elapsed text to zero and drops queued progress messages, so
     * an update the scheduler already posted can't move the bar after the reset.
     */
    private void updateStateIcon(int state) {
        switch (state) {
            case STATE_IDLE:
                stateIcon.setImageResource(R.mipmap.ic_nurse_audio_pause);
                progressBar.setProgress(0);
                currentTimeView.setText("00:00");
                progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
                break;
            case STATE_PAUSED:
                stateIcon.setImageResource(R.mipmap.ic_nurse_audio_pause);
                break;
            case STATE_PLAYING:
                stateIcon.setImageResource(R.mipmap.ic_nurse_audio_play);
                break;
        }
    }

    /**
     * Only a player that is playing and not already paused gets paused, so a repeat call does
     * nothing. isPaused then makes updateProgress skip its ticks while the scheduler keeps
     * running.
     */
    public void pause(){
        if(mediaPlayer != null && mediaPlayer.isPlaying() && !isPaused){
            try {
                mediaPlayer.pause();
                isPaused = true;
                setState(STATE_PAUSED);
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Each part has its own null check, so this can run with no player or scheduler. Calling it
     * again later only shuts down an already shut scheduler, which has no further effect.
     */
    public void stop(){
        if(mediaPlayer != null){
            // stop() is skipped when the player isn't playing (paused or still preparing), but
            // release follows whenever a player exists. The field is then nulled so later calls
            // see no player.
            if(mediaPlayer.isPlaying()){
                try {
                    mediaPlayer.stop();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        //停掉定时器
        if(progressExecutor != null) {
            progressExecutor.shutdown();
        }
        // Reset here because pause and resume key off this flag, and the next player must not
        // start out treated as paused.
        isPaused = false;
        //ui上恢复到停止状态
        setState(STATE_IDLE);
    }

    /**
     * Only undoes a pause made by pause(). With no player, or a player that isn't paused, the
     * state stays unchanged.
     */
    public void resume(){
        if(mediaPlayer != null){
            try {
                if(isPaused){
                    //重新开始播放
                    mediaPlayer.start();
                    isPaused = false;
                    setState(STATE_PLAYING);
                }
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * duration is cast to int for the seek bar, so it must fit in int milliseconds. Calling this
     * stops and releases any current player and resets the view to idle.
     */
    public void loadAudio(String url,long duration){
        stop();
        audioUrl = url;
        progressBar.setMax((int) duration);
        // The total and origin labels both get the same formatted duration text.
        String totalText = DateUtils2.formatDuration(duration);
        totalTimeView.setText(totalText);
        originTimeView.setText(totalText);
        progressBar.setProgress(0);
        setState(STATE_IDLE);
    }

    /**
     * prepareAsync() returns at once. The prepared listener is set before it, so onPrepared runs
     * once the source is ready.
     */
    public void play(){
        // A null or empty URL makes play do nothing and leaves the state as it was. stop runs
        // first, so the previous player is released before a new one is created and only one
        // exists at a time.
        if(!TextUtils.isEmpty(audioUrl)) {
            stop();
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(player ->  onPrepared(player));
                mediaPlayer.setOnCompletionListener(player ->  onCompletion(player));
                mediaPlayer.prepareAsync();

            } catch (IOException e) {
                // If setDataSource fails, the partly set-up player is released and cleared, and
                // the view stays idle from the earlier stop().
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void setEndListener(PlaybackListener mEndListener) {
        this.endListener = mEndListener;
    }

    public void setState(@PlayerState int state) {
        if (state == currentState) {
            return;
        }
        currentState = state;
        updateStateIcon(state);
    }

    /**
     * onPlaybackStarted fires only after start() succeeds in onPrepared. onPlaybackCompleted fires
     * on natural completion, not when stop() is called directly, and receives the URL that was
     * playing.
     */
    public interface PlaybackListener {
        void onPlaybackCompleted(String url);
        void onPlaybackStarted(NurseAudioView view);
    }
}
