/*
 * A LinearLayout that plays back a recorded fetal monitoring session. It plays an audio file with
 * MediaPlayer and, as playback advances, shows the matching heart rate, toco value and elapsed
 * time read from a data file. load must run first: it builds the player, reads the samples into
 * records and wires the play button. Two main-thread runnables drive the display: one polls the
 * player position every 500 ms and maps it to a sample, and the other swaps the heart image at a
 * pace set by the last heart rate. A broadcast receiver keeps the volume seek bar in step with the
 * music stream volume, and release tears all of this down.
 */
package com.renvitec.fetal.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.fetal.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FetalHeartView extends LinearLayout
{
	private TextView heartRateText;
	private TextView tocoText;
	private ImageView heartImage;
	private RecordTocoEcgView ecgView;
	private TextView playTimeText;

	private AudioManager audioManager;
	private int maxVolume;

	private int fetalMovementCount;
	private int heartRate;
	/**
	 * Shown after the slash in the time text; stays "00:00" until load computes the total.
	 */
	private String totalTimeText = "00:00";

	private boolean heartBeatToggle = false;

	private MediaPlayer mediaPlayer;
	private FhrData.FhrSample[] records;

	private SeekBar volumeSeekBar;

	private BroadcastReceiver volumeReceiver;
	private boolean isActive;
	/**
	 * Seek bar progress saved while the view is inactive, applied by onResume; 0 and -1 both mean
	 * nothing is pending.
	 */
	private int pendingVolume;

	private Handler handler = new Handler(Looper.getMainLooper());
	Runnable progressUpdater = new Runnable()
	{
		@Override
		public void run()
		{
			// Uses mediaPlayer, so it is only posted from togglePlayback, after load has created
			// the player.
			setRate(mediaPlayer.getCurrentPosition());
			handler.postDelayed(progressUpdater, 500);
		}
	};

	Runnable heartBeatRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			heartImage.setImageResource(heartBeatToggle ? R.mipmap.heart_beat_2 : R.mipmap.heart_beat_1);
			heartBeatToggle = !heartBeatToggle;
			// Each run shows one of two frames, so a full beat is two runs: at 120 bpm each delay
			// is 30000/120 = 250 ms and a beat takes 500 ms. A rate of 0 falls back to 250 ms.
			handler.postDelayed(heartBeatRunnable, heartRate != 0 ? 30000 / heartRate : 250);
		}
	};

	public FetalHeartView(Context context)
	{
		this(context, null);
	}

	public FetalHeartView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FetalHeartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// Attaching the layout to this view lets the findViewById calls below find its children.
		LayoutInflater.from(context).inflate(R.layout.view_fetal_heart, this, true);

		heartRateText = (TextView) findViewById(R.id.text_xinlv);
		tocoText = (TextView) findViewById(R.id.text_gongsuo);
		heartImage = (ImageView) findViewById(R.id.img_heart);
		ecgView = (RecordTocoEcgView) findViewById(R.id.record_self_erv);
		playTimeText = (TextView) findViewById(R.id.text_play_time);

		// Registers a receiver on the context, which only release unregisters.
		initVolumeControl();
	}

	private void showRecord(int index, String currStr)
	{
		// The time text is updated even when the index falls outside the samples.
		playTimeText.setText(currStr + "/" + totalTimeText);
		// An out-of-range index leaves the last shown heart rate and toco unchanged.
		if (index >= records.length || index < 0) return;
		int heartRate = records[index].heartRate;
		// Values outside 50–210 display as "---", but the raw value still sets the heart animation
		// pace below.
		if (heartRate >= 50 && heartRate <= 210)
		{
			heartRateText.setText(String.valueOf(heartRate));
		}
		else
		{
			heartRateText.setText("---");
		}
		this.heartRate = records[index].heartRate;
		int toco = records[index].toco;
		tocoText.setText(String.valueOf(toco));
	}

	private void togglePlayback()
	{
		// Pausing stops both runnables, and starting posts both after 100 ms; playButton is only
		// set in load.
		if(mediaPlayer.isPlaying())
		{
			mediaPlayer.pause();
			handler.removeCallbacks(heartBeatRunnable);
			handler.removeCallbacks(progressUpdater);
			playButton.setText("播放");
		}
		else
		{
			mediaPlayer.start();
			handler.postDelayed(progressUpdater, 100);
			handler.postDelayed(heartBeatRunnable, 100);
			playButton.setText("暂停");
		}
	}

	private void setRate(int mil)
	{
		ecgView.setTime(mil);
		String currStr = FhrData.formatTime(mil / 1000);
		// One sample covers 500 ms: at 12750 ms the index is 25 and the time text is built from 12
		// seconds.
		showRecord(mil / 500, currStr);
	}

	/**
	 * Builds one sample per 500 ms of audio, so 60000 ms gives 120 entries. Data is read as 6-byte
	 * frames taken in pairs. The first frame of each pair only supplies bytes 3 and 4, which are
	 * ORed into the flags of the second frame, which becomes the sample.
	 */
	private FhrData.FhrSample[] readRecords(long length, File fhrFilePath)
	{
		int recordLength = (int)(length / 500);
		FhrData.FhrSample[] out =  new FhrData.FhrSample[recordLength];
		int cnt = 0;

		// Starts true so that the first toggle marks the first frame as the flag-only half of a
		// pair; the state carries over between buffer reads.
		Boolean ecgSt = true;
		int low = 0;
		int high = 0;
		try
		{
			FhrFileWriter fhrFileWriter = new FhrFileWriter();
			fhrFileWriter.readHeader(fhrFilePath);

			FileInputStream fis = new FileInputStream(fhrFilePath);
			// Without a valid header, data is read from the start of the file.
			if(fhrFileWriter.isValid()) fis.skip(fhrFileWriter.dataOffset);
			byte[] temp = new byte[1020];
			int read = fis.read(temp);
			readLoop:
			while (read > 0)
			{
				for (int offset = 0; offset <= read - 6; offset += 6)
				{
					ecgSt = !ecgSt;
					if(!ecgSt)
					{
						low = temp[offset + 3] & 0xff;
						high = temp[offset + 4] & 0xff;
					}
					if(ecgSt)
					{
						// Data beyond the audio length is ignored.
						if (cnt >= recordLength)
						{
							break readLoop;
						}
						out[cnt] = new FhrData.FhrSample();
						out[cnt].heartRate = temp[offset] & 0xff;
						out[cnt].toco = temp[offset + 1] & 0xff;
						out[cnt].ecg = temp[offset + 2] & 0xff;
						out[cnt].flags = (temp[offset + 3] & 0xff) | low;
						out[cnt].extraFlags = (temp[offset + 4] & 0xff) | high;

						//判断标识位
						if((out[cnt].flags & 0x08) != 0){
							out[cnt].movement = 1;
						}else {
							out[cnt].movement = 0;
						}
						if((out[cnt].flags & 0x04) != 0){
							out[cnt].contraction = 1;
						}else {
							out[cnt].contraction = 0;
						}
						if(out[cnt].movement == 1){
							fetalMovementCount++;
						}else{
							out[cnt].movement = 0;
						}
						cnt++;
					}
				}
				read = fis.read(temp);
			}
			fis.close();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		finally
		{
			// Fills every unread slot with an empty sample, after a short file or an IOException,
			// so the array never holds nulls.
			for(int i = cnt; i < recordLength; i++)
			{
				out[i] = new FhrData.FhrSample(0, 0);
			}
		}

		return out;
	}

	private int volumeToProgress(int volume, int volumeRange, int progressRange)
	{
		// For example, volume 7 with range 15 and a bar max of 100 gives 7 / 0.15 ≈ 46.7, rounded
		// to 47.
		return Math.round(volume / ((float) volumeRange / progressRange));
	}

	private int progressToVolume(int progress, int progressRange, int volumeRange)
	{
		// The inverse of volumeToProgress: 47 / (100/15) ≈ 7.05, rounded to 7.
		return Math.round(progress / ((float) progressRange / volumeRange));
	}

	private void initVolumeControl()
	{
		volumeSeekBar = (SeekBar) findViewById(R.id.seek_voice);

		audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// Maximum volume maps straight to the bar's maximum instead of a rounded value.
		volumeSeekBar.setProgress(currentVolume == maxVolume
						? volumeSeekBar.getMax()
						: volumeToProgress(currentVolume, maxVolume, volumeSeekBar.getMax()));

		volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Skips changes made by setProgress in the receiver, so those are not written back
				// to the stream.
				if (fromUser)
				{
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
									progressToVolume(progress, seekBar.getMax(), maxVolume), 0);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			@Instrumented
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				VdsAgent.onStopTrackingTouch(this, seekBar);
			}
		});

		// 注册音量变化接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");

		volumeReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION"))
				{
					int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					int progress = vol == maxVolume ? volumeSeekBar.getMax()
						:volumeToProgress(vol, maxVolume, volumeSeekBar.getMax());

					// While inactive, the progress is kept for onResume.
					if (isActive)
					{
						volumeSeekBar.setProgress(progress);
					}
					else
					{
						pendingVolume = progress;
					}
				}
			}
		};
		getContext().registerReceiver(volumeReceiver, filter);
	}

	public void onPause()
	{
		isActive = false;

		// Pauses through togglePlayback so that the runnables and button text stay in step.
		if (mediaPlayer != null && records != null && mediaPlayer.isPlaying())
		{
			togglePlayback();
		}

	}

	public void onResume()
	{
		isActive = true;
		if (pendingVolume > 0)
		{
			volumeSeekBar.setProgress(pendingVolume);
			pendingVolume = -1;
		}
	}

	public void pausePlayback()
	{
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			togglePlayback();
		}
	}

	/**
	 * Only the first call does any work: once mediaPlayer exists, later calls return without
	 * loading the new files.
	 */
	public void load(final File audioFile, File fhrFile)
	{
		if(mediaPlayer == null)
		{
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					playButton.setText("播放");
					handler.removeCallbacks(heartBeatRunnable);
					handler.removeCallbacks(progressUpdater);
					try
					{
						// The catch covers records still being null if loading failed.
						showRecord(records.length - 1, totalTimeText);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener()
			{
				@Override
				public void onSeekComplete(MediaPlayer mp)
				{
					// Refreshes the display at once after a seek instead of waiting for the next
					// poll.
					setRate(mediaPlayer.getCurrentPosition());
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra)
				{
					try
					{
						Log.e(">>>", "mediaplayer---error---what: " + what + ">>> extra: " + extra);
						handler.removeCallbacks(heartBeatRunnable);
						handler.removeCallbacks(progressUpdater);
						// Resets and re-prepares the same file so the player is usable again.
						// Returning true marks the error as handled, so the completion listener is
						// not called.
						mediaPlayer.reset();
						mediaPlayer.setDataSource(audioFile.toString());
						mediaPlayer.prepare();
						playButton.setText("播放");
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}

					return true;
				}
			});

			try
			{
				mediaPlayer.setDataSource(audioFile.toString());
				mediaPlayer.prepare();
				final long length = mediaPlayer.getDuration();

				Log.e(">>>", "length: " + length);

				records = readRecords(length, fhrFile);
				int totalTime = 0;

				FhrFileWriter fhrFileWriters = new FhrFileWriter();
				fhrFileWriters.readHeader(fhrFile);
				if(fhrFileWriters.isValid()){
				 	// Each second of data is 24 bytes, two 12-byte samples, so a header plus 2400
				 	// bytes gives 100 seconds.
				 	totalTime = (int)((fhrFile.length() - FhrFileWriter.HEADER_LENGTH) / 24);
				} else {
					totalTime = 0;
				}

				if(totalTime != 0){
					totalTimeText = FhrData.formatTime(totalTime);
				} else {
					// Without a valid header, the total is taken from the sample count at two
					// samples per second.
					totalTimeText = FhrData.formatTime(records.length/2);
				}
				playTimeText.setText(String.format("00:00/%s",totalTimeText));

				((TextView) findViewById(R.id.text_taidong)).setText(String.valueOf(fetalMovementCount));

				ecgView.setDatas(records);
				ecgView.setMediaPlay(mediaPlayer);

				// The button is only wired when prepare succeeds; togglePlayback and the listeners
				// rely on it being set.
				playButton = (TextView) findViewById(R.id.text_play);
				playButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					@Instrumented
					public void onClick(View v)
					{
						VdsAgent.onClick(this, v);
						if (mediaPlayer != null && records != null)
						{
							togglePlayback();
						}
					}
				});
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private TextView playButton;
	/**
	 * The volume keys step the music stream by one within 0..maxVolume and are consumed; the seek
	 * bar follows through the volume broadcast. Other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			//增大音量
			case KeyEvent.KEYCODE_VOLUME_UP:
				if(audioManager == null)
				{
					audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				}
				int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
				if(streamVolume > maxVolume)
					streamVolume = maxVolume;
				//设置当前音量
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
				return true;
			//降低音量
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if(audioManager == null)
				{
					audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
				}
				int streamVolume2 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
				if(streamVolume2 < 0)
					streamVolume2 = 0;
				//设置当前音量
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume2, 0);
				return true;
			default:
				break;
		}
		return false;
	}

	public void release()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		handler.removeCallbacks(heartBeatRunnable);
		handler.removeCallbacks(progressUpdater);
		// Clears any remaining callbacks and messages on this handler.
		handler.removeCallbacksAndMessages(null);

		if (volumeReceiver != null)
		{
			// Unregisters the receiver registered in initVolumeControl.
			getContext().unregisterReceiver(volumeReceiver);
		}
	}
}
