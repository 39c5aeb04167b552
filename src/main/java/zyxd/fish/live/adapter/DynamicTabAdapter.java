/*
 * Renders a feed of PersonaDynamicRespond posts in a RecyclerView. The list has an optional header
 * row at position 0, one row per post, and a trailing bottom spacer row. getItemCount,
 * getItemViewType and onBindViewHolder each repeat the same header decision, which depends on
 * InitConfig.UI_TYPE and on the flag given to the constructor, so the three must be kept in step.
 * onBindViewHolder shifts the adapter position down by one when a header exists and then runs a
 * fixed chain of load methods for each post row. The flag also decides which buttons, labels and
 * click routes a row gets. Shared state is a weak Activity reference, a lazily created keyboard
 * helper that most click handlers close first, the bottom spacer view and the asynchronously
 * filled banner list.
 */
package zyxd.fish.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callenia.baselibrary.bean.DynamicCommentRequest;
import com.callenia.baselibrary.bean.DynamicDetailTopicInfo;
import com.callenia.baselibrary.bean.LoveStoryEnterInfoDetail;
import com.callenia.baselibrary.bean.LoveStoryEnterInfoRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.bean.TopicSquareData;
import com.callenia.baselibrary.bean.TopicSquareList;
import com.callenia.baselibrary.bean.VideoPlayInfo;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.daltavia.pins_common.utils.PictureSelectorUtils;
import com.callenia.baselibrary.utils.BannerLocation;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.SoftKeyBoardHelper;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration;
import com.callenia.baselibrary.view.MyDrawableIndicator;
import com.callenia.baselibrary.widget.round.RoundFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.zhpan.bannerview.BannerViewPager;
import com.zysj.tcyda.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.callback.RequestCallback;
import zyxd.fish.live.data.BannerInitData;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.CommentInputManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestDeleteDynamic;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.DynamicDetailPage;
import zyxd.fish.live.ui.activity.DynamicDetailPageData;
import zyxd.fish.live.ui.activity.DynamicSelfPageData;
import zyxd.fish.live.ui.activity.LoveStoryEnterData;
import zyxd.fish.live.ui.activity.LoveStoryHomeWeb;
import zyxd.fish.live.ui.activity.PersonaHomePageData;
import zyxd.fish.live.ui.view.FixedTextureVideoView;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DepthPageTransformer2;
import zyxd.fish.live.utils.DialogHelper;
import zyxd.fish.live.utils.HelloPaiPaiPre;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.ToastUtil;

/**
 * 动态列表适配器
 */
public class DynamicTabAdapter extends RecyclerView.Adapter<DynamicTabAdapter.VH> {

    /**
     * Weak so the adapter does not hold the Activity alive; every use calls get() and returns
     * early when the Activity is gone.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Row count from the latest getItemCount call; getItemViewType compares against it to find the
     * last (BOTTOM) row.
     */
    private int dataSize = 0;
    /**
     * View type ids. Only position 0 can be BANNER, LOVE_STORY, TOPIC or LOVE_STORY_UI10, and
     * LOVE_STORY_UI10 is only chosen when UI_TYPE is UI10.
     */
    private final int DYNAMIC = 1, BANNER = 2, LOVE_STORY = 3, TOPIC = 4, BOTTOM = 5, LOVE_STORY_UI10 = 6;
    private final String TAG = "DynamicTabAdapter_";
    private VideoPlayManager videoPageManager;
    /**
     * Page context, one of the values mapped in getSource (1 to 7). Values 3, 4 and 5 suppress
     * every header row, and many loaders branch on 1, 2, 3 or 5.
     */
    private int flag;
    /**
     * Pixel sizes shared by all adapter instances, filled once by getSizeInfo; size113 equal to 0
     * means not yet computed.
     */
    private static int size113, size160, size200, size284;
    /**
     * Host view of the list; it supplies the comment input for flags 1 and 2 and the like row for
     * flag 5.
     */
    private View parentView;
    /**
     * Set in clickComment each time the inline comment input opens, and read by sendComment when a
     * comment is sent.
     */
    private EditText commentInput;
    private RecyclerView recyclerView;
    private HelloPaiPaiPre helloPaiPaiPre = new HelloPaiPaiPre();
    private String ossPath;
    /**
     * hasInitBanner makes showBanner fetch only once, hasBanner holds the fetch result, and
     * isDetailUpdate makes the next loadContent call skip once.
     */
    private boolean hasBanner, hasInitBanner, isDetailUpdate;
    private HomeBannerAdapter homeBannerAdapter;
    /**
     * Raw list shared with HomeBannerAdapter; showBanner refills it in place rather than replacing
     * it.
     */
    private List bannerDataList;
    /**
     * The caller's list reference is stored as given, so changes the caller makes appear after the
     * next notify call.
     */
    private List dynamicDataList;
    private Banner bannerLoveStory;
    private LoveStoryBannerAdapter loveStoryBannerAdapter;
    /**
     * Created lazily by the first clickComment; click handlers check isShow() and, when the
     * keyboard is up, only close it and consume the tap.
     */
    private SoftKeyBoardHelper keyboardHelper;
    /**
     * Item view of the bottom spacer row captured during binding, resized by updateBottomView
     * while the comment input is open.
     */
    private View bottomView;
    /**
     * Forwarded to DynamicDetailPage as an extra; with flag 5 a value of 1 hides the hello button.
     */
    private int familyType = 0;
    private boolean hasInit = false;
    /**
     * Optional; clickDelete tells it to delete a post after the server confirms.
     */
    private DynamicSelfPageData selfPageData;

    /**
     * recycleRes runs first so every field starts from its reset value before the arguments are
     * stored; type becomes flag and fType becomes familyType.
     */
    public DynamicTabAdapter(Activity activity, View parent, RecyclerView recycler, List dynamics, int type, int fType) {
        recycleRes();
        activityRef = new WeakReference<>(activity);
        parentView = parent;
        recyclerView = recycler;
        dynamicDataList = dynamics;
        videoPageManager = new VideoPlayManager();
        flag = type;
        familyType = fType;
    }

    /**
     * Without this call a successful delete only shows a toast.
     */
    public void setSelfPageData(DynamicSelfPageData selfPageData) {
        this.selfPageData = selfPageData;
    }

    /**
     * Drops the Activity, views, lists and banner adapters so they can be collected, and destroys
     * the video manager. ossPath, keyboardHelper, familyType and selfPageData are not reset here.
     */
    public void recycleRes() {
        isDetailUpdate = false;
        parentView = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        recyclerView = null;
        dataSize = 0;
        hasInitBanner = false;
        hasBanner = false;
        bannerLoveStory = null;
        loveStoryBannerAdapter = null;
        commentInput = null;
        dynamicDataList = null;
        bannerDataList = null;
        homeBannerAdapter = null;
        bottomView = null;
        flag = 0;
        if (videoPageManager != null) {
            videoPageManager.destroy();
        }
    }

