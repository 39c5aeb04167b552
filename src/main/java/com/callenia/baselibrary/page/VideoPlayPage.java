/*
 * Shows a full-screen video for one user, with the cover, avatar and name, follow, online and
 * free-tip markers, and buttons to chat, call and toggle sound. The VideoPlayInfo comes from the
 * intent and is filled in one of two ways: it is used as given, or it is completed by a video-show
 * request before the views are bound. loadView rebinds every control and starts playback, and is
 * run again on each resume because onPause tears the player down. Controls post VideoPageEventRes
 * events on EventBus, and VideoPageEventRsp events sent back update the follow state.
 */
package com.callenia.baselibrary.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.base.BasePage2;
import com.callenia.baselibrary.bean.VideoPlayInfo;
import com.callenia.baselibrary.bean.VideoShowRespond;
import com.callenia.baselibrary.event.EventIMVideo;
import com.callenia.baselibrary.event.PageEventType;
import com.callenia.baselibrary.event.VideoPageEventRes;
import com.callenia.baselibrary.event.VideoPageEventRsp;
import com.callenia.baselibrary.helper.IMVideoMsgHelper;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.callenia.baselibrary.view.FixedTextureVideoView2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayPage extends BasePage2 {
    /**
     * Sound preference for playback, loaded from CacheData in onCreate and changed by the sound
     * button or by playVideoCover's forced mute.
     */
    private boolean voiceOn = true;
    private VideoPlayManager playManager;
    private VideoPlayInfo videoPlayInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // useEventBus is called before super.onCreate so the base page knows, while it
        // initialises, that the two @Subscribe methods below need delivery.
        useEventBus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_page_layout);
        // The manager must exist before initData, because loadView may run from there at once and
        // every view helper uses it.
        playManager = new VideoPlayManager();
        // Read before initData so the first playback starts with the stored sound setting.
        voiceOn = CacheData.INSTANCE.getOpenVideoPlayVoice();
        initData();
    }

    /**
     * Loads the info from the intent only when none is held yet. This keeps an info that
     * receiveImVideo changed and then passed back through here.
     */
    private void initData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        if (null == videoPlayInfo) {
            videoPlayInfo = (VideoPlayInfo) intent.getSerializableExtra("videoPlayInfo");
        }
        if (null == videoPlayInfo) {
            return;
        }
        // When getL is true the info is treated as complete and shown at once; otherwise the
        // server's video-show data for user getA fills it first.
        if (videoPlayInfo.getL()) {
            loadView();
        } else {
            // The callback fills fields on the held videoPlayInfo in place and ends in loadView. A
            // response that is not a VideoShowRespond is dropped and nothing is shown.
            RequestManagerNew.requestVideoShow(videoPlayInfo.getA(), new RequestBack() {
                @Override
                public void onSuccess(Object data, String msg, int code, int requestCode) {
                    super.onSuccess(data, msg, code, requestCode);
                    if (!(data instanceof VideoShowRespond)) {
                        return;
                    }
                    VideoShowRespond respond = (VideoShowRespond) data;

                    videoPlayInfo.setB(respond.getA());

                    // A status of 0 means online; any other value means offline.
                    if (respond.getB() == 0) {
                        //在线
                        videoPlayInfo.setD(true);
                    } else {
                        videoPlayInfo.setD(false);
                    }

                    // A value of 0 means not followed; any non-zero value means followed.
                    if (respond.getC() == 0) {
                        //未关注
                        videoPlayInfo.setE(false);
                    } else {
                        //关注
                        videoPlayInfo.setE(true);
                    }

                    //封面地址
                    videoPlayInfo.setF(respond.getJ());
                    //视频地址
                    videoPlayInfo.setG(respond.getG());

                    // The free tip is set when getD reaches getH. For example D=3, H=3 gives true,
                    // while D=2, H=3 gives false.
                    if (respond.getD() >= respond.getH()) {
                        //展示免费标记
                        videoPlayInfo.setH(true);
                    } else {
                        videoPlayInfo.setH(false);
                    }

                    videoPlayInfo.setI(respond.getI());

                    //用户性别
                    videoPlayInfo.setK(respond.getK());
                    loadView();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause destroyed the player, so playback and all bindings are rebuilt here. Before any
        // info exists nothing is drawn.
        if (null != videoPlayInfo) {
            loadView();
        }
    }

    /**
     * Order matters only for playVideoCover, which runs first: it may set videoPlayInfo from the
     * intent and may force voiceOn off before voiceSwitch shows the sound state.
     */
    private void loadView() {
        playVideoCover();
        leftTopBack();
        voiceSwitch();
        loadNameIcon();
        loadLike();
        loadOnline();
        startCallVideo();
        clickToChat();
        freeTips();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Volume is set to zero before destroy, so the player is silenced first.
        playManager.setVoice(0);
        playManager.destroy();
    }

    private void clickToChat() {
        View video_play_chat_container = findViewById(R.id.videoPlayChatContainer);
        // Own video: the chat entry is hidden and no listener is set.
        if (isSelf()) {
            video_play_chat_container.setVisibility(View.GONE);
        } else {
            video_play_chat_container.setOnClickListener(v -> {
                // Before anything else, the view and 2000 are passed to setViewClickableTime; the
                // follow and call buttons do the same.
                AppUtils.setViewClickableTime(v, 2000);
                    // When the cached user's sex equals the video owner's getK, only a toast is
                    // shown. No event is posted and playback is not paused.
                    if (CacheData.INSTANCE.getMSex() == videoPlayInfo.getK()) {
                        ToastUtil.showToast(AppUtils.getString(R.string.family_chat_tip));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    VideoPageEventRes res = new VideoPageEventRes();
                    // Payload order for the receiver: the user id as a string, the name from getC,
                    // then the full avatar path built from getB.
                    List<Serializable> data = new ArrayList<>();
                    data.add(String.valueOf(videoPlayInfo.getA()));
                    data.add(videoPlayInfo.getC());
                    data.add(AppUtils.getCompletePath(videoPlayInfo.getB()));
                    res.setData(data);
                    res.setEventType(PageEventType.VIDEO_PAGE_CHAT);
                    EventBus.getDefault().post(res);
                    playManager.pauseAndStart();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void playVideoCover() {
        ImageView iconView = findViewById(R.id.videoPlayIconCover);
        FixedTextureVideoView2 fixed_texture_video_view = findViewById(R.id.videoPlayVideoCover);
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // Cover and video URLs passed as intent extras win. Only when either is empty are both
        // taken from videoPlayInfo. For example, a video URL with an empty icon URL means both
        // come from getG and getF.
        String videoPath = intent.getStringExtra("videoCoverUrl");
        String iconPath = intent.getStringExtra("iconCoverUrl");
        if (null == videoPlayInfo) {
            videoPlayInfo = (VideoPlayInfo) intent.getSerializableExtra("videoPlayInfo");
        }
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(iconPath)) {
            if (null != videoPlayInfo) {
                videoPath = videoPlayInfo.getG();
                iconPath = videoPlayInfo.getF();
            }
        }
        // The cover image loads even when there is no video path, so the page still shows a still
        // picture.
        GlideUtilNew.load(iconView, AppUtils.getCompletePath(iconPath));
        //关闭视频声音
        if (AppUtils.needTurnOffVideoSound()) {
            voiceOn = false;
        }
        // Playback starts only when a video path was found; otherwise only the cover stays.
        if (!TextUtils.isEmpty(videoPath)) {
            playManager.startPlayVideo(fixed_texture_video_view, iconView, videoPath, 1, 1, voiceOn);
        }
    }

    private void leftTopBack() {
        ImageView video_play_back_out = findViewById(R.id.videoPlayBackOut);
        video_play_back_out.setOnClickListener(v -> {
            backOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void voiceSwitch() {
        ImageView video_play_music = findViewById(R.id.videoPlayMusic);
        // The sound button is hidden for one's own video. In that case the player keeps the volume
        // that voiceOn gave startPlayVideo.
        if (isSelf()) {
            video_play_music.setVisibility(View.GONE);
        } else {
            updateVoiceState(video_play_music);
            video_play_music.setOnClickListener(v -> {
                // When showVideoCallingToast returns true the click does nothing more: sound is
                // not toggled and nothing is saved.
                if (AppUtils.showVideoCallingToast()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (voiceOn) {
                    voiceOn = false;
                } else {
                    voiceOn = true;
                }
                updateVoiceState(video_play_music);
                // The new choice is saved so later pages start with it, through onCreate reading
                // CacheData.
                CacheData.INSTANCE.setOpenVideoPlayVoice(voiceOn);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void updateVoiceState(ImageView video_play_music) {
        if (voiceOn) {
            // "On" plays at half volume; "off" sets the volume to zero.
            playManager.setVoice(0.5f);
            video_play_music.setBackgroundResource(R.mipmap.user_video_cover_music_bg);
        } else {
            video_play_music.setBackgroundResource(R.mipmap.user_video_cover_music_off_bg);
            playManager.setVoice(0);
        }
    }

    private boolean isSelf() {
        // With no info this is false, so every helper takes its not-self branch.
        return null != videoPlayInfo && videoPlayInfo.getA() == CacheData.INSTANCE.getMUserId();
    }

    private void loadNameIcon() {
        ImageView iconView = findViewById(R.id.videoPlayUserIcon);
        TextView nameView = findViewById(R.id.videoPlayName);
        if (isSelf()) {
            iconView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            findViewById(R.id.videoPlayUserIconParent).setVisibility(View.GONE);
        } else {
            GlideUtilNew.load(iconView, AppUtils.getCompletePath(videoPlayInfo.getB()));
            // The name shown is AppUtils.splitDate(getC, 4).
            String showName = AppUtils.splitDate(videoPlayInfo.getC(), 4);
            // getI chooses the name style. With 0 the text is plain; with 1 or 2 setNickName is
            // called, differing only in its last flag. Any other value leaves the TextView
            // unchanged.
            switch (videoPlayInfo.getI()) {
                case 0:
                    nameView.setText(showName);
                    break;
                case 1:
                    AppUtils.setNickName(showName, nameView, true, false);
                    break;
                case 2:
                    AppUtils.setNickName(showName, nameView, true, true);
                    break;
            }
            //设置点击头像
            iconView.setOnClickListener(v -> {
                VideoPageEventRes res = new VideoPageEventRes();
                res.setEventType(PageEventType.VIDEO_PAGE_CLICK_ICON);
                res.setData(videoPlayInfo.getA());
                EventBus.getDefault().post(res);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    private void freeTips() {
        if (null == videoPlayInfo) {
            return;
        }
        View video_play_tips = findViewById(R.id.videoPlayTips);
        if (isSelf()) {
            video_play_tips.setVisibility(View.GONE);
        } else {
            // The tip shows only for another user's video when the free flag from the video-show
            // check is set.
            if (videoPlayInfo.getH()) {
                video_play_tips.setVisibility(View.VISIBLE);
            } else {
                video_play_tips.setVisibility(View.GONE);
            }
        }
    }

    private void loadLike() {
        View follow_container = findViewById(R.id.videoPlayFollowContainer);
        ImageView video_play_follow_icon = findViewById(R.id.videoPlayFollowIcon);
        TextView video_play_follow_text = findViewById(R.id.videoPlayFollowText);
        TextView video_play_follow_text_2 = findViewById(R.id.videoPlayFollowText2);
        if (isSelf()) {
            follow_container.setVisibility(View.GONE);
            video_play_follow_icon.setVisibility(View.GONE);
            video_play_follow_text.setVisibility(View.GONE);
            video_play_follow_text_2.setVisibility(View.GONE);
        } else {
            updateFollowState(video_play_follow_icon, video_play_follow_text, video_play_follow_text_2);
            // A click only posts a request. getE is not changed here; it changes when
            // receiveVideoPageEventCallback gets the reply, which calls loadLike again and redraws
            // the button.
            follow_container.setOnClickListener(v -> {
                AppUtils.setViewClickableTime(v, 2000);
                if (videoPlayInfo.getE()) {
                    cancelFollow();
                } else {
                    follow();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void follow() {
        VideoPageEventRes res = new VideoPageEventRes();
        res.setEventType(PageEventType.VIDEO_PAGE_FOLLOW_START);
        res.setData(videoPlayInfo.getA());
        EventBus.getDefault().post(res);
    }

    private void cancelFollow() {
        VideoPageEventRes res = new VideoPageEventRes();
        //直接取消关注
        res.setEventType(PageEventType.VIDEO_PAGE_FOLLOW_CANCEL);
        res.setData(videoPlayInfo.getA());
        EventBus.getDefault().post(res);
    }

    private void updateFollowState(ImageView video_play_follow_icon, TextView video_play_follow_text, TextView video_play_follow_text_2) {
        // Followed: the first text is hidden and the second shown. Not followed: the first text is
        // shown and the follow icon background is set.
        if (videoPlayInfo.getE()) {
            video_play_follow_text.setVisibility(View.GONE);
            video_play_follow_text_2.setVisibility(View.VISIBLE);
            video_play_follow_text.setTextColor(ZyBaseAgent.getActivity().getColor(R.color.main_color));
        } else {
            video_play_follow_text.setVisibility(View.VISIBLE);
            video_play_follow_text_2.setVisibility(View.GONE);
            video_play_follow_icon.setBackgroundResource(R.mipmap.user_video_cover_follow_bg);
        }
    }

    private void loadOnline() {
        View online_logo = findViewById(R.id.homeFraUserOnline);
        if (isSelf()) {
            online_logo.setVisibility(View.GONE);
        } else {
            // The marker is hidden first, so a redraw after going offline clears one that was
            // shown earlier.
            online_logo.setVisibility(View.GONE);
            if (null != videoPlayInfo && videoPlayInfo.getD()) {
                online_logo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startCallVideo() {
        Button video_play_call_bt = findViewById(R.id.videoPlayCallBt);
        if (isSelf()) {
            video_play_call_bt.setVisibility(View.GONE);
        } else {
            // Posts a call request with the owner's id after the same sex check as chat, then
            // calls pauseAndStart on the player.
            video_play_call_bt.setOnClickListener(v -> {
                AppUtils.setViewClickableTime(v, 2000);
                    if (CacheData.INSTANCE.getMSex() == videoPlayInfo.getK()) {
                        ToastUtil.showToast(AppUtils.getString(R.string.family_video_tip));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    VideoPageEventRes res = new VideoPageEventRes();
                    res.setEventType(PageEventType.VIDEO_PAGE_CALL_VIDEO);
                    res.setData(videoPlayInfo.getA());
                    EventBus.getDefault().post(res);
                    playManager.pauseAndStart();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void onBackPressed() {
        backOut();
    }

    private void backOut() {
        FixedTextureVideoView2 fixed_texture_video_view = findViewById(R.id.videoPlayVideoCover);
        playManager.setVoice(0);
        playManager.destroy();
        // The follow callback is cleared before finish, so the manager no longer holds it.
        playManager.setFollowCallback(null);
        finish();
        // Applied right after finish so the close uses a fade in place of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Delivered on the main thread because loadLike touches views. Event types other than follow
     * start and cancel are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVideoPageEventCallback(VideoPageEventRsp rsp) {
        PageEventType eventType = rsp.getEventType();
        switch (eventType) {
            case VIDEO_PAGE_FOLLOW_START:
                if (null != videoPlayInfo) {
                    videoPlayInfo.setE(true);
                    loadLike();
                }
                break;
            case VIDEO_PAGE_FOLLOW_CANCEL:
                if (null != videoPlayInfo) {
                    videoPlayInfo.setE(false);
                    loadLike();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveImVideo(EventIMVideo event) {
        if (null == videoPlayInfo) {
            return;
        }
        // The reply is used only when the cover path getF contains the IM cover marker, meaning
        // this page plays an IM video whose file arrives later.
        String coverFullVideoName = videoPlayInfo.getF();
        if (TextUtils.isEmpty(coverFullVideoName) || null == coverFullVideoName) {
            return;
        }
        if (!coverFullVideoName.contains("/im/imVideoCoverFileName/")) {
            return;
        }
        // The helper takes the video path from the IM message; an empty result leaves the page as
        // it is.
        String videoPath = new IMVideoMsgHelper().getVideoPath(event.getMessage());
        if (TextUtils.isEmpty(videoPath)) {
            //不处理
        } else {
            // The new path is stored and initData run again; videoPlayInfo is kept, so it is not
            // read again from the intent, and is used as given, so no video-show request replaces
            // the path with the server's.
            videoPlayInfo.setG(videoPath);
            videoPlayInfo.setL(true);
            initData();
        }
    }
}
