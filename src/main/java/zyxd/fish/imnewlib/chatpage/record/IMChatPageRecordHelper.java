/*
 * Drives press-to-talk recording on a chat page, keeping per-instance state between touch events.
 * longClickRecordVoice must run first: it replaces the RecordVoiceMedia and attaches the touch
 * listener. A press checks permissions and starts recording. A move toggles the overlay between
 * recording and cancel views depending on the upward drag. A release or a system cancel ends the
 * recording and hides the overlay. The recorder's path callback then either discards the clip or
 * checks its duration and sends it through IMSendMsgVoiceHelper. The flags isCancel, cancelRecord,
 * isPress, isTouching and playingRecordBg carry decisions from the touch events to that later
 * callback.
 */
package zyxd.fish.imnewlib.chatpage.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.PermissionAgent;
import com.callenia.baselibrary.utils.RecordVoiceMedia;
import com.callenia.baselibrary.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatPlayVoiceManager;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgVoiceHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;

public class IMChatPageRecordHelper {

    /**
     * Guards showRecordVoiceBg so the overlay and animation start only once. It is cleared by
     * recycleAnimation, cancel, reset and the recorder callback, which lets the recording view be
     * shown again.
     */
    private boolean playingRecordBg;
    private boolean cancelRecord;//是否主动取消录音
    /**
     * Replaced on every longClickRecordVoice call; the previous instance is recycled first.
     */
    private RecordVoiceMedia recordVoiceMedia;
    private boolean mAudioCancel;
    private AnimationDrawable mVolumeAnim;//正在录音音量动画
    /**
     * Y of the ACTION_DOWN that started the press; every move is measured against it.
     * stopRecordVoice sets it back to 0.
     */
    private float mStartRecordY;
    /**
     * True once startRecord has shown the overlay for the current press. ACTION_CANCEL only marks
     * a discard while this is set.
     */
    private boolean isPress;
    /**
     * Read by the recorder callback to discard the clip. It is set by an upward drag past the
     * threshold, by a system cancel during a press, or by cancel(). It is cleared when the finger
     * moves back below the threshold, or after a discard.
     */
    private boolean isCancel;
    /**
     * Lets the asynchronous permission result start recording only if the finger is still down.
     * Otherwise a recording could begin with no ACTION_UP left to end it.
     */
    private boolean isTouching;
    /**
     * When this is null, the callback drops a recording that is long enough without sending it and
     * without a toast.
     */
    private IMMsgDataHelper dataHelper;

