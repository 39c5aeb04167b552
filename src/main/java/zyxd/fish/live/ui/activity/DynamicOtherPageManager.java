/*
 * Drives the list and the greeting buttons for one user's dynamic feed, and auto-plays videos.
 * loadData installs a callback on pageData that refills dataList, creates the DynamicTabAdapter
 * over that list the first time, and refreshes the greeting and chat buttons. playVideo adds a
 * scroll listener: when scrolling stops, it picks a video row whose cover is centred between the
 * top and bottom bars and plays it muted and looping; any scroll movement stops it. The current
 * video view, cover, icon and URL are held in fields that the listener, cacheVideoInfo,
 * stopCacheVideo and the delayed visibility task all share.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.event.UpdatePersonalEve;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.adapter.DynamicTabAdapter;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.manager.MyVideoManager;
import zyxd.fish.live.ui.view.FixedTextureVideoView;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.HelloPaiPaiPre;
import zyxd.fish.live.utils.ToastUtil;

public class DynamicOtherPageManager {
    private final String TAG = "DynamicOtherPageManager_";
    private DynamicTabAdapter adapter;
    private HelloPaiPaiPre helloPre;
    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place and never
     * reassigned; the click handlers read its first item when they run.
     */
    private List<PersonaDynamicRespond> dataList = new ArrayList<>();

    public void setHelloPre(HelloPaiPaiPre helloPre) {
        this.helloPre = helloPre;
    }

    /**
     * stopCacheVideo runs before mediaPlayer is nulled because it reads mediaPlayer; clearing the
     * adapter and list also lets a later loadData callback build a fresh adapter.
     */
    public void recycleRes(DynamicOtherPageData pageData) {
        adapter = null;
        dataList.clear();
        stopCacheVideo(playVideo, playPageIv, playPlayIcon);
        videoPageH = 0;
        mediaPlayer = null;
        if (pageData != null) {
            pageData.recycleRes();
        }
    }

    public void loadData(Activity activity, RecyclerView recyclerView, long userId, DynamicOtherPageData pageData) {
        // The callback is installed only when none exists, so repeated calls do not stack
        // callbacks; it keeps the activity and RecyclerView from the first call.
        if (pageData.getCallback() == null) {
            pageData.setCallback((data, isSuc) -> {
                // Each result replaces the list contents; isSuc is not checked, and a null or
                // empty result leaves the list empty and the adapter showing nothing.
                dataList.clear();
                if (data != null && data.size() > 0) {
                    dataList.addAll(data);
                }
                if (adapter == null) {
                    adapter = new DynamicTabAdapter(activity, null, recyclerView,
                            dataList,
                            4, 0);
                    if (recyclerView != null) {
                        recyclerView.setAdapter(adapter);
                    }
                }
                adapter.notifyDataSetChanged();
                // Runs after every result, so the button listeners are set again each time, each
                // replacing the previous listener on its view.
                sendHelloView(activity);
            });
        }
        pageData.getRefresh(userId);
    }

    public void playVideo(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 当前RecyclerView处理停止状态，找出需要播放视频的item
                        if (dataList.size() == 0) {
                            return;
                        }
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        if (manager == null) {
                            return;
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        int count = layoutManager.getChildCount();
                        ViewGroup parentView, reParentView;
                        // Walks only the rows the layout manager currently has attached, which are
                        // the on-screen rows plus any partly visible ones.
                        for (int i = 0; i < count; i++) {
                            reParentView = (ViewGroup) layoutManager.getChildAt(i);
                            if (reParentView == null) {
                                continue;
                            }

                            parentView = reParentView.findViewById(R.id.dynamicTabViewParent);
                            if (parentView != null) {
                                Object objFlag = parentView.getTag();
                                // The row's tag is expected to hold its PersonaDynamicRespond; a
                                // row with any other tag is skipped.
                                if (objFlag != null && objFlag instanceof PersonaDynamicRespond) {
                                    PersonaDynamicRespond response = (PersonaDynamicRespond) objFlag;
                                    LinearLayout videoContainer = parentView.findViewById(R.id.dynamicTabVideoContainer);

                                    LinearLayout linearLayout;
                                    ImageView videoPageIv;
                                    ImageView videoPlayIcon;
                                    FixedTextureVideoView videoPlayView;
                                    List<String> videoList;
                                    List<String> vedioFirst;

                                    for (int j = 0; j < videoContainer.getChildCount(); j++) {
                                        linearLayout = (LinearLayout) videoContainer.getChildAt(j);
                                        videoPageIv = linearLayout.findViewById(R.id.dynamicTabVideoPage);
                                        // Each cover is reset to visible before the checks, so
                                        // rows that do not qualify keep showing their cover.
                                        videoPageIv.setVisibility(View.VISIBLE);
                                        videoPlayIcon = linearLayout.findViewById(R.id.dynamicTabVideoPlayIcon);
                                        videoPlayView = linearLayout.findViewById(R.id.dynamicTabVideoView);
                                        videoList = response.getD();
                                        vedioFirst = response.getG();
                                        // A row qualifies only when getB() equals 3 and it has at
                                        // least one video URL in getD() and one cover URL in
                                        // getG(); only the first entry of each list is used.
                                        if (response.getB() == 3 && videoList != null && videoList.size() != 0 &&
                                                vedioFirst != null && vedioFirst.size() != 0) {
                                            if (linearLayout.getVisibility() == View.VISIBLE) {// 可见
                                                GlideUtilNew.loadIcon(videoPageIv, AppUtils.getCompletePath(vedioFirst.get(0)));
                                                // Uses the cover's measured height, then the
                                                // container's, then the video view's; if all are 0
                                                // (not measured yet) the row is skipped.
                                                videoPageH = videoPageIv.getMeasuredHeight();
                                                if (videoPageH == 0) {
                                                    videoPageH = videoContainer.getMeasuredHeight();
                                                    if (videoPageH == 0) {
                                                        videoPageH = videoPlayView.getMeasuredHeight();
                                                    }
                                                }
                                                if (videoPageH != 0) {
                                                    int[] location = new int[2];
                                                    videoPageIv.getLocationOnScreen(location);
                                                    int topY = location[1];
                                                    int statusbarHeight = AppUtils.getStatusBarHeight();//状态栏高度
                                                    int titleHeight = AppUtils.dip2px(54);//标题栏高度
                                                    int bottomHeigh = AppUtils.dip2px(54);//底部的坐标
                                                    int screenHeight = AppUtils.getHeightPx(KBaseAgent.Companion.getContext());
                                                    // The bounds require the cover's vertical midpoint
                                                    // to lie between the bottom of the status and title
                                                    // bars and the top of the bottom bar. Example:
                                                    // height 600, status bar 60, title and bottom bars
                                                    // 162 each, screen 2340 gives the range -78 < topY <
                                                    // 1938.
                                                    if (topY > (-videoPageH / 2 + statusbarHeight + titleHeight)
                                                            && topY < (-videoPageH / 2 + screenHeight + statusbarHeight - bottomHeigh)) {
                                                        // Each qualifying row overwrites the cached values,
                                                        // so the last qualifying container in child order is
                                                        // the one that plays.
                                                        videoUrl = AppUtils.getCompletePath(videoList.get(0));
                                                        cacheVideoInfo(videoPlayView, videoPageIv, videoPlayIcon, videoUrl);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (LogUtil.state()) {
                            checkTest();
                        }

                        // Plays only when a complete candidate is cached. onScrolled clears the
                        // cache, so the candidate normally comes from this idle pass.
                        if (playVideo != null && playPageIv != null && playPlayIcon != null
                                && !TextUtils.isEmpty(videoUrl)) {
                            startPlayVideo(playVideo, playPageIv, playPlayIcon, videoUrl);
                            return;
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement stops the current video, restores its cover and clears the
                // cached candidate.
                stopCacheVideo(playVideo, playPageIv, playPlayIcon);
            }
        });
    }

    private FixedTextureVideoView playVideo = null;
    private ImageView playPageIv = null, playPlayIcon = null;
    private String videoUrl = "";

    private void checkTest() {
        TextUtils.isEmpty(videoUrl);
    }

    /**
     * Only records the views and URL; playback starts from the idle-state branch of the scroll
     * listener.
     */
    public void cacheVideoInfo(FixedTextureVideoView playVideo, ImageView playPageIv,
                               ImageView playPlayIcon, String videoUrl) {
        this.playVideo = playVideo;
        this.playPageIv = playPageIv;
        this.playPlayIcon = playPlayIcon;
        this.videoUrl = videoUrl;
    }

    private void stopCacheVideo(FixedTextureVideoView playVideo, ImageView playPageIv, ImageView playPlayIcon) {
        // The stop-and-restore path runs only when all three views and a URL are set; both
        // branches clear the four fields, so nothing is current afterwards.
        if (playVideo != null && playPageIv != null && playPlayIcon != null
                && !TextUtils.isEmpty(videoUrl)) {
            if (playVideo.isPlaying()) {
                playVideo.pause();
                playVideo.setVideoPath("http://");

            }
            playVideo.stopPlayback();
            // 重置，释放零时资源
            if (mediaPlayer != null) {
                // If setDataSource throws, the exception is printed and mediaPlayer keeps its
                // reference.
                try {
                    mediaPlayer.setDataSource("");
                    mediaPlayer = null;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            playPageIv.setVisibility(View.VISIBLE);
            playPlayIcon.setVisibility(View.VISIBLE);
            playVideo.setVisibility(View.GONE);
            // Clearing this.playVideo also makes the delayed task in startPlayVideo return early,
            // because its identity check no longer matches.
            this.playVideo = null;
            this.playPageIv = null;
            this.playPlayIcon = null;
            videoUrl = "";
        } else {
            this.playVideo = null;
            this.playPageIv = null;
            this.playPlayIcon = null;
            videoUrl = "";
        }
    }

    /**
     * Scratch height used while the idle-scroll pass checks rows; recycleRes resets it to 0.
     */
    private int videoPageH;
    /**
     * Set by the prepared and size-changed listeners, and read by stopCacheVideo.
     */
    private MediaPlayer mediaPlayer;

    private void startPlayVideo(FixedTextureVideoView playVideo, ImageView mVideoPageIv, ImageView mVideoPlayIcon,
                                String videoUrl) {
        // Without a cache proxy the method returns and nothing plays, but the views stay cached
        // until the next scroll clears them.
        HttpProxyCacheServer proxy = MyVideoManager.getProxy(KBaseAgent.Companion.getApplication());
        if (proxy == null) {
            return;
        }
        try {
            String url = proxy.getProxyUrl(videoUrl);
            String realUrl = videoUrl;
            if (!TextUtils.isEmpty(url) && url.contains("file://")) {// 文件 url
                realUrl = url;
            } else {
                realUrl = videoUrl;
            }
            playVideo.setVideoPath(realUrl);
            // On a playback error the cover is shown again and the video view is hidden and
            // stopped; returning true reports the error as handled.
            playVideo.setOnErrorListener((mp, what, extra) -> {
                mVideoPageIv.setVisibility(View.VISIBLE);
                playVideo.setVisibility(View.GONE);
                playVideo.stopPlayback();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        playVideo.setOnPreparedListener(mp -> {
            try {
                mediaPlayer = mp;
                // Playback loops silently, with both volume channels at 0.
                mp.setLooping(true);
                mp.setVolume(0, 0);
                mp.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the size is known, playback pauses so the view can be resized to the cover's
            // current width and height, then restarts, and the cover and icon are swapped for the
            // video.
            mp.setOnVideoSizeChangedListener((mp2, width, height) -> {
                mp2.pause();
                mediaPlayer = mp2;
                playVideo.setFixedSize(mVideoPageIv.getWidth(), mVideoPageIv.getHeight());
                playVideo.invalidate();
                mp2.start();

                mVideoPageIv.setVisibility(View.GONE);
                mVideoPlayIcon.setVisibility(View.GONE);
                playVideo.setVisibility(View.VISIBLE);
                // Applies the same visibility again after 500 ms while this player is still the
                // current one, so the video stays shown and the cover and icon stay hidden.
                ZyBaseAgent.HANDLER.postDelayed(() -> {
                    if (DynamicOtherPageManager.this.playVideo != playVideo) {
                        return;
                    }
                    mVideoPageIv.setVisibility(View.GONE);
                    mVideoPlayIcon.setVisibility(View.GONE);
                    playVideo.setVisibility(View.VISIBLE);
                }, 500);
            });
        });
    }

    /**
     * 加载招呼视图
     */
    public void sendHelloView(Activity activity) {
        if (activity == null) {
            return;
        }

        // Nothing is set up until the list has at least one item. With UI12 the static image
        // always shows; otherwise getMSex() 0 shows the image and any other value shows the SVGA
        // view.
        if (dataList.size() > 0) {
            ImageView paiImg = activity.findViewById(R.id.dynamicOtherPaiImg);
            SVGAImageView svagImg = activity.findViewById(R.id.dynamicOtherDaSvg);
            TextView btnStr = activity.findViewById(R.id.dynamicOtherDaTxt);
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                paiImg.setVisibility(View.VISIBLE);
                svagImg.setVisibility(View.GONE);
            } else {
                if (CacheData.INSTANCE.getMSex() == 0) {
                    paiImg.setVisibility(View.VISIBLE);
                    svagImg.setVisibility(View.GONE);
                } else {
                    paiImg.setVisibility(View.GONE);
                    svagImg.setVisibility(View.VISIBLE);
                }
            }

            // The same getMSex() value picks the button text and its handler: 0 gives the pai text
            // and paiClick, anything else the dasan text and daSanClick.
            if (CacheData.INSTANCE.getMSex() == 0) {
                btnStr.setText(AppUtils.getString(R.string.personal_btn_pai));
                paiClick(activity);
            } else {
                btnStr.setText(AppUtils.getString(R.string.personal_btn_dasan));
                daSanClick(activity);
            }
            activity.findViewById(R.id.dynamicOtherChatBtn).setOnClickListener((v) -> {
                // When AppUtils.updateViewTime(1000) returns false, the click is only tracked and
                // nothing else happens.
                if (!AppUtils.updateViewTime(1000)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (dataList != null && dataList.size() > 0) {
                    // The first item supplies the other user's fields. If the current user's
                    // getMSex() equals that item's getW1(), a toast is shown instead of opening
                    // the chat.
                    if (CacheData.INSTANCE.getMSex() == dataList.get(0).getW1()) {
                        ToastUtil.showToast(AppUtils.getString(R.string.family_chat_tip));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (dataList != null && dataList.size() > 0) {
                        AppUtil.startChatActivity(
                                dataList.get(0).getP(),
                                dataList.get(0).getL(),
                                dataList.get(0).getK(), "好友动态");
                    }

                }

                // Tracking is recorded on every path, including the early returns above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void paiClick(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.findViewById(R.id.dynamicOtherDaBtn).setOnClickListener(v -> {
            // Reads dataList at click time, so the latest loaded list decides the target; an empty
            // list or a missing helloPre only records tracking.
            if (helloPre != null && dataList.size() > 0) {
                PersonaDynamicRespond person = dataList.get(0);
                if (person != null) {
                    helloPre.paiPaiBack(person.getP(), person.getL(), "好友动态", (code, msg, nothing) -> {
                        // Only result code 1 counts as success; that triggers the vibration wave,
                        // and any other code does nothing.
                        if (code == 1) {
                            // 打拍成功
                            SoundPoolUtils.getInstance(activity,false,true).startVibratorWave();
                        }
                    });
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void daSanClick(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.findViewById(R.id.dynamicOtherDaBtn).setOnClickListener(v -> {
            if (helloPre != null && dataList.size() > 0) {
                PersonaDynamicRespond person = dataList.get(0);
                if (person != null) {
                    helloPre.helloBack(person.getP(), person.getL(), "好友动态", (code, msg, nothing) -> {
                        // On code 1 an UpdatePersonalEve(0) is posted on the default EventBus so
                        // subscribers can refresh; other codes are ignored.
                        if (code == 1) {
                            // 打招呼成功
                            EventBus.getDefault().post(new UpdatePersonalEve(0));
                        }
                    });
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