    /**
     * Header priority per UI type. UI10 uses one combined header when topic entry or love story is
     * on, else a banner. UI9 can only show a banner. Other UI types pick topic, then love story,
     * then banner. Example: banner only, 3 posts, so dataSize 5: position 0 is BANNER, 1 to 3 are
     * DYNAMIC, 4 is BOTTOM.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (InitConfig.UI_TYPE == AppUiType.UI10) {
                if (showTopicEnter() || showLoveStory()) {
                    return LOVE_STORY_UI10;
                } else if (showBanner()) {
                    return BANNER;
                }
            } else if (InitConfig.UI_TYPE == AppUiType.UI9) {
                if (showBanner()) {
                    return BANNER;
                }
            } else {
                if (showTopicEnter()) {
                    return TOPIC;
                }
                if (showLoveStory()) {
                    return LOVE_STORY;
                }
                if (showBanner()) {
                    return BANNER;
                }
            }
        }
        // With no header and an empty list, dataSize is 1, so position 0 is the BOTTOM row.
        if (position == dataSize - 1) {
            return BOTTOM;
        }
        return DYNAMIC;
    }

    /**
     * Counts header (0 or 1) + posts + 1 spacer. Example: default UI, topic entry off, love story
     * on, 2 posts gives 1 + 2 + 1 = 4. The branch order here has to match getItemViewType and
     * onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        // With flag 2 and no posts the list is fully empty, so not even the bottom spacer row is
        // counted.
        if (flag == 2 && (dynamicDataList == null || dynamicDataList.size() == 0)) {
            return 0;
        }
        // Reset because the value is accumulated below and this method runs many times.
        dataSize = 0;
        if (InitConfig.UI_TYPE == AppUiType.UI10) {
            if (showTopicEnter() || showLoveStory()) {
                dataSize += 1;
            } else if (showBanner()) {
                dataSize += 1;
            }
        } else if (InitConfig.UI_TYPE == AppUiType.UI9) {
            if (showBanner()) {
                dataSize += 1;
            }
        } else {
            if (showTopicEnter()) {
                dataSize += 1;
            } else if (showLoveStory()) {
                dataSize += 1;
            } else if (showBanner()) {
                dataSize += 1;
            }
        }
        // When the list is null only the header can be counted.
        if (dynamicDataList != null) {
            dataSize += dynamicDataList.size();
            // The extra row is the BOTTOM spacer that updateBottomView later resizes.
            dataSize += 1;
        }
        return dataSize;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application Context from KBaseAgent rather than the parent's Context.
        Context context = KBaseAgent.Companion.getContext().getApplicationContext();
        if (viewType == BANNER) {
            View v = LayoutInflater.from(context).inflate(R.layout.banner_dynamic, parent, false);
            return new VH(v);
        }
        if (viewType == LOVE_STORY) {
            View v = LayoutInflater.from(context).inflate(R.layout.banner_love_story_enter, parent, false);
            return new VH(v);
        } else if (viewType == TOPIC) {
            View v = LayoutInflater.from(context).inflate(R.layout.banner_love_and_topic_enter, parent, false);
            // UI6 resolves the topic background by resource name at runtime; other UI types use
            // the compiled drawable.
            if (InitConfig.UI_TYPE == AppUiType.UI6) {
                v.findViewById(R.id.dynamicTopBg).setBackgroundResource(AppUtils.getImageId("bg_dynamic_topic"));
            } else {
                v.findViewById(R.id.dynamicTopBg).setBackgroundResource(R.drawable.bg_dynamic_topic);
            }
            return new VH(v);
        } else if (viewType == LOVE_STORY_UI10) {
            View v = LayoutInflater.from(context).inflate(R.layout.banner_love_and_topic_enter_ui10, parent, false);
            return new VH(v);
        } else if (viewType == BOTTOM) {
            // UI9 in flags 1 and 2 gets a different bottom spacer layout.
            if (InitConfig.UI_TYPE == AppUiType.UI9 && (flag == 2 || flag == 1)) {
                View v = LayoutInflater.from(context).inflate(R.layout.dynamic_tab_item_view_bottom_empty2, parent, false);
                return new VH(v);
            } else {
                View v = LayoutInflater.from(context).inflate(R.layout.dynamic_tab_item_view_bottom_empty, parent, false);
                return new VH(v);
            }
        }
        // Post rows use one of three layouts by UI type; the load methods call most looked-up
        // views without null checks, so each layout variant carries the ids they use.
        View v;
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_tab_item_view_parent_ui9, parent, false);
        } else if (InitConfig.UI_TYPE == AppUiType.UI2 || InitConfig.UI_TYPE == AppUiType.UI10) {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_tab_item_view_parent_ui2, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_tab_item_view_parent, parent, false);
        }
        return new VH(v);
    }

    /**
     * Repeats the header decision to turn the adapter position into a list index. Example: with a
     * banner showing, position 3 binds dynamicDataList.get(2). A position equal to the list size
     * after the shift is the bottom row.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (InitConfig.UI_TYPE == AppUiType.UI10) {
            if (showTopicEnter() || showLoveStory()) {
                if (position == 0) {
                    loadTopicEnterUI10(holder);
                    return;
                } else {
                    position--;
                }
            } else if (showBanner()) {
                if (position == 0) {
                    loadBanner(holder);
                    return;
                } else {
                    position--;
                }
            }
        } else if (InitConfig.UI_TYPE == AppUiType.UI9) {
            if (showBanner()) {
                if (position == 0) {
                    loadBanner(holder);
                    return;
                } else {
                    position--;
                }
            }
        } else {
            if (showTopicEnter()) {
                if (position == 0) {
                    loadTopicEnter(holder);
                    return;
                } else {
                    position--;
                }
            } else if (showLoveStory()) {
                if (position == 0) {
                    loadLoveStory(holder);
                    return;
                } else {
                    position--;
                }
            } else if (showBanner()) {
                if (position == 0) {
                    loadBanner(holder);
                    return;
                } else {
                    position--;
                }
            }
        }
        // Cached once from CacheData; photo and video paths are prefixed with it when loaded.
        if (TextUtils.isEmpty(ossPath)) {
            ossPath = CacheData.INSTANCE.getMOssPath();
        }
        // Each loader fills one part of the row. loadContent may skip once because of
        // isDetailUpdate, and several loaders return early depending on flag.
        if (dynamicDataList != null && position < dynamicDataList.size()) {
            PersonaDynamicRespond dynamicDetails = (PersonaDynamicRespond) dynamicDataList.get(position);
            loadIcon(holder, dynamicDetails);
            loadOnlineState(holder, dynamicDetails);
            loadName(holder, dynamicDetails);
            loadAge(holder, dynamicDetails);
            loadRealPersonIcon(holder, dynamicDetails);
            loadOfficialIcon(holder, dynamicDetails);
            loadTopIcon(holder, dynamicDetails);
            loadTopic(holder, dynamicDetails);
            loadHello(holder, dynamicDetails);
            loadPublicTime(holder, dynamicDetails);
            loadReadCount(holder, dynamicDetails);
            loadAddress(holder, dynamicDetails);
            loadContent(holder, dynamicDetails);
            loadPhoto(holder, dynamicDetails);
            loadVideo(holder, dynamicDetails);
            binderData(holder, dynamicDetails);
            clickToPersonaHome(holder, dynamicDetails);
            loadLikeCount(holder, dynamicDetails);
            deleteDynamic(holder, dynamicDetails);
            commentPermission(holder, dynamicDetails);
            loadComment(holder, dynamicDetails);
            loadSplitLine(holder);
            otherViewClick(holder, dynamicDetails);
            updateReview(holder, dynamicDetails);
        } else {
            // The bottom spacer row; it is kept so updateBottomView can change its height.
            bottomView = holder.itemView;
        }
    }

    /**
     * Flags 3, 4 and 5 never show the topic header; otherwise HomeInit decides.
     */
    public boolean showTopicEnter() {
        if (flag == 3 || flag == 4 || flag == 5) {
            return false;
        }
        return HomeInit.showTopicEnter();
    }

    public boolean showBanner() {
        if (flag == 3 || flag == 4 || flag == 5) {
            return false;
        }
        // The first call starts the fetch and returns false. When a non-empty result arrives, a
        // full refresh of the list is posted so the header row is counted. The
        // callback reuses and refills the same list instance. HomeBannerAdapter was built on that
        // instance, so the refill reaches the banner that is already showing.
        if (!hasInitBanner) {
            hasBanner = false;
            hasInitBanner = true;
            BannerInitData.getBannerInfo(BannerLocation.DYNAMIC, bharr -> {
                // A null or empty result leaves hasBanner false. hasInitBanner stays true, so the
                // fetch is not repeated until recycleRes runs.
                if (bharr != null && bharr.size() > 0) {
                    hasBanner = true;
                    if (bannerDataList == null) {
                        bannerDataList = new ArrayList<>();
                    } else {
                        bannerDataList.clear();
                    }
                    bannerDataList.addAll(bharr);
                    if (recyclerView != null) {
                        // Posted to the RecyclerView's queue so the refresh runs after the current
                        // work on the main thread.
                        recyclerView.post(this::notifyDataSetChanged);
                    }
                } else {
                    hasBanner = false;
                }
            });
        }
        return hasBanner;
    }

    /**
     * Same flag gate as showTopicEnter; otherwise HomeInit decides.
     */
    public boolean showLoveStory() {
        if (flag == 3 || flag == 4 || flag == 5) {
            return false;
        }
        return HomeInit.showLoveStory();
    }

