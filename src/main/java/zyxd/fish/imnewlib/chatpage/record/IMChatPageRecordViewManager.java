/*
 * Manages the same recording overlay as the instance-based helper, but keeps all of its state in
 * static fields. That state is shared by every caller and every activity passed in.
 * showRecordVoiceBg shows the overlay with its running volume animation and sets playingRecordBg
 * so that repeat calls do nothing. cancel hides the overlay through stopRecordVoice, which also
 * stops and drops the animation. reset clears only cancelRecord and playingRecordBg, so a later
 * showRecordVoiceBg can display the overlay again.
 */
package zyxd.fish.imnewlib.chatpage.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.utils.PermissionAgent;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatPlayVoiceManager;
import zyxd.fish.imnewlib.util.IMNAppUtil;

public class IMChatPageRecordViewManager {

    private static boolean playingRecordBg;
    private static boolean cancelRecord;//是否主动取消录音
    private static boolean mAudioCancel;
    /**
     * Holds the drawable of the last started animation until recycleAnimation stops it and sets it
     * to null.
     */
    private static AnimationDrawable mVolumeAnim;//正在录音音量动画
    /**
     * Only reset here, by stopRecordVoice.
     */
    private static float mStartRecordY;
    private static boolean isPress;
    private static boolean isCancel;

    @SuppressLint("ClickableViewAccessibility")
    public static void longClickRecordVoice(FragmentActivity chatPageActivity,
                                            String targetUserAccid) {
    }


    /**
     * A missing container is tolerated; only the animation is stopped in that case.
     */
    private static void stopRecordVoice(Activity chatPageActivity) {
        mStartRecordY = 0;
        recycleAnimation();
        View voiceContainer = chatPageActivity.findViewById(R.id.chatPageRecordVoiceParent);
        if (voiceContainer != null) {
            voiceContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the overlay visible but swaps in the cancel icon and tip. playingRecordBg is cleared
     * so that showRecordVoiceBg can restore the recording view.
     */
    private static void cancelRecordVoice(Activity chatPageActivity) {
        isCancel = true;
        playingRecordBg = false;

        recycleAnimation();

        ImageView iconView = chatPageActivity.findViewById(R.id.chatPageRecordVoiceIcon);
        iconView.setImageResource(R.drawable.ic_volume_dialog_cancel);

        TextView tipsView = chatPageActivity.findViewById(R.id.chatPageRecordVoiceTips);
        tipsView.setText("松开手指,取消发送");
    }


    private static void recycleAnimation() {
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
    public static void showRecordVoiceBg(Activity chatPageActivity) {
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


    private static void restartRecord(FragmentActivity chatPageActivity) {
        IMNChatPlayVoiceManager.stopVoice();
        IMNChatPlayVoiceManager.recycleAnimation();
        showRecordVoiceBg(chatPageActivity);
    }


    /**
     * Checks four permissions, including both storage permissions. At the first missing one, all
     * four are requested and the method returns; the result callback starts recording on type 1
     * without checking whether a finger is still down.
     */
    private static void startRecordVoice(FragmentActivity chatPageActivity,
                                         String targetUserAccid) {

        String[] reqPermissions = new String[]{
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        List<String> listPermissions = Arrays.asList(reqPermissions);
        Iterator<String> iterator = listPermissions.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            boolean hasPermission = IMNAppUtil.hasPermission(chatPageActivity, permission);
            if (!hasPermission) {

                PermissionAgent.check(chatPageActivity, object -> {
                            int type = object;
                            if (type == 1) {
                                startRecord(chatPageActivity, targetUserAccid);
                            }
                        },
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);

                return;
            }
        }

        startRecord(chatPageActivity, targetUserAccid);
    }

    private static void startRecord(FragmentActivity chatPageActivity, String targetUserId) {
    }

    /**
     * Besides hiding the overlay, this sets cancelRecord and isCancel, which stay set until reset;
     * reset clears only cancelRecord.
     */
    public static void cancel(FragmentActivity chatPageActivity) {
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

    public static void reset() {
        cancelRecord = false;
        playingRecordBg = false;
    }

}
