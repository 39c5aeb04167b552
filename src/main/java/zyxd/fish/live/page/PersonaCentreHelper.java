/*
 * Fills the views of a profile page from one PersonaRespond and wires their taps to other pages
 * and to requests. Each load method looks its views up by id in the Activity it is given. It
 * chooses icons, text and visibility from InitConfig.UI_TYPE and from whether the profile is the
 * viewer's own, tested either as type == 1 or as CacheData's user id equalling userId. Several
 * calls share state on one instance: the banner adapter and its URL list, the medal adapter and
 * list, the voice-play flag and the id picked by next/previous. release() clears that state so the
 * next load rebuilds the adapters. setHelloPaiPaiPre must be called before the pat/greet buttons
 * can do anything, and loadBanner must run before loadLike for the banner adapter to receive the
 * updated response.
 */
package zyxd.fish.live.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.ColorData;
import com.callenia.baselibrary.bean.DynamicInfo;
import com.callenia.baselibrary.bean.EditInfoOne;
import com.callenia.baselibrary.bean.EditUserBaseInfo;
import com.callenia.baselibrary.bean.EditUserDetailInfo;
import com.callenia.baselibrary.bean.EditUserDetailRequest;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.GiftWallInfoBean;
import com.callenia.baselibrary.bean.NextUserList;
import com.callenia.baselibrary.bean.PersonaLoveHouse;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.event.UpdatePersonalEve;
import com.callenia.baselibrary.manager.ChatResourceLoader;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.BannerCustomPersona;
import com.callenia.baselibrary.widget.gift.AnimUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.daltavia.frame.utils.ActivityUtils;
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper;
import com.daltavia.pins_common.utils.GlideEngine;
import com.daltavia.pins_common.utils.ImageLoaderUtils;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.IMBaseActivity;
import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.live.adapter.PersonaBannerAdapter;
import zyxd.fish.live.adapter.PersonaGiftWallAdapter;
import zyxd.fish.live.adapter.PersonalBasicAdapter;
import zyxd.fish.live.callback.Callback;
import zyxd.fish.live.callback.MsgCallback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.manager.CallManager;
import zyxd.fish.live.manager.EditDataManager;
import zyxd.fish.live.manager.EditInfoClickManager;
import zyxd.fish.live.manager.EditInfoManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.manager.LoginManger;
import zyxd.fish.live.manager.PersonaHomeManager;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.AlbumActivity;
import zyxd.fish.live.ui.activity.DynamicOtherPage;
import zyxd.fish.live.ui.activity.DynamicSelfPage;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.PersonaHomePageData;
import zyxd.fish.live.ui.activity.SignTrueLoveActivity;
import zyxd.fish.live.ui.activity.SoundSignActivity;
import zyxd.fish.live.ui.activity.VerifyCentrePage;
import zyxd.fish.live.ui.family.FamilyPersonalView;
import zyxd.fish.live.ui.view.ChatRoomPersonalView;
import zyxd.fish.live.ui.view.MyIndicatorView;
import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.HelloPaiPaiPre;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.ToastUtil;

/**
 * One helper instance keeps view adapters and playback state between load calls. Callers pass the
 * Activity on every call rather than the helper holding one, and most loaders return early when
 * that Activity or the response is null.
 */
public class PersonaCentreHelper {
    /**
     * Computed once in pixels when the helper is built. It is used as the right margin of every
     * thumbnail that loadDynamicView and loadAlbumView add, so the rows are spaced evenly.
     */
    private int margin = AppUtils.dip2px(9);//右边距

    /**
     * Public and may stay null. The pat and greet tap handlers check it on each tap and do nothing
     * but tracking while it is unset.
     */
    public HelloPaiPaiPre helloPaiPaiPre;

    //Banner相关
    private int size = AppUtils.dip2px(80);
    /**
     * Passed to loadDynamicView as playDrawableSize, which centres a square play icon of this size
     * over any dynamic thumbnail whose getA() is 3.
     */
    private int playSize = AppUtils.dip2px(30);//播放按钮的大小
    /**
     * The list object handed to PersonaBannerAdapter when the adapter is created. Later banner
     * loads clear and refill this same instance instead of assigning a new list.
     */
    private List mBannerUrlList;
    private PersonaRespond personaRespond;

    /**
     * Created on the first startLoadBanner, with the item layout chosen by UI style, and reused by
     * later loads. release() releases it and sets it to null, and loadLike pushes the latest
     * response into it.
     */
    private PersonaBannerAdapter bannerAdapter;
    /**
     * Set to the id taken from the cached next-user list when next or previous is tapped;
     * release() puts it back to 0.
     */
    private long otherId;
    /**
     * Holds the URLs built by ChatResourceLoader.getMedalList from getA4() and is given to
     * LevelAdapter. release() empties it.
     */
    private List medalList;
    /**
     * True while the voice sign is playing. It is set by auto-play and by a tap that starts
     * playback, and set back to false by a stop tap or by the completion callback given to
     * EditInfoClickManager.playVoice.
     */
    private boolean isPlay;
    /**
     * When this is non-null, loadLevelMedal only swaps in new data; when it is null,
     * loadLevelMedal takes the path that builds the RecyclerView.
     */
    private LevelAdapter levelAdapter;
    /**
     * Public boxed flag that starts as false. release() and the greet button handler reset it to
     * false.
     */
    public  Boolean isNoRequestInfo = false;
    private long enterTime = System.currentTimeMillis(); // 进入页面时间

    /**
     * The greet and pat handlers read this field when they run, so setting it after loadBottomView
     * still takes effect for later taps.
     */
    public void setHelloPaiPaiPre(HelloPaiPaiPre helloPaiPaiPre) {
        this.helloPaiPaiPre = helloPaiPaiPre;
    }

    //释放缓存数据
    public void release() {
        // Returns per-profile state to its starting values so the helper can show another profile.
        // The banner adapter is released and dropped, so the next startLoadBanner creates a new
        // one. The medal list is emptied before the level adapter is notified and dropped, so the
        // next loadLevelMedal builds a new adapter.
        otherId = 0;
        isPlay = false;
        isNoRequestInfo = false;
        if (bannerAdapter != null) {
            bannerAdapter.release();
            bannerAdapter = null;
        }

        if (medalList != null) {
            medalList.clear();
        }

        if (levelAdapter != null) {
            levelAdapter.notifyDataSetChanged();
            levelAdapter = null;
        }
    }