    // 广告图加载
    public void loadBanner(VH h) {
        // Nothing to show until showBanner's fetch has filled the list.
        if (bannerDataList == null || bannerDataList.size() == 0) {
            return;
        }
        try {
            // Built only once; later binds return here and leave the running banner alone, and
            // refills reach it through the shared list.
            if (homeBannerAdapter == null) {
                Banner b = (Banner) h.getUserView(R.id.bannerDynamic);
                homeBannerAdapter = new HomeBannerAdapter(bannerDataList, 3);
                // The indicator uses two mipmaps for normal and selected dots; gravity 2 and a 5
                // dp corner radius are set before the adapter and start().
                b.setIndicator(new MyDrawableIndicator(ZyBaseAgent.getApplication(), R.mipmap.banner_normal, R.mipmap.banner_selected));
                b.isAutoLoop(true);
                b.setBannerRound(AppUtils.dip2px(5));
                b.setIndicatorGravity(2);
                b.setAdapter(homeBannerAdapter);
                b.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the bottom spacer a height so the last post can scroll above the comment input.
     * clickComment passes a full screen height and the keyboard state 3 callback passes 0. It does
     * nothing if the spacer row has not been bound yet.
     */
    private void updateBottomView(int height) {
        if (bottomView == null) {
            return;
        }
        // RecyclerView item LayoutParams extend MarginLayoutParams, so this cast holds for item
        // views.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        mlp.height = height;
        bottomView.setLayoutParams(mlp);
    }

    // 情感树洞
    public void loadLoveStory(VH holder) {
        if (loveStoryBannerAdapter != null) {
            return;
        }
        LoveStoryEnterData.getData(obj -> {
            if (obj == null) {
                return;
            }
            if (!(obj instanceof LoveStoryEnterInfoRespond)) {
                return;
            }
            // Another response has already built the banner.
            if (loveStoryBannerAdapter != null) {
                return;
            }
            LoveStoryEnterInfoRespond data = (LoveStoryEnterInfoRespond) obj;
            // The item list from getB() goes to LoveStoryBannerAdapter as is; auto loop starts off
            // and onResume turns it on.
            List<LoveStoryEnterInfoDetail> bharr = data.getB();
            bannerLoveStory = (Banner) holder.getUserView(R.id.bannerLoveStory);
            loveStoryBannerAdapter = new LoveStoryBannerAdapter(bharr);
            bannerLoveStory.isAutoLoop(false);
            bannerLoveStory.setAdapter(loveStoryBannerAdapter, true);
            bannerLoveStory.setBannerRound(AppUtils.dip2px(10));
        });
    }

    // 动态话题
    public void loadTopicEnter(VH holder) {
        View v = holder.getUserView(R.id.loveStoryBg);
        if (HomeInit.showLoveStory()) {
            v.setVisibility(View.VISIBLE);
            loadLoveStory(holder);
        } else {
            v.setVisibility(View.GONE);
        }
        requestTopicHot(holder);
    }

    // 请求热门话题
    public void requestTopicHot(VH holder) {
        final RecyclerView topicRl = (RecyclerView) holder.getUserView(R.id.topicEnterRl);
        RequestManager.topicList(1, new RequestBack() {
            @Override
            public void onSuccess(Object data, String tip, int code, int requestCode) {
                super.onSuccess(data, tip, code, requestCode);
                if (data == null) {
                    topicRl.setVisibility(View.GONE);
                    return;
                }
                if (data instanceof TopicSquareList) {
                    TopicSquareList dt = (TopicSquareList) data;
                    if (dt.getA() != null && dt.getA().size() > 0) {
                        if (topicRl == null) {
                            topicRl.setVisibility(View.GONE);
                            return;
                        }
                        topicRl.setVisibility(View.VISIBLE);
                        // The Activity is needed for dp conversion and the layout manager; if it
                        // is gone the list is left without an adapter.
                        Activity a = activityRef.get();
                        if (a == null) return;
                        int spH = AppUtil.dip2px(a, 14);
                        int spV = AppUtil.dip2px(a, 10);
                        GridLayoutManager gLayout = new GridLayoutManager(a, 2, LinearLayoutManager.VERTICAL, false);
                        topicRl.setNestedScrollingEnabled(false);
                        topicRl.setLayoutManager(gLayout);
                        TopicEnterAdapter adapter = new TopicEnterAdapter(dt.getA());
                        topicRl.setAdapter(adapter);
                        topicRl.setHasFixedSize(true);
                        // The spacing decoration is added only when none exists, so repeated binds
                        // of this header do not stack spacing.
                        if (topicRl.getItemDecorationCount() == 0) {
                            topicRl.addItemDecoration(new SpaceItemDecoration(spH, spV));
                        }
                        // UI12 only: the "more" link id is looked up by name at runtime and opens
                        // the topic square.
                        if (InitConfig.UI_TYPE == AppUiType.UI12) {
                            View v = holder.getUserView(AppUtils.getViewId("topicTitleMore"));
                            List<TopicSquareData> itemList = dt.getA();
                            if (itemList == null || itemList.isEmpty()) {
                                v.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.VISIBLE);
                                v.setOnClickListener(v1 -> {
                                    MFGT.INSTANCE.gotoTopicSquareAt(ZyBaseAgent.getActivity());
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                                });
                            }
                        }
                    } else {
                        topicRl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // 加载用户头像
    public void loadIcon(VH holder, PersonaDynamicRespond data) {
        if (holder == null) {
            return;
        }
        if (data == null) {
            return;
        }
        try {
            ImageView ivUserIcon = (ImageView) holder.getUserView(R.id.dynamicTabUserIcon);
            if (ivUserIcon == null) return;
            String dIcon = data.getK();
            if (TextUtils.isEmpty(dIcon)) return;
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                GlideUtilNew.loadCircleIcon(ivUserIcon, data.getK());
            } else {
                GlideUtilNew.loadIcon(ivUserIcon, data.getK());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载用户在线状态
    public void loadOnlineState(VH holder, PersonaDynamicRespond data) {
        // Visible only when getM() equals "在线" exactly; clickVideo uses a contains check on the
        // same value instead.
        View v = holder.getUserView(R.id.dynamicTabOnlineIcon);
        boolean ishonline = TextUtils.equals("在线", data.getM());
        if (ishonline) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    // 点击跳转到个人主页
    public void clickToPersonaHome(VH holder, PersonaDynamicRespond data) {
        if (flag == 3) {
            return;
        }
        View v = holder.getUserView(R.id.dynamicTabUserIcon);
        v.setOnClickListener(v1 -> {
            if (keyboardHelper != null && keyboardHelper.isShow()) {
                keyboardHelper.close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                return;
            }
            // Registered on every tap, replacing any callback a previous tap left.
            PersonaHomePageData.setHomeCallback(page -> {
                data.setAccost(false);
                loadHello(holder, data);
                PersonaHomePageData.onDestroy();
            });
            Activity a = activityRef.get();
            if (a == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                return;
            }
            AppUtil.trackEvent(a, "click_UserInfo_InMomentsTab");
            // Opens the user page with getP() and the flag's source label.
            MFGT.INSTANCE.gotoUserInfoActivity(a, data.getP(), getSource());
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });
    }

    /**
     * Label sent with analytics and navigation calls. Flags outside 1 to 7, including 0 after
     * recycleRes, give an empty string.
     */
    private String getSource() {
        String source = "";
        switch (flag) {
            case 1:
                source = "动态广场";
                break;
            case 2:
                source = "动态喜欢";
                break;
            case 3:
                source = "动态个人主页";
                break;
            case 4:
                source = "动态好友主页";
                break;
            case 5:
                source = "动态详情页";
                break;
            case 6:
                source = "动态详情页弹窗";
                break;
            case 7:
                source = "互动通知";
                break;
        }
        return source;
    }

    // 加载用户名
    public void loadName(VH holder, PersonaDynamicRespond data) {
        // The getL() value goes through AppUtils.splitDate with 5 before AppUtil.setNickName,
        // together with the getU() and getR() flags.
        TextView tvUserName = (TextView) holder.getUserView(R.id.dynamicTabUserName);
        String name = AppUtils.splitDate(data.getL(), 5);
        boolean sign = data.getR();
        boolean isLeave = data.getU();
        AppUtil.setNickName(name, tvUserName, isLeave, sign);
    }

    // 加载年龄
    public void loadAge(VH holder, PersonaDynamicRespond data) {
        // Hidden when getT() or getS() is true; otherwise shows the getW() number, and the getW1()
        // value chooses the background.
        TextView tvUserAge = (TextView) holder.getUserView(R.id.dynamicTabUserAge);
        boolean isLeave = data.getT();
        boolean isAnonymous = data.getS();
        if (isLeave || isAnonymous) {
            tvUserAge.setVisibility(View.GONE);
        } else {
            tvUserAge.setVisibility(View.VISIBLE);
            tvUserAge.setText(String.valueOf(data.getW()));
            int sex = data.getW1();
            loadAgeBg(sex, tvUserAge);
        }
    }

    /**
     * A value of 0 uses sex_icon_0 and any other value uses sex_icon_1. Only UI1, UI11 and UI12
     * override the text color; other UI types keep the layout's color.
     */
    private void loadAgeBg(int sex, TextView age) {
        if (age == null) {
            return;
        }
        if (sex == 0) {
            age.setBackgroundResource(R.mipmap.sex_icon_0);
            switch (InitConfig.UI_TYPE) {
                case UI1:
                case UI11:
                    age.setTextColor(Color.parseColor("#FF6DDF"));
                    break;
                case UI12:
                    age.setTextColor(Color.parseColor("#FF57AE"));
                    break;
                default:
                    break;
            }
        } else {
            age.setBackgroundResource(R.mipmap.sex_icon_1);
            switch (InitConfig.UI_TYPE) {
                case UI1:
                case UI11:
                    age.setTextColor(Color.parseColor("#508BFF"));
                    break;
                case UI12:
                    age.setTextColor(Color.parseColor("#5674FF"));
                    break;
                default:
                    break;
            }
        }
    }

    // 加载真人标签
    public void loadRealPersonIcon(VH holder, PersonaDynamicRespond data) {
        ImageView icon = (ImageView) holder.getUserView(R.id.dynamicTabRealPersonIcon);
        boolean isLeave = data.getT();
        boolean isAnonymous = data.getS();
        if (isLeave || isAnonymous) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.GONE);
            int myGender = AppUtils.getMyGender();
            boolean isTrueDy = data.getX();
            if (myGender == 1 && isTrueDy) {
                switch (InitConfig.UI_TYPE) {
                    case UI5:
                        icon.setImageResource(R.mipmap.my_icon_true_ui5);
                        break;
                    default:
                        icon.setImageResource(R.mipmap.my_icon_true);
                        break;
                }
                icon.setVisibility(View.VISIBLE);
            }
        }
    }

    // 加载官方标签
    public void loadOfficialIcon(VH holder, PersonaDynamicRespond data) {
        ImageView icon = (ImageView) holder.getUserView(R.id.dynamicTabOfficialIcon);
        icon.setVisibility(View.GONE);
        boolean isOfficial = data.getS();
        if (isOfficial) {
            icon.setVisibility(View.VISIBLE);
        }
    }

    // 加载置顶标签
    public void loadTopIcon(VH holder, PersonaDynamicRespond data) {
        TextView tvTop = (TextView) holder.getUserView(R.id.dynamicTabOnTopIcon);
        tvTop.setVisibility(View.GONE);
        boolean isTop = data.getT();
        if (isTop) {
            tvTop.setVisibility(View.VISIBLE);
        }
    }

    // 加载拍一拍
    public void loadHello(VH holder, PersonaDynamicRespond data) {
        ImageView ivHello = (ImageView) holder.getUserView(R.id.dynamicTabHelloIcon);
        RoundFrameLayout rl = (RoundFrameLayout) holder.getUserView(R.id.dynamicTabHelloParent);
        if (flag == 3 || flag == 4) {
            ivHello.setVisibility(View.GONE);
            if (rl != null) {
                rl.setVisibility(View.GONE);
            }
        } else {
            // 家族
            if (flag == 5) {
                if (familyType == 1) {
                    ivHello.setVisibility(View.GONE);
                    if (rl != null) {
                        rl.setVisibility(View.GONE);
                    }
                    return;
                }
                // Compares with the detail page's user id rather than the post's getP() value.
                long uId = DynamicDetailPageData.getUserId();
                if (uId == AppUtils.getUserId()) {
                    ivHello.setVisibility(View.GONE);
                    if (rl != null) {
                        rl.setVisibility(View.GONE);
                    }
                    return;
                }
            }
            // Gender 0 always gets the pat action. Any other value picks greet when getAccost() is
            // true and private chat when it is false.
            int gender = AppUtils.getMyGender();
            if (gender == 0) {
                // UI11 and UI12 draw the action in the rounded container with a text label and
                // icon; other UI types use the single icon image.
                switch (InitConfig.UI_TYPE) {
                    case UI11:
                        ivHello.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        TextView tvHelloTxt = (TextView) rl.findViewById(R.id.homeFraUserHelloName);
                        tvHelloTxt.setText("拍一拍");
                        tvHelloTxt.setTextColor(Color.parseColor("#FF7134"));
                        rl.getDelegate().setBackgroundColors(new int[]{Color.parseColor("#33FFDC5E"), Color.parseColor("#33FF7134")});
                        ImageView iv = (ImageView) rl.findViewById(R.id.homeFraUserHelloIv);
                        iv.setBackgroundResource(AppUtils.getImageId("eleven_dashan_love_icon"));
                        break;
                    case UI12:
                        ivHello.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        TextView tvHelloTxt2 = (TextView) rl.findViewById(R.id.homeFraUserHelloName);
                        tvHelloTxt2.setText("拍一拍");
                        rl.findViewById(R.id.homeFraUserHelloIv).setBackgroundResource(AppUtils.getImageId("common_hello_ic_male"));
                        break;
                    default:
                        ivHello.setVisibility(View.VISIBLE);
                        ivHello.setImageResource(R.mipmap.home_dynamic_paipai);
                        break;
                }
            } else {
                boolean isAccost = data.getAccost();
                if (isAccost) {
                    switch (InitConfig.UI_TYPE) {
                        case UI11:
                            ivHello.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            TextView tvHelloTxt = (TextView) rl.findViewById(R.id.homeFraUserHelloName);
                            tvHelloTxt.setText("搭讪");
                            tvHelloTxt.setTextColor(Color.parseColor("#FF7134"));
                            rl.getDelegate().setBackgroundColors(new int[]{Color.parseColor("#33FFDC5E"), Color.parseColor("#33FF7134")});
                            ImageView iv = (ImageView) rl.findViewById(R.id.homeFraUserHelloIv);
                            iv.setBackgroundResource(AppUtils.getImageId("eleven_dashan_love_icon"));
                            break;
                        case UI12:
                            ivHello.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            TextView tvHelloTxt2 = (TextView) rl.findViewById(R.id.homeFraUserHelloName);
                            tvHelloTxt2.setText("搭讪");
                            rl.findViewById(R.id.homeFraUserHelloIv).setBackgroundResource(AppUtils.getImageId("common_hello_ic_female"));
                            break;
                        default:
                            ivHello.setVisibility(View.VISIBLE);
                            ivHello.setImageResource(R.mipmap.home_dynamic_dashan);
                            break;
                    }
                } else {
                    switch (InitConfig.UI_TYPE) {
                        case UI11:
                            ivHello.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            TextView tvHelloTxt = (TextView) rl.findViewById(R.id.homeFraUserHelloName);
                            tvHelloTxt.setText("私聊");
                            Activity a = activityRef.get();
                            // The white text color needs the Activity. When it is gone the method
                            // returns here, and no click listener is attached on this bind.
                            if (a == null) return;
                            tvHelloTxt.setTextColor(a.getColor(R.color.white));
                            rl.getDelegate().setBackgroundColors(new int[]{Color.parseColor("#ff6ddf"), Color.parseColor("#763dd2")});
                            ImageView iv = (ImageView) rl.findViewById(R.id.homeFraUserHelloIv);
                            iv.setBackgroundResource(AppUtils.getImageId("eleven_chat_icon"));
                            break;
                        case UI12:
                            ivHello.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            TextView tvHelloTxt2 = (TextView) rl.findViewById(R.id.homeFraUserHelloName);
                            tvHelloTxt2.setText("私聊");
                            rl.findViewById(R.id.homeFraUserHelloIv)
                                    .setBackgroundResource(AppUtils.getImageId("common_chat_ic_ui12"));
                            break;
                        default:
                            ivHello.setVisibility(View.VISIBLE);
                            ivHello.setImageResource(R.mipmap.home_dynamic_msg);
                            break;
                    }
                }
            }
            // Both views get a listener because the UI type decides which one is visible. The
            // container also blocks further taps for 1000 ms.
            if (rl != null) {
                rl.setOnClickListener(v1 -> {
                    AppUtils.setViewClickableTime(v1, 1000);
                    if (data != null) {
                        clickHello(holder, data, ivHello);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
            }
            ivHello.setOnClickListener(v -> {
                if (data != null) {
                    clickHello(holder, data, ivHello);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * An open keyboard only gets closed. Otherwise the icon is blocked for 1000 ms, then gender 0
     * pats, and other genders greet when getAccost() is true or open chat when it is false.
     * Example: gender 1 and getAccost() true goes to sendHello.
     */
    public void clickHello(VH holder, PersonaDynamicRespond data, ImageView ivHello) {
        if (keyboardHelper != null && keyboardHelper.isShow()) {
            keyboardHelper.close();
            return;
        }
        AppUtils.setViewClickableTime(ivHello, 1000);
        int gender = AppUtils.getMyGender();
        if (gender == 0) {
            paiYiPai(data);
            return;
        }
        boolean isAccost = data.getAccost();
        if (isAccost) {
            sendHello(holder, data, ivHello);
        } else {
            startChat(data);
        }
    }

    /**
     * 发起搭讪-男起聊
     */
    private void sendHello(VH holder, PersonaDynamicRespond data, ImageView ivHello) {
        Activity a = activityRef.get();
        if (a == null) return;
        AppUtil.trackEvent(a, "click_SayHiBT_InMoment_Male");
        helloPaiPaiPre.helloBack(data.getP(), data.getL(), getSource(), (code, msg, object) -> {
            if (code == 0) {
                data.setAccost(false);
                loadHello(holder, data);
                ivHello.setImageResource(R.mipmap.home_dynamic_msg);
            }
        });
    }

    /**
     * 不搭讪-男起聊
     */
    private void startChat(PersonaDynamicRespond data) {
        if (CacheData.INSTANCE.getMSex() == data.getW1()) {
            ToastUtil.showToast(AppUtils.getString(R.string.family_chat_tip));
            return;
        }
        Activity a = activityRef.get();
        if (a == null) return;
        AppUtil.trackEvent(a, "click_PrivateChatBT_InMoment_Male");
        AppUtil.startChatActivity(data.getP(), data.getL(), data.getK(), getSource());
    }

    /**
     * 拍一拍
     */
    private void paiYiPai(PersonaDynamicRespond data) {
        Activity a = activityRef.get();
        if (a == null) return;
        AppUtil.trackEvent(a, "click_PatBT_InMoment_Female");
        helloPaiPaiPre.paiPaiBack(data.getP(), data.getL(), getSource(), (code, msg, object) -> {
            if (code == 0 && a != null) {
                SoundPoolUtils.getInstance(a, false, true).startVibratorWave();
            }
        });
    }

    // 加载发表时间
    public void loadPublicTime(VH holder, PersonaDynamicRespond data) {
        TextView tvPublicTime = (TextView) holder.getUserView(R.id.dynamicTabPublicTime);
        switch (InitConfig.UI_TYPE) {
            case UI6:
            case UI2:
                tvPublicTime.setVisibility(View.GONE);
                break;
            default:
                tvPublicTime.setText(data.getO());
                break;
        }
    }

    // 动态阅读量
    public void loadReadCount(VH holder, PersonaDynamicRespond data) {
        View llRead = holder.getUserView(R.id.dynamicReadLl);
        View readParent = holder.getUserView(R.id.dynamicTabReadParent);
        TextView tvReadCount2 = (TextView) holder.getUserView(R.id.dynamicTabReadCount2);
        switch (InitConfig.UI_TYPE) {
            case UI10:
                if (flag == 5 || flag == 6 || flag == 7) {
                    loadReadTxt(holder, data);
                    break;
                }
                llRead.setVisibility(View.GONE);
                readParent.setVisibility(View.VISIBLE);
                String readStr = data.getI();
                if (flag == 3 && data.getF() == 0) {
                    readStr = "0";
                }
                if (TextUtils.isEmpty(readStr)) {
                    readStr = "0";
                }
                tvReadCount2.setText(readStr);
                break;
            default:
                readParent.setVisibility(View.GONE);
                if (flag == 3) {
                    int reviewCount = data.getF();
                    if (reviewCount == 0) {
                        llRead.setVisibility(View.GONE);
                        return;
                    }
                    loadReadTxt(holder, data);
                } else {
                    loadReadTxt(holder, data);
                }
                break;
        }
    }

    /**
     * An empty getI() hides the read row; otherwise the suffix is appended, e.g. "12" shows
     * "12阅读".
     */
    private void loadReadTxt(VH holder, PersonaDynamicRespond data) {
        if (holder == null || data == null) {
            return;
        }
        View llRead = holder.getUserView(R.id.dynamicReadLl);
        TextView tvReadCount2 = (TextView) holder.getUserView(R.id.dynamicTabReadCount);
        String tvReadCount = data.getI();
        if (TextUtils.isEmpty(tvReadCount)) {
            llRead.setVisibility(View.GONE);
        } else {
            llRead.setVisibility(View.VISIBLE);
            tvReadCount2.setText(data.getI() + "阅读");
        }
    }

    // 加载地址
    public void loadAddress(VH holder, PersonaDynamicRespond data) {
        TextView tvAddress = (TextView) holder.getUserView(R.id.dynamicTabAddress);
        AppUiType type = InitConfig.UI_TYPE;
        switch (type) {
            case UI10:
            case UI1:
                tvAddress.setVisibility(View.GONE);
                break;
            default:
                if (!TextUtils.isEmpty(data.getV())) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(type == AppUiType.UI12 ? " \u2022 " + data.getV() : data.getV());
                } else {
                    tvAddress.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 加载内容
    public void loadContent(VH holder, PersonaDynamicRespond data) {
        if (isDetailUpdate) {
            isDetailUpdate = false;
            return;
        }
        TextView tvContent = (TextView) holder.getUserView(R.id.dynamicTabContent);
        TextView tvMore = (TextView) holder.getUserView(R.id.dynamicTabContentMore);
        View contentParent = holder.getUserView(R.id.dynamicTabContentParent);
        // Hidden first so a recycled row does not keep a previous post's expand toggle.
        tvMore.setVisibility(View.GONE);
        String content = data.getC();
        String contentTag = data.getA2();
        if (!TextUtils.isEmpty(contentTag)) {
            content = contentTag + content;
        }
        tvContent.setMaxLines(5);
        tvContent.setText(content);
        if (TextUtils.isEmpty(content)) {
            contentParent.setVisibility(View.GONE);
        } else {
            contentParent.setVisibility(View.VISIBLE);
            // The 200 ms delay lets the TextView lay out. If it has no Layout yet, the toggle
            // stays hidden.
            tvContent.postDelayed(() -> {
                Layout layout = tvContent.getLayout();
                if (layout == null) {
                    return;
                }
                // Checks the last visible line; a positive ellipsis count means text was cut at 5
                // lines.
                int hiddenCount = layout.getEllipsisCount(tvContent.getLineCount() - 1);
                // 最后一行被省略时才显示"全文"
                if (hiddenCount > 0) {
                    clickReadAllContent(tvContent, tvMore);
                }
            }, 200);
        }
    }

    // 内容点击
    public void clickReadAllContent(TextView contentTv, TextView contentShowTv) {
        // The tag holds the toggle state, 0 collapsed and 1 expanded. Each tap switches maxLines
        // between 5 and Integer.MAX_VALUE and flips the label. An open keyboard only gets closed.
        contentShowTv.setTag(0);
        contentShowTv.setText("<全文");
        contentShowTv.setVisibility(View.VISIBLE);
        contentShowTv.setOnClickListener(v -> {
            if (keyboardHelper != null && keyboardHelper.isShow()) {
                keyboardHelper.close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (((int) v.getTag()) == 0) {
                contentShowTv.setTag(1);
                contentShowTv.setText("收起>");
                contentTv.setMaxLines(Integer.MAX_VALUE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                contentShowTv.setTag(0);
                contentShowTv.setText("<全文");
                contentTv.setMaxLines(5);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // 加载图片
    public void loadPhoto(VH holder, PersonaDynamicRespond data) {
        View v = holder.getUserView(R.id.dynamicTabPictureContainer);
        List<String> pic = data.getD();
        if (data.getB() == 3 || pic == null || pic.size() == 0) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        LinearLayout pContainer1 = (LinearLayout) holder.getUserView(R.id.dynamicTabPictureContainer1);
        LinearLayout pContainer2 = (LinearLayout) holder.getUserView(R.id.dynamicTabPictureContainer2);
        LinearLayout pContainer3 = (LinearLayout) holder.getUserView(R.id.dynamicTabPictureContainer3);
        // All three containers are reset before one is chosen, so a recycled row does not show its
        // previous grid.
        pContainer1.setTag(0);
        pContainer2.setTag(0);
        pContainer3.setTag(0);
        pContainer1.setVisibility(View.GONE);
        pContainer2.setVisibility(View.GONE);
        pContainer3.setVisibility(View.GONE);
        int pSize = pic.size();
        switch (pSize) {
            case 1:
                loadLineOne(pContainer1, data);
                break;
            case 2:
            case 4:
                loadLineTwo(pContainer2, pic, data, pSize);
                pContainer2.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                loadLineThree(pContainer3, pic, data, pSize);
                pContainer3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * When getZ() and getA1() are both non-zero, the scale comes from calculateScale. Otherwise
     * the first picture is loaded to measure it and AppUtils.calculatePictureScale decides. The
     * container is made visible at once, and in the measuring path its child is picked when the
     * measurement returns.
     */
    private void loadLineOne(LinearLayout container, PersonaDynamicRespond data) {
        List<String> pic = data.getD();
        container.setVisibility(View.GONE);
        if (data.getB() == 3 || pic == null || pic.size() == 0) {
            return;
        }
        if (data.getZ() != 0 && data.getA1() != 0) {
            int scale = calculateScale(data);
            startLoadLineOne(container, data, scale, pic);
        } else {
            GlideUtilNew.loadPicture(pic.get(0), (resource, width, height) -> {
                int scale = AppUtils.calculatePictureScale(width, height);
                startLoadLineOne(container, data, scale, pic);
            });
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * The container has one child per scale, and child scale - 1 is the one shown. Example: scale
     * 2 shows child index 1 and hides the others.
     */
    private void startLoadLineOne(LinearLayout container, PersonaDynamicRespond data, int scale, List<String> pic) {
        getSizeInfo(scale);
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            itemView.setVisibility(View.GONE);
            ImageView iv = itemView.findViewById(R.id.dynamicTabUserPicture);
            if (i + 1 == scale) {
                iv.setVisibility(View.VISIBLE);
                GlideUtilNew.load(iv, ossPath + pic.get(0));
                itemView.setVisibility(View.VISIBLE);
                clickPhoto(iv, pic, 0);
            }
        }
    }

    /**
     * Returns {width, height} in pixels: scale 2 is 284 by 200 dp, scale 3 is 113 by 160 dp, and
     * scale 1 is a 160 dp square.
     */
    private int[] getSizeInfo(int scale) {
        if (size113 == 0) {
            size113 = AppUtils.dip2px(113);
            size160 = AppUtils.dip2px(160);
            size200 = AppUtils.dip2px(200);
            size284 = AppUtils.dip2px(284);
        }
        int wP, hP;
        switch (scale) {
            case 2:
                wP = size284;
                hP = size200;
                break;
            case 3:
                wP = size113;
                hP = size160;
                break;
            case 1:
                wP = size160;
                hP = wP;
                break;
            default:
                wP = 113;
                hP = 160;
                break;
        }
        return new int[]{wP, hP};
    }

    /**
     * Collects the picture views row by row into one flat list, so picture i fills the i-th cell
     * in reading order. Four pictures use two rows; two pictures use one row with the second
     * hidden. Unused cells are GONE.
     */
    private void loadLineTwo(LinearLayout container, List<String> pic, PersonaDynamicRespond data, int pSize) {
        int lineNum = 1;
        if (pSize == 4) {
            lineNum = 2;
        }
        List<ImageView> iconViews = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout lAll = (LinearLayout) container.getChildAt(i);
            // 是否显示第二行
            if (i < lineNum) {
                lAll.setVisibility(View.VISIBLE);
            } else {
                lAll.setVisibility(View.GONE);
            }
            for (int j = 0; j < lAll.getChildCount(); j++) {
                LinearLayout lChild = (LinearLayout) lAll.getChildAt(j);
                ImageView iv = lChild.findViewById(R.id.dynamicTabUserPicture);
                iv.setVisibility(View.GONE);
                iconViews.add(iv);
            }
        }
        for (int i = 0; i < iconViews.size(); i++) {
            ImageView iv = iconViews.get(i);
            if (i < pic.size()) {
                iv.setVisibility(View.VISIBLE);
                GlideUtilNew.load(iv, ossPath + pic.get(i));
                clickPhoto(iv, pic, i);
            } else {
                break;
            }
        }
    }

    /**
     * Five or six pictures use two rows and seven to nine use three. Unused cells are INVISIBLE
     * rather than GONE so they keep their space. Example: 5 pictures fill the first five cells and
     * the sixth is blank.
     */
    private void loadLineThree(LinearLayout container, List<String> pic, PersonaDynamicRespond data, int pSize) {
        int lineNum = 1;
        if (pSize == 5 || pSize == 6) {
            lineNum = 2;
        } else if (pSize == 7 || pSize == 8 || pSize == 9) {
            lineNum = 3;
        }
        List<ImageView> iconViews = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout lAll = (LinearLayout) container.getChildAt(i);
            if (i < lineNum) {
                lAll.setVisibility(View.VISIBLE);
            } else {
                lAll.setVisibility(View.GONE);
            }
            for (int j = 0; j < lAll.getChildCount(); j++) {
                LinearLayout lChild = (LinearLayout) lAll.getChildAt(j);
                ImageView iv = lChild.findViewById(R.id.dynamicTabUserPicture);
                iv.setVisibility(View.INVISIBLE);
                iconViews.add(iv);
            }
        }
        for (int i = 0; i < iconViews.size(); i++) {
            ImageView iv = iconViews.get(i);
            if (i < pic.size()) {
                iv.setVisibility(View.VISIBLE);
                GlideUtilNew.load(iv, ossPath + pic.get(i));
                clickPhoto(iv, pic, i);
            } else {
                break;
            }
        }
    }

    /**
     * Opens the picture list at the tapped index. An open keyboard only gets closed, and an empty
     * list opens nothing.
     */
    public void clickPhoto(ImageView iv, List<String> pic, int index) {
        iv.setOnClickListener(v -> {
            if (keyboardHelper != null && keyboardHelper.isShow()) {
                keyboardHelper.close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (pic != null && pic.size() > 0) {
                PictureSelectorUtils.openPhoto(pic, index, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Shown only when getB() == 3 and both getD() and getG() are non-empty. The scale comes from
     * getZ() and getA1(), or from measuring the first getG() entry, as in loadLineOne.
     */
    public void loadVideo(VH holder, PersonaDynamicRespond data) {
        LinearLayout lContainer = (LinearLayout) holder.getUserView(R.id.dynamicTabVideoContainer);
        List<String> pic = data.getD();
        List<String> vUrl = data.getG();
        lContainer.setVisibility(View.GONE);
        if (data.getB() != 3 || pic == null || pic.size() == 0 || vUrl == null || vUrl.size() == 0) {
            return;
        }
        if (data.getZ() != 0 && data.getA1() != 0) {
            int scale = calculateScale(data);
            startLoadVideo(data, lContainer, pic, vUrl, scale);
        } else {
            GlideUtilNew.loadPicture(vUrl.get(0), (resource, width, height) -> {
                int scale = AppUtils.calculatePictureScale(width, height);
                startLoadVideo(data, lContainer, pic, vUrl, scale);
            });
        }
        lContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Child scale - 1 shows its cover, play icon and video view. Every other child is hidden, and
     * any of their videos still playing is paused and stopped, since recycled rows can keep
     * playback. The first getD() entry is passed as clickVideo's third argument and the first
     * getG() entry as its fourth.
     */
    private void startLoadVideo(PersonaDynamicRespond data, LinearLayout container, List<String> pic, List<String> vUrl, int scale) {
        FixedTextureVideoView videoView = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            itemView.setVisibility(View.GONE);
            ImageView iv = itemView.findViewById(R.id.dynamicTabVideoPage);
            ImageView ivPlay = itemView.findViewById(R.id.dynamicTabVideoPlayIcon);
            FixedTextureVideoView video = itemView.findViewById(R.id.dynamicTabVideoView);
            if (i + 1 == scale) {
                videoView = video;
                iv.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                video.setVisibility(View.VISIBLE);
                GlideUtilNew.load(iv, ossPath + vUrl.get(0));
                itemView.setVisibility(View.VISIBLE);
            } else {
                if (video.isPlaying()) {
                    video.pause();
                    video.stopPlayback();
                }
            }
        }
        // If scale matches no child, videoView stays null and clickVideo sets no listener.
        clickVideo(data, videoView, pic.get(0), vUrl.get(0));
    }

    /**
     * An open keyboard only gets closed. Otherwise, when the current Activity is not finished and
     * the manager and data exist, a VideoPlayInfo is built from the post's values and the page is
     * opened with the flag's source label.
     */
    public void clickVideo(PersonaDynamicRespond data, View video, String videoUrl, String picUrl) {
        if (video == null) {
            return;
        }
        video.setOnClickListener(v -> {
            if (keyboardHelper != null && keyboardHelper.isShow()) {
                keyboardHelper.close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity()) && videoPageManager != null && data != null) {
                String status = data.getM();
                // True when the getM() value contains "在线", unlike the exact match in
                // loadOnlineState.
                boolean isOline = !TextUtils.isEmpty(status) && status != null && status.contains("在线");
                VideoPlayInfo playInfo = new VideoPlayInfo(data.getP(), data.getK(), data.getL(),
                        isOline, data.getQ(), videoUrl, videoUrl, true, 0, data.getW1(), false);
                videoPageManager.openVideoPage(playInfo, videoUrl, picUrl, getSource());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Returns 1 for near-square, 2 for landscape and 3 for portrait, with a 1.2 ratio threshold;
     * this matches the child index used in startLoadLineOne and startLoadVideo. Examples: 1080x720
     * has ratio 1.5, giving 2; 720x800 has ratio 1.11, giving 1; 600x1000 has ratio 1.67, giving
     * 3; a zero side gives 3.
     */
    private int calculateScale(PersonaDynamicRespond data) {
        int lineScale = 3;
        int w = data.getZ();
        int h = data.getA1();
        if (w == 0 || h == 0) {
            return lineScale;
        }
        // 宽 > 高
        if (w > h) {
            if ((float) w / h >= 1.2) {
                // 宽:高 >= 1.2
                lineScale = 2;
            } else {
                lineScale = 1;
            }
        } else if (h > w) {
            // 高 > 宽
            if ((float) h / w >= 1.2) {
                lineScale = 3;
            } else {
                lineScale = 1;
            }
        } else {
            lineScale = 1;
        }
        return lineScale;
    }

    // 加载话题
    public void loadTopic(VH holder, PersonaDynamicRespond data) {
        FlexboxLayout topicFl = (FlexboxLayout) holder.getUserView(R.id.dynamicTabTopicFl);
        TextView addressTv = (TextView) holder.getUserView(R.id.dynamicTabAddress2);
        List<DynamicDetailTopicInfo> topicList = data.getA3();
        switch (InitConfig.UI_TYPE) {
            case UI10:
            case UI1:
                if (topicList == null || topicList.size() == 0) {
                    if (TextUtils.isEmpty(data.getV())) {
                        topicFl.setVisibility(View.GONE);
                        addressTv.setVisibility(View.GONE);
                        return;
                    }
                }
                // With a getV() value but no topics, the outer box stays visible for the address
                // while loadTopicView hides the inner tag container.
                topicFl.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getV())) {
                    addressTv.setVisibility(View.VISIBLE);
                    addressTv.setText(data.getV());
                } else {
                    addressTv.setVisibility(View.GONE);
                }
                loadTopicView(holder, data);
                break;
            default:
                addressTv.setVisibility(View.GONE);
                if (topicList == null || topicList.size() == 0) {
                    topicFl.setVisibility(View.GONE);
                    return;
                }
                topicFl.setVisibility(View.VISIBLE);
                loadTopicView(holder, data);
                break;
        }
    }

    /**
     * The layout supplies a fixed pool of tag views. The first min(pool size, topic count) are
     * filled and shown, and topics beyond the pool are not displayed. Each shown tag opens the
     * topic detail page.
     */
    private void loadTopicView(VH holder, PersonaDynamicRespond data) {
        FlexboxLayout topicFl = (FlexboxLayout) holder.getUserView(R.id.dynamicTabTopicContainer);
        List<DynamicDetailTopicInfo> topicList = data.getA3();
        if (topicList == null || topicList.size() == 0) {
            topicFl.setVisibility(View.GONE);
            return;
        }
        topicFl.setVisibility(View.VISIBLE);
        for (int i = 0; i < topicFl.getChildCount(); i++) {
            View tagView = topicFl.getChildAt(i);
            tagView.setVisibility(View.GONE);
            if (i < topicList.size()) {
                DynamicDetailTopicInfo tagData = topicList.get(i);
                String title = tagData.getB();
                tagView.setVisibility(View.VISIBLE);
                TextView tvTitle = tagView.findViewById(R.id.dynamicTabTopicContent);
                tvTitle.setText(title);
                // 话题跳转
                tagView.findViewById(R.id.dynamicTopicLl).setOnClickListener(v -> {
                    // Builds a TopicSquareData from the tag's getA() and getC() to getF() values
                    // and its title, with "" and 0 for the last two arguments.
                    TopicSquareData dt = new TopicSquareData(tagData.getA(), title, tagData.getC(),
                            tagData.getD(), tagData.getE(), tagData.getF(), "", 0);
                    Activity a = activityRef.get();
                    if (a == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    MFGT.INSTANCE.gotoTopicDetailsAt(a, dt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    // 加载点赞数+评论数
    public void loadLikeCount(VH holder, PersonaDynamicRespond data) {
        View viewHolder;
        if (flag == 5) {
            viewHolder = parentView;
            holder.getUserView(R.id.dynamicTabLikeCommentParent).setVisibility(View.GONE);
        } else {
            viewHolder = holder.getUserView(R.id.dynamicTabLikeCommentParent);
            viewHolder.setVisibility(View.VISIBLE);
        }
        ImageView ivLikeIcon = (ImageView) viewHolder.findViewById(R.id.dynamicTabLikeIcon);
        TextView tvLikeCount = (TextView) viewHolder.findViewById(R.id.dynamicTabLikeCount);
        View rlParent = viewHolder.findViewById(R.id.dynamicTabLikeParent);
        if (flag == 5) {
            if (ivLikeIcon != null && tvLikeCount != null) {
                updateLikeState(ivLikeIcon, tvLikeCount, data);
                clickLike(rlParent, ivLikeIcon, tvLikeCount, data);
            }
        } else {
            ImageView ivLikeIcon2 = (ImageView) viewHolder.findViewById(R.id.dynamicTabLikeIcon2);
            TextView tvLikeCount2 = (TextView) viewHolder.findViewById(R.id.dynamicTabLikeCount2);
            View rlParent2 = viewHolder.findViewById(R.id.dynamicTabLikeParent2);
            switch (InitConfig.UI_TYPE) {
                case UI6:
                case UI2:
                    if (ivLikeIcon2 != null && tvLikeCount2 != null) {
                        ivLikeIcon.setVisibility(View.GONE);
                        tvLikeCount.setText(data.getO());
                        rlParent2.setVisibility(View.VISIBLE);
                        updateLikeState(ivLikeIcon2, tvLikeCount2, data);
                        clickLike(rlParent2, ivLikeIcon2, tvLikeCount2, data);
                    }
                    break;
                default:
                    if (ivLikeIcon != null && tvLikeCount != null) {
                        updateLikeState(ivLikeIcon, tvLikeCount, data);
                        clickLike(rlParent, ivLikeIcon, tvLikeCount, data);
                    }
                    break;
            }
        }
    }

    /**
     * An open keyboard only gets closed; otherwise the tap goes to clickLikeIcon.
     */
    private void clickLike(View parent, ImageView iv, TextView tv, PersonaDynamicRespond data) {
        parent.setOnClickListener(v -> {
            if (keyboardHelper != null && keyboardHelper.isShow()) {
                keyboardHelper.close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            clickLikeIcon(iv, tv, data);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Sends optionType 2 when the post is liked and 1 when not. The local state changes only after
     * success. Failure shows the server message and changes nothing.
     */
    public void clickLikeIcon(ImageView likeIv, TextView likeTv, PersonaDynamicRespond data) {
        Activity a = activityRef.get();
        if (a == null) {
            return;
        }
        AppUtil.trackEvent(a, "click_Thumbs-upBT_InMomentsTab");
        int optionType = data.getN() == true ? 2 : 1;
        // The flag is captured now so the detail refresh after success still uses it if recycleRes
        // later resets the field.
        int mFlag = flag;
        RequestManager.dynamicLike(new likeDynamicRequest(AppUtils.getUserId(), data.getA(), optionType), new RequestBack() {
            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object result, String tip, int code, int requestCode) {
                super.onSuccess(result, tip, code, requestCode);
                if (data.getN()) {
                    data.setN(false);
                } else {
                    data.setN(true);
                }
                // Adjusts the stored count by one. Example: "12" becomes "13" on like. When
                // AppUtils.stringToInt returns -1 the text is left as it was.
                String count = data.getH();
                int countI = AppUtils.stringToInt(count);
                if (countI != -1) {
                    if (data.getN()) {
                        count = String.valueOf(countI + 1);
                    } else {
                        count = String.valueOf(countI - 1);
                    }
                    data.setH(count);
                    updateLikeState(likeIv, likeTv, data);
                }
                // A count containing "w" is not changed but the icon and color are still redrawn
                // for the new state.
                if (!TextUtils.isEmpty(count) && count.contains("w")) {
                    updateLikeState(likeIv, likeTv, data);
                }
                // Only a new like gets the 800 ms pulse to 1.3x scale and back.
                if (data.getN()) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(likeIv, "scaleX", 1.0f, 1.3f, 1.0f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(likeIv, "scaleY", 1.0f, 1.3f, 1.0f);
                    animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                    animatorSet.setDuration(800); // 动画持续时间
                    animatorSet.start(); // 启动动画
                }
                if (mFlag == 5) {
                    DynamicDetailPageData.load(AppUtils.getUserId(), data.getA());
                }
            }
        });
    }

    /**
     * The liked state chooses both the icon and the count color; the count text comes from getH().
     */
    private void updateLikeState(ImageView likeIv, TextView likeTv, PersonaDynamicRespond data) {
        likeTv.setText(data.getH());
        if (data.getN()) {
            likeIv.setBackgroundResource(R.mipmap.like_dynamic_icon);
            likeTv.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color));
        } else {
            likeIv.setBackgroundResource(R.mipmap.unlike_dynamic_icon);
            likeTv.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color_default));
        }
    }

    // 加载评论数+图标（文字）
    public void loadComment(VH holder, PersonaDynamicRespond data) {
        int count = data.getJ();
        ImageView ivCommentIcon;
        TextView tvCommentCount;
        View viewParent;
        if (flag == 5) {
            Activity a = activityRef.get();
            if (a == null) return;
            tvCommentCount = (TextView) a.findViewById(R.id.dynamicTabCommentCount);
            ivCommentIcon = (ImageView) a.findViewById(R.id.dynamicTabCommentIcon);
            viewParent = a.findViewById(R.id.dynamicTabCommentParent);
        } else {
            tvCommentCount = (TextView) holder.getUserView(R.id.dynamicTabCommentCount);
            ivCommentIcon = (ImageView) holder.getUserView(R.id.dynamicTabCommentIcon);
            viewParent = holder.getUserView(R.id.dynamicTabCommentParent);
        }
        if (ivCommentIcon != null && tvCommentCount != null) {
            tvCommentCount.setText(String.valueOf(count));
            // For other flags the tap reads the screen Y of the row's divider, closes an open
            // keyboard instead if shown, and otherwise passes the count captured at bind time to
            // clickComment.
            viewParent.setOnClickListener(v -> {
                if (flag == 5) {
                    CallbackInt pageCallback = DynamicDetailPageData.getDynamicCommentCallback();
                    if (pageCallback != null) {
                        pageCallback.onBack(1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                View v2 = holder.getUserView(R.id.dynamicTabLine);
                int[] location = new int[2];
                v2.getLocationOnScreen(location);
                int locationY = location[1];
                if (keyboardHelper != null && keyboardHelper.isShow()) {
                    keyboardHelper.close();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                clickComment(holder, data, count, locationY);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    // 评论点击
    public void clickComment(VH holder, PersonaDynamicRespond data, int commentCount, int scrollY) {
        if (commentCount > 0) {
            if (flag != 5) {
                // 有评论
                DynamicDetailPageData.setLikeCommentBack((code, tip, object) -> {
                    int nCount = code;
                    // 点赞
                    data.setH(tip);
                    boolean like = (boolean) object;
                    data.setN(like);
                    // 评论
                    data.setJ(nCount);
                    loadLikeCount(holder, data);
                    loadComment(holder, data);
                });
                startDynamicDetail(data);
                return;
            }
        }
        // Otherwise opens the inline input. Its root comes from parentView for flags 1 and 2 and
        // from the Activity for other flags.
        Activity a = activityRef.get();
        if (a == null) return;
        View root;
        if (flag == 2 || flag == 1) {
            root = parentView.findViewById(R.id.dynamicCommentInputParent);
        } else {
            root = a.findViewById(R.id.dynamicCommentInputParent);
        }
        if (root == null) return;
        // Grows the bottom spacer to the screen height so even the last row can scroll above the
        // input; keyboard state 3 shrinks it back to 0.
        updateBottomView(AppUtils.getHeightPx(a));
        root.setVisibility(View.VISIBLE);
        commentInput = root.findViewById(R.id.dynamicCommentInput);
        View line = holder.getUserView(R.id.dynamicTabLine);
        // A new CommentInputManager is made per tap, but the keyboard helper is shared so other
        // click handlers can see and close the same keyboard.
        CommentInputManager manager = new CommentInputManager();
        if (keyboardHelper == null) {
            keyboardHelper = new SoftKeyBoardHelper();
        }
        manager.init(a, parentView, recyclerView, line, 0, 0, "期待你的热评...", data.getA(), "", true, flag, keyboardHelper);
        manager.setCallback((content, type) -> {
            // Callback type 1 sends the comment; other types are ignored here.
            if (type == 1) {
                sendComment(holder, a, commentInput, data);
            }
        });
        manager.setKeyBoardCallback(state -> {
            switch (state) {
                case 3:
                    updateBottomView(0);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The text is read from the input when sending. On success the post's comment count goes up by
     * one and the count is rebound, and the keyboard closes. Request code 5 also reloads the
     * detail page data.
     */
    private void sendComment(VH holder, Activity a, EditText commentInput, PersonaDynamicRespond data) {
        String content = AppUtils.getEditText(commentInput);
        RequestManager.commitComment(new DynamicCommentRequest(AppUtils.getUserId(), data.getA(), null, content), new RequestBack() {
            @Override
            public void onSuccess(Object result, String tip, int code, int requestCode) {
                super.onSuccess(result, tip, code, requestCode);
                data.setJ(data.getJ() + 1);
                loadComment(holder, data);
                if (keyboardHelper != null) {
                    keyboardHelper.close();
                }
                if (requestCode == 5) {
                    DynamicDetailPageData.load(data.getP(), data.getA());
                }
            }
        });
    }

    // 动态详情
    public void startDynamicDetail(PersonaDynamicRespond data) {
        Activity a = activityRef.get();
        if (a == null) {
            return;
        }
        Intent intent = new Intent(a, DynamicDetailPage.class);
        intent.putExtra("dynamicId", data.getA());
        intent.putExtra("dynamicUserId", data.getP());
        intent.putExtra("dynamicUserInfo", data);
        intent.putExtra("familyType", familyType);
        AppUtils.startActivity(a, intent, false);
    }

    // 绑定数据到整栏目
    public void binderData(VH holder, PersonaDynamicRespond data) {
        LinearLayout l = (LinearLayout) holder.getUserView(R.id.dynamicTabViewParent);
        l.setTag(data);
    }

    // 删除动态,只出现在个人主页
    public void deleteDynamic(VH holder, PersonaDynamicRespond data) {
        if (flag != 3) {
            return;
        }
        Activity a = activityRef.get();
        if (a == null) return;
        ImageView ivDelete = (ImageView) holder.getUserView(R.id.dynamicTabDeleteIv);
        ivDelete.setVisibility(View.VISIBLE);
        ivDelete.setOnClickListener(v -> {
            if (keyboardHelper != null && keyboardHelper.isShow()) {
                keyboardHelper.close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            clickDelete(data);
            AppUtil.trackEvent(a, "click_DeleteMoments_InMyMomentsList");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * A dialog value of 1 confirms. The post id from getA() must parse with Long.parseLong. On
     * success a toast is shown and selfPageData deletes the id; the adapter does not remove the
     * row itself.
     */
    private void clickDelete(PersonaDynamicRespond data) {
        Activity a = activityRef.get();
        if (a == null) return;
        DialogHelper dh = new DialogHelper();
        dh.deleteDynamic(a, (value) -> {
            if (value == 1) {
                RequestDeleteDynamic deleteDynamic = new RequestDeleteDynamic();
                deleteDynamic.request(AppUtils.getUserId(), Long.parseLong(data.getA()), new RequestCallback() {
                    @Override
                    public void onSuccess(@Nullable Object result, String msg, int reason, int requestCode) {
                        AppUtil.showToast(ZyBaseAgent.getActivity(), "删除成功");
                        if (selfPageData != null) {
                            selfPageData.delete(data.getA());
                        }
                    }

                    @Override
                    public void onFail(String msg, int reason, int requestCode) {
                        AppUtil.showToast(ZyBaseAgent.getActivity(), "删除失败，请重试");
                    }
                });
            }
        });
    }

    // 评论权限,只出现在个人主页
    public void commentPermission(VH holder, PersonaDynamicRespond data) {
        if (flag != 3) {
            return;
        }
        TextView tv = (TextView) holder.getUserView(R.id.dynamicTabCommentPermissionTv);
        tv.setVisibility(View.VISIBLE);
        if (data.getA4() == 1) {
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                tv.setText(" \u2022 " + "私密评论");
            } else {
                tv.setText("私密评论");
            }
        } else {
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                tv.setText(" \u2022 " + "公开评论");
            } else {
                tv.setText("公开评论");
            }
        }
    }

    // 分割线
    public void loadSplitLine(VH holder) {
        View line = holder.getUserView(R.id.dynamicTabLine);
        View line2 = holder.getUserView(R.id.dynamicTabLine2);
        if (flag == 5) {
            line.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            if (ZyBaseAgent.getActivity() != null) {
                switch (InitConfig.UI_TYPE) {
                    case UI9:
                    case UI2:
                        if (flag == 1 || flag == 2) {
                            line.setBackgroundColor(ZyBaseAgent.getActivity().getColor(R.color.transparent));
                        } else {
                            line.setBackgroundColor(ZyBaseAgent.getActivity().getColor(R.color.color_F2F2F7));
                        }
                        break;
                    default:
                        line.setBackgroundColor(ZyBaseAgent.getActivity().getColor(R.color.color_F2F2F7));
                        break;
                }
            }
        }
        switch (InitConfig.UI_TYPE) {
            case UI9:
                View lineUi9 = holder.getUserView(R.id.dynamicTabLineUI9);
                if (flag == 1 || flag == 2) {
                    lineUi9.setVisibility(View.VISIBLE);
                } else {
                    lineUi9.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Taps on the row open the detail page, except with flag 5, where the tap is only tracked.
     * Flag 3 skips the keyboard check and the persona-home callback. A like and comment sync
     * callback is registered before the detail page starts.
     */
    public void otherViewClick(VH holder, PersonaDynamicRespond data) {
        View viewRoot = holder.getUserView(R.id.dynamicTabClickView);
        viewRoot.setOnClickListener(v -> {
            if (flag == 5) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (flag != 3) {
                if (keyboardHelper != null && keyboardHelper.isShow()) {
                    keyboardHelper.close();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PersonaHomePageData.setHomeCallback(page -> {
                    data.setAccost(false);
                    loadHello(holder, data);
                    PersonaHomePageData.onDestroy();
                });
            }
            DynamicDetailPageData.setLikeCommentBack((code, tip, object) -> {
                int nCount = code;
                // 点赞
                data.setH(tip);
                boolean like = (boolean) object;
                data.setN(like);
                // 评论
                data.setJ(nCount);
                loadLikeCount(holder, data);
                loadComment(holder, data);
            });
            startDynamicDetail(data);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 更新未通过审核
    public void updateReview(VH holder, PersonaDynamicRespond data) {
        if (flag != 3) {
            return;
        }
        View viewReview = holder.getUserView(R.id.dynamicReview);
        int reviewCount = data.getF();
        if (reviewCount == 0) {
            viewReview.setVisibility(View.VISIBLE);
        } else {
            viewReview.setVisibility(View.GONE);
        }
    }

    /**
     * A one-shot switch for the next loadContent call. It applies to whichever row binds next, not
     * to a chosen row.
     */
    public void setDetailUpdate(boolean detailUpdate) {
        isDetailUpdate = detailUpdate;
    }

    /**
     * Love story and topic parts follow HomeInit directly and can each be shown or hidden. The
     * topic title opens the topic square.
     */
    public void loadTopicEnterUI10(VH holder) {
        View v = holder.getUserView(R.id.loveStoryBgUI10);
        if (HomeInit.showLoveStory()) {
            v.setVisibility(View.VISIBLE);
            loadLoveUi10(holder);
        } else {
            v.setVisibility(View.GONE);
        }
        View v2 = holder.getUserView(R.id.dyTopicTitleBg);
        if (HomeInit.showTopicEnter()) {
            v2.setVisibility(View.VISIBLE);
            v2.setOnClickListener(v1 -> {
                MFGT.INSTANCE.gotoTopicSquareAt(ZyBaseAgent.getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
            });
            loadTopicUI10(holder);
        } else {
            v2.setVisibility(View.GONE);
        }
    }

    /**
     * Builds exactly three images from the first items, preferring getJ() and falling back to
     * getI(). One item is repeated three times; two items give [first, second, second]. Tapping
     * the box stores the first item's getN() in CacheData3 and opens LoveStoryHomeWeb. The banner
     * is rebuilt on every response, with an empty list when there are no items.
     */
    public void loadLoveUi10(VH holder) {
        List<String> loveList = new ArrayList<>();
        LoveStoryEnterData.getData(obj -> {
            if (obj == null) {
                return;
            }
            if (!(obj instanceof LoveStoryEnterInfoRespond)) {
                return;
            }
            LoveStoryEnterInfoRespond data = (LoveStoryEnterInfoRespond) obj;
            List<LoveStoryEnterInfoDetail> bharr = data.getB();
            if (bharr.size() > 0) {
                if (bharr.size() == 1) {
                    String iCon = bharr.get(0).getJ();
                    if (TextUtils.isEmpty(iCon)) {
                        iCon = bharr.get(0).getI();
                    }
                    loveList.add(iCon);
                    loveList.add(iCon);
                    loveList.add(iCon);
                } else if (bharr.size() == 2) {
                    String iCon1 = bharr.get(0).getJ();
                    if (TextUtils.isEmpty(iCon1)) iCon1 = bharr.get(0).getI();
                    String iCon2 = bharr.get(1).getJ();
                    if (TextUtils.isEmpty(iCon2)) iCon2 = bharr.get(1).getI();
                    loveList.add(iCon1);
                    loveList.add(iCon2);
                    loveList.add(iCon2);
                } else {
                    String iCon1 = bharr.get(0).getJ();
                    if (TextUtils.isEmpty(iCon1)) iCon1 = bharr.get(0).getI();
                    String iCon2 = bharr.get(1).getJ();
                    if (TextUtils.isEmpty(iCon2)) iCon2 = bharr.get(1).getI();
                    String iCon3 = bharr.get(2).getJ();
                    if (TextUtils.isEmpty(iCon3)) iCon3 = bharr.get(2).getI();
                    loveList.add(iCon1);
                    loveList.add(iCon2);
                    loveList.add(iCon3);
                }
                View v = holder.getUserView(R.id.loveStoryBgUI10);
                v.setOnClickListener(v1 -> {
                    CacheData3.INSTANCE.setShareLoveHomeUrl(bharr.get(0).getN());
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), LoveStoryHomeWeb.class, false);
                    AppUtils.trackEvent(ZyBaseAgent.getApplication(), "click_lovestoryBT_inDynamicPage");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
            }
            BannerViewPager bannerView = (BannerViewPager) holder.getUserView(R.id.dyLoveBannerVp);
            bannerView.setAdapter(new DyLoveImgAdapter())
                    .setRevealWidth(AppUtils.dip2px(13), AppUtils.dip2px(13))
                    .setPageStyle(4, 0.40f)
                    .setScrollDuration(500)
                    .setRoundCorner(8)
                    .setIndicatorVisibility(View.GONE).create(loveList);
        });
    }

    /**
     * Same request as requestTopicHot, but fills a horizontal single row with
     * TopicEnterAdapterUi10 and no spacing decoration.
     */
    public void loadTopicUI10(VH holder) {
        final RecyclerView topicRl = (RecyclerView) holder.getUserView(R.id.topicEnterRlUI10);
        RequestManager.topicList(1, new RequestBack() {
            @Override
            public void onSuccess(Object data, String tip, int code, int requestCode) {
                super.onSuccess(data, tip, code, requestCode);
                if (data == null) {
                    topicRl.setVisibility(View.GONE);
                    return;
                }
                if (data instanceof TopicSquareList) {
                    TopicSquareList dt = (TopicSquareList) data;
                    if (dt.getA() != null && dt.getA().size() != 0) {
                        if (topicRl == null) {
                            topicRl.setVisibility(View.GONE);
                            return;
                        }
                        Activity a = activityRef.get();
                        if (a == null) return;
                        topicRl.setVisibility(View.VISIBLE);
                        LinearLayoutManager gLayout = new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false);
                        topicRl.setNestedScrollingEnabled(false);
                        topicRl.setLayoutManager(gLayout);
                        TopicEnterAdapterUi10 adapter = new TopicEnterAdapterUi10(dt.getA());
                        topicRl.setAdapter(adapter);
                        topicRl.setHasFixedSize(true);
                    } else {
                        topicRl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Stops the love story banner's auto loop and removes its page transformer; the
     * HomeBannerAdapter banner is not touched.
     */
    public void onPause() {
        if (bannerLoveStory != null) {
            bannerLoveStory.isAutoLoop(false);
            bannerLoveStory.stop();
            bannerLoveStory.getViewPager2().setPageTransformer(null);
        }
    }

    /**
     * Restarts auto loop and playback, clears any old transformer and installs a new
     * DepthPageTransformer2.
     */
    public void onResume() {
        if (bannerLoveStory != null) {
            bannerLoveStory.isAutoLoop(true);
            bannerLoveStory.start();
            ViewPager2 viewPager2 = bannerLoveStory.getViewPager2();
            viewPager2.setPageTransformer(null);
            viewPager2.setPageTransformer(new DepthPageTransformer2(viewPager2));
        }
    }

    /**
     * Holds the inflated root; getUserView runs findViewById on it each call and returns null for
     * ids the layout lacks.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private View view;
        private Banner banner;

        public VH(@NonNull View pView) {
            super(pView);
            view = pView;
            banner = (Banner) pView.findViewById(R.id.home_banner);
        }

        public View getUserView(int viewId) {
            return view.findViewById(viewId);
        }
    }
}
