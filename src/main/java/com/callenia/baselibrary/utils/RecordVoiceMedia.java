/*
 * Records microphone audio to a timestamped file and hands the path back through a CallbackString.
 * start checks permissions, then initMedia builds a fresh MediaRecorder, and startRecord creates
 * the output file, posts a once-a-second timer on ZyBaseAgent.HANDLER and starts recording. The
 * timer ends recording at 60 ticks. It cancels instead when the current activity is finished or,
 * in chat-page mode, is no longer the chat activity. endRecord reports the file path and cancel
 * reports an empty string; both go through stop, which removes the timer and releases the
 * recorder.
 */
package com.callenia.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.CallbackString;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordVoiceMedia {
	private MediaRecorder mediaRecorder;
	private Runnable recordTask;
	private int recordTime = 0;
	private String filePath;
	private CallbackString callback;
	private MediaPlayer mediaPlayer;
	private boolean isChatPageRecord;   //聊天页录音，录音过程中离开聊天页时取消录音
	
	public void setChatPageRecord(boolean chatPageRecord) {
		isChatPageRecord = chatPageRecord;
	}
	
	public void setCallback(CallbackString callback) {
		this.callback = callback;
	}

	public void start(Activity activity) {
		// Only a permission result of 1 proceeds; any other value leaves the recorder untouched.
		CallbackInt permissionCallback = result -> {
			if (result == 1) {
				initMedia();
				startRecord(activity);
			}
		};
		// The activity must be a FragmentActivity, or this cast throws ClassCastException.
		PermissionAgent.check((FragmentActivity) activity, permissionCallback,
				Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
	}
	
	private void initMedia() {
		// recycle releases any earlier recorder and timer and resets the tick count before a new
		// recorder is built.
		recycle();
		try {
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);  //设置音频录制的声音来源
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); //设置所录制的声音的输出格式
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);    //设置声音编码的格式
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void startRecord(Activity activity) {
		// 设置文件路径以及名称
		try {
			filePath = null;
			File outPutDirectory = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
			// Null when external storage is unavailable; filePath then stays null and the check
			// below skips recording.
			if (outPutDirectory == null) {
				return;
			}
			File filesDir = new File(outPutDirectory.getAbsolutePath(), "sounds");
			if (filesDir.isDirectory()) {
				File[] files = filesDir.listFiles();
				if (files != null && files.length > 0) {
					for (File file : files) {
						file.isFile();
					}
				}
			}
			if (!filesDir.exists()) {
				filesDir.mkdirs();
			}
			String timeStamp = AppUtils.getNowString(new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE));
			File file = new File(filesDir, timeStamp + ".mp3");
			// Names have one-second resolution, so a second recording within the same second
			// replaces the first file.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			filePath = file.getAbsolutePath();
			// The timer is posted before prepare and start; a failure there cancels it.
			initRecordHandler();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		try {
			// Any failure here, including a recorder left null by a failed initMedia, goes to
			// cancel, which removes the posted timer and reports an empty path.
			mediaRecorder.setOutputFile(filePath);
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			cancel();
		}
	}
	
	public void delete(Context context) {
		if (context == null) {
			return;
		}
		File outPutDirectory = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if (outPutDirectory == null) {
			return;
		}
		File filesDir = new File(outPutDirectory.getAbsolutePath(), "sounds");
		if (filesDir.isDirectory()) {
			File[] files = filesDir.listFiles();
			if (files != null && files.length > 0) {
				for (File file : files) {
					// Only regular files in sounds are removed; subdirectories stay.
					if (file.isFile()) {
						try {
							file.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	private void initRecordHandler() {
		recordTask = () -> {
			FragmentActivity activity = ZyBaseAgent.getActivity();
			if (AppUtils.isPageFinish(activity)) {
				cancel();
				return;
			}
			if (isChatPageRecord) {  //聊天页面录音的情况
				String className = activity.getClass().getSimpleName();
				if (TextUtils.isEmpty(className)) {
					cancel();
					return;
				} else if (!className.contains("IMNChatActivity")) {
					cancel();
					return;
				}
			}
			recordTime++;
			// recordTime starts at 0 and rises once per 1000 ms tick, so the limit is reached
			// about 60 seconds in.
			if (recordTime >= 60) {
				endRecord();
				// Cleared after the path is reported, so a later cancel cannot also send an empty
				// string.
				callback = null;
				ToastUtil.showToast("已达到最大语音长度");
				return;
			}
			// stop nulls recordTask, so once it has run the tick does not post itself again.
			if (recordTask!=null) {
				ZyBaseAgent.HANDLER.postDelayed(recordTask, 1000);
			}
		};
		ZyBaseAgent.HANDLER.postDelayed(recordTask, 1000);
	}
	
	public void cancel() {
		if (callback != null) {
			callback.onBack("");
		}
		callback = null;
		recordTime = 0;
		stop();
	}
	
	public void endRecord() {
		stop();
		if (callback!=null) {
			// Hands over the path after stopping, so the file is finalised when the
			// callback runs.
			callback.onBack(filePath);
		}
	}
	
	private void stop() {
		if (recordTask!=null) {
			ZyBaseAgent.HANDLER.removeCallbacks(recordTask);
			recordTask = null;
		}
		try {
			if (mediaRecorder != null) {
				//注意这个函数调用的顺序以及出现的位置
				mediaRecorder.pause();
				mediaRecorder.stop();
				mediaRecorder.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Releasing in finally frees the recorder even when stop throws, as MediaRecorder.stop
			// does when no valid audio was captured.
			if (mediaRecorder != null) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}
		
		try {
			if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void recycle() {
		stop();
		recordTime = 0;
	}
}