    /**
     * 守护勋章，guardNum > 0 时显示
     */
    public void loadMedalIconGuard(Activity activity, PersonaRespond bean) {
        // The badge is only ever switched to VISIBLE here, for any guard count above 0 (for
        // example 1). With 0 or a negative count the view keeps whatever visibility it already
        // had.
        if (bean.getGuardNum() > 0) {
            ImageView imageView = activity.findViewById(R.id.personaMedalIconGuard);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 亲密度
     */
    public void loadMedalIconIntimacy(Activity activity, PersonaRespond bean) {
        //亲密度
        bean.getIntimacyLev();
        // The icon URL is looked up from getB4(). TextUtils.isEmpty treats null and "" alike, so
        // either result leaves the medal view untouched; otherwise the view is shown and the image
        // is loaded into it.
        String url = IMNAppUtil.getIntimacyIconUrl(bean.getB4());
        if (!TextUtils.isEmpty(url)) {
            ImageView imageView = activity.findViewById(R.id.personaMedalIconIntimacy);
            imageView.setVisibility(View.VISIBLE);
            GlideUtilNew.load(imageView, url);
        }
    }

    /**
     * Builds two parallel lists for the banner: full entries and thumbnail entries. They are
     * filled in this order: the video cover (whose thumbnail uses the completed path of
     * getVideoCoverThumb()), then the getL() value in both lists, then at most the first five
     * getP() entries after AppUtil.getUrlPath. For example, a cover, a getL() value and 7 getP()
     * items give 7 entries in each list. The type argument is not read.
     */
    public void loadBanner(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The profile id is stored on the response before that response is passed to the banner
        // adapter in startLoadBanner.
        bean.setFriend(userId);

        List bannerData = new ArrayList();
        List smallBannerData = new ArrayList();
        // Set to true only when a video cover exists. It makes entry 0 a video slot: autoplay is
        // turned off and the first thumbnail shows the video marker.
        boolean have = false;

        //添加视频封面
        if (!TextUtils.isEmpty(bean.getVideoCover())) {
            bannerData.add(bean.getVideoCover());
            smallBannerData.add(AppUtils.getCompletePath(bean.getVideoCoverThumb()));
            have = true;
        }

        //添加小视频
        if (!TextUtils.isEmpty(bean.getL())) {
            bannerData.add(bean.getL());
            smallBannerData.add(bean.getL());
        }

        //添加相册
        int index = 0;
        // getP() must return a list here, because size() is called on it directly.
        if (bean.getP().size() > 0) {
            for (String url : bean.getP()) {
                // index counts from 1, so the sixth and later items are skipped with continue, not
                // break. With 8 items, 5 are added and the loop still runs 8 times.
                index++;
                if (index > 5) {
                    continue;
                }
                url = AppUtil.getUrlPath(activity, url);
                bannerData.add(url);
                smallBannerData.add(url);
            }
        }
        // In UI6 the thumbnail list is emptied. Its size of 0 makes startLoadBanner hide the
        // thumbnail row, and updateSmallBanner's loop then runs zero times.
        switch (InitConfig.UI_TYPE) {
            case UI6:
                smallBannerData.clear();
                break;
            default:
                break;
        }
        // The full entries drive the banner pages; the thumbnail entries drive the small row and
        // its highlight.
        startLoadBanner(activity, have, bannerData, smallBannerData, bean);
    }

    /**
     * Sets up the banner and its thumbnail row. The order matters: the thumbnail view lists are
     * collected first, then the click listener and the indicator callback capture them, then the
     * adapter is created or refreshed, and finally the row is bound with init set to true.
     */
    public void startLoadBanner(Activity activity, boolean have, List bannerData, List smallBannerData, PersonaRespond bean) {
        if (activity == null) {
            return;
        }

        //多于一张才显示小图
        if (smallBannerData.size() <= 1) {
            activity.findViewById(R.id.personalSmallLl).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.personalSmallLl).setVisibility(View.VISIBLE);
        }

        // This local count of full banner entries hides the thumbnail-size field named size inside
        // this method.
        int size = bannerData.size();
        List smallCheckBgViewList = new ArrayList(size);
        List smallParentList = new ArrayList(size);
        List smallPictureList = new ArrayList(size);
        LinearLayout smallBannerParent = activity.findViewById(R.id.smallBannerParent);
        BannerCustomPersona bannerView = activity.findViewById(R.id.personaBanner);
        // Views are found by generated resource names smallBannerBg1..N, smallBannerParent1..N and
        // smallBannerPic1..N, one of each per full banner entry. List index i therefore holds the
        // views whose names end in i+1; for example, 3 entries look up the names ending in 1, 2
        // and 3.
        int max = size + 1;
        for (int i = 1; i < max; i++) {
            smallCheckBgViewList.add(smallBannerParent.findViewById(AppUtil.getResourceId(activity, "smallBannerBg" + i)));
            smallParentList.add(smallBannerParent.findViewById(AppUtil.getResourceId(activity, "smallBannerParent" + i)));
            smallPictureList.add(smallBannerParent.findViewById(AppUtil.getResourceId(activity, "smallBannerPic" + i)));
        }

        // A single listener is shared by every thumbnail frame. It passes itself to
        // updateSmallBanner with init set to false, so a tap only moves the highlight and never
        // rebinds the images.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int anInt = (int) v.getTag();
                // Tapping a thumbnail re-sets the current banner adapter and opens it at the
                // tapped position. The tag read above is the 0-based index set in
                // updateSmallBanner.
                bannerView.setAdapter(PersonaCentreHelper.this.bannerAdapter, anInt);
                updateSmallBanner(smallCheckBgViewList, smallParentList, smallPictureList, have, smallBannerData, anInt, this, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // Given to MyIndicatorView. The index it reports becomes the highlighted thumbnail, so the
        // highlight follows the banner's reported position with the same shared listener.
        MsgCallback callback = index -> updateSmallBanner(smallCheckBgViewList, smallParentList, smallPictureList, have, smallBannerData, index, onClickListener, false);

        // Both indicator colours are transparent, so its markers are not visible; it is kept here
        // for the callback it is built with.
        MyIndicatorView myIndicatorView = (MyIndicatorView) new MyIndicatorView(activity, callback).setIndicatorColor(Color.TRANSPARENT).setIndicatorSelectorColor(Color.TRANSPARENT);
        // A leading video cover turns autoplay off. Without one, the banner auto-turns with a 3000
        // ms interval.
        if (have) {
            bannerView.setAutoPlay(false);
        } else {
            bannerView.setAutoPlay(true);
            bannerView.setAutoTurningTime(3000);
        }
        bannerView.setIndicator(myIndicatorView);
        // The list is created lazily and then cleared and refilled in place, so its object
        // identity stays the same from one banner load to the next.
        if (mBannerUrlList == null) {
            mBannerUrlList = new ArrayList();
        }
        mBannerUrlList.clear();
        mBannerUrlList.addAll(bannerData);
        // The item layout is chosen only when the adapter is first created: fview_ for UI6, eview_
        // for UI5, and the plain layout for every other style. A later change of UI style has no
        // effect until release() drops the adapter.
        if (bannerAdapter == null) {
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    bannerAdapter = new PersonaBannerAdapter(R.layout.fview_persona_home_banner_view, mBannerUrlList, have, CacheData.INSTANCE.getMSex(), this, bean);
                    break;
                case UI5:
                    bannerAdapter = new PersonaBannerAdapter(R.layout.eview_persona_home_banner_view, mBannerUrlList, have, CacheData.INSTANCE.getMSex(), this, bean);
                    break;
                default:
                    bannerAdapter = new PersonaBannerAdapter(R.layout.persona_home_banner_view, mBannerUrlList, have, CacheData.INSTANCE.getMSex(), this, bean);
                    break;
            }
            bannerView.setAdapter(bannerAdapter, 0);
        } else {
            // On later loads the pager is moved to item 1 and the adapter is notified. On the
            // first load, start position 0 is passed to setAdapter instead.
            bannerView.getViewPager2().setCurrentItem(1);
            bannerAdapter.notifyDataSetChanged();
        }

        // The initial binding: it tags and wires every thumbnail frame, loads each thumbnail image
        // and highlights position 0.
        updateSmallBanner(smallCheckBgViewList, smallParentList, smallPictureList, have, smallBannerData, 0, onClickListener, true);
    }

    /**
     * The loop runs over bannerUrlData, so each of the three view lists needs at least that many
     * elements. loadBanner guarantees this, because the thumbnail list it passes is never longer
     * than the full list from which the view lists are sized.
     */
    public void updateSmallBanner(List smallCheckBgViewList, List smallParentList, List smallPictureList, boolean have, List bannerUrlData, int position, View.OnClickListener onClickListener, boolean init) {

        // Exactly one highlight background becomes VISIBLE, the one at position. The others are
        // set INVISIBLE rather than GONE, so every frame keeps its space in the row.
        for (int i = 0; i < bannerUrlData.size(); i++) {
            if (position == i) {
                ((View) smallCheckBgViewList.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((View) smallCheckBgViewList.get(i)).setVisibility(View.INVISIBLE);
            }

            // init is true only from startLoadBanner. Tap updates and indicator updates pass false
            // and change only the highlight backgrounds.
            if (init) {
                String url = (String) bannerUrlData.get(i);
                FrameLayout frameLayout = (FrameLayout) smallParentList.get(i);
                // The tag is the 0-based index that the shared click listener casts back to int
                // and uses as both the banner position and the highlight index.
                frameLayout.setTag(i);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.setOnClickListener(onClickListener);
                ImageView imageView = (ImageView) smallPictureList.get(i);
                GlideUtilNew.loadRound(imageView, url, GlideEnum.ALL, 4);
                // The video marker goes on the first frame only when that entry is the video
                // cover. This code never sets the marker back to GONE.
                if ((i == 0) && (have)) {
                    frameLayout.findViewById(R.id.smallVideo).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //加载实名认证
    public void loadCertifyInfo(Activity activity, PersonaRespond bean, long userId) {
        // Four independent loaders run in turn: phone, real person, real name, and then the edit
        // entry that appears only on one's own page.
        loadRealPhone(activity, bean, userId);
        loadRealMan(activity, bean, userId);
        loadRealName(activity, bean, userId);
        loadCertifyInfoEdit(activity, bean, userId);
    }

    //真人认证
    public void loadRealMan(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The certification state picks both the top icon and the label. In the default UI style
        // the label is set to "" so that only the icon shows.
        TextView include = activity.findViewById(R.id.personalRealMan);

        //认证
        Drawable realMan = null;
        // A getL1() value of exactly 1 counts as certified; 0 and any other value take the
        // uncertified icons and text.
        if (bean.getL1() == 1) {
            //认证过的
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    realMan = activity.getResources().getDrawable(R.mipmap.fview_personal_real_man);
                    include.setText(R.string.personal_certify_man_true);
                    break;
                case UI5:
                    realMan = activity.getResources().getDrawable(R.mipmap.eview_personal_real_man);
                    include.setText(R.string.personal_certify_man_true);
                    break;
                case UI11:
                    realMan = activity.getResources().getDrawable(R.mipmap.personal_real_man);
                    include.setText(R.string.personal_certify_man_true);
                    break;
                default:
                    realMan = activity.getResources().getDrawable(R.mipmap.personal_real_new);
                    include.setText("");
                    break;
            }

        } else {
            //未认证的
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    realMan = activity.getResources().getDrawable(R.mipmap.fview_personal_real_man_normal);
                    include.setText(R.string.personal_certify_man);
                    break;
                case UI5:
                    realMan = activity.getResources().getDrawable(R.mipmap.eview_personal_real_man_normal);
                    include.setText(R.string.personal_certify_man);
                    break;
                case UI11:
                    realMan = activity.getResources().getDrawable(R.mipmap.personal_real_man_normal);
                    include.setText(R.string.personal_certify_man);
                    break;
                default:
                    realMan = activity.getResources().getDrawable(R.mipmap.personal_real_new2);
                    include.setText("");
                    break;
            }
        }
        // The icon is placed as the top compound drawable with its intrinsic bounds, so it sits
        // above the label text.
        include.setCompoundDrawablesWithIntrinsicBounds(null, realMan, null, null);
        // The listener is replaced on every load and captures this bean and userId, so a tap
        // always acts on the most recently loaded profile.
        include.setOnClickListener(v -> {
            realManClick(activity, bean, userId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Decision table. Certified on someone else's page: show a reassurance toast. Certified on
     * one's own page: do nothing. Not certified on one's own page: open the real-person page when
     * getVerifyType() is 1, otherwise call LoginManger.startActivity with code 3. Not certified on
     * another's page: send invitation type 1.
     */
    private void realManClick(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Own-page status is decided by comparing CacheData's user id with userId, not by the type
        // argument used elsewhere.
        if (bean.getL1() == 1) {
            if (CacheData.INSTANCE.getMUserId() != userId) {
                ToastUtil.showToast("对方已通过真人认证，请放心交友");
            }
        } else {
            if (CacheData.INSTANCE.getMUserId() == userId) {
                if (CacheData.INSTANCE.getVerifyType() == 1) {
                    AppUtil.startRealPersonPage();
                } else {
                    LoginManger.startActivity(activity, 3, false);
                }
            } else {
                requestNoticeAuth(userId, 1, "已成功邀请ta去真人认证");
            }
        }
    }

    //手机认证
    public void loadRealPhone(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        TextView include = activity.findViewById(R.id.personalPhone);
        // When phone certification is limited by config, the badge is hidden and the method
        // returns before any drawable or listener is set.
        if (ConfigValue.isLimitPhone()) {
            include.setVisibility(View.GONE);
            return;
        }

        // Visibility is set again explicitly because an earlier load may have hidden this view
        // through the limit branch.
        include.setVisibility(View.VISIBLE);
        //认证
        Drawable realPhone = null;
        // getI1() == 1 selects the certified phone icon and text; any other value selects the
        // uncertified set.
        if (bean.getI1() == 1) {
            //认证过的
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    realPhone = activity.getResources().getDrawable(R.mipmap.fview_personal_phone);
                    include.setText(R.string.personal_certify_phone_true);
                    break;
                case UI5:
                    realPhone = activity.getResources().getDrawable(R.mipmap.eview_personal_phone);
                    include.setText(R.string.personal_certify_phone_true);
                    break;
                case UI11:
                    realPhone = activity.getResources().getDrawable(R.mipmap.personal_phone);
                    include.setText(R.string.personal_certify_phone_true);
                    break;
                default:
                    realPhone = activity.getResources().getDrawable(R.mipmap.personal_phone_new);
                    include.setText("");
                    break;
            }

        } else {
            //未认证的
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    realPhone = activity.getResources().getDrawable(R.mipmap.fview_personal_phone_normal);
                    include.setText(R.string.personal_certify_phone);
                    break;
                case UI5:
                    realPhone = activity.getResources().getDrawable(R.mipmap.eview_personal_phone_normal);
                    include.setText(R.string.personal_certify_phone);
                    break;
                case UI11:
                    realPhone = activity.getResources().getDrawable(R.mipmap.personal_phone_normal);
                    include.setText(R.string.personal_certify_phone);
                    break;
                default:
                    realPhone = activity.getResources().getDrawable(R.mipmap.personal_phone_new2);
                    include.setText("");
                    break;
            }
        }

        include.setCompoundDrawablesWithIntrinsicBounds(null, realPhone, null, null);
        include.setOnClickListener(v -> {
            realPhoneClick(activity, bean, userId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Same table as realManClick, but an uncertified own page always calls
     * LoginManger.startActivity with code 1, and another's page sends invitation type 2.
     */
    private void realPhoneClick(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // For a certified user, only visitors see the toast; a tap on one's own certified badge
        // does nothing.
        if (bean.getI1() == 1) {
            if (CacheData.INSTANCE.getMUserId() != userId) {
                ToastUtil.showToast("对方已通过手机认证，请放心交友");
            }
        } else {
            if (CacheData.INSTANCE.getMUserId() == userId) {
                LoginManger.startActivity(activity, 1, false);
            } else {
                requestNoticeAuth(userId, 2, "已成功邀请ta去手机认证");
            }
        }
    }

    //实名认证
    public void loadRealName(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        TextView include = activity.findViewById(R.id.personalRealName);
        //认证
        Drawable realName = null;
        // getM1() == 1 selects the certified real-name icon and text; any other value selects the
        // uncertified set.
        if (bean.getM1() == 1) {
            //认证过的
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    realName = activity.getResources().getDrawable(R.mipmap.fview_personal_real_name);
                    include.setText(R.string.personal_certify_name_true);
                    break;
                case UI5:
                    realName = activity.getResources().getDrawable(R.mipmap.eview_personal_real_name);
                    include.setText(R.string.personal_certify_name_true);
                    break;
                case UI11:
                    realName = activity.getResources().getDrawable(R.mipmap.personal_real_name);
                    include.setText(R.string.personal_certify_name_true);
                    break;
                default:
                    realName = activity.getResources().getDrawable(R.mipmap.personal_real_name_new);
                    include.setText("");
                    break;
            }


        } else {
            //未认证的
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    realName = activity.getResources().getDrawable(R.mipmap.fview_personal_real_name_normal);
                    include.setText(R.string.personal_certify_name);
                    break;
                case UI5:
                    realName = activity.getResources().getDrawable(R.mipmap.eview_personal_real_name_normal);
                    include.setText(R.string.personal_certify_name);
                    break;
                case UI11:
                    realName = activity.getResources().getDrawable(R.mipmap.personal_real_name_normal);
                    include.setText(R.string.personal_certify_name);
                    break;
                default:
                    realName = activity.getResources().getDrawable(R.mipmap.personal_real_name_new2);
                    include.setText("");
                    break;
            }
        }

        include.setCompoundDrawablesWithIntrinsicBounds(null, realName, null, null);
        include.setOnClickListener(v -> {
            realNameClick(activity, bean, userId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Same table again, with invitation type 3 for another's page.
     */
    private void realNameClick(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        if (bean.getM1() == 1) {
            if (CacheData.INSTANCE.getMUserId() != userId) {
                ToastUtil.showToast("对方已通过实名认证，请放心交友");
            }
        } else {
            if (CacheData.INSTANCE.getMUserId() == userId) {

                // getVerifyType() 1 opens the woman verify flow with the page name
                // VerifyCentrePage and the source 个人主页; any other value opens the man flow with
                // empty extra arguments and false.
                if (CacheData.INSTANCE.getVerifyType() == 1) {
                    AppUtil.goToRealNameVerifyWoman(activity, "VerifyCentrePage", "个人主页");
                } else {
                    AppUtil.goToRealNameVerifyMan(activity, "", "个人主页", false, "");
                }

            } else {
                requestNoticeAuth(userId, 3, "已成功邀请ta去实名认证");
            }
        }
    }

    //认证邀请请求接口
    public void requestNoticeAuth(long userId, int type, String msg) {
        // Callers use type 1 for real person, 2 for phone and 3 for real name. Only onSuccess is
        // overridden, so failures are left to RequestBack's own handling.
        RequestManager.noticeAuth(userId, type, new RequestBack() {
            @Override
            public void onSuccess(Object result, String resultMsg, int code, int requestId) {
                // A response code of 0 toasts the caller's message; any other code toasts the
                // message returned with the response.
                if (code == 0) {
                    ToastUtil.showToast(msg);
                } else {
                    ToastUtil.showToast(resultMsg);
                }
            }
        });
    }

    //认证编辑入口，仅自己主页可点击
    public void loadCertifyInfoEdit(final Activity activity, final PersonaRespond bean, final long userId) {
        // Whether this is one's own page is decided by user id; the bean argument is not read
        // here.
        if (activity == null) {
            return;
        }
        FrameLayout personaCertifyEditLl = (FrameLayout) activity.findViewById(R.id.personaCertifyEditLl);
        ImageView certifyEdit = activity.findViewById(R.id.personaCertifyEdit);
        // On someone else's page the container is made non-clickable, the edit icon is hidden and
        // the method returns before a listener is attached.
        if (CacheData.INSTANCE.getMUserId() != userId) {
            personaCertifyEditLl.setClickable(false);
            certifyEdit.setVisibility(View.GONE);
            return;
        } else {
            certifyEdit.setVisibility(View.VISIBLE);
            personaCertifyEditLl.setClickable(true);
        }

        personaCertifyEditLl.setOnClickListener(v -> {
            if (activity != null) {
                AppUtils.startActivity(activity, VerifyCentrePage.class, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //加载名片
    public void loadCardInfo(Activity activity, PersonaRespond bean, long userId, int type) {
        // Fills the name row, then the badges, then the info row (gender, age, star sign, location
        // and ID) in that order.
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        //加载个人信息
        loadNickName(activity, bean, userId, type);
        loadMarkImg(activity, bean, userId, type);
        loadCardThreeInfo(activity, bean, userId, type);
    }

    public void loadNickName(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        TextView tvNickName = activity.findViewById(R.id.personaNickName);//昵称
        TextView tvRemark = activity.findViewById(R.id.personaNickName_remark);
        // One's own page is recognised either by type == 1 or by the cached id matching userId. In
        // that case the real name is shown directly and the remark label is hidden.
        if (type == 1 || CacheData.INSTANCE.getMUserId() == userId) {
            tvRemark.setVisibility(View.GONE);
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    AppUtil.setNickName(bean.getA(), tvNickName, bean.isVip(), bean.isSvip(), true);
                    break;
                default:
                    AppUtil.setNickName(bean.getA(), tvNickName, bean.isVip(), bean.isSvip());
                    break;
            }

        } else {
            // For another user's page the remark lookup is asynchronous, so the name views are
            // filled later, in this callback, and not before the method returns.
            AppUtil.getRemarkName(userId, bean.getA(), s -> {
                if (userId == CacheData.INSTANCE.getMUserId()) {
                    s = bean.getA();
                }
                // A null remark falls back to the plain name, exactly as on one's own page, and
                // hides the remark label.
                if (s == null) {
                    switch (InitConfig.UI_TYPE) {
                        case UI6:
                            AppUtil.setNickName(bean.getA(), tvNickName, bean.isVip(), bean.isSvip(), true);
                            break;
                        default:
                            AppUtil.setNickName(bean.getA(), tvNickName, bean.isVip(), bean.isSvip());
                            break;
                    }
                    tvRemark.setVisibility(View.GONE);
                } else {
                    // With a remark set, the remark becomes the main name and the real name
                    // appears in parentheses. For example, remark "Sam" with name "Samuel" shows
                    // "Sam" and "(Samuel)".
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText("(" + bean.getA() + ")");
                    // && binds tighter than ||, so this reads (svip and vip) or super user. Only
                    // those users get the overload with the extra argument 7.
                    if (bean.isSvip() && bean.isVip() || bean.isSuperUser()) {
                        switch (InitConfig.UI_TYPE) {
                            case UI6:
                                AppUtil.setNickName(s.toString(), tvNickName, bean.isVip(), bean.isSvip(), 7, true);
                                break;
                            default:
                                AppUtil.setNickName(s.toString(), tvNickName, bean.isVip(), bean.isSvip(), 7, false);
                                break;
                        }

                    } else {
                        switch (InitConfig.UI_TYPE) {
                            case UI6:
                                AppUtil.setNickName(s.toString(), tvNickName, bean.isVip(), bean.isSvip(), true);
                                break;
                            default:
                                AppUtil.setNickName(s.toString(), tvNickName, bean.isVip(), bean.isSvip());
                                break;
                        }
                    }
                }
            });
        }
        // The super-user icon is set outside the async callback, so it updates at once while the
        // name may still be waiting for the remark lookup.
        ImageView ivSuperUser = activity.findViewById(R.id.personaExcellentIcon);//超级用户标签
        if (bean.isSuperUser()) {
            ivSuperUser.setVisibility(View.VISIBLE);
        } else {
            ivSuperUser.setVisibility(View.GONE);
        }

        loadVipImg(activity, bean);
    }

    public void loadVipImg(Activity activity, PersonaRespond bean) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        ImageView ivVip = activity.findViewById(R.id.personaVipIcon);
        // SVIP takes precedence: a user who is both SVIP and VIP gets the SVIP icon. Neither flag
        // hides the icon.
        if (bean.isSvip()) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.mipmap.svip_small_icon);
        } else {
            if (bean.isVip()) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.vip_small_icon);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }
    }

    public void loadMarkImg(Activity activity, PersonaRespond bean, long userId, int type) {
        // There is no null check on activity or bean here, so callers must pass both non-null.
        // Only the exact text "在线" shows the online badge; any other text, an empty string or null
        // hides it.
        String onLine = bean.getF();//是否在线
        LinearLayout llOnline = activity.findViewById(R.id.personaOnlineBg);
        TextView tvOnLineText = activity.findViewById(R.id.personaOnlineDesc);
        if (!TextUtils.isEmpty(onLine) && "在线".equals(onLine)) {
            llOnline.setVisibility(View.VISIBLE);
            llOnline.setBackgroundResource(R.drawable.bg_personal_online);
            tvOnLineText.setText(activity.getString(R.string.personal_online));
        } else {
            llOnline.setVisibility(View.GONE);
        }

        ImageView ivNewPerson = activity.findViewById(R.id.personaNewPersonIcon);//新人标签
        // Only newTag == 1 shows the new-person icon; every other value hides it.
        int newTag = bean.getNewTag();
        if (newTag == 1) {
            ivNewPerson.setVisibility(View.VISIBLE);
            ivNewPerson.setImageResource(R.mipmap.new_person_icon);
        } else {
            ivNewPerson.setVisibility(View.GONE);
        }

        //加载真人标签
        loadVerifyImg(activity, bean, userId, type);
        //加载财富，魅力
        loadMeiLiCaiFu(activity, bean, userId, type);
        //防骗认证
        loadAntiFraudView(activity, bean, userId, type);
    }

    //加载真人标签
    public void loadVerifyImg(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }
        ImageView ivRealMan = activity.findViewById(R.id.personaVerifyIcon);//真人标签
        // The real-person icon mirrors the getL1() check used by the certification row.
        if (bean.getL1() == 1) {
            ivRealMan.setVisibility(View.VISIBLE);
            ivRealMan.setImageResource(R.mipmap.my_icon_true);
        } else {
            ivRealMan.setVisibility(View.GONE);
        }
        // A tap listener is attached only when type == 1. On other pages no listener is set here.
        if (type == 1) {
            ivRealMan.setOnClickListener(v -> {
                AppUtils.startActivity(activity, VerifyCentrePage.class, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    //美丽财富
    public void loadMeiLiCaiFu(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        FrameLayout caiFuLayout = activity.findViewById(R.id.personaCaiFuBg);//财富
        FrameLayout meiliLayout = activity.findViewById(R.id.personaMeiLiBg);//魅力
        //魅力
        int hideCharm = bean.getHideCharm();
        if (hideCharm == 0) {
            meiliLayout.setVisibility(View.VISIBLE);
            int charmLev = bean.getCharmLev();//魅力等级
            TextView tvLevelNum = meiliLayout.findViewById(R.id.tvLevelNum);
            //兼容两种等级布局：tvLevelNum 和 personaMeiLiLv
            if (tvLevelNum == null) {
                tvLevelNum = meiliLayout.findViewById(R.id.personaMeiLiLv);
            }
            // The level is turned into text by concatenation with "", so 0 prints as "0".
            tvLevelNum.setText(charmLev + "");
            // UI6 and UI2 keep the layout's own level background. Other styles load a
            // level-specific background, but only when the icon view exists, the level is 0 or
            // more, and the looked-up URL is non-empty.
            switch (InitConfig.UI_TYPE) {
                case UI6:
                case UI2:
                    break;
                default:
                    ImageView imageView = meiliLayout.findViewById(R.id.ivLevelIcon);
                    if (charmLev >= 0 && imageView != null) {
                        String url = ChatResourceLoader.getChatRoomCharmLevelBg(charmLev);
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoaderUtils.INSTANCE.loadIcon(imageView, url);
                        }
                    }
                    break;
            }
        } else {
            meiliLayout.setVisibility(View.GONE);
        }

        //财富
        int hideWealth = bean.getHideWealth();
        if (hideWealth == 0) {
            caiFuLayout.setVisibility(View.VISIBLE);
            // The wealth level is read from getV() and is shown the same way as the charm level.
            int wealthLev = bean.getV();//财富等级
            TextView tvLevelNum = caiFuLayout.findViewById(R.id.tvLevelNum);
            if (tvLevelNum == null) {
                tvLevelNum = caiFuLayout.findViewById(R.id.personaCaiFuLv);
            }
            tvLevelNum.setText(wealthLev + "");
            switch (InitConfig.UI_TYPE) {
                case UI6:
                case UI2:
                    break;
                default:
                    ImageView imageView = caiFuLayout.findViewById(R.id.ivLevelIcon);
                    if (wealthLev >= 0 && imageView != null) {
                        String url = ChatResourceLoader.getChatRoomWealthLevelBg(wealthLev);
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoaderUtils.INSTANCE.loadIcon(imageView, url);
                        }
                    }
                    break;
            }
        } else {
            caiFuLayout.setVisibility(View.GONE);
        }

        // The level blocks become tappable only when type == 1.
        if (type == 1) {
            //跳转页面
            caiFuClick(activity, bean);
        }
    }

    /**
     * Both blocks open the same web page and differ only in the type parameter: 1 for wealth and 2
     * for charm. The parameters are added to the base URL with "&", giving base + "&type=1&u=" +
     * the UI type. Nothing opens when the base URL is empty.
     */
    private void caiFuClick(Activity activity, PersonaRespond bean) {
        //跳转页面
        activity.findViewById(R.id.personaCaiFuBg).setOnClickListener(v -> {
            String url = GlobalHtmlHelper.INSTANCE.getMeiLiCaiFuLevel();
            if (!TextUtils.isEmpty(url)) {
                AppUtil.jumpToMyWebPage(activity, url + "&type=1&u=" + AppUtil.getUiType(), "", false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        activity.findViewById(R.id.personaMeiLiBg).setOnClickListener(v -> {
            String url = GlobalHtmlHelper.INSTANCE.getMeiLiCaiFuLevel();
            if (!TextUtils.isEmpty(url)) {
                AppUtil.jumpToMyWebPage(activity, url + "&type=2&u=" + AppUtil.getUiType(), "", false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //加载防骗认证
    public void loadAntiFraudView(Activity activity, PersonaRespond bean, long userId, int type) {
        // There are no null checks here, so activity and bean must be non-null.
        ImageView antiFraud = activity.findViewById(R.id.personalAntiFraudImg);//防骗认证
        // On one's own page the icon is always shown: with getR1() false it is the normal icon,
        // clickable and with a listener; with getR1() true it is the active icon and not
        // clickable. On other pages it is shown only when getR1() is true and is never clickable.
        if (type == 1) {
            antiFraud.setVisibility(View.VISIBLE);
            if (!bean.getR1()) {
                antiFraud.setImageResource(R.mipmap.person_antifraud_icon_normal);
                antiFraud.setClickable(true);
                antiFraudClick(activity, bean, antiFraud);
            } else {
                antiFraud.setImageResource(R.mipmap.person_antifraud_icon);
                antiFraud.setClickable(false);
            }
        } else {
            // Clickability is switched off, but any listener attached by an earlier own-page load
            // is not removed here.
            antiFraud.setClickable(false);
            if (bean.getR1()) {
                antiFraud.setVisibility(View.VISIBLE);
                antiFraud.setImageResource(R.mipmap.person_antifraud_icon);
            } else {
                antiFraud.setVisibility(View.GONE);
            }
        }
    }

    //防骗认证点击
    private void antiFraudClick(Activity activity, PersonaRespond bean, ImageView antiFraud) {
        // The handler calls setViewClickableTime on the icon with 1000 before anything else, then
        // shows the getQ1() content through HomePage's html task helper. It skips this when
        // getQ1() is empty or the HomePage is finished. The tracking event fires either way.
        antiFraud.setOnClickListener(view -> {
            AppUtils.setViewClickableTime(antiFraud, 1000);
            if (!TextUtils.isEmpty(bean.getQ1())) {
                HomePage homePage = HomePageData.getPage();
                if (!AppUtils.isPageFinish(homePage)) {
                    homePage.getHtmlTaskHelper().show("", bean.getQ1());
                }
            }
            AppUtils.trackEvent(activity, "click_TheAntifraudStar_InMainStateHP");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    //加载三处信息
    public void loadCardThreeInfo(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // A getB() value of 0 shows "女"; every other value shows "男".
        int gender = bean.getB();
        TextView tvGender = activity.findViewById(R.id.personaGender);//性别
        if (gender == 0) {
            tvGender.setText("女");
        } else {
            tvGender.setText("男");
        }

        TextView tvAge = activity.findViewById(R.id.personaAge);//年龄
        // A negative age hides the age label. 0 and above show, for example "25岁".
        int age = bean.getC();
        if (age < 0) {
            tvAge.setVisibility(View.GONE);
        } else {
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(age + "岁");
        }

        // getBase() must be non-null, because getH() is called on it without a check. An empty
        // star sign hides the whole star block.
        String star = bean.getBase().getH();//星座
        LinearLayout llStar = activity.findViewById(R.id.personaStarBg);
        if (TextUtils.isEmpty(star)) {
            llStar.setVisibility(View.GONE);
        } else {
            llStar.setVisibility(View.VISIBLE);
            TextView tvStar = activity.findViewById(R.id.personaStar);
            tvStar.setText(star);
        }

        //加载地理位置
        loadLocation(activity, bean, userId, type);

        //加载Id
        loadUserId(activity, bean, userId);
    }

    private void loadLocation(final Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // An empty location hides the block and returns. The type and userId arguments are not
        // used.
        String location = bean.getI();//位置
        LinearLayout llLocation = activity.findViewById(R.id.personaLocationBg);
        if (TextUtils.isEmpty(location)) {
            llLocation.setVisibility(View.GONE);
            return;
        } else {
            llLocation.setVisibility(View.VISIBLE);
            TextView tvLocation = activity.findViewById(R.id.personaLocation);
            tvLocation.setText(location);
        }
    }

    private void loadUserId(final Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        TextView tvId = activity.findViewById(R.id.personalId);
        // The ID comes from the userId argument, not from a bean field. A tap copies only the
        // digits, for example "12345" and not "ID:12345".
        tvId.setText("ID:" + userId);
        tvId.setOnClickListener(v -> {
            AppUtil.copyData(activity, String.valueOf(userId), "已复制");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //加载底部
    public void loadBottomView(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // chatView2 is looked up before the chatView null check. If chatView is missing, the
        // method returns and none of the bottom buttons get listeners.
        View chatView = activity.findViewById(R.id.personChatView);
        RelativeLayout chatView2 = activity.findViewById(R.id.personChatView2);
        if (chatView == null) {
            return;
        }
        //判断是否是自己
        if (CacheData.INSTANCE.getMUserId() == userId) {
            // On one's own page the chat bar is hidden and the method returns before any button is
            // wired or labelled.
            chatView.setVisibility(View.GONE);
            return;
        }

        //黑名单
        if (bean.getY() == 1) {
            // When getY() is 1, chatView2 replaces the chat bar; any other value shows the chat
            // bar.
            chatView.setVisibility(View.GONE);
            chatView2.setVisibility(View.VISIBLE);
        } else {
            chatView.setVisibility(View.VISIBLE);
            chatView2.setVisibility(View.GONE);
        }

        // Tapping chatView2 sends addBlackList with the viewer's id and the profile id. Only on
        // success does it swap back to the chat bar.
        chatView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人主页
                RequestManager.addBlackList(activity, CacheData.INSTANCE.getMUserId(), userId, null, new RequestBack() {
                    @Override
                    public void onFail(String toastMsg, int code, int requestCode) {
                        super.onFail(toastMsg, code, requestCode);
                    }

                    @Override
                    public void onSuccess(Object result, String toastMsg, int code, int requestCode) {
                        super.onSuccess(result, toastMsg, code, requestCode);
                        chatView.setVisibility(View.VISIBLE);
                        chatView2.setVisibility(View.GONE);
                        // The shared Constants.addBlackState flips on each success: 0 becomes 1,
                        // and any other value becomes 0.
                        if (Constants.addBlackState == 0) {
                            Constants.addBlackState = 1;
                        } else {
                            Constants.addBlackState = 0;
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The video and text chat buttons are wired for every visitor. The strike button gets
        // either the pat handler or the greet handler, depending on the viewer's sex.
        chatByVideo(activity, userId, bean);//视频聊天

        chatByText(activity, bean, userId);//消息单聊

        // A viewer sex of 0 wires the pat action; any other value wires the greeting. The label
        // and icons below use the same test, so the text always matches the handler.
        int messageSex = CacheData.INSTANCE.getMSex();
        if (messageSex == 0) {
            chatByPaiPai(activity, bean, userId);//拍拍
        } else {
            chatByDaSan(activity, bean, userId);//打招呼
        }

        TextView personaStrikeTxt = activity.findViewById(R.id.personaStrikeTxt);//拍拍or打招呼
        ImageView imgPai = activity.findViewById(R.id.personaPaiImg);//图标
        ImageView imgDan = activity.findViewById(R.id.personaDanSvg);//打招呼图标

        int sex = CacheData.INSTANCE.getMSex();
        if (sex == 0) {
            //拍拍
            personaStrikeTxt.setText(R.string.personal_btn_pai);
            imgPai.setVisibility(View.VISIBLE);
            imgDan.setVisibility(View.GONE);
        } else {
            //打招呼
            personaStrikeTxt.setText(R.string.personal_btn_dasan);
            imgPai.setVisibility(View.GONE);
            imgDan.setVisibility(View.VISIBLE);
        }
    }

    //拍拍
    private void chatByPaiPai(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // A tap records the pat tracking event and then passes the profile id, getA() and the
        // source "个人主页" to helloPaiPaiPre when it is set.
        View chatButton = activity.findViewById(R.id.personaStrikeButton);
        chatButton.setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_PatBT_InHP_Female");

            if (helloPaiPaiPre != null) {
                helloPaiPaiPre.paiPai(userId, bean.getA(), "个人主页");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //打招呼
    private void chatByDaSan(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        View chatButton = activity.findViewById(R.id.personaStrikeButton);
        chatButton.setOnClickListener(v -> {
            // The flag is cleared before the greeting is sent, on every tap, even when
            // helloPaiPaiPre is null.
            isNoRequestInfo = false;
            AppUtil.trackEvent(activity, "click_SayHiBT_InHP_Male");

            if (helloPaiPaiPre != null ) {
                helloPaiPaiPre.hello(userId, bean.getA(), "个人主页");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }



    /**
     * activity is used only when type is 0, to start the vibration wave from SoundPoolUtils. Any
     * other type posts UpdatePersonalEve(0) on the default EventBus.
     */
    public void updateHelloPaiPai(Activity activity, int type) {
        //type 为 0 时播放振动音频
        if (type == 0) {
            SoundPoolUtils.getInstance(activity, false, true).startVibratorWave();
        } else {
            EventBus.getDefault().post(new UpdatePersonalEve(0));
        }
    }




    //文字聊天
    private void chatByText(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Reads the viewer's sex and Constants.chatPageUserId when tapped, not when loaded, so the
        // values current at tap time decide the result.
        View chatButton = activity.findViewById(R.id.personaChatButton);
        chatButton.setOnClickListener(v -> {
            //个人主页
            String userIdN = String.valueOf(userId);
            String chatPageUserId = Constants.chatPageUserId;
            int sex = CacheData.INSTANCE.getMSex();
            // When the viewer's sex equals getB(), the tap shows the family_chat_tip toast and no
            // chat is opened.
            if (sex == bean.getB()) {
                String tip = AppUtils.getString(R.string.family_chat_tip);
                ToastUtil.showToast(tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                // TextUtils.equals compares the profile id as a string; a null chatPageUserId
                // counts as different.
                if (!TextUtils.equals(userIdN, chatPageUserId)) {
                    // When an existing chat page is found for a different user, that page is
                    // finished, a chat with this user is started, and this profile activity is
                    // finished as well. When no chat page exists, or the ids match, only the chat
                    // is started.
                    IMBaseActivity chatPage = IMNAppUtil.getChatPage();
                    if (chatPage != null) {
                        chatPage.finish();
                        IMNAgent.startChatActivity(activity, userIdN, bean.getA(), bean.getL(), "个人主页");
                        activity.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    } else {
                        IMNAgent.startChatActivity(activity, userIdN, bean.getA(), bean.getL(), "个人主页");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                } else {
                    IMNAgent.startChatActivity(activity, userIdN, bean.getA(), bean.getL(), "个人主页");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            }
        });
    }

    //视频聊天
    private void chatByVideo(final Activity activity, long userId, PersonaRespond bean) {
        if (activity == null) {
            return;
        }
        // There is no bean null check here; the lambda reads bean.getB() when tapped.
        FrameLayout chatButton = activity.findViewById(R.id.personaVideoButton);
        chatButton.setOnClickListener(v -> {
            AppUtils.setViewClickableTime(chatButton, 1000);

            int sex = CacheData.INSTANCE.getMSex();
            // The same-sex rule as text chat applies, with the family_video_tip toast.
            if (sex == bean.getB()) {
                String tip = AppUtils.getString(R.string.family_video_tip);
                ToastUtil.showToast(tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                CallManager callManager = new CallManager();
                Intent intent = activity.getIntent();
                // The source comes from the launching Intent's "source" extra and is added after
                // "个人主页:" as the call source.
                String source = intent != null ? intent.getStringExtra("source") : "";
                // The cast requires the page Activity to be an AppCompatActivity, or the tap
                // throws ClassCastException.
                callManager.callVideo((AppCompatActivity)activity, userId, "个人主页:" + source);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    //关注加载
    public void loadLike(Activity activity, long userId, PersonaRespond bean) {
        // There are no null checks here, so activity and bean must be non-null.
        int state = bean.getZ();
        TextView tvLike = activity.findViewById(R.id.personaLikeButton);
        // The banner adapter, when it exists, receives the same response object so it works from
        // the current follow state.
        if (bannerAdapter != null){
            bannerAdapter.setRespond(bean);
        }
        // getZ() values 1 and 2 both count as followed and show the liked icon and text; any other
        // value shows the follow state. UI11 uses fixed colours, while the other styles use colour
        // resources.
        if (state == 1 || state == 2) {
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.mipmap.fview_personal_button_liked), null, null);
                    tvLike.setText(R.string.personal_btn_liked);
                    tvLike.setTextColor(activity.getColor(R.color.main_color));
                    break;
                case UI11:
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.mipmap.personal_button_liked), null, null);
                    tvLike.setText(R.string.personal_btn_liked);
                    tvLike.setTextColor(Color.parseColor("#FFA978F8"));
                    break;
                default:
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.mipmap.personal_button_liked), null, null);
                    tvLike.setText(R.string.personal_btn_liked);
                    tvLike.setTextColor(activity.getColor(R.color.main_color));
                    break;
            }
        } else {
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.mipmap.fview_personal_button_like), null, null);
                    tvLike.setText(R.string.personal_btn_like);
                    tvLike.setTextColor(activity.getColor(R.color.color_4A4A4D));
                    break;
                case UI11:
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.mipmap.personal_button_like), null, null);
                    tvLike.setText(R.string.personal_btn_like);
                    tvLike.setTextColor(Color.parseColor("#FF776982"));
                    break;
                default:
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.mipmap.personal_button_like), null, null);
                    tvLike.setText(R.string.personal_btn_like);
                    tvLike.setTextColor(activity.getColor(R.color.color_4A4A4D));
                    break;
            }
        }

        FrameLayout bg = activity.findViewById(R.id.personaLikeBg);
        // Each load attaches a fresh listener that captures this bean, so updateFollow reads the
        // getZ() value current at tap time.
        bg.setOnClickListener(v -> {
            AppUtils.setViewClickableTime(bg, 1000);
            updateFollow(activity, userId, bean);
            ShenCeTrackHelper.INSTANCE.mainFunction("点击喜欢按钮");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    //点击关注
    public void updateFollow(final Activity context, final long userId, final PersonaRespond info) {
        // Only the context is null-checked; info must be non-null.
        if (context == null) {
            return;
        }
        // state is read once, so at most one of the two requests below is sent per tap. A getZ()
        // value outside 0, 1 and 2 sends nothing.
        int state = info.getZ();

        if (state == 1 || state == 2) {
            //已关注,点击取消关注
            CancelFollow cancelFollow = new CancelFollow(CacheData.INSTANCE.getMUserId(), userId);
            RequestManager.cancelFollow(context, cancelFollow, null, new RequestBack() {
                @Override
                public void onFail(String toastMsg, int code, int requestCode) {
                    super.onFail(toastMsg, code, requestCode);
                }

                @Override
                public void onSuccess(Object result, String toastMsg, int code, int requestCode) {
                    super.onSuccess(result, toastMsg, code, requestCode);
                    // On success the local state is set to 0 and loadLike redraws the button and
                    // attaches a new listener. Failure leaves both the state and the button
                    // unchanged.
                    info.setZ(0);
                    loadLike(context, userId, info);
                }
            });
        }

        if (state == 0) {
            List<Long> listLong = new ArrayList<>();
            listLong.add(userId);
            Follow follow = new Follow(CacheData.INSTANCE.getMUserId(), listLong);
            RequestManager.follow(context, follow, null, new RequestBack() {
                @Override
                public void onFail(String toastMsg, int code, int requestCode) {
                    super.onFail(toastMsg, code, requestCode);
                }

                @Override
                public void onSuccess(Object result, String toastMsg, int code, int requestCode) {
                    super.onSuccess(result, toastMsg, code, requestCode);
                    // On a successful follow the state becomes 1, and loadLike redraws the button
                    // before the follow tracking event runs.
                    info.setZ(1);
                    loadLike(context, userId, info);
                    ShenCeTrackHelper.INSTANCE.follow("个人主页");
                }
            });
        }
    }

    //加载官推提示
    public void loadOfficialTip(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        TextView officialView = activity.findViewById(R.id.officialTip);
        // Layouts without the tip view skip this section entirely.
        if (officialView == null) {
            return;
        }

        String officialTip = bean.getN1();
        // The tip is hidden on one's own page (type 1) or when getN1() is empty; otherwise it
        // shows the getN1() text.
        if (type == 1 || TextUtils.isEmpty(officialTip)) {
            officialView.setVisibility(View.GONE);
            return;
        } else {
            if (!TextUtils.isEmpty(officialTip)) {
                officialView.setVisibility(View.VISIBLE);
                officialView.setText(officialTip);
            }
        }


    }

    //基本信息
    public void loadBasicInfo(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // There are three lookups: the whole block, its title and the Flexbox list.
        LinearLayout basicBg = activity.findViewById(R.id.personaBasicLl);//基本信息容器
        TextView tvTitle = activity.findViewById(R.id.personaBasicTitle);//基本信息Title
        RecyclerView basicRv = activity.findViewById(R.id.personaBasicRl);

        // A non-empty getS1() builds a new adapter with a FlexboxLayoutManager on every call, so
        // repeated loads replace the previous adapter.
        if (bean.getS1() != null && bean.getS1().size() > 0) {
            basicBg.setVisibility(View.VISIBLE);
            basicRv.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.personal_info_title);

            FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
            PersonalBasicAdapter adapter = new PersonalBasicAdapter(bean.getS1());
            basicRv.setAdapter(adapter);
            basicRv.setNestedScrollingEnabled(true);
            basicRv.setLayoutManager(manager);
            basicRv.setHasFixedSize(true);

            //添加点击事件
            initClick(activity, userId, adapter);
        } else {
            // With no items, type 0 hides the whole block, while any other type keeps the header
            // visible and hides only the list.
            if (type == 0) {
                basicBg.setVisibility(View.GONE);
            } else {
                basicBg.setVisibility(View.VISIBLE);
                basicRv.setVisibility(View.GONE);
            }
        }

    }

    private void initClick(Activity activity, long userId, PersonalBasicAdapter adapter) {
        if (activity == null) {
            return;
        }

        if (adapter == null) {
            return;
        }
        // Ownership is again decided by user id. On another's page the right arrow is hidden and
        // no listeners are attached.
        if (CacheData.INSTANCE.getMUserId() != userId) {
            activity.findViewById(R.id.personaBasicRight).setVisibility(View.GONE);
            return;
        }
        // On one's own page both the header and each list item open the edit page with type 1.
        activity.findViewById(R.id.personaBasicRight).setVisibility(View.VISIBLE);
        //点击基本信息表头部分，只有自己主页的时候才生效
        activity.findViewById(R.id.personaBasicLl).setOnClickListener(view -> {
            jumpToEditInfoPage(activity, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //点击基本信息rv部分，只有自己主页的时候才生效
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The item position is ignored; every item opens the same edit page.
            jumpToEditInfoPage(activity, 1);
        });
    }

    //跳转到编辑资料页面
    public void jumpToEditInfoPage(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        // EditDataManager is reset before the edit activity is opened, so the page starts from a
        // cleared state.
        EditDataManager.reset();
        MFGT.INSTANCE.gotoEditActivity(activity, false);
        //编辑资料
        if (type == 0) {
            // type picks the tracking event: 0 for the edit button, 1 for more info, 2 for adding
            // to the album. Any other value opens the page without tracking.
            AppUtil.trackEvent(activity, "click_EditBT_InMainStateHP");
        } else if (type == 1) {
            AppUtil.trackEvent(activity, "click_MoreInfoBT_InMainStateHP");
        } else if (type == 2) {
            AppUtil.trackEvent(activity, "click_AddPhotoAlbumBT_InMainStateHP");//添加相册
        }
    }

    //下一个
    public void loadNextBtn(Activity activity, long userId, int type) {
        if (activity == null) {
            return;
        }

        // Prev/next buttons on the profile; type is not read.
        TextView tvUp = activity.findViewById(R.id.up_user);//上一个
        TextView tvNext = activity.findViewById(R.id.next_user);//下一个

        long mUserId = CacheData.INSTANCE.getMUserId();
        int mSex = CacheData.INSTANCE.getMSex();
        // Both buttons are hidden on one's own page and whenever the viewer's sex is 0.
        if (mUserId == userId || mSex == 0) {
            //当前用户的主页，或是 sex 为 0 时，不显示上下页
            tvUp.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
        } else {
            tvUp.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            // useranim_num is the current position in the cached list of users and useranim_page
            // is the list length used for the bounds.
            int userAnim_num = CacheData.INSTANCE.getUseranim_num();//当前索引
            if (userAnim_num < 1) {
                tvUp.setVisibility(View.GONE);
            } else {
                tvUp.setVisibility(View.VISIBLE);
            }

            int userAnim_page = CacheData.INSTANCE.getUseranim_page();
            // For example, with useranim_page 5: index 0 shows only next, index 4 shows only
            // previous, and index 2 shows both.
            if (userAnim_num >= (userAnim_page - 1)) {//已到最后一个时隐藏下一个按钮
                tvNext.setVisibility(View.GONE);
            } else {
                tvNext.setVisibility(View.VISIBLE);
            }
        }
    }

    //下一个点击事件
    public void loadNextBtnClick(Activity activity, long userId, int type) {
        if (activity == null) {
            return;
        }
        // The click handler checks updateViewTime(1000) first; when that returns false, it only
        // records the tracking event.
        activity.findViewById(R.id.next_user).setOnClickListener(v -> {
            if (AppUtils.updateViewTime(1000)) {
                PersonaCentreManager.release();
                PersonaHomePageData.onDestroy();
                // The index is moved forward in CacheData before the list is parsed, so the new
                // profile's position is stored first.
                int useranim_num = CacheData.INSTANCE.getUseranim_num();
                CacheData.INSTANCE.setUseranim_num(useranim_num + 1);
                // useranim_msg is parsed with Gson into NextUserList. A null parse result (for
                // example from null or empty JSON) skips navigation.
                String fromJson = CacheData.INSTANCE.getUseranim_msg();
                NextUserList userList = new Gson().fromJson(fromJson, NextUserList.class);
                if (userList != null) {
                    // The index is read back from SharedPreferences, not taken from the value just
                    // written to CacheData.
                    int index = getUserAnim_num(activity);//从本地存储读取更新后的索引
                    // The list entry at the new index becomes the next profile to open. The list in
                    // NextUserList is expected to hold boxed longs parsed from the cached JSON.
                    otherId = userList.getA().get(index);
                    // The user-info activity is opened for otherId with source 个人主页下一个, this page
                    // is finished, and push_up_in/push_up_out slide the next page in.
                    activity.finish();
                    MFGT.INSTANCE.gotoUserInfoActivity(activity, otherId, "个人主页下一个");
                    activity.finish();
                    activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);//切换动画
                }
            }
            // Tracking runs on every tap, including taps stopped by the time gate.
            AppUtil.trackEvent(activity, "click_NextBT_InHP");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //上一个点击事件
        activity.findViewById(R.id.up_user).setOnClickListener(v -> {
            // This mirrors the next handler: the index is decreased by 1, the source is 个人主页上一个,
            // and the push_up_in2/push_up_out2 animations are used.
            if (AppUtils.updateViewTime(1000)) {
                PersonaCentreManager.release();
                PersonaHomePageData.onDestroy();
                int useranim_num = CacheData.INSTANCE.getUseranim_num();
                // loadNextBtn hides this button at index 0, so a decrease below 0 comes only from
                // taps outside that state.
                CacheData.INSTANCE.setUseranim_num(useranim_num - 1);
                String fromJson = CacheData.INSTANCE.getUseranim_msg();
                NextUserList userList = new Gson().fromJson(fromJson, NextUserList.class);
                if (userList != null) {
                    int index = getUserAnim_num(activity);//从本地存储读取更新后的索引
                    otherId = userList.getA().get(index);
                    activity.finish();
                    MFGT.INSTANCE.gotoUserInfoActivity(activity, otherId, "个人主页上一个");
                    activity.finish();
                    activity.overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);//切换动画
                }
            }
            AppUtil.trackEvent(activity, "click_PreviousBT_InHP");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private int getUserAnim_num(Activity activity) {
        // Reads the int under key useranim_num in the private preferences file kotlin_demo_file,
        // with 0 when it is absent.
        SharedPreferences mSharedPreferences = activity.getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE);
        return mSharedPreferences.getInt("useranim_num", 0);
    }

    //添加点击动态
    public void loadDynamic(Activity activity, PersonaRespond bean, long userId, int type) {
        // type 1 goes to the own-dynamics view, which always shows the section; any other type
        // shows the section only when there are items.
        if (type == 1) {
            dynamicViewOwn(activity, bean, userId, type);
        } else {
            dynamicView(activity, bean, userId, type);
        }
    }

    //加载动态
    public void dynamicView(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        //动态
        List<DynamicInfo> list = bean.getQ();
        // There is no null check on bean in this method; getQ() is read above.
        LinearLayout container = activity.findViewById(R.id.personaDynamicContainer);
        TextView tvDynamicCount = activity.findViewById(R.id.personaDynamicTitle);
        ImageView dynamicAdd = activity.findViewById(R.id.dynamicPicAdd);

        //只有我的动态才显示
        dynamicAdd.setVisibility(View.GONE);
        // The title count comes from getV1(), not from the list size. UI1 uses 他的 when getB() is 1
        // and 她的 otherwise; other styles use 最新动态.
        if (list != null && list.size() > 0) {
            container.setVisibility(View.VISIBLE);
            if (InitConfig.UI_TYPE == AppUiType.UI1) {
                if (1 == bean.getB()) {
                    tvDynamicCount.setText("他的动态(" + bean.getV1() + ")");
                } else {
                    tvDynamicCount.setText("她的动态(" + bean.getV1() + ")");
                }
            } else {
                tvDynamicCount.setText("最新动态(" + bean.getV1() + ")");
            }
            LinearLayout linearLayout = activity.findViewById(R.id.dynamicPicContainer);
            // Thumbnails are built only once per container. A later call that finds children
            // already present returns here without rebuilding them and without attaching listeners
            // again.
            if (linearLayout.getChildCount() > 0) {
                return;
            } else {
                linearLayout.removeAllViews();
            }
            // Null entries are skipped, so a list of only nulls leaves the row empty.
            for (DynamicInfo dynamic : list) {
                if (dynamic != null) {
                    loadDynamicView(activity, linearLayout, dynamic, margin, size, playSize);
                }
            }
            // Both the section and the thumbnail row open the other user's dynamics page with this
            // profile's id and getA().
            container.setOnClickListener(v -> {
                jumpToDynamicPersonPage(bean, userId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            linearLayout.setOnClickListener(v -> {
                jumpToDynamicPersonPage(bean, userId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        } else {
            container.setVisibility(View.GONE);
        }
    }

    //自己的动态加载
    public void dynamicViewOwn(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // On one's own page the section and its add button are always visible, even with no
        // dynamics.
        List<DynamicInfo> list = bean.getQ();
        LinearLayout container = activity.findViewById(R.id.personaDynamicContainer);
        LinearLayout dynamicContainer = activity.findViewById(R.id.dynamicPicContainer);
        ImageView dynamicAdd = activity.findViewById(R.id.dynamicPicAdd);
        TextView tvDynamicCount = activity.findViewById(R.id.personaDynamicTitle);
        FrameLayout dynamicMy = activity.findViewById(R.id.personaDynamicMy);

        container.setVisibility(View.VISIBLE);
        dynamicAdd.setVisibility(View.VISIBLE);
        // An empty or null list shows the title without a count and hides the thumbnail row.
        if (list == null || list.size() <= 0) {
            tvDynamicCount.setText("最新动态");
            dynamicContainer.setVisibility(View.GONE);
        } else {
            tvDynamicCount.setText("最新动态(" + bean.getV1() + ")");
            dynamicContainer.setVisibility(View.VISIBLE);
            // Unlike dynamicView, the own row is cleared and rebuilt on every call through
            // loadDynamicOwn.
            loadDynamicOwn(activity, list);
            // The thumbnail row passes 1, which opens the page without the add-moment tracking
            // event; the section, its header and the add button pass 0 and record it.
            dynamicContainer.setOnClickListener(v -> {
                jumpToDynamicMinePage(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // This outer listener also records the click_Moments_InPersonalHomepage event.
        container.setOnClickListener(v -> {
            jumpToDynamicMinePage(0);
            AppUtil.trackEvent(activity, "click_Moments_InPersonalHomepage");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dynamicMy.setOnClickListener(v -> {
            jumpToDynamicMinePage(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dynamicAdd.setOnClickListener(v -> {
            jumpToDynamicMinePage(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //自己动态的加载
    public void loadDynamicOwn(Activity activity, List<DynamicInfo> list) {
        // All previous thumbnails are removed first, so the row always matches the list just
        // passed.
        LinearLayout linearLayout = activity.findViewById(R.id.dynamicPicContainer);
        linearLayout.removeAllViews();
        for (DynamicInfo bean : list) {
            if (bean != null) {
                loadDynamicView(activity, linearLayout, bean, margin, size, playSize);
            }
        }
    }

    private void loadDynamicView(Activity activity, LinearLayout container, DynamicInfo info, int margin, int size, int playDrawableSize) {
        // Each thumbnail is a size by size frame with the given right margin, added to the row
        // before its contents are filled.
        FrameLayout addLayout = new FrameLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, margin, 0);
        addLayout.setLayoutParams(params);
        container.addView(addLayout);

        // The inflated round_image_view's image must sit in a LinearLayout parent, because its
        // layout params are cast to LinearLayout.LayoutParams before being resized to size.
        View addView = activity.getLayoutInflater().inflate(R.layout.round_image_view, null, false);
        ImageView addImage = addView.findViewById(R.id.roundImageView);
        LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) addImage.getLayoutParams();
        pp.width = size;
        pp.height = size;
        addImage.setLayoutParams(pp);
        addLayout.addView(addView);

        // The image URL is getB() passed through AppUtil.getUrlPath.
        String url = AppUtil.getUrlPath(activity, info.getB());
        // A viewer gender of 1 uses loadRoundIcon and any other value uses loadRound, both with
        // corner value 5.
        if (AppUtils.getMyGender() == 1) {
            GlideUtilNew.loadRoundIcon(addImage, url, GlideEnum.ALL, 5);
        } else {
            GlideUtilNew.loadRound(addImage, url, GlideEnum.ALL, 5);
        }

        // Only a getA() value of 3 adds the centred play icon, sized by playDrawableSize, on top
        // of the thumbnail.
        if (info.getA() == 3) {
            ImageView playImage = new ImageView(activity);
            playImage.setImageResource(R.mipmap.video_pause_icon);
            FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(playDrawableSize, playDrawableSize);
            fp.gravity = Gravity.CENTER;
            playImage.setLayoutParams(fp);
            addLayout.addView(playImage);
        }
    }

    //加载相册
    public void loadAlbum(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }
        //相册
        if (type == 1) {
            // type 1 shows the own album section; any other type shows the visitor section.
            albumViewOwn(activity, bean);
        } else {
            albumView(activity, bean, userId);
        }
    }


    //相册
    public void albumView(Activity activity, PersonaRespond bean, long userId) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The add button is hidden on visitor pages.
        LinearLayout container = activity.findViewById(R.id.personaAlbumContainer);
        ImageView albumAdd = activity.findViewById(R.id.dynamicAlbumAdd);

        //只有我的相册才显示
        albumAdd.setVisibility(View.GONE);
        // An empty or null getP() hides the whole album section.
        List<String> list = bean.getP();
        if (list != null && list.size() > 0) {
            container.setVisibility(View.VISIBLE);
            TextView tvAlbumTitle = activity.findViewById(R.id.personaAlbumTitle);
            // Unlike dynamics, the count shown is list.size(). UI1 words the title as 他的 or 她的
            // from getB() == 1; other styles use 个人相册.
            if (InitConfig.UI_TYPE == AppUiType.UI1) {
                if (1 == bean.getB()) {
                    tvAlbumTitle.setText("他的相册(" + list.size() + ")");
                } else {
                    tvAlbumTitle.setText("她的相册(" + list.size() + ")");
                }
            } else {
                tvAlbumTitle.setText("个人相册(" + list.size() + ")");
            }

            // loadAlbumView rebuilds the thumbnails each time.
            loadAlbumView(activity, list);
            container.setOnClickListener(v -> {
                jumpToAlbumPage(userId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Both the section and the thumbnail row open the album page for this profile's id.
            activity.findViewById(R.id.dynamicAlbumContainer).setOnClickListener(v -> {
                jumpToAlbumPage(userId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            container.setVisibility(View.GONE);
        }
    }

    //自己
    public void albumViewOwn(Activity activity, PersonaRespond bean) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The own album section and its add button are always shown, with the count omitted when
        // the list is empty.
        List<String> list = bean.getP();
        LinearLayout container = activity.findViewById(R.id.personaAlbumContainer);
        ImageView albumAdd = activity.findViewById(R.id.dynamicAlbumAdd);
        LinearLayout dynamicAlbum = activity.findViewById(R.id.dynamicAlbumContainer);
        TextView tvAlbumTitle = activity.findViewById(R.id.personaAlbumTitle);
        container.setVisibility(View.VISIBLE);
        albumAdd.setVisibility(View.VISIBLE);
        // With no pictures, the thumbnail row is hidden but all three tap targets still open one's
        // own album page.
        if (list == null || list.size() <= 0) {
            tvAlbumTitle.setText("个人相册");
            dynamicAlbum.setVisibility(View.GONE);
        } else {
            tvAlbumTitle.setText("个人相册(" + list.size() + ")");
            dynamicAlbum.setVisibility(View.VISIBLE);
            loadAlbumView(activity, list);
        }
        // One's own album is opened on the top activity from ActivityUtils, not on the activity
        // passed in.
        container.setOnClickListener(v -> {
            jumpToAlbumOwnPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        albumAdd.setOnClickListener(v -> {
            jumpToAlbumOwnPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dynamicAlbum.setOnClickListener(v -> {
            jumpToAlbumOwnPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void loadAlbumView(Activity activity, List<String> list) {
        // Used by both the visitor and own album sections.
        LinearLayout addContainer = activity.findViewById(R.id.dynamicAlbumContainer);
        // Album thumbnails are cleared and inflated again on every call, so a changed list
        // replaces what was added before.
        addContainer.removeAllViews();

        // Empty or null URLs are skipped, so they take no slot in the row.
        for (String url : list) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            View addView = activity.getLayoutInflater().inflate(R.layout.round_image_view, null, false);
            ImageView addImage = addView.findViewById(R.id.roundImageView);
            // The raw value is passed through AppUtil.getUrlPath before it is loaded.
            url = AppUtil.getUrlPath(activity, url);
            LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) addImage.getLayoutParams();
            pp.rightMargin = margin;
            // Each image gets the 80dp square size and the 9dp right margin from the fields.
            pp.width = pp.height = size;
            addImage.setLayoutParams(pp);
            addContainer.addView(addView);
            // The same gender switch as dynamics, but with corner value 6.
            if (AppUtils.getMyGender() == 1) {
                GlideUtilNew.loadRoundIcon(addImage, url, GlideEnum.ALL, 6);
            } else {
                GlideUtilNew.loadRound(addImage, url, GlideEnum.ALL, 6);
            }
        }
    }

    //跳转页面
    public void jumpToDynamicMinePage(int type) {
        // Opens the page on ZyBaseAgent.getActivity(), not on the caller's activity.
        AppUtils.startActivity(ZyBaseAgent.getActivity(), DynamicSelfPage.class, false);

        //添加动态
        if (type == 0) {
            // Only type 0 records the add-moment event.
            AppUtil.trackEvent(ZyBaseAgent.getActivity(), "click_AddMonmentBT_InMainStateHP");
        }
    }

    public void jumpToDynamicPersonPage(PersonaRespond bean, long userId) {
        // The dynamics page receives the extras userId and nickName, the latter from getA().
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("nickName", bean.getA());
        AppUtils.startActivity(ZyBaseAgent.getActivity(), DynamicOtherPage.class, map, false);
    }

    public void jumpToAlbumPage(long userId) {
        // The album page receives only userId.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        AppUtils.startActivity(ZyBaseAgent.getActivity(), AlbumActivity.class, map, false);
    }

    public void jumpToAlbumOwnPage() {
        MFGT.INSTANCE.gotoMyAlbumActivity(ActivityUtils.INSTANCE.getTopActivity());
    }

    //加载真心话
    public void loadLoveSign(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }
        //爱情签名
        if (type == 1) {
            // type 1 shows the editable own version; any other type shows the read-only version.
            loveSignOwn(activity, bean);
        } else {
            loveSign(activity, bean);
        }
    }

    //真心话
    public void loveSign(Activity activity, PersonaRespond bean) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Looks up the block, its edit text, the content text and the two side icons.
        LinearLayout container = activity.findViewById(R.id.personaLoveLl);
        TextView tvEdit = activity.findViewById(R.id.personaLoveEdit);
        TextView tvContent = activity.findViewById(R.id.personaLoveTxt);
        ImageView ivLeft = activity.findViewById(R.id.ivLoveTxtLeft);
        ImageView ivRight = activity.findViewById(R.id.ivLoveTxtRight);
        //只有自己主页才显示编辑
        tvEdit.setVisibility(View.GONE);
        // The content background is cleared first, so a style background from an earlier call does
        // not stay when the style's branch sets none.
        tvContent.setBackgroundDrawable(null);
        String loveSignContent = bean.getT1();
        if (!TextUtils.isEmpty(loveSignContent)) {
            container.setVisibility(View.VISIBLE);
            // UI6 and UI2 wrap the text in two single quotes on each side, so "hi" shows as
            // ''hi''. UI1 uses a bubble background and shows both side icons. Other styles show
            // the plain text.
            switch (InitConfig.UI_TYPE) {
                case UI6:
                case UI2:
                    tvContent.setBackgroundDrawable(AppUtils.getLocalDrawable(R.drawable.corner_bg_radius6_fffbf5ff));
                    tvContent.setText("''" + loveSignContent + "''");
                    break;
                case UI1:
                    tvContent.setBackgroundDrawable(AppUtils.getLocalDrawable(R.drawable.persona_shape_love_text_bg));
                    tvContent.setText(loveSignContent);
                    ivRight.setVisibility(View.VISIBLE);
                    ivLeft.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvContent.setText(loveSignContent);
                    break;
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    //自己的真心话
    public void loveSignOwn(Activity activity, PersonaRespond bean) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Own version: the block and its edit label are always visible.
        LinearLayout container = activity.findViewById(R.id.personaLoveLl);
        TextView tvEdit = activity.findViewById(R.id.personaLoveEdit);
        TextView tvContent = activity.findViewById(R.id.personaLoveTxt);
        container.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        String loveSignContent = bean.getT1();
        // UI6 and UI2 add the same ''…'' wrapping as the visitor view.
        if (!TextUtils.isEmpty(loveSignContent)) {
            tvContent.setVisibility(View.VISIBLE);
            switch (InitConfig.UI_TYPE) {
                case UI6:
                case UI2:
                    tvContent.setText("''" + loveSignContent + "''");
                    break;
                default:
                    tvContent.setText(loveSignContent);
                    break;
            }
            // With content present, the edit label is emptied; with none, the content is hidden
            // and the label shows the personal_complete text.
            tvEdit.setText("");
        } else {
            tvContent.setVisibility(View.GONE);
            tvEdit.setText(activity.getString(R.string.personal_complete));
        }

        // Both the block and personaLoveFl open the editor with the current text.
        container.setOnClickListener(v -> {
            jumpToSignLovePage(activity, bean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        activity.findViewById(R.id.personaLoveFl).setOnClickListener(v -> {
            jumpToSignLovePage(activity, bean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void jumpToSignLovePage(Activity activity, PersonaRespond bean) {
        // A null or empty signature is sent as "" under the extra editSign.
        String loveSignContent = bean.getT1();
        if (TextUtils.isEmpty(loveSignContent)) {
            loveSignContent = "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("editSign", loveSignContent);
        AppUtils.startActivity(activity, SignTrueLoveActivity.class, map, false);
    }

    //声音签名
    public void loadVoiceSign(final Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Looks up the voice player block and the record entry.
        LinearLayout container = activity.findViewById(R.id.personVoceBg);
        LinearLayout chatPersonView = activity.findViewById(R.id.personRecordVoiceView);//语音签名点击录制的view
        // An empty getVoiceSign() hides the player. Only on one's own page is the record entry
        // shown and wired to open SoundSignActivity.
        if (TextUtils.isEmpty(bean.getVoiceSign())) {
            container.setVisibility(View.GONE);
            // On other pages without a voice sign, the record entry's visibility is left as it is.
            if (type == 1) {
                chatPersonView.setVisibility(View.VISIBLE);
                chatPersonView.setOnClickListener(v -> {
                    AppUtils.startActivity(activity, SoundSignActivity.class, false);
                    AppUtil.trackEvent(activity, "click_RecordVoiceSignatureBT_InMainStateHP");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            // With a voice sign the player shows, the record entry is hidden, and playVoiceSign
            // sets up playback.
            container.setVisibility(View.VISIBLE);
            chatPersonView.setVisibility(View.GONE);
            //语音这一块
            playVoiceSign(activity, bean);
        }
    }

    public void playVoiceSign(final Activity activity, PersonaRespond bean) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The player block is the tap target.
        LinearLayout container = activity.findViewById(R.id.personVoceBg);

        int timeLength = bean.getVoiceTime();
        String voiceUrl = bean.getVoiceSign();
        ImageView pauseImg = activity.findViewById(R.id.personaVoicePause);
        ImageView playImg = activity.findViewById(R.id.personaVoicePlay);
        TextView timeLengthTv = activity.findViewById(R.id.personaVoiceLength);
        // The length is shown with two single quotes after the number, so 12 shows as 12''.
        timeLengthTv.setText(timeLength + "''");
        // The idle state shows the pause image and hides the play image; the tap handler swaps
        // them.
        playImg.setVisibility(View.GONE);
        pauseImg.setVisibility(View.VISIBLE);
        // The listener is bound to this bean's URL and length. Play or stop is decided per tap by
        // isPlay.
        View.OnClickListener voiceClickListener = v -> onVoiceSignClicked(playImg, activity, pauseImg, timeLengthTv, timeLength, voiceUrl, v);
        container.setOnClickListener(voiceClickListener);
        //需要自动播放时直接播放语音
        if (bean.getVoicePlay() == 1) {
            // When getVoicePlay() is 1, playback starts at once with the default animation, and
            // the completion callback clears isPlay.
            isPlay = true;
            playImg.setVisibility(View.VISIBLE);
            pauseImg.setVisibility(View.GONE);
            // In this auto-play path pauseImg is the view passed to playVoice, whatever the UI
            // style.
            EditInfoClickManager.playVoice(activity, timeLengthTv, timeLength, playImg, pauseImg, voiceUrl, R.drawable.persona_voice_gif,
                    () -> isPlay = false);
        }
    }

    void onVoiceSignClicked(ImageView playImg, Activity activity, ImageView imageView, TextView timeLengthTv, int timeLength, String voiceUrl, final View v) {
        // isPlay false starts playback and isPlay true stops it, so taps alternate between the
        // two.
        if (!isPlay) {
            isPlay = true;
            playImg.setVisibility(View.VISIBLE);
            Callback mCallback = () -> isPlay = false;
            // UI5 hides its separate play background, keeps the pause image visible and passes the
            // background view to playVoice. Other styles hide the pause image and pass it instead.
            switch (InitConfig.UI_TYPE) {
                case UI5:
                    ImageView ivVoiceBg = activity.findViewById(R.id.personaVoicePlayBg);
                    ivVoiceBg.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // UI5 uses its own eview animation drawable; the default branch uses
                    // persona_voice_gif.
                    EditInfoClickManager.playVoice(activity, timeLengthTv, timeLength, playImg, ivVoiceBg, voiceUrl,
                            R.drawable.eview_voice_persona_play_gif, mCallback);
                    break;
                default:
                    imageView.setVisibility(View.GONE);
                    EditInfoClickManager.playVoice(activity, timeLengthTv, timeLength, playImg, imageView, voiceUrl,
                            R.drawable.persona_voice_gif, mCallback);
                    break;
            }
            AppUtil.trackEvent(activity, "click_VoiceSignature_InPH");
        } else {
            // On stop, the flag is cleared before stopVoice, and UI5 shows its play background
            // again.
            isPlay = false;
            playImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            AppUtil.trackEvent(activity, "click_VoiceSignature_InPH_stop");

            // stopVoice receives the length view and the original length.
            EditInfoClickManager.stopVoice(timeLengthTv, timeLength, playImg);
            switch (InitConfig.UI_TYPE) {
                case UI5:
                    ImageView ivVoiceBg = activity.findViewById(R.id.personaVoicePlayBg);
                    ivVoiceBg.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //视频视频封面
    public void loadVideoCover(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        //判断是否可设置视频封面
        LinearLayout container = activity.findViewById(R.id.personVideoPhotoView);//视频封面设置入口
        //自己主页且 sex 为 0 时显示修改视频封面按钮

        if (type == 1 && CacheData.INSTANCE.getMSex() == 0) {
            // The video-cover entry appears only on one's own page (type 1) when the viewer's sex
            // is 0.
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(v -> {
                MFGT.INSTANCE.gotoVideoCoverAt(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public void updateTopViewAlpha(Activity activity, int alpha) {
        if (activity == null) {
            return;
        }
        // UI5 leaves the title bar unchanged.
        switch (InitConfig.UI_TYPE) {
            case UI5:

                break;
            default:
                LinearLayout topBg = activity.findViewById(R.id.personaTopView);//title容器
                ImageView ivBack = activity.findViewById(R.id.personaBackImg);//返回按钮
                TextView tvTopTitle = activity.findViewById(R.id.personaName);//页面标题
                ImageView ivMore = activity.findViewById(R.id.personaMore);//更多点击按钮
                ImageView ivEdit = activity.findViewById(R.id.personaEdit);//编辑按钮
                // Above 100 the bar switches to a white background with black icons and shows the
                // title; at 100 or below it uses the bg_personal_top drawable with light icons and
                // hides the title.
                if (alpha > 100) {
                    topBg.setBackgroundResource(R.color.white);
                    ivBack.setBackgroundResource(R.mipmap.black_back_icon);
                    ivMore.setBackgroundResource(R.mipmap.persona_home_more_black);
                    ivEdit.setBackgroundResource(R.mipmap.person_home_edit_black);
                    tvTopTitle.setVisibility(View.VISIBLE);
                } else {
                    topBg.setBackgroundResource(R.drawable.bg_personal_top);
                    ivBack.setBackgroundResource(R.mipmap.persona_home_back);
                    ivMore.setBackgroundResource(R.mipmap.persona_home_more);
                    ivEdit.setBackgroundResource(R.mipmap.person_home_edit);
                    tvTopTitle.setVisibility(View.GONE);
                }
                // The alpha is applied to the background just set. For example, 150 gives a white
                // bar at 150/255 opacity with the title visible.
                topBg.getBackground().setAlpha(alpha);
                break;
        }
    }

    public void loadTopView(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        // There is no bean null check here; getA() is read just below for the top title.
        ImageView moreImg = activity.findViewById(R.id.personaMore);
        ImageView ivEdit = activity.findViewById(R.id.personaEdit);
        TextView tvTopTitle = activity.findViewById(R.id.personaName);//顶部用户昵称

        tvTopTitle.setText(bean.getA());//设置顶部昵称

        // type 1 shows the edit button, which opens the edit page with tracking type 0; other
        // types show the more button.
        if (type == 1) {
            moreImg.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            ivEdit.setOnClickListener(v -> {
                jumpToEditInfoPage(activity, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            moreImg.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            moreImg.setOnClickListener(v -> {
                // The tracking name depends on getY(): 0 records the add-to-blacklist event, and
                // any other value records the remove event.
                if (bean.getY() == 0) {
                    AppUtil.trackEvent(activity, "click_AddToBlacklist_InMsgPage");
                } else {
                    AppUtil.trackEvent(activity, "click_RemoveBlacklist_InPersonalHomepage");
                }

                // A new PersonaHomeManager is created per tap to handle the blacklist action for
                // this profile.
                PersonaHomeManager manager = new PersonaHomeManager();
                manager.addBlackList(activity, userId, bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    //标签
    public void loadLabelView(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        //标签
        if (type == 1) {
            // type 1 loads tag choices from the server asynchronously; other types render the tags
            // in the response directly.
            initLabelOwn(activity, bean);
        } else {
            initLabel(activity, bean);
        }
    }

    //不是自己主页
    public void initLabel(Activity activity, PersonaRespond bean) {
        if (activity == null) {
            return;
        }
        // Both calls hide the same edit view.
        activity.findViewById(R.id.personaCharacterEdit).setVisibility(View.GONE);
        activity.findViewById(R.id.personaCharacterEdit).setVisibility(View.GONE);
        //性格，兴趣标签
        TextView tvInterest = activity.findViewById(R.id.tvCharacterTitle);
        String title = AppUtils.getString(R.string.personal_interest_title);
        // Only UI1 rewrites the title, to 他的 or 她的 depending on whether getB() is 1; other styles
        // keep the layout's title.
        if (InitConfig.UI_TYPE == AppUiType.UI1) {
            if (1 == bean.getB()) {
                tvInterest.setText("他的" + title);
            } else {
                tvInterest.setText("她的" + title);
            }
        }
        // getBase() must be non-null, because getF() and getG() are read from it.
        EditUserBaseInfo baseInfo = bean.getBase();//得到标签集合

        LinearLayout characterTitle = activity.findViewById(R.id.personaCharacterParent);//性格标签parent
        FlexboxLayout characterBg = activity.findViewById(R.id.personaCharacterContainer);//性格标签容器

        // getF() fills the character container and getG() fills the hobby container.
        loadLabel(activity, baseInfo.getF(), characterBg, characterTitle);

        LinearLayout hobbyTitle = activity.findViewById(R.id.personaHobbyParent);//兴趣标签parent
        FlexboxLayout hobbyBg = activity.findViewById(R.id.personaHobbyContainer);//兴趣标签容器

        loadLabel(activity, baseInfo.getG(), hobbyBg, hobbyTitle);


    }

    //自己主页
    public void initLabelOwn(Activity activity, PersonaRespond info) {
        if (activity == null) {
            return;
        }
        // The edit markers are shown at once, before the request below returns.
        TextView charaEdit = activity.findViewById(R.id.personaCharacterEdit);
        TextView interestEdit = activity.findViewById(R.id.personaInterestEdit);
        charaEdit.setVisibility(View.VISIBLE);
        interestEdit.setVisibility(View.VISIBLE);
        // Fetches one's own detail info for the selectable options, while the displayed tags still
        // come from info.getBase().
        RequestManager.getEditDetailInfo(new EditUserDetailRequest(CacheData.INSTANCE.getMUserId()), null, new RequestBack() {
            @Override
            public void onSuccess(Object result, String toastMsg, int code, int requestCode) {
                super.onSuccess(result, toastMsg, code, requestCode);
                // Any result that is not EditUserDetailInfo leaves both tag areas as they were.
                if (result instanceof EditUserDetailInfo) {
                    EditUserDetailInfo userDetailInfo = (EditUserDetailInfo) result;
                    EditUserBaseInfo baseInfo = info.getBase();//得到标签集合
                    LinearLayout characterTitle = activity.findViewById(R.id.personaCharacterParent);//性格标签parent
                    TextView characterEdit = activity.findViewById(R.id.personaCharacterEdit);//性格标签点击图标
                    FlexboxLayout characterBg = activity.findViewById(R.id.personaCharacterContainer);//性格标签容器

                    // The last argument 0 selects the character tags; 1 below selects the hobbies.
                    loadLabelOwn(activity, baseInfo.getF(), characterBg, characterTitle, characterEdit, userDetailInfo, 0);

                    LinearLayout hobbyTitle = activity.findViewById(R.id.personaHobbyParent);//兴趣标签parent
                    TextView interestEdit = activity.findViewById(R.id.personaInterestEdit);//兴趣标签点击图标
                    FlexboxLayout hobbyBg = activity.findViewById(R.id.personaHobbyContainer);//兴趣标签容器

                    loadLabelOwn(activity, baseInfo.getG(), hobbyBg, hobbyTitle, interestEdit, userDetailInfo, 1);
                }

            }
        });
    }

    //不是自己主页的加载标签
    public void loadLabel(Activity activity, String tags, FlexboxLayout bg, LinearLayout parent) {
        // The container is cleared first, so repeated calls never duplicate tags. A null activity
        // or empty tags hides the parent.
        bg.removeAllViews();
        if (activity == null || TextUtils.isEmpty(tags)) {
            parent.setVisibility(View.GONE);
            return;
        } else {
            parent.setVisibility(View.VISIBLE);
        }

        //添加颜色
        List<ColorData> colorDataList = colorList();
        // Tags are split on "#"; a string without "#" becomes a single tag.
        List<String> characterTag = new ArrayList<>();
        //从服务端获取得到的标签数据
        if (tags.contains("#")) {
            String[] selectArray = AppUtils.split(tags, "#");
            if (selectArray.length > 0) {
                characterTag.addAll(Arrays.asList(selectArray));
            }
        } else {
            characterTag.add(tags);
        }
        // Colours depend on position: tags 1-3 use pair 0, tags 4-6 use pair 1, and the rest use
        // pair 2. Because colorList() shuffles, which colour each pair holds changes per call. For
        // example, "a#b#c#d" puts a, b and c in pair 0 and d in pair 1.
        if (characterTag.size() > 0) {
            int num = 0;
            for (String tag : characterTag) {
                String borderColor = "";
                String textColor = "";
                switch (++num) {
                    case 1:
                    case 2:
                    case 3:
                        borderColor = colorDataList.get(0).getColor1();
                        textColor = colorDataList.get(0).getColor2();
                        break;
                    case 4:
                    case 5:
                    case 6:
                        borderColor = colorDataList.get(1).getColor1();
                        textColor = colorDataList.get(1).getColor2();
                        break;
                    default:
                        borderColor = colorDataList.get(2).getColor1();
                        textColor = colorDataList.get(2).getColor2();
                        break;
                }


                // Each tag is a tag_view inflated without a parent and then added to the Flexbox.
                @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.tag_view, null);
                TextView tagTv = view.findViewById(R.id.tagTv);
                tagTv.setText(tag);
                // UI11 keeps the layout's tag styling. Other styles use color2 for the text and
                // color1 for both fill and border, with a 48dp corner.
                if (InitConfig.UI_TYPE != AppUiType.UI11) {
                    tagTv.setTextColor(Color.parseColor(textColor));
                    AppUtils.setCornerBg(tagTv, borderColor, borderColor, AppUtil.dip2px(activity, 48));
                }


                bg.addView(view);
            }
        }
    }


    //是自己主页的加载标签
    public void loadLabelOwn(final Activity activity, String tags, FlexboxLayout bg, LinearLayout parent,
                             TextView textView, EditUserDetailInfo userDetailInfo, int type) {
        // Cleared first, like loadLabel, because this method also redraws itself after an edit.
        bg.removeAllViews();
        String title;
        List<EditInfoOne> userData;
        String key;
        // type 1 is the hobby set, saved under key "m" from getG(); any other type is the
        // character set, saved under "l" from getF().
        if (type == 1) {
            title = "兴趣标签";
            userData = userDetailInfo.getG();
            key = "m";
        } else {
            title = "性格标签";
            userData = userDetailInfo.getF();
            key = "l";
        }

        // On one's own page the parent is always visible, even with no tags, so it stays tappable.
        parent.setVisibility(View.VISIBLE);
        //添加颜色
        List<ColorData> colorDataList = colorList();
        List characterTag = new ArrayList<>();
        //从服务端获取得到的标签数据
        if (TextUtils.isEmpty(tags) || tags.contains("#")) {
            // Empty tags also go through the split, and empty pieces are dropped below, so the
            // empty case ends with no tags.
            List tagList = Arrays.asList(AppUtils.split(tags, "#"));
            if (tagList != null && tagList.size() > 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    String tag = (String) tagList.get(i);
                    if (!TextUtils.isEmpty(tag)) {
                        characterTag.add(tag);
                    }
                }
            }
        } else {
            characterTag.add(tags);
        }
        // Each displayed tag is also collected here.
        List checkData = new ArrayList(9);
        // All selectable options from the server's list for this set.
        List userDataAll = EditInfoManager.getAllTag(userData);
        // With tags present, the edit text is cleared; with none, it shows personal_complete.
        if (characterTag.size() > 0) {
            int num = 0;
            //设置显示内容
            textView.setText("");
            // The colour bands follow the same position rule as loadLabel.
            for (Object tag : characterTag) {
                String borderColor = "";
                String textColor = "";
                switch (++num) {
                    case 1:
                    case 2:
                    case 3:
                        borderColor = colorDataList.get(0).getColor1();
                        textColor = colorDataList.get(0).getColor2();
                        break;
                    case 4:
                    case 5:
                    case 6:
                        borderColor = colorDataList.get(1).getColor1();
                        textColor = colorDataList.get(1).getColor2();
                        break;
                    default:
                        borderColor = colorDataList.get(2).getColor1();
                        textColor = colorDataList.get(2).getColor2();
                        break;
                }
                checkData.add(tag);
                @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.tag_view, null);
                TextView tagTv = view.findViewById(R.id.tagTv);
                tagTv.setText((String) tag);
                if (InitConfig.UI_TYPE != AppUiType.UI11) {
                    tagTv.setTextColor(Color.parseColor(textColor));
                    AppUtils.setCornerBg(tagTv, borderColor, borderColor, AppUtil.dip2px(activity, 48));
                }
                bg.addView(view);
            }
        } else {
            //未完善
            textView.setText(activity.getString(R.string.personal_complete));
        }

        // The final copies let the lambda use the key and title chosen above.
        String finalKey = key;
        String finalTitle = title;
        // A tap opens the selector with every option and with the tags currently shown in bg as
        // the selected ones.
        parent.setOnClickListener(v -> {
            EditInfoClickManager.selectCharacter(activity, userDataAll, EditInfoManager.getCheckTagList(bg), finalTitle, data -> {
                //删除原有的标签显示内容
                bg.removeAllViews();
                // A non-empty selection that differs from the current tags is saved by the id that
                // getId finds. An empty id is not sent.
                if (!TextUtils.isEmpty(data) && !data.equals(tags)) {
                    //找到选择标签的id值，并更新
                    String thisId = EditInfoManager.getId(userData, data);
                    if (!TextUtils.isEmpty(thisId)) {
                        EditInfoManager.updateInfo(activity, finalKey, thisId, -1);
                    }
                }
                // An empty selection saves "" for the key, which clears the tags.
                if (TextUtils.isEmpty(data)) {
                    EditInfoManager.updateInfo(activity, finalKey, "", -1);
                }
                // Redraws with the new selection, which attaches a new listener that compares
                // future edits against it.
                loadLabelOwn(activity, data, bg, parent, textView, userDetailInfo, type);
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 标签颜色集合
     **/
    public List colorList() {
        // Three colour pairs: color1 is used for border and fill, color2 for text. Shuffling
        // changes which pair the position bands get on each call.
        List colorList = new ArrayList<>();
        colorList.add(new ColorData("#FFF7E9", "#F0BB30"));
        colorList.add(new ColorData("#F6EDFE", "#AE69FC"));
        colorList.add(new ColorData("#FEEDED", "#FC4C5F"));
        Collections.shuffle(colorList);
        return colorList;
    }


    //主播
    public void loadLiveView(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Looks up the live block and its level texts.
        LinearLayout liveBg = activity.findViewById(R.id.personalLiveLl);
        TextView levelNum = activity.findViewById(R.id.homepage_live_level_num);
        TextView levelText = activity.findViewById(R.id.homepage_live_level_text);

        // When live is off, the block is hidden whatever the profile data.
        if (!AppInit.isOpenLive()) {
            liveBg.setVisibility(View.GONE);
            return;
        }
        // On one's own page the block depends only on getX1(): 0 or below hides it. Above 0 it
        // shows the level, for example "3级主播", hides the second text, and opens the getZ1() web
        // page.
        if (type == 1) {
            int anchorLevel = bean.getX1();//主播等级
            if (anchorLevel <= 0) {
                liveBg.setVisibility(View.GONE);
            } else {
                liveBg.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.homepage_live_level_text2).setVisibility(View.GONE);
                ImageView ivBg = activity.findViewById(R.id.homepage_live_level_bg);
                GlideUtilNew.load(ivBg, bean.getY1());
                levelNum.setText(anchorLevel + "");
                // The level is both the number text and the label.
                levelText.setText(anchorLevel + "级主播");
                liveBg.setOnClickListener(v -> {
                    //点击跳转
                    AppUtil.jumpToMyWebPage(activity, bean.getZ1(), "", false);
                    // Tracking runs after the web page is opened.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            // On another's page the block is shown only when getB() is 0 and getW1() is true; a
            // tap opens the live activity for this user with mode 2.
            if (bean.getB() == 0 && bean.getW1()) {
                liveBg.setVisibility(View.VISIBLE);
                ImageView ivBg = activity.findViewById(R.id.homepage_live_level_bg);
                GlideUtilNew.load(ivBg, bean.getY1());
                levelNum.setText(bean.getX1() + "");
                levelText.setText(bean.getX1() + "级主播");
                liveBg.setOnClickListener(v -> {
                    //点击跳转
                    MFGT.INSTANCE.gotoLiveActivity(activity, userId, 2);
                    ShenCeTrackHelper.INSTANCE.jumpToLiveRoom("对方主页跳转");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                liveBg.setVisibility(View.GONE);
            }
        }
    }

    //加载勋章
    public void loadMedalView(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The medal container is hidden on one's own page.
        FrameLayout container = activity.findViewById(R.id.personalMedalBg);//勋章容器
        // Ownership is checked by id, not by type.
        if (CacheData.INSTANCE.getMUserId() == userId) {
            container.setVisibility(View.GONE);
            return;
        }

        // The container shows when at least one of these is present: guards, an intimacy icon URL,
        // getA3(), or a non-empty getA4().
        String url = IMNAppUtil.getIntimacyIconUrl(bean.getB4());
        // Otherwise the container is hidden.
        if (bean.getGuardNum() > 0 || !TextUtils.isEmpty(url) || bean.getA3() || (bean.getA4() != null && bean.getA4().size() > 0)) {
            container.setVisibility(View.VISIBLE);
            if (bean.getA3()) {
                activity.findViewById(R.id.personaCoupleImg).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.personaCoupleImg).setVisibility(View.GONE);
            }
            // The three sub-loaders run only when the container is shown.
            loadMedalIconIntimacy(activity, bean);
            loadMedalIconGuard(activity, bean);
            loadLevelMedal(activity, bean, userId, type);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    //情侣小屋
    public void loadCoupleHouse(final Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The couple house is hidden on one's own page (type 1) and when getA2() is null.
        LinearLayout mBg = activity.findViewById(R.id.PerCoupleHouseBg);
        if (type == 1) {
            mBg.setVisibility(View.GONE);//隐藏情侣小屋
            return;
        }

        PersonaLoveHouse loveHouse = bean.getA2();
        if (loveHouse == null) {
            //不显示情侣小屋
            mBg.setVisibility(View.GONE);
            return;
        } else {
            //显示情侣小屋
            mBg.setVisibility(View.VISIBLE);
        }

        ImageView mActionAnim = activity.findViewById(R.id.perCoupleHouseImg);//爱情动作动画
        // The up-down loop animation is started on the action image each time this runs.
        AnimUtils.animUpDownLoop(mActionAnim, 0, 0);

        TextView mTitle = activity.findViewById(R.id.perCoupleHouseName);//爱情动作名称
        if (mTitle != null && !TextUtils.isEmpty(loveHouse.getB())) {
            mTitle.setText(loveHouse.getB());
        }

        //小屋背景
        if (!TextUtils.isEmpty(loveHouse.getD())) {
            // A non-empty getD() is loaded as the background; otherwise bg_couple_personal is
            // shown.
            GlideUtilNew.loadNoBg((ImageView) activity.findViewById(R.id.coupleBg), loveHouse.getD());
        } else {
            GlideUtilNew.load((ImageView) activity.findViewById(R.id.coupleBg), "", R.mipmap.bg_couple_personal);
        }

        //爱情动作
        if (!TextUtils.isEmpty(loveHouse.getC())) {
            GlideUtilNew.loadNoBg((ImageView) activity.findViewById(R.id.perCoupleHouseImg), loveHouse.getC());
        }

        TextView mNickname = activity.findViewById(R.id.coupleName);//情侣名称
        if (!TextUtils.isEmpty(loveHouse.getG())) {
            mNickname.setText(loveHouse.getG());
        }

        //左侧头像
        if (!TextUtils.isEmpty(bean.getL())) {
            // The left side uses this profile's data: getL() as the head image and its pendant
            // resolved with getB().
            GlideUtilNew.loadCircle((ImageView) activity.findViewById(R.id.coupleLeftHead), bean.getL());
        }
        //左侧挂件
        if (!TextUtils.isEmpty(loveHouse.getE())) {
            String leftHangImg = ChatResourceLoader.getIconCoverCircle(loveHouse.getE(), bean.getB());
            GlideUtilNew.loadNoBg((ImageView) activity.findViewById(R.id.coupleLeftImg), leftHangImg);
        }

        //右侧头像
        String avatar = CacheData.INSTANCE.getMAvatar();
        // The right side uses the viewer's cached avatar, and its pendant is resolved with the
        // viewer's sex.
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtilNew.loadCircleIcon((ImageView) activity.findViewById(R.id.coupleRightHead), avatar);
        }
        //右侧挂件
        if (!TextUtils.isEmpty(loveHouse.getF())) {
            String rightHangImg = ChatResourceLoader.getIconCoverCircle(loveHouse.getF(), CacheData.INSTANCE.getMSex());
            GlideUtilNew.loadNoBg((ImageView) activity.findViewById(R.id.coupleRightImg), rightHangImg);
        }
    }

    //加载自我介绍
    public void loadSelfIntroduce(final Activity activity, final PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Looks up the intro block, edit icon, text and image.
        LinearLayout container = activity.findViewById(R.id.personaSelf_introdution);
        ImageView selfEdit = activity.findViewById(R.id.personalSelfEdit);
        TextView selfContent = activity.findViewById(R.id.personalSelfContent);
        ImageView img = activity.findViewById(R.id.personalSelfImg);
        //有自我介绍内容时显示
        if (!TextUtils.isEmpty(bean.getIc())) {
            // With intro text present, the text and the getIm() image are shown. The corner value
            // is 0 in UI6 and UI11 and 6 in other styles.
            container.setVisibility(View.VISIBLE);
            selfContent.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            selfContent.setText(bean.getIc());
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    GlideUtilNew.loadRound(img, bean.getIm(), GlideEnum.ALL, 0);
                    break;
                case UI11:
                    GlideUtilNew.loadRound(img, bean.getIm(), GlideEnum.ALL, 0);
                    break;
                default:
                    GlideUtilNew.loadRound(img, bean.getIm(), GlideEnum.ALL, 6);
                    break;
            }
            // A tap opens a one-item preview of getIm() at index 0 through PictureSelector with
            // the Glide engine.
            img.setOnClickListener(v -> {
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(bean.getIm());
                selectList.add(localMedia);
                try {
                    PictureSelector.create(activity)
                            .openPreview()
                            .setImageEngine(GlideEngine.Companion.createGlideEngine())
                            .startActivityPreview(0, false, selectList);
                } catch (Exception e) {

                    // Any exception from the preview is printed, and the tap still records
                    // tracking.
                    e.printStackTrace();

                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // On one's own page selfJump adds the edit entry; visitors have the edit icon hidden.
            if (type == 1) {
                selfJump(activity, bean);
            } else {
                selfEdit.setVisibility(View.GONE);
            }

        } else {
            // With no intro, the block is hidden for visitors and shown again on one's own page so
            // it can be filled in.
            container.setVisibility(View.GONE);
            if (type == 1) {
                container.setVisibility(View.VISIBLE);
                selfJump(activity, bean);
            }
        }
    }

    private void selfJump(final Activity activity, PersonaRespond bean) {
        // Nothing is wired when the activity is already finishing.
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        activity.findViewById(R.id.personalSelfEdit).setVisibility(View.VISIBLE);
        TextView selfContent = activity.findViewById(R.id.personalSelfContent);
        // An empty intro hides the text and image. UI6 also hides the image container.
        if (TextUtils.isEmpty(bean.getIc())) {
            selfContent.setVisibility(View.GONE);
            activity.findViewById(R.id.personalSelfImg).setVisibility(View.GONE);
            switch (InitConfig.UI_TYPE) {
                case UI6:
                    activity.findViewById(R.id.personalSelfImgContainer).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        activity.findViewById(R.id.personaSelf_introdution).setOnClickListener(view -> {
            // The editor opens only after introduceCheck succeeds; the tap itself makes no change.
            RequestManager.introduceCheck(new RequestBack() {
                @Override
                public void onSuccess(Object result, String resultMsg, int code, int requestCode) {
                    super.onSuccess(result, resultMsg, code, requestCode);
                    // The editor receives the current text and image.
                    MFGT.INSTANCE.goToSelfIntroductionAt(activity, bean.getIc(), bean.getIm());
                }
            });

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /************************************************** loadLevelMedal start **************************************************/
    public void loadLevelMedal(Activity activity, PersonaRespond bean, long userId, int type) {
        // Once the adapter exists, later loads only refresh it. The new medal list is assigned to
        // the field and handed to the adapter as its data.
        if (levelAdapter != null) {
            // The refresh path uses the new getA4() each call.
            medalList = ChatResourceLoader.getMedalList(bean.getA4());
            levelAdapter.setNewInstance(medalList);
            levelAdapter.notifyDataSetChanged();
            return;
        }
        RecyclerView mRv = activity.findViewById(R.id.perMedalRl);
        // A null or empty getA4() on the first load hides the list and creates no adapter, so the
        // next load tries creation again.
        if (bean.getA4() == null || bean.getA4().size() == 0) {
            mRv.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            medalList = ChatResourceLoader.getMedalList(bean.getA4());
            // The adapter and a horizontal layout manager are set once, here, on the first load.
            levelAdapter = new LevelAdapter(medalList);
            mRv.setAdapter(levelAdapter);
            mRv.setNestedScrollingEnabled(false);
            mRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            mRv.setHasFixedSize(true);
        }
    }

    /**
     * An inner class: each item is a medal URL shown in item_level_medal.
     */
    public class LevelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public LevelAdapter(List<String> data) {
            super(R.layout.item_level_medal, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String url) {
            // An empty URL leaves the holder's image unchanged.
            if (!TextUtils.isEmpty(url)) {
                ImageView mIv = holder.getView(R.id.levelMedalImg);
                GlideUtilNew.loadNoBg(mIv, url);
            }
        }
    }

    /************************************************** loadLevelMedal end **************************************************/

    public void setPersonaRespond(PersonaRespond personaRespond) {
        this.personaRespond = personaRespond;
    }

    /**
     * When the viewer's sex is 0, the method returns without touching the layout.
     */
    public void showVideoTips(final Activity activity, int mLeftTimes, int videoFreeTimes, String videoDesc) {
        if (activity == null) {
            return;
        }
        //sex 为 0 时直接返回不显示
        if (CacheData.INSTANCE.getMSex() == 0) {
            return;
        }
        // The tips layout starts INVISIBLE and is turned on by either rule below.
        activity.findViewById(R.id.videoTipsLayout).setVisibility(View.INVISIBLE);
        // A non-empty videoDesc is shown as the tip and ends the method.
        if (!TextUtils.isEmpty(videoDesc)) {
            TextView tvVideoTips = activity.findViewById(R.id.chatPageFreeVideoTipsIv);
            tvVideoTips.setText(videoDesc);
            activity.findViewById(R.id.videoTipsLayout).setVisibility(View.VISIBLE);
            return;
        }

        // Without a description, the layout becomes visible when mLeftTimes is at least
        // videoFreeTimes. For example, 3 and 3 show it, while 2 and 3 leave it invisible.
        if (mLeftTimes >= videoFreeTimes) {
            activity.findViewById(R.id.videoTipsLayout).setVisibility(View.VISIBLE);
        }

    }

    //加载家族信息
    public void loadFamilyInfo(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }
        // Layouts without the family view skip this section.
        FamilyPersonalView view = activity.findViewById(R.id.personalFamilyView);
        if (view == null) {
            return;
        }
        // Passes getC4(), the profile id and whether type is 1.
        view.updateDataView(bean.getC4(), userId, type == 1);
    }

    //加载礼物墙
    public void loadFamilyGiftWallInfo(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // Uses the gift-wall list getU3().
        List<GiftWallInfoBean> giftWallList = bean.getU3();
        ConstraintLayout cLLayout = activity.findViewById(R.id.clGiftWallContainer);
        if (cLLayout == null) {
            return;
        }
        // An empty or null list hides the section. Otherwise a new adapter is set on every call
        // and the section is shown.
        if (giftWallList == null || giftWallList.isEmpty()) {
            cLLayout.setVisibility(View.GONE);
        } else {
            RecyclerView rv = activity.findViewById(R.id.rvGiftWall);
            PersonaGiftWallAdapter adapter = new PersonaGiftWallAdapter(giftWallList);
            rv.setAdapter(adapter);
            ImageView ivMore = activity.findViewById(R.id.ivMore);
            // The more button opens getU2() as a web page, or does nothing when it is empty.
            String clickUrl = bean.getU2();
            ivMore.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(clickUrl)) {
                    AppUtil.jumpToMyWebPage(activity, clickUrl, "", false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            cLLayout.setVisibility(View.VISIBLE);
        }
    }

    //加载语聊房信息
    public void loadChatRoomInfo(Activity activity, PersonaRespond bean, long userId, int type) {
        if (activity == null) {
            return;
        }

        if (bean == null) {
            return;
        }
        // The live block is looked up together with the chat room view and handed to it.
        ChatRoomPersonalView chatRoomPersonalView = activity.findViewById(R.id.personalChatRoomView);
        View liveLayout = activity.findViewById(R.id.personalLiveLl);
        if (chatRoomPersonalView == null) {
            return;
        }
        // The room data is passed along with the profile id and whether type is 1.
        chatRoomPersonalView.updateDataView(bean.getCurrentVoiceRoomInfo(), userId, type == 1, liveLayout);
    }


}
