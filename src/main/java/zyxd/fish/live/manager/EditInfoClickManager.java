/*
 * Drives edit-info screen actions: voice playback with a once-per-second countdown, and
 * full-screen overlay pickers for birth date, list choice, location and tags. Playback state lives
 * in static fields shared by playVoice, stopVoice, the handler-posted runnable and onDestroy, so a
 * new playVoice replaces any countdown already queued. Each picker is added over the whole
 * activity and removes itself in its own callback. Results are written back to the given TextView
 * and passed on through the caller's callback.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;

import java.util.List;

import zyxd.fish.live.callback.Callback;
import zyxd.fish.live.callback.CallbackString;
import zyxd.fish.live.callback.MsgCallback;
import zyxd.fish.live.ui.view.DatePickerView;
import zyxd.fish.live.ui.view.LocationPickerView;
import zyxd.fish.live.ui.view.SelectDialog;
import zyxd.fish.live.ui.view.TagDialog;
import zyxd.fish.live.utils.AppUtil;

public abstract class EditInfoClickManager {
    /**
     * Lets the stop steps in stopVoice run only once per playback; set by playVoice and cleared by
     * stopVoice.
     */
    private static boolean playVoice = false;
    /**
     * Seconds shown on the timer label, lowered by one on each tick of the runnable.
     */
    private static int voiceLength;

    /**
     * Receives each tick; once it is null, the runnable removes itself on its next run.
     */
    private static MsgCallback voiceCallback;
    /**
     * Ticks on the shared handler: it lowers the count first, then reports it, and reposts only
     * while seconds remain. For example, duration 3 starts at 2; the first tick shows 1 and the
     * second shows 0, which ends the countdown.
     */
    private static Runnable voiceRunnable = new Runnable() {
        @Override
        public void run() {
            voiceLength--;
            if (voiceCallback == null) {
                ZyBaseAgent.HANDLER.removeCallbacks(this);
                return;
            }
            voiceCallback.onUpdate(voiceLength);
            if (voiceLength > 0) {
                ZyBaseAgent.HANDLER.postDelayed(this, 1000);
            } else {
                ZyBaseAgent.HANDLER.removeCallbacks(this);
            }
        }
    };

    public static void playVoice(Activity activity, TextView timerTv, int duration, ImageView gifIv, View bottomIv, String url, int gifResId, Callback callback) {
        // The label starts one below the duration because the first tick comes a second later;
        // removing before posting keeps only one runnable queued.
        voiceLength = duration - 1;
        timerTv.setText(voiceLength + "''");
        ZyBaseAgent.HANDLER.removeCallbacks(voiceRunnable);
        ZyBaseAgent.HANDLER.postDelayed(voiceRunnable, 1000);
        if (voiceCallback != null) {
            voiceCallback = null;
        }
        playVoice = true;
        Constants.playVoice = true;
        url = AppUtil.getUrlPath(activity, url);
        RingToneHelper.Companion.getInstance().playVoiceUrl(url, o -> {
            gifIv.setVisibility(View.GONE);
            bottomIv.setVisibility(View.VISIBLE);
            stopVoice(timerTv, duration, gifIv);
            if (callback != null) {
                callback.onCallback();
            }
        });
        GifUtil.show(activity, gifIv, gifResId);
        // Assigned after posting, which still works because the first tick runs a second later.
        // Both this countdown end and playback completion call stopVoice, whose flag makes its
        // stop steps run once.
        voiceCallback = o -> {
            timerTv.setText(voiceLength + "''");
            if (voiceLength <= 0) {
                gifIv.setVisibility(View.GONE);
                bottomIv.setVisibility(View.VISIBLE);
                stopVoice(timerTv, duration, gifIv);
                if (callback != null) {
                    callback.onCallback();
                }
            }
        };
    }

    public static void stopVoice(TextView timerTv, int duration, ImageView gifIv) {

        if (playVoice) {
            playVoice = false;
            voiceLength = 0;
            RingToneHelper.Companion.getInstance().stop("25");
            ZyBaseAgent.HANDLER.removeCallbacks(voiceRunnable);
            // The label is reset to the full duration, not to the remaining count.
            timerTv.setText(duration + "''");
            GifUtil.recycle(gifIv);
        }
    }

    public static void selectBirth(Activity activity, TextView tv, CallbackString callback) {
        DatePickerView view = new DatePickerView(activity, tv);
        view.setDateCallback((time, type) -> {
            // Only type 4 writes the date back and calls the callback; every type removes the
            // picker.
            if (type == 4) {
                String content = view.combinationTime(time);
                tv.setText(content);
                callback.onCallback(content);
            }
            AppUtils.removeView(activity, view, null);
        });
        activity.addContentView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public static void showSelectDialog(Activity activity, TextView tv, List list, int showCount, int type, CallbackString callback) {
        SelectDialog selectDialog = new SelectDialog(activity, list, AppUtils.getStringByTv(tv), type);
        selectDialog.setShowCount(showCount);
        selectDialog.setCallback((content, position) -> {
            // An empty choice leaves the text and its colour unchanged and skips the callback, but
            // the dialog is still removed.
            if (!TextUtils.isEmpty(content)) {
                tv.setText(content);
                tv.setTextColor(Color.parseColor("#333333"));
                callback.onCallback(content);
            }
            AppUtils.removeView(activity, selectDialog, null);
        });
        activity.addContentView(selectDialog,
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public static void selectLocation(Activity activity, TextView tv) {
        String location = AppUtils.getStringByTv(tv);
        LocationPickerView view = new LocationPickerView(activity, location);
        view.setDateCallback((content, type) -> {
            if (!TextUtils.isEmpty(content)) {
                tv.setText(content);
                tv.setTextColor(Color.parseColor("#333333"));
                // Only a changed location is sent to EditInfoManager.updateInfo; picking the same
                // value just closes the picker.
                if (!content.equals(location)) {
                    EditInfoManager.updateInfo(activity, "n", content, -1);
                }
            }
            AppUtils.removeView(activity, view, null);
        });
        activity.addContentView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public static void selectCharacter(Activity activity, List tagList, List editList, String title, CallbackString callback) {
        TagDialog dialog = new TagDialog(activity, tagList, editList, title);
        dialog.setOnCallback((type, l) -> {
            // The dialog is removed first, so type 0 leaves with no tracking and no callback.
            AppUtils.removeView(activity, dialog, null);
            if (type == 0) {
                return;
            }
            if (title.contains("兴趣")) {
                AppUtil.trackEvent(activity, "click_Sure_InInterest_InEditInformation");
            }
            if (title.contains("性格")) {
                AppUtil.trackEvent(activity, "click_Sure_InCharacter_InEditInformation");
            }
            if (callback != null) {
                // Tags are joined with '#'. For ["a","b","c"], data goes "a", then "a#b", then
                // "a#b#c". An empty list passes null.
                String data = null;
                if (l.size() > 0) {
                    for (String temp : l) {
                        if (!TextUtils.isEmpty(data)) {
                            temp = data + "#" + temp;
                        }
                        data = temp;
                    }
                }
                callback.onCallback(data);
            }
        });
        activity.addContentView(dialog, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    // 销毁页面
    public static void onDestroy() {
        // Only the tick callback is dropped, so the runnable stops on its next run; the player is
        // not stopped here.
        if (voiceCallback != null) {
            voiceCallback = null;
        }
    }
}