    @SuppressLint("ClickableViewAccessibility")
    public void longClickRecordVoice(FragmentActivity chatPageActivity, IMMsgDataHelper dataHelper2,
                                     String targetUserAccid) {
        // Clears flags left over from an earlier session, so that a previous cancel does not block
        // the new one.
        isPress = false;
        isCancel = false;
        cancelRecord = false;
        this.dataHelper = dataHelper2;

        if (recordVoiceMedia != null) {
            recordVoiceMedia.recycle();
            recordVoiceMedia = null;
        }
        recordVoiceMedia = new RecordVoiceMedia();
        recordVoiceMedia.setChatPageRecord(true);
        TextView audioView = chatPageActivity.findViewById(R.id.chatPagePressVoice);
        // Setting a click listener makes the view clickable. Its own onTouchEvent then consumes
        // ACTION_DOWN, so MOVE and UP still reach the touch listener below even though that
        // listener returns false.
        audioView.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        audioView.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // During a video call the press is ignored. The MOVE and UP branches bail out
                    // on Constants.videoCalling for the same reason.
                    if (AppUtils.showVideoCallingToast()) {
                        return false;
                    }
                    cancelRecord = false;
                    isTouching = true;
                    mStartRecordY = event.getY();
                    audioView.setText("松开结束");
                    startRecordVoice(chatPageActivity, targetUserAccid);
                    break;

                case MotionEvent.ACTION_MOVE:

                    if (Constants.videoCalling) {
                        return false;
                    }

                    // 上滑超过该距离则取消录音
                    int endRecordDrag = -500;
                    // Example: a press at y = 800 that moves to y = 250 gives −550, which is below
                    // −500, so the cancel view is shown. Moving to y = 350 gives −450, which
                    // returns to the recording view.
                    if (event.getY() - mStartRecordY < endRecordDrag) {
                        cancelRecordVoice(chatPageActivity);
                    } else {
                        isCancel = false;
                        // This runs on every small move. showRecordVoiceBg is a no-op while
                        // playingRecordBg is true, so the overlay is rebuilt only after a cancel
                        // view has cleared that flag.
                        restartRecord(chatPageActivity);
                    }

                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A gesture taken away by the system discards the recording.
                    if (isPress) {
                        isCancel = true;
                    }
                // ACTION_CANCEL falls through to this branch with no break, so a cancelled gesture
                // also ends the recording and hides the overlay.
                case MotionEvent.ACTION_UP:

                    if (Constants.videoCalling) {
                        return false;
                    }

                    isTouching = false;
                    isPress = false;
                    playingRecordBg = false;
                    audioView.setText("按住说话");
                    // The recorder is ended before the overlay is hidden; whether to keep or
                    // discard the clip is decided later in the callback set by startRecord, using
                    // isCancel.
                    recordVoiceMedia.endRecord();
                    stopRecordVoice(chatPageActivity);
                    break;
            }

