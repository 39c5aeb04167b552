/*
 * Binds a profile banner whose items are strings, either pictures or a video. When the adapter is
 * built with hasVideo, the item at position 0 is played as a video through a VideoPlayManager
 * created on first use; every other item is shown as a picture that opens a photo viewer when
 * tapped. The picture tap handler copies the adapter data and drops the video entry so the viewer
 * index lines up. The video tap handler reads the PersonaRespond given to the constructor or
 * setRespond and opens either a cover page or a video page. release destroys the shared player, so
 * the next video bind creates a new one.
 */
package zyxd.fish.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.VideoPlayInfo;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.page.VideoPageManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.FixedTextureVideoView2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.daltavia.pins_common.utils.PictureSelectorUtils;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.page.PersonaCentreHelper;
import zyxd.fish.live.ui.activity.PersonaHomePage3Own;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;

public class PersonaBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int mGender;
    /**
     * When true, position 0 is the video item and photo viewer indexes are shifted down by one.
     */
    private boolean hasVideo;
    /**
     * May be null; when present, its isNoRequestInfo flag is set to true on every video bind and
     * on every photo tap.
     */
    private PersonaCentreHelper helper;
    private PersonaRespond respond;

    /**
     * The video click handler reads this field at click time, not bind time, so a new value
     * reaches listeners that are already attached without rebinding.
     */
    public void setRespond(PersonaRespond respond) {
        this.respond = respond;
    }

    public PersonaBannerAdapter(int layoutResId, @Nullable List<String> data, boolean hasVideo, int g, PersonaCentreHelper helper, PersonaRespond respond) {
        super(layoutResId, data);
        this.mGender = g;
        this.respond = respond;
        this.hasVideo = hasVideo;
        this.helper = helper;
    }

    /**
     * With hasVideo and data [v, p1, p2], v goes to doVideoLogic and p1 and p2 go to doPicLogic
     * with true; without hasVideo, every item goes to doPicLogic with false.
     */
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        if (hasVideo) {
            int pos = getItemPosition(item);
            if (pos == 0) {
                doVideoLogic(holder, item);
            } else {
                doPicLogic(holder, item, true);
            }
        } else {
            doPicLogic(holder, item, false);
        }
    }

    /**
     * Shows the picture and hides the pause icon and the video view, so the holder displays only
     * the image.
     */
    private void doPicLogic(BaseViewHolder holder, String item, boolean hasVideo) {
        String url = AppUtil.getUrlPath(ZyBaseAgent.getApplication(), item);
        ImageView picView = holder.getView(R.id.personaBannerPic);
        picView.setVisibility(View.VISIBLE);
        GlideUtilNew.loadNoBg(picView, url);

        ImageView videoView = holder.getView(R.id.personaBannerVideoPause);
        videoView.setVisibility(View.GONE);

        FixedTextureVideoView2 videoView1 = holder.getView(R.id.personaBannerVideo);
        videoView1.setVisibility(View.GONE);

        picView.setOnClickListener(v -> {
            if (helper != null) {
                helper.isNoRequestInfo = true;
            }


            // The copy keeps the removal below from changing the adapter's own data. Example with
            // a video: data [v, p1, p2], tapping p2 gives pos 2, dlist [p1, p2] and viewer index
            // 1, which is p2.
            List<String> dlist = new ArrayList<>(getData());
            if (hasVideo) {
                // the first item is the video, so the photo list starts one position later
                dlist.remove(0);
                int pos = getItemPosition(item);
                PictureSelectorUtils.openPhoto(dlist, pos - 1, null);
            } else {
                int pos = getItemPosition(item);
                PictureSelectorUtils.openPhoto(dlist, pos, null);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * Created lazily on the first video bind, shared by later binds, and cleared by release.
     */
    private VideoPlayManager videoPlayManager;

    private void doVideoLogic(BaseViewHolder holder, String url) {
        ImageView picView = holder.getView(R.id.personaBannerPic);
        picView.setVisibility(View.VISIBLE);
        ImageView videoView = holder.getView(R.id.personaBannerVideoPause);
        FixedTextureVideoView2 videoView1 = holder.getView(R.id.personaBannerVideo);
        if (helper != null) {
            helper.isNoRequestInfo = true;
        }

        String v_url = url;
        // Items that contain "url" are used as they are; all others are turned into a path by
        // DataUtil.getPicPath before caching and playback.
        if (!url.contains("url")) v_url = DataUtil.getPicPath(KBaseAgent.Companion.getApplication().getApplicationContext(), url);

        if (videoPlayManager == null) videoPlayManager = new VideoPlayManager();
        // The image is loaded into picView only when the proxy has not cached this video URL.
        boolean isCached = videoPlayManager.getProxy().isCached(v_url);
        if (!isCached) GlideUtilNew.loadNoBg(picView, v_url);

        // Height is 375dp by default, 445dp for UI5 and 483dp for UI6; width is the full screen
        // width in pixels.
        int videoH = AppUtils.dip2px(375);
        switch (InitConfig.UI_TYPE) {
            case UI5:
                videoH = AppUtils.dip2px(445);
                break;
            case UI6:
                videoH = AppUtils.dip2px(483);
                break;
            default:
                break;
        }
        int videoW = AppUtils.getWidthPx(KBaseAgent.Companion.getApplication().getApplicationContext());
        videoPlayManager.startPlayVideo(videoView1, picView, videoView, v_url, videoW, videoH, false);
        // Every exit path calls trackViewOnClick before returning.
        videoView1.setOnClickListener(v -> {
            if (respond == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            boolean online = false;
            // online is true only when getSta() is exactly 0; followed is true for any non-zero
            // getZ().
            if (respond.getSta() == 0) {
                online = true;
            }

            boolean followed = false;
            if (respond.getZ() != 0) followed = true;

            // Nothing opens when the current activity is finished.
            FragmentActivity atv = ZyBaseAgent.getActivity();
            if (AppUtils.isPageFinish(atv)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // On the user's own home page, the full cover path is shown in a VideoPageManager page
            // instead of the video page, and no VideoPlayInfo is built.
            if (atv instanceof PersonaHomePage3Own) {
                VideoPageManager videoPageManager = new VideoPageManager();
                videoPageManager.start(atv, AppUtils.getCompletePath(respond.getVideoCover()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            VideoPlayInfo v_info = new VideoPlayInfo(respond.getFriend(), respond.getL(), respond.getA(), online, followed, respond.getVideoCover(), respond.getVideoCoverThumb(), true, 0, respond.getB(), false);
            // release may have set the manager to null after this listener was attached, in which
            // case the tap opens nothing.
            if (videoPlayManager != null)
                videoPlayManager.openVideoPage(v_info, respond.getVideoCover(), respond.getVideoCoverThumb(), "个人主页视频封面");

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * After this call, the next video bind creates a fresh manager.
     */
    public void release() {
        if (videoPlayManager != null) {
            videoPlayManager.destroy();
            videoPlayManager = null;
        }
    }
}