            return false;
        });
    }


    private void stopRecordVoice(Activity chatPageActivity) {

        mStartRecordY = 0;
        recycleAnimation();
        View voiceContainer = chatPageActivity.findViewById(R.id.chatPageRecordVoiceParent);
        if (voiceContainer != null) {
            voiceContainer.setVisibility(View.GONE);
        }
    }


    /**
     * The overlay stays visible with a cancel icon and tip. Clearing playingRecordBg allows
     * restartRecord to restore the recording view if the finger moves back down.
     */
    private void cancelRecordVoice(Activity chatPageActivity) {
        isCancel = true;
        playingRecordBg = false;

        recycleAnimation();

        ImageView iconView = chatPageActivity.findViewById(R.id.chatPageRecordVoiceIcon);
        iconView.setImageResource(R.drawable.ic_volume_dialog_cancel);

        TextView tipsView = chatPageActivity.findViewById(R.id.chatPageRecordVoiceTips);
        tipsView.setText("松开手指,取消发送");
    }


    private void recycleAnimation() {
        playingRecordBg = false;
        if (mVolumeAnim != null) {
            if (mVolumeAnim.isRunning()) {
                mVolumeAnim.stop();
            }
            mVolumeAnim = null;
        }
    }


    /**
     * The recording_volume drawable must be an AnimationDrawable, or the cast throws
     * ClassCastException.
     */
    public void showRecordVoiceBg(Activity chatPageActivity) {
        if (playingRecordBg) {
            return;
        }
        playingRecordBg = true;
        chatPageActivity.findViewById(R.id.chatPageRecordVoiceParent)
                .setVisibility(View.VISIBLE);
        ImageView iconView = chatPageActivity.findViewById(R.id.chatPageRecordVoiceIcon);
        iconView.setImageResource(R.drawable.recording_volume);
        mVolumeAnim = (AnimationDrawable) iconView.getDrawable();
        mVolumeAnim.start();

        TextView tipsView = chatPageActivity.findViewById(R.id.chatPageRecordVoiceTips);
        tipsView.setText("手指上滑,取消发送");
    }


    private void restartRecord(FragmentActivity chatPageActivity) {
        IMNChatPlayVoiceManager.stopVoice();
        IMNChatPlayVoiceManager.recycleAnimation();
        showRecordVoiceBg(chatPageActivity);
    }


    /**
     * At the first permission that is missing, both permissions are requested together and the
     * method returns. startRecord then runs only from the result callback, with type 1 and the
     * finger still down.
     */
    private void startRecordVoice(FragmentActivity chatPageActivity,
                                  String targetUserAccid) {

        String[] reqPermissions = new String[]{
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO
        };
        List<String> listPermissions = Arrays.asList(reqPermissions);
        Iterator<String> iterator = listPermissions.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            boolean hasPermission = IMNAppUtil.hasPermission(chatPageActivity, permission);
            if (!hasPermission) {

                PermissionAgent.check(chatPageActivity, object -> {
                            int type = object;
                            if (type == 1 && isTouching) {
                                startRecord(chatPageActivity, targetUserAccid);
                            }
                        },
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.RECORD_AUDIO);

                return;
            }
        }

        startRecord(chatPageActivity, targetUserAccid);
    }


    /**
     * Stops any voice message that is playing before recording starts. cancelRecord is reset by
     * each ACTION_DOWN, so it mainly stops a start that arrives from the permission callback after
     * cancel().
     */
    private void startRecord(FragmentActivity chatPageActivity, String targetUserAccid) {

        IMNChatPlayVoiceManager.stopVoice();
        IMNChatPlayVoiceManager.recycleAnimation();
        if (cancelRecord) {
            return;
        }
        if (!isPress) {
            isPress = true;
            showRecordVoiceBg(chatPageActivity);
        }
        // The callback is replaced on every start, so only the latest press's target and activity
        // are used.
        recordVoiceMedia.setCallback(audioPath -> {
            playingRecordBg = false;
            if (TextUtils.isEmpty(audioPath)) {
                // An empty path is treated like an explicit cancel: the UI is reset and
                // cancelRecord is set.
                cancel(chatPageActivity);
            } else {
                if (isCancel) {
                    isCancel = false;
                    AppUtils.showTestToast("录音取消");
                    // The clip is discarded through the recorder. The overlay was already hidden
                    // on ACTION_UP, so it is not touched here.
                    recordVoiceMedia.cancel();
                } else {

                    if (audioPath != null) {
                        AppUtils.showTestToast(audioPath);
                        AppUtils.getVoiceDuration(audioPath, duration -> {
                            // 时长可能以毫秒返回，统一换算成秒
                            int seconds = duration;
                            // Values above 60 are taken as milliseconds and divided using integer
                            // division. For example, 5000 becomes 5 and is sent, 800 becomes 0 and
                            // shows the too-short toast, and 45 is kept as 45 seconds.
                            if (seconds > 60) {
                                seconds = seconds / 1000;
                            }
                            if (seconds >= 1) {
                                if (dataHelper != null) {
                                    new IMSendMsgVoiceHelper().sendVoice(audioPath, targetUserAccid, dataHelper,
                                            recordVoiceMedia);
                                }
                            } else {
                                ToastUtil.showToast("语音消息太短");
                            }
                        });

                    } else {
                        AppUtils.showTestToast("录音路径空");
                    }

                    stopRecordVoice(chatPageActivity);
                }
            }
        });
        recordVoiceMedia.start(chatPageActivity);
    }

    /**
     * Returns the UI to its idle text and hides the overlay. isCancel makes the callback discard
     * any path delivered later, and cancelRecord blocks a pending start.
     */
    public void cancel(FragmentActivity chatPageActivity) {
        cancelRecord = true;
        playingRecordBg = false;
        isPress = false;
        isCancel = true;
        stopRecordVoice(chatPageActivity);

        TextView audioView = chatPageActivity.findViewById(R.id.chatPagePressVoice);
        if (audioView != null) {
            audioView.setText("按住说话");
        }
    }

    /**
     * Clears only cancelRecord and playingRecordBg; isCancel, isPress and isTouching keep their
     * values.
     */
    public void reset() {
        cancelRecord = false;
        playingRecordBg = false;
    }

}
