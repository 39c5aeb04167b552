/*
 * Builds and runs the bottom-sheet gift picker for a chat page. show() creates the dialog, and
 * initView() splits the server's GiftListInfo into one list per tab; IMGiftDataManager pages those
 * lists and IMGiftAdapter shows them in a ViewPager2 banner. sendGift() spends a gift whose getL()
 * is 1 through the package-item request, and prices every other gift from getB(), checks it
 * against totocoins and reports it through reportGift. A successful reply reaches updateView,
 * which plays the animation, updates intimacy and the coin label, and sends a custom IM message
 * describing the gift; a Gold reply carrying an ActivityGift also snapshots the certificate view
 * and sends it as an image message. The dismiss listener unregisters from EventBus and calls
 * cleanup(), which nulls the shared lists and views, so a later refreshGift reply returns early.
 */
package zyxd.fish.imnewlib.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callenia.baselibrary.adapter.BannerAdapter;
import com.callenia.baselibrary.bean.ActivityGift;
import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.Msg;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.usePackageItemData;
import com.callenia.baselibrary.bean.usePackageItemReq;
import com.callenia.baselibrary.bean.usePackageItemResult;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.callback.CallbackGift;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.CallbackLong;
import com.callenia.baselibrary.dialog.CustomDialog;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.event.EventGiftInfo;
import com.callenia.baselibrary.helper.BusinessHelper;
import com.callenia.baselibrary.helper.SwitchHelper;
import com.callenia.baselibrary.manager.GiftPlayHelper;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ClickHelper;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.callenia.baselibrary.view.BannerCustomGift;
import com.callenia.baselibrary.view.FixedTextureVideoView2;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qgame.animplayer.AnimView;
import com.to.aboomy.pager2banner.IndicatorView;
import com.daltavia.pins_account.helper.AppAccountHelper;
import com.daltavia.pins_imbase.bean.IMSendMsgOfflineInfoBean;
import com.daltavia.pins_imbase.helper.IMSendMsgOfflineInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNCallModel;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.chatpage.IMNChatHelper;
import zyxd.fish.imnewlib.chatpage.IMSendChatEvent;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgCustomHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.dialog.DialogRaiseIntimacy;
import zyxd.fish.imnewlib.util.GiftPlayCertificateHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNIndicatorView;

public class IMGiftAgent {
    private final String TAG = "礼物处理_";
    /**
     * The paged gift grid, taken from the dialog in initView and dropped by cleanup; refreshGift
     * reaches it only while imGiftAdapter and indicator are still set.
     */
    private IMGiftBanner giftBanner;
    private IMGiftAdapter imGiftAdapter;
    public CallbackGift giftCallBack;
    private GiftPlayHelper giftPlayHelper;
    private GiftPlayCertificateHelper certificateHelper;
    /**
     * One inner list per visible tab, appended in initView in the same order as titleTvList, so a
     * tab index means the same thing in both. The backpack list is always last and never empty,
     * because a placeholder from AppUtils.getNullGift() fills it. refreshGift edits these inner
     * lists in place.
     */
    List<List<Gift>> totalGiftList = new ArrayList();
    /**
     * Flat, paged form built by IMGiftDataManager.init from totalGiftList; it is rebuilt after
     * every refreshGift so the adapter's positions follow the edited lists.
     */
    List<Gift> giftDataList = new ArrayList();
    /**
     * Pager position where the most recently tapped tab begins; initView and refreshGift both jump
     * back to it. It is 0 until a tab title is tapped, which opens the first tab.
     */
    private int tabStartPosition;
    /**
     * Tab of the page last reported by the indicator callback; refreshGift uses it to size the
     * page indicator after rebuilding the lists.
     */
    private int tabIndex;
    /**
     * Certificate views handed in by setCertificateView; any left null is looked up by id in the
     * activity when a certificate arrives in sendGiftReport.
     */
    TextView textView1, textView2, textView3, certificate_text4;
    ImageView certificate_img1;
    RelativeLayout chat_certificate;
    /**
     * Chat data used for intimacy updates and for sending IM messages. When null, updateView
     * fetches the chat info by request instead, and the send helpers fall back to
     * IMNAppUtil.getDataHelper().
     */
    private IMMsgDataHelper dataHelper;

    private IMNIndicatorView indicator;

    /**
     * Balance that sendGift compares against the gift price; it is set from getA() of the gift
     * list in initView, of a recharge event, and of a Gold reply in parseGiftData.
     */
    private long totocoins = 0;
    /**
     * One instance serves every sendGift call, so the 800 passed to forbidClick applies across
     * button taps and the quick-gift send.
     */
    private final ClickHelper clickHelper = new ClickHelper();
    /**
     * Coin label. cleanup nulls it, which makes receiveRechargeCallback ignore events that arrive
     * after the dialog has closed.
     */
    private TextView coinsTv = null;
    private int checkTab;
    /**
     * When set, show() sends this gift at once without letting the user pick. checkQuickGift swaps
     * it for the matching listed instance, and cleanup clears it.
     */
    public Gift quickGift = null;
    private String title;
    // banner相关 - 顶部banner
    private BannerCustomGift topBanner; // 顶部banner
    private BannerAdapter topBannerAdapter; // 顶部banner适配器
    /**
     * Holds the very list returned by getH() of the gift list, not a copy; addFirstBannerItem
     * inserts and removes items in it directly.
     */
    private List<banner> bannerDataList; // 顶部banner数据
    private IndicatorView topBannerIndicatorView; // 顶部banner指示器

    public void setDataHelper(IMMsgDataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    /**
     * Optional; any view passed as null here is resolved by id from the activity the first time a
     * certificate reply needs it.
     */
    public void setCertificateView(TextView textView1, TextView textView2, TextView textView3,
                                   TextView certificate_text4, ImageView certificate_img1,
                                   RelativeLayout chat_certificate) {
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.certificate_text4 = certificate_text4;
        this.certificate_img1 = certificate_img1;
        this.chat_certificate = chat_certificate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuickGift(Gift quickGift) {
        this.quickGift = quickGift;
    }

    public void setGiftCallBack(CallbackGift giftCallBack) {
        this.giftCallBack = giftCallBack;
    }

    public void setGiftPlayHelper(GiftPlayHelper giftPlayHelper) {
        this.giftPlayHelper = giftPlayHelper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRechargeCallback(EventGiftInfo event) {
        // coinsTv is null before initView has run and after cleanup, so an event that arrives
        // outside an open dialog changes neither the label nor totocoins.
        if (coinsTv == null) return;
        GiftListInfo mGiftListInfoNew = event.getGiftInfo();
        if (mGiftListInfoNew != null) {
            // The label and totocoins both take the new balance, so the balance check in sendGift
            // uses the recharged amount.
            totocoins = mGiftListInfoNew.getA();
            coinsTv.setText(mGiftListInfoNew.getA() + "");
        }
    }

    /**
     * 弹出礼物弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    public void show(Activity currentActivity, GiftListInfo giftListInfo, String receiverID, String title, int chatPageUserID,
                     GiftPlayHelper giftPlayHelper) {
        // A finishing activity cannot host the dialog. Returning here also skips the EventBus
        // registration below, which the dismiss listener and cleanup undo on every other path. The
        // receiver stored next in CacheData3 is what sendGiftReport and the package-item reply
        // read back, rather than the receiverID argument.
        if (currentActivity == null || currentActivity.isFinishing()) return;
        // 记录打开礼物弹窗
        Constants.showGiftDialog = true;
        // 注册事件
        EventBus.getDefault().register(this);
        // 初始化礼物播放辅助类
        this.giftPlayHelper = giftPlayHelper;
        // 记录当前送礼对象
        CacheData3.INSTANCE.setReceiverGiftId(AppUtils.toLong(receiverID));
        // 创建弹窗
        CustomDialog customDialog = new CustomDialog(currentActivity, R.layout.chat_page_gift_container_new,
                com.callenia.baselibrary.R.style.FullScreenDialogLight);
        // 弹窗从底部弹出
        customDialog.fromBottom();
        //礼物选择弹框(打开页面设置view)
        initView(currentActivity, customDialog, giftListInfo, receiverID, title, chatPageUserID);
        // initView has already wired every control by this point and, when a quick gift is set,
        // has already sent it before the dialog is shown.
        View chatPageGiftContent = customDialog.findViewById(R.id.chatPageGiftContent);
        //礼物引导banner地址
        String bannerVideo = SwitchHelper.INSTANCE.getGiftGuideBanner();
        //礼物引导SP key
        SpKey guideKey = SpKey.KEY_GIFT_GUIDE_BANNER;
        //判断是否之前是否有播放过礼物引导视频
        boolean guideHasShow = SpUtils2.INSTANCE.getBoolean(guideKey, false);
        //没有播放过就播放
        if (quickGift == null) {
            // The guide video plays only once: the flag is written before playback starts, so a
            // dialog closed mid-video still never replays it. The whole block is skipped for a
            // quick gift, whose content stays hidden.
            if (!TextUtils.isEmpty(bannerVideo) && !guideHasShow) {
                chatPageGiftContent.setVisibility(View.GONE);
                //下次就不播放了
                SpUtils2.INSTANCE.putBoolean(guideKey, true);
                FixedTextureVideoView2 rechargeGuideVideoView = (FixedTextureVideoView2) customDialog.findViewById(R.id.rechargeGuideVideoView);
                VideoPlayManager videoPlayManager = new VideoPlayManager();
                // Returning true consumes every touch on the video view, so it cannot be tapped or
                // dragged while the guide plays.
                rechargeGuideVideoView.setOnTouchListener((v, event) -> true);
                // When playback completes, the gift content is shown again, the video view is
                // hidden and the player is destroyed.
                videoPlayManager.playVideo(rechargeGuideVideoView, bannerVideo, () -> {
                    chatPageGiftContent.setVisibility(View.VISIBLE);
                    rechargeGuideVideoView.setVisibility(View.GONE);
                    videoPlayManager.destroy();
                });
            } else {
                // With no guide URL, or once the guide has been seen, the content is visible
                // straight away.
                chatPageGiftContent.setVisibility(View.VISIBLE);
            }
        }
        if (quickGift != null) {
            // For a quick gift the picker content never appears; the dialog is only shown so it
            // can be dismissed right after.
            chatPageGiftContent.setVisibility(View.GONE);
        }
        BusinessHelper.addPageDialog(customDialog, currentActivity);
        customDialog.show();
        // A preset quick gift was already sent in initView, so the dialog is closed right after
        // it is shown.
        if (quickGift != null) {
            customDialog.dismiss();
        }
    }

    /**
     * 初始化礼物弹窗UI
     */
    private void initView(Activity activity, CustomDialog alertDialog, GiftListInfo giftListInfo,
                          String receiverId, String title, int chatPageUserID) {
        //礼物弹窗里面的内容
        LinearLayout giftChatTitleParent = alertDialog.getView(R.id.chatPageGiftTitleParent);
        TextView chatPageGiftUserIntimacy = alertDialog.findViewById(R.id.chatPageGiftIntimacy);
        int chatPageGiftBg = R.id.chatPageGiftBg;
        LinearLayout giftBannerLayout = alertDialog.findViewById(chatPageGiftBg);
        // Both lists start empty here so that index i of totalGiftList lines up with index i of
        // titleTvList as the tabs are appended below.
        giftDataList.clear();
        totalGiftList.clear();
        //点击事件
        giftChatTitleParent.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Like the title bar above, this layout only records the click. Being clickable, both
        // views consume taps inside the panel, so those taps do not fall through to
        // chatPageGiftParent, which closes the dialog.
        giftBannerLayout.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //弹出补充亲密度弹窗
        View chatPageGiftRaiseTips = alertDialog.findViewById(R.id.chatPageGiftRaiseTips);
        // Tapping the intimacy tip closes this dialog and opens DialogRaiseIntimacy with the same
        // arguments. A giftPlayHelper that is null at that moment is replaced by a new one first,
        // and any exception is only printed.
        chatPageGiftRaiseTips.setOnClickListener(view -> {
            try {
                alertDialog.dismiss();
                DialogRaiseIntimacy dialogRaiseIntimacy = new DialogRaiseIntimacy();
                if (giftPlayHelper == null) {
                    giftPlayHelper = new GiftPlayHelper();
                }
                dialogRaiseIntimacy.show(activity, giftListInfo, receiverId, title, chatPageUserID, giftPlayHelper);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //礼物Banner
        giftBanner = alertDialog.getView(R.id.chatPageGiftBanner);
        //页面头部
        TextView chatPageGiftTitleHot = alertDialog.getView(R.id.chatPageGiftTitleHot);
        TextView chatPageGiftTitleClose = alertDialog.getView(R.id.chatPageGiftTitleClose);
        TextView chatPageGiftTitleGuard = alertDialog.getView(R.id.chatPageGiftTitleGuard);
        RelativeLayout chatPageGiftTitleBackPageRe = alertDialog.getView(R.id.chatPageGiftTitleBackPageRe);
        TextView chatPageGiftTitleBackPage = alertDialog.getView(R.id.chatPageGiftTitleBackPage);
        TextView chatPageGiftTitleBackRed = alertDialog.getView(R.id.chatPageGiftTitleBackRed);
        //页面头部titleview集合
        List<TextView> titleTvList = new ArrayList<>();
        //礼物数据-热门
        List<Gift> hotGifts = giftListInfo.getB();
        // Each non-empty category adds its title and its list together, which keeps the two lists'
        // indices equal. Example: with no hot gifts but close and guard gifts, close is tab 0,
        // guard tab 1 and backpack tab 2.
        if (hotGifts != null && hotGifts.size() > 0) {
            chatPageGiftTitleHot.setVisibility(View.VISIBLE);
            titleTvList.add(chatPageGiftTitleHot);
            totalGiftList.add(giftListInfo.getB());
        } else {
            chatPageGiftTitleHot.setVisibility(View.GONE);
        }
        //礼物数据-靠近
        List<Gift> closeGifts = giftListInfo.getC();
        if (closeGifts != null && closeGifts.size() > 0) {
            totalGiftList.add(closeGifts);
            titleTvList.add(chatPageGiftTitleClose);
            chatPageGiftTitleClose.setVisibility(View.VISIBLE);
        } else {
            chatPageGiftTitleClose.setVisibility(View.GONE);
        }
        //礼物数据-守护
        List<Gift> guardGifts = giftListInfo.getD();
        if (guardGifts != null && guardGifts.size() > 0) {
            totalGiftList.add(guardGifts);
            titleTvList.add(chatPageGiftTitleGuard);
            chatPageGiftTitleGuard.setVisibility(View.VISIBLE);
        } else {
            chatPageGiftTitleGuard.setVisibility(View.GONE);
        }
        //礼物数据-背包
        chatPageGiftTitleBackPage.setVisibility(View.VISIBLE);
        // The backpack title is always visible and always last. An empty or null backpack gets a
        // single placeholder from AppUtils.getNullGift(), so that tab still has an item to show.
        titleTvList.add(chatPageGiftTitleBackPage);
        List<Gift> backpackGifts = giftListInfo.getF();
        if (backpackGifts != null && backpackGifts.size() > 0) {
            totalGiftList.add(backpackGifts);
            chatPageGiftTitleBackPage.setVisibility(View.VISIBLE);
            // The red dot appears only when the backpack has items and getG() of the gift list is
            // above zero.
            if (giftListInfo.getG() > 0) {
                chatPageGiftTitleBackRed.setVisibility(View.VISIBLE);
            } else {
                chatPageGiftTitleBackRed.setVisibility(View.GONE);
            }
        } else {
            // A null backpack is replaced by a new list, while a non-null empty list from the
            // server object receives the placeholder in place, so giftListInfo.getF() then holds
            // it too.
            if (backpackGifts == null) {
                backpackGifts = new ArrayList<>();
            }
            backpackGifts.add(AppUtils.getNullGift());
            totalGiftList.add(backpackGifts);
            chatPageGiftTitleBackRed.setVisibility(View.GONE);
        }
        // 初始化banner数据
        bannerDataList = giftListInfo.getH();

        // Runs when the adapter selects an item; anything other than a Gift is ignored. The
        // intimacy label uses getL1() when present, else the number after ':' in getB() times 10:
        // "5:20" shows 亲密度+200℃. A getB() without exactly one ':' leaves the label as it was.
        CallBackObj callBackObj = obj -> {
            if (obj == null || !(obj instanceof Gift)) {
                return;
            }
            Gift g = (Gift) obj;
            if (!TextUtils.isEmpty(g.getL1())) {
                chatPageGiftUserIntimacy.setText(g.getL1());
            } else {
                String bValue = g.getB();
                if (!TextUtils.isEmpty(bValue) && bValue.contains(":")) {
                    String[] parts = bValue.split(":");
                    if (parts.length == 2) {
                        chatPageGiftUserIntimacy.setText("亲密度+" + (AppUtils.toLong(parts[1]) * 10) + "℃");
                    }
                }
            }
            //是否需要加载礼物顶部数据
            addFirstBannerItem(alertDialog, g);
        };

        // The static IMGiftDataManager calls below receive no list, so they work from what init
        // gets here; refreshGift calls init again after it edits the lists.
        giftDataList = IMGiftDataManager.init(totalGiftList, 8);

        imGiftAdapter = new IMGiftAdapter(activity, giftDataList, 8, callBackObj);
        // Page callback from the indicator: it maps a flat pager position to its tab and its page
        // within that tab. Example: on a tab of 3 pages, landing on page 0 or page 2 calls
        // resetIndicator(3), while page 1 leaves the indicator alone.
        CallbackInt callbackInt = position -> {
            tabIndex = IMGiftDataManager.getCurrentTab(position);
            int currentPage = IMGiftDataManager.getPagePosition(position);
            int pageCount = IMGiftDataManager.getTabPageCount(tabIndex);
            if (currentPage == 0 || currentPage == pageCount - 1) {
                //到达当前分类首页或末页时重置页数指示器
                giftBanner.resetIndicator(pageCount);
            }
            // Index 1 is whichever tab was added second, so the intimacy tip follows tab order
            // rather than a fixed category.
            if (tabIndex == 1) {
                chatPageGiftRaiseTips.setVisibility(View.VISIBLE);
            } else {
                chatPageGiftRaiseTips.setVisibility(View.GONE);
            }
            //通知页面风格更新
            updateTitle(titleTvList, tabIndex);

            //更新礼物选中状态
            imGiftAdapter.updateCheck(position);
        };
        // The banner-page indicator needs a callback, but nothing here reacts to its pages.
        CallbackInt bannerIndicatorCallback = position -> {
        };

        indicator = new IMNIndicatorView(activity, callbackInt);
        IMGiftBannerIndicator indicatorView = new IMGiftBannerIndicator(activity, bannerIndicatorCallback);
        // Unselected marks are drawn in #666666 and the selected one in #cccccc, spaced by 6.
        indicator.setIndicatorColor(Color.parseColor("#666666"));
        indicator.setIndicatorSelectorColor(Color.parseColor("#cccccc"));
        indicator.setIndicatorSpacing(6);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = AppUtils.dip2px(16);
        indicator.setParams(layoutParams);
        giftBanner.setIndicator(indicator);
        // new 设置礼物banner面数指示器
        giftBanner.setGiftIndicator(indicatorView);
        giftBanner.setAutoPlay(false);
        giftBanner.setAdapter(imGiftAdapter);
        // 隐藏指示器
        indicator.setVisibility(View.INVISIBLE);

        coinsTv = alertDialog.getView(R.id.giftCoinsNum);
        // initView has no local of this name, so the send-button lambda below reads the field when
        // it is clicked; a recharge event or a Gold reply therefore changes the limit sendGift
        // checks.
        totocoins = giftListInfo.getA();
        coinsTv.setText(String.valueOf(totocoins));
        LinearLayout rechargeView = alertDialog.getView(R.id.rechargeGift);
        rechargeView.setOnClickListener(v -> {
            // setViewClickableTime receives the button and 1000 before the recharge call, and the
            // click is still recorded for tracking.
            AppUtils.setViewClickableTime(rechargeView, 1000);
            rechargeCoins();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A preset quick gift is sent right away, and show() dismisses the dialog as soon as it is
        // shown. show() also keeps the gift content hidden in this case.
        if (quickGift != null) {
            // This dismissal comes before show() and before the dismiss listener below is set, so
            // it runs no cleanup; the dismissal that show() makes after showing does.
            alertDialog.dismiss();
            sendGift(activity, alertDialog, imGiftAdapter, totocoins, receiverId, title, chatPageUserID, giftListInfo);
        }
        Button giftSend = alertDialog.getView(R.id.giftSend);
        // Each tap sends the current selection, or the quick gift if one is set, through the same
        // sendGift path used above.
        giftSend.setOnClickListener(v -> {
            sendGift(activity, alertDialog, imGiftAdapter, totocoins, receiverId, title,
                    chatPageUserID, giftListInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        View chatPageGiftParent = alertDialog.getView(R.id.chatPageGiftParent);
        // Tapping the dim area around the panel closes the dialog and so runs the full dismiss
        // sequence below.
        chatPageGiftParent.setOnClickListener(v -> {
            alertDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        LinearLayout chatPageGiftBackground = alertDialog.getView(chatPageGiftBg);
        // Alpha 230 of 255 leaves the panel background about 90 percent opaque for every UI type
        // except UI11, which keeps its drawable as is.
        if (ConfigValue.UI_TYPE != AppUiType.UI11) {
            chatPageGiftBackground.getBackground().setAlpha(230);
        }

        // The hot title is only in titleTvList when it is visible, and then it is first, so its
        // tab is fixed at 0. The close and guard titles look up their index, because missing tabs
        // in front of them shift it.
        chatPageGiftTitleHot.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                updateTitle(titleTvList, 0);
                int pageCount = IMGiftDataManager.getTabPageCount(0);
                giftBanner.resetIndicator(pageCount);
                tabStartPosition = IMGiftDataManager.getTabStartPosition(0);
                imGiftAdapter.setClickTabPosition(tabStartPosition);
                giftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        chatPageGiftTitleClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // indexOf finds the current index of this title; the view is only clickable while
                // visible, and visible titles are always in titleTvList.
                int tab = titleTvList.indexOf(chatPageGiftTitleClose);
                updateTitle(titleTvList, tab);
                int pageCount = IMGiftDataManager.getTabPageCount(tab);
                giftBanner.resetIndicator(pageCount);
                tabStartPosition = IMGiftDataManager.getTabStartPosition(tab);
                imGiftAdapter.setClickTabPosition(tabStartPosition);
                giftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        chatPageGiftTitleGuard.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                int tab = titleTvList.indexOf(chatPageGiftTitleGuard);
                updateTitle(titleTvList, tab);
                int pageCount = IMGiftDataManager.getTabPageCount(tab);
                giftBanner.resetIndicator(pageCount);
                tabStartPosition = IMGiftDataManager.getTabStartPosition(tab);
                imGiftAdapter.setClickTabPosition(tabStartPosition);
                giftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The backpack is always the last tab, at titleTvList.size() - 1; the clickable target is
        // its wrapper layout rather than the title text.
        chatPageGiftTitleBackPageRe.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                updateTitle(titleTvList, titleTvList.size() - 1);
                int pageCount = IMGiftDataManager.getTabPageCount(titleTvList.size() - 1);
                giftBanner.resetIndicator(pageCount);
                tabStartPosition = IMGiftDataManager.getTabStartPosition(titleTvList.size() - 1);
                imGiftAdapter.setClickTabPosition(tabStartPosition);
                giftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs on every dismissal, including the one show() makes for a quick gift. The flag and
        // EventBus go first, then the chat page keyboard, then the top banner timer, the play
        // helper and the adapter, and cleanup comes last because it nulls the adapter and lists
        // that the earlier steps still use.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 记录关闭礼物弹窗
                Constants.showGiftDialog = false;
                // 取消注册事件
                EventBus.getDefault().unregister(IMGiftAgent.this);
                IMNChatHelper imnChatHelper = IMNAppUtil.getChatHelper();
                if (imnChatHelper != null) {
                    IMNChatActivity cPage = IMNAppUtil.getChatPage();
                    // The chat page from IMNAppUtil is only touched when a chat helper exists and
                    // that page has not finished.
                    if (!AppUtils.isPageFinish(cPage)) {
                        Log.e("过期时间", "弹窗消失2");
                        imnChatHelper.closeEmoJiSoftKeyBord(cPage);
                    }
                }

                // 关闭时取消banner定时器，避免内存泄漏
                if (topBanner != null) {
                    topBanner.stopTurning();
                    topBanner.cleanup();
                    topBanner = null;
                }

                giftPlayHelper = null;
                // recycle must run before cleanup(), which drops this agent's reference to the
                // adapter.
                if (imGiftAdapter != null) {
                    imGiftAdapter.recycle();
                }
                // 清理数据
                cleanup();
            }
        });
        //初始化最开始选中的是热门礼物包
        imGiftAdapter.setClickTabPosition(tabStartPosition);
        // The adapter is told the tab start first, then the pager moves there with smooth
        // scrolling.
        giftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
        // The long the adapter reports is passed to refreshGift as the gift id, with the receiver
        // this dialog was opened for.
        imGiftAdapter.setUpdateCallback(aLong -> {
            refreshGift(receiverId, aLong);
        });
    }

    /**
     * Builds the auto-turning top banner from a snapshot of the list. An empty or null list hides
     * the container with INVISIBLE, keeping its space. Each call creates a new BannerAdapter and
     * IndicatorView, which is how addFirstBannerItem applies its edits.
     */
    private void loadTopBanner(CustomDialog alertDialog, List<banner> bannerDataList) {
        View topBannerParent = alertDialog.getView(R.id.chatPageGiftTopParent);
        if (bannerDataList == null || bannerDataList.size() == 0) {
            topBannerParent.setVisibility(View.INVISIBLE);
            return;
        }
        topBannerParent.setVisibility(View.VISIBLE);

        // 初始化顶部banner
        topBanner = alertDialog.getView(R.id.chatPageGiftTopBanner);
        topBanner.setVisibility(View.VISIBLE);
        // 使用服务器数据
        topBannerAdapter = new BannerAdapter(bannerDataList, R.layout.banner_layout_gift_top, R.id.bannerIcon, R.id.bannerParent);
        // 新建底部指示器
        topBannerIndicatorView = new IndicatorView(KBaseAgent.Companion.getApplication().getApplicationContext());
        topBannerIndicatorView.setIndicatorColor(Color.parseColor("#B9B9B9"));
        //定义指示器的位置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = AppUtils.dip2px(4);
        topBannerIndicatorView.setParams(layoutParams);
        // 设置指示器的颜色-选中的效果
        topBannerIndicatorView.setIndicatorSelectorColor(Color.parseColor("#FFFFFF"));
        topBanner.setIndicator(topBannerIndicatorView);
        // 设置自动切换
        topBanner.setAutoPlay(true);
        topBanner.setAutoTurningTime(3000L);
        topBanner.setEnabled(false);
        topBanner.setAdapter(topBannerAdapter);

    }

    /**
     * Returns the shared list, creating a synchronized empty one only when the server sent none;
     * that same list is then reused for later selections.
     */
    private List<banner> getSafeBannerList() {
        if (bannerDataList == null) {
            bannerDataList = Collections.synchronizedList(new ArrayList<>());
        }
        return bannerDataList;
    }

    /**
     * Updates the front of the top banner list for the selected gift, using its getA1() image URL
     * and getB1() link. A first item whose getLocalExtraData() is true is dropped or replaced.
     * Otherwise a new item goes in front when the gift has a URL, and with no URL the server items
     * are redrawn as they are.
     */
    private void addFirstBannerItem(CustomDialog alertDialog, Gift g) {

        // 获取礼物的banner信息
        String activityGiftUrl = g.getA1();
        String activityGiftWeb = g.getB1();

        List<banner> bannerList = getSafeBannerList();
        // Example: an empty list and a gift with URL u becomes [u], and the banner is built from
        // it; a gift without a URL leaves the list empty and the banner untouched.
        if (bannerList.isEmpty()) {
            if (!TextUtils.isEmpty(activityGiftUrl)) {
                bannerList.add(0, new banner(activityGiftUrl, activityGiftWeb, "", "", 0, 0, null, 0, true));
                // 重新设置bannerList
                loadTopBanner(alertDialog, new ArrayList<>(bannerList));
            }
            return;
        }

        if (bannerList.isEmpty()) return;

        banner firstItem = bannerList.get(0);
        if (firstItem == null) return;

        // Locks the list object itself, which works for both the synchronized wrapper made above
        // and the plain list from the server.
        synchronized (bannerList) {
            // Example: [local, s1, s2] with a gift lacking a URL becomes [s1, s2]; with URL u it
            // becomes [u, s1, s2]. In both cases the banner is rebuilt from a copy, or first built
            // if no adapter exists yet.
            if (firstItem.getLocalExtraData()) {
                if (TextUtils.isEmpty(activityGiftUrl)) {
                    bannerList.remove(firstItem);
                } else {
                    banner newItem = new banner(activityGiftUrl, activityGiftWeb, "", "", 0, 0, null, 0, true);
                    bannerList.remove(firstItem);
                    bannerList.add(0, newItem);
                }

                // 检查现有适配器和指示器是否可用
                if (topBannerAdapter == null) {
                    // 如果适配器未初始化，重新加载整个banner
                    loadTopBanner(alertDialog, new ArrayList<>(bannerList));
                } else {
                    // 检查topBanner和指示器是否可用
                    if (topBanner == null || topBannerIndicatorView == null) {
                        return;
                    }
                    if (bannerList.size() <= 0) {
                        return;
                    }

                    // The adapter keeps the copy it was built with, so the top banner is rebuilt
                    // from the current bannerList.
                    loadTopBanner(alertDialog, new ArrayList<>(bannerList));

                    // 确保 position 在有效范围内
                    int position = bannerList.size() - 1;
                    // The pager is moved to the last index of the new list while the indicator is
                    // told page 0.
                    if (position >= 0) {
                        ViewPager2 viewPager2 = topBanner.getViewPager2();
                        if (viewPager2 != null) {
                            viewPager2.setCurrentItem(position);
                            topBannerIndicatorView.onPageSelected(0);
                        }
                    }
                }
            } else {
                // 添加新的banner项
                if (!TextUtils.isEmpty(activityGiftUrl)) {
                    // Example: server list [s1, s2] and a gift with URL u becomes [u, s1, s2], and
                    // the banner is rebuilt from a copy of that list.
                    bannerList.add(0, new banner(activityGiftUrl, activityGiftWeb, "", "", 0, 0, null, 0, true));

                    // 检查现有适配器和指示器是否可用
                    if (topBannerAdapter == null) {
                        // 如果适配器未初始化，重新加载整个banner
                        loadTopBanner(alertDialog, new ArrayList<>(bannerList));
                    } else {
                        // 检查topBanner和指示器是否可用
                        if (topBanner == null || topBannerIndicatorView == null) {
                            return;
                        }
                        if (bannerList.size() <= 0) {
                            return;
                        }

                        loadTopBanner(alertDialog, new ArrayList<>(bannerList));

                        // 确保 position 在有效范围内
                        int position = bannerList.size() - 1;
                        if (position >= 0) {
                            ViewPager2 viewPager2 = topBanner.getViewPager2();
                            if (viewPager2 != null) {
                                viewPager2.setCurrentItem(position);
                                topBannerIndicatorView.onPageSelected(0);
                            }
                        }
                    }
                } else {
                    // 没有新banner，使用服务器返回的数据
                    if (bannerList.size() > 0) {
                        // 检查现有适配器和指示器是否可用
                        if (topBannerAdapter == null) {
                            // 如果适配器未初始化，重新加载整个banner
                            loadTopBanner(alertDialog, new ArrayList<>(bannerList));
                        } else {
                            // 检查topBanner和指示器是否可用
                            if (topBanner == null || topBannerIndicatorView == null) {
                                return;
                            }
                            if (bannerList.size() <= 0) {
                                return;
                            }

                            // The list itself is unchanged here, so only item 0 is redrawn and no
                            // new adapter is made.
                            topBannerAdapter.notifyItemChanged(0);

                            // 确保 position 在有效范围内
                            int position = bannerList.size() - 1;
                            if (position >= 0) {
                                ViewPager2 viewPager2 = topBanner.getViewPager2();
                                if (viewPager2 != null) {
                                    viewPager2.setCurrentItem(position);
                                    topBannerIndicatorView.onPageSelected(0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows either a static image for the gift or the top banner. A gift with getA1() hides the
     * banner and shows the image, tappable to open getB1() when that link is set. Without getA1(),
     * the banner is shown only when bannerList has items; otherwise the whole top area becomes
     * INVISIBLE.
     */
    private void showGiftDesc(CustomDialog customDialog, List<banner> bannerList, Gift g) {
        String topImageUrl = g.getA1();
        String topLinkUrl = g.getB1();
        ImageView chatPageGiftTopDesc = customDialog.getView(R.id.chatPageGiftTopDesc);
        View chatPageGiftTopParent = customDialog.getView(R.id.chatPageGiftTopParent);
        View chatPageGiftTopBanner = customDialog.getView(R.id.chatPageGiftTopBanner);
        if (TextUtils.isEmpty(topImageUrl)) {
            chatPageGiftTopDesc.setVisibility(View.GONE);
            if (bannerList == null || bannerList.size() == 0) {
                chatPageGiftTopParent.setVisibility(View.INVISIBLE);
                chatPageGiftTopBanner.setVisibility(View.GONE);
            } else {
                chatPageGiftTopParent.setVisibility(View.VISIBLE);
                chatPageGiftTopBanner.setVisibility(View.VISIBLE);
            }
        } else {
            chatPageGiftTopBanner.setVisibility(View.GONE);
            chatPageGiftTopDesc.setVisibility(View.VISIBLE);
            GlideUtilNew.load(chatPageGiftTopDesc, topImageUrl);
            chatPageGiftTopParent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(topLinkUrl)) {
                return;
            }
            chatPageGiftTopDesc.setOnClickListener(v -> {
                // The activity comes from ZyBaseAgent at tap time, not the one that opened the
                // dialog; when that page is finishing, only the click is recorded.
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                AppUtils.jumpToMyWebPage(activity, topLinkUrl, "", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 礼物使用完之后需要更新礼物列表数据
     */
    final void refreshGift(String receiverId, long giftId) {
        // 检查参数有效性
        if (TextUtils.isEmpty(receiverId) || giftId == 0) {
            // An empty receiver or a gift id of 0 stops here with no request.
            return;
        }

        // 普通礼物（非背包礼物）不需要刷新列表
        if (totalGiftList != null && totalGiftList.size() > 0) {
            // A gift id listed with getL() 0 in any tab ends here without a request. Example:
            // giftId 12 listed with getL() 0 in the hot tab returns at once, while an id found
            // only with another getL() goes on to the fetch.
            for (List<Gift> giftList : totalGiftList) {
                if (giftList == null || giftList.size() <= 0) {
                    continue;
                }
                for (Gift gift : giftList) {
                    if (gift == null) continue;
                    long listedGiftId = gift.getA();
                    int m = gift.getL();
                    if (m == 0 && giftId == listedGiftId) {
                        return;
                    }
                }
            }
        }
        // Fetches the full gift list again for this receiver, then patches the matching entry in
        // each tab list in place.
        RequestManagerNew.requestGiftListNew(AppUtils.toLong(receiverId), null, 0, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                if (!(obj instanceof GiftListInfo)) {
                    return;
                }
                GiftListInfo mGiftListInfoNew = (GiftListInfo) obj;
                // 根据id查找更新后的礼物数据
                List<Gift> backpackGifts = mGiftListInfoNew.getF();
                Gift findGift = null;
                // If several backpack items share the id, the last one wins, because the loop does
                // not stop at a match.
                if (backpackGifts != null && backpackGifts.size() > 0) {
                    for (Gift backpackGift : backpackGifts) {
                        if (backpackGift.getA() == giftId) findGift = backpackGift;
                    }
                }
                // 更新所有礼物数据
                // The dialog may have been closed and cleaned up before this reply arrived.
                if (totalGiftList == null) return;
                // Each inner list is scanned for the first item with this id that does not have
                // getL() 0.
                for (List<Gift> giftList : totalGiftList) {
                    if (giftList == null || giftList.size() <= 0) {
                        continue;
                    }
                    int index = 0;
                    for (Gift gift : giftList) {
                        int m = gift.getL();
                        // Items with getL() == 0 are skipped but still counted, so index stays
                        // equal to the list position.
                        if (m == 0) {
                            index++;
                            continue;
                        }
                        long listedGiftId = gift.getA();
                        // Example: list [a (getL 0), b (getL 1, id 7)] with giftId 7 skips a at
                        // index 0, reaches b at index 1 and replaces position 1 with the fetched
                        // item.
                        if (listedGiftId == giftId) {
                            if (findGift != null) {
                                // 记录当前选中礼物，用于更新UI-滚动到当前选中礼物
                                if (index < giftList.size() && imGiftAdapter != null) {
                                    imGiftAdapter.setUpdateGift(findGift);
                                    giftList.set(index, findGift);
                                }
                            } else {
                                // An id missing from the fresh backpack means the item is gone, so
                                // the adapter is told about a deletion and the entry is removed.
                                if (imGiftAdapter != null) {
                                    imGiftAdapter.setDelete(true);
                                }
                                //更新的时候如果找不到礼物，需要将礼物删除
                                giftList.remove(gift);
                                if (giftList.size() == 0) {
                                    giftList.add(AppUtils.getNullGift());
                                }
                            }
                            break;
                        }
                        index++;
                    }
                }
                // The paged list is rebuilt from the edited lists, then the pager returns to
                // tabStartPosition. After cleanup, imGiftAdapter and indicator are null, so this
                // UI block is skipped.
                giftDataList = IMGiftDataManager.init(totalGiftList, 8);
                if (imGiftAdapter != null && indicator != null) {
                    imGiftAdapter.notifyDataSetChanged();
                    imGiftAdapter.setClickTabPosition(tabStartPosition);
                    int pageCount = IMGiftDataManager.getTabPageCount(tabIndex);
                    giftBanner.resetIndicator(pageCount);
                    imGiftAdapter.setClickTabPosition(tabStartPosition);
                    giftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Colours titleTvList[clickTab] as selected and every other title as normal. An index outside
     * the list, such as -1 from indexOf, leaves all titles in the normal colour. #99FFFFFF is
     * white at 0x99/0xFF, about 60 percent alpha.
     */
    private void updateTitle(List<TextView> titleTvList, int clickTab) {
        for (int i = 0; i < titleTvList.size(); i++) {
            TextView tv = titleTvList.get(i);
            String checkColor;
            String normalColor;
            if (ConfigValue.UI_TYPE == AppUiType.UI11) {
                checkColor = "#FFFFF848";
                normalColor = "#99FFFFFF";
            } else {
                checkColor = "#F6CA33";
                normalColor = "#ffc2c2c2";
            }
            if (i == clickTab) {
                tv.setTextColor(Color.parseColor(checkColor));
            } else {
                tv.setTextColor(Color.parseColor(normalColor));
            }
        }
    }

    /**
     * 跳转充值
     */
    private void rechargeCoins() {
        // Does all its work through sendTrack with 10 on a new IMNChatHelper; sendGift calls it
        // when the balance is short and updateView does so on code 5.
        IMNChatHelper helper = new IMNChatHelper();
        helper.sendTrack(10, "发送礼物");
    }

    /**
     * Looks for the quick gift by getC() across the hot, close, guard and backpack lists, in that
     * order, and returns the first match. It also stores the match in quickGift, so the listed
     * instance is sent rather than the preset one. TextUtils.equals treats two null keys as equal.
     */
    private Gift checkQuickGift(GiftListInfo giftListInfo, Gift quickGift) {
        List<Gift> giftList = new ArrayList<>();
        if (giftListInfo.getB() != null && giftListInfo.getB().size() > 0) {
            giftList.addAll(giftListInfo.getB());
        }
        if (giftListInfo.getC() != null && giftListInfo.getC().size() > 0) {
            giftList.addAll(giftListInfo.getC());
        }
        if (giftListInfo.getD() != null && giftListInfo.getD().size() > 0) {
            giftList.addAll(giftListInfo.getD());
        }
        if (giftListInfo.getF() != null && giftListInfo.getF().size() > 0) {
            giftList.addAll(giftListInfo.getF());
        }
        if (giftList.size() > 0) {
            for (Gift giftInfo : giftList) {
                if (giftInfo != null && TextUtils.equals(giftInfo.getC(), quickGift.getC())) {
                    this.quickGift = giftInfo;
                    return giftInfo;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the gift, then takes one of two paths by getL(): 1 uses a package item through
     * uesGift, and anything else is priced from getB() and reported through sendGiftReport, or
     * goes to rechargeCoins when the balance is short.
     */
    private void sendGift(Activity activity, CustomDialog customDialog, IMGiftAdapter giftAdapter, long totocoins,
                          String receiverId, String title, int chatPageUserID, GiftListInfo giftListInfo) {
        // A send that forbidClick(800) blocks does nothing more.
        if (clickHelper.forbidClick(800)) {
            return;
        }
        Gift giftInfo = null;
        if (quickGift != null) {
            // 如果是快捷礼物，需要判断礼物是否存在,不存在就打开礼物弹窗
            giftInfo = checkQuickGift(giftListInfo, quickGift);
            // A quick gift missing from every list sends nothing; instead, the chat page reopens
            // its gift dialog with chatPageOpenGift set, if that page is still alive.
            if (giftInfo == null) {
                IMNChatActivity cPage = IMNAppUtil.getChatPage();
                if (!AppUtils.isPageFinish(cPage)) {
                    Constants.chatPageOpenGift = true;
                    cPage.showGiftDialog();
                }
                return;
            }
        } else {
            giftInfo = giftAdapter.getSendGift();
        }
        // 快捷礼物没有选中
        if (giftInfo == null) {
            giftInfo = giftAdapter.getSendGift();
        }
        // No selection and no quick gift means nothing is sent.
        if (giftInfo == null) {
            return;
        }
        int m = giftInfo.getL();//礼物管理为1 否则是正常的购买礼物
        boolean isGiftManage = m == 1;
        if (isGiftManage) {
            // 礼物管理不需要消耗金币
            boolean checkState = false;
            // checkState becomes true when any listed gift has a getL() other than 0; with none, a
            // toast asks the user to pick a gift.
            if (totalGiftList != null && totalGiftList.size() > 0) {
                for (List<Gift> giftList : totalGiftList) {
                    if (giftList == null || giftList.size() <= 0) {
                        continue;
                    }
                    for (Gift g : giftList) {
                        if (g == null) continue;
                        if (g.getL() != 0) {
                            checkState = true;
                            break;
                        }
                    }
                }
            }
            if (!checkState) {
                ToastUtil.showToast("请选择礼物");
                return;
            }
            // receiverId must parse as a long, or Long.parseLong throws before any request is
            // made.
            usePackageItemReq req = new usePackageItemReq(CacheData.INSTANCE.getMUserId(),
                    Long.parseLong(receiverId), giftInfo.getJ(), chatPageUserID);

            Gift finalGiftInfo = giftInfo;
            // A failed request only closes the dialog; a successful one refreshes the lists and
            // runs updateView with num 1.
            RequestManagerNew.uesGift(req, null, chatPageUserID, new RequestBack() {
                @Override
                public void onFail(String msg, int code, int chatPageUserID) {
                    super.onFail(msg, code, chatPageUserID);
                    customDialog.dismiss();
                }

                @Override
                public void onSuccess(Object obj, String msg, int code, int chatPageUserID) {
                    super.onSuccess(obj, msg, code, chatPageUserID);
                    long giftID = CacheData3.INSTANCE.getReceiverGiftId();
                    // The refresh needs a nonzero getJ() on the gift and a receiver id stored in
                    // CacheData3 by show().
                    if (finalGiftInfo != null && finalGiftInfo.getJ() != 0 && giftID != 0) {
                        String id = String.valueOf(giftID);
                        refreshGift(id, finalGiftInfo.getA());
                    }
                    // updateView touches views, so it runs directly on the UI thread or is posted
                    // to ZyBaseAgent.HANDLER.
                    if (AppUtils.isUiThread()) {
                        updateView(activity, customDialog, obj, finalGiftInfo, String.valueOf(giftID), title, 1, msg, code);
                    } else {
                        ZyBaseAgent.HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                updateView(activity, customDialog, obj, finalGiftInfo, String.valueOf(giftID), title, 1, msg, code);
                            }
                        });
                    }
                }
            });
            return;
        }
        String giftName = giftInfo.getB();
        int giftUnitPrice = 0;
        //扣钱
        if (!TextUtils.isEmpty(giftName) && giftName.contains(":")) {
            // The price is the product of the two numbers around ':' in getB(). Example: "3:10"
            // gives 10 * 3 = 30, so a balance of 30 or more sends the gift. Any other form leaves
            // the price at 0, and every balance passes.
            String[] split = giftName.split(":");
            if (split.length == 2) {
                int u = AppUtils.getInt(split[1]);
                int v = AppUtils.getInt(split[0]);
                giftUnitPrice = u * v;
            }
        }
        if (totocoins >= giftUnitPrice) {
            sendGiftReport(activity, customDialog, giftInfo, 1, receiverId, title, chatPageUserID);
        } else {
            // 余额不足跳转充值
            rechargeCoins();
        }
    }

    /**
     * Reports one send with entries shaped id:num; for example gift 101 with num 1 gives "101:1".
     * The request's receiver comes from CacheData3, while the receiverId argument is used only for
     * the certificate image message.
     */
    private void sendGiftReport(Activity activity, CustomDialog customDialog, Gift gift, int num, String receiverId, String title, int chatPageUserID) {
        List<String> giftArr = new ArrayList<>();
        giftArr.add(gift.getA() + ":" + num);
        SendGift sendGift = new SendGift(CacheData.INSTANCE.getMUserId(), giftArr,
                CacheData3.INSTANCE.getReceiverGiftId(), chatPageUserID);
        RequestManagerNew.reportGift(sendGift, null, 0, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                // Every failure except code 18 shows the server's message as a toast.
                if (code != 18) ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                long giftID = CacheData3.INSTANCE.getReceiverGiftId();
                if (AppUtils.isUiThread()) {
                    updateView(activity, customDialog, obj, gift, String.valueOf(giftID), title, num, msg, code);
                } else {
                    ZyBaseAgent.HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            updateView(activity, customDialog, obj, gift, String.valueOf(giftID), title, num, msg, code);
                        }
                    });
                }
                // Extra work for a Gold reply: chat page events 48 and 49 when the reply carries
                // those fields, and the certificate when getL() is set.
                if (obj != null) {
                    if (obj instanceof Gold) {
                        Gold goldObj = (Gold) obj;
                        // getI() is a boxed value, so it is checked for null before it is compared
                        // with 0 and unboxed.
                        if (goldObj.getI() != null && goldObj.getI() > 0 && !TextUtils.isEmpty(goldObj.getJ())) {
                            IMSendChatEvent imnChatHelper = IMNAppUtil.getChatHelper();
                            if (imnChatHelper != null) {
                                imnChatHelper.sendChatPageEvent(48, null, goldObj.getJ(), goldObj.getI().intValue(), null);
                            }
                        }

                        if (!TextUtils.isEmpty(goldObj.getK())) {
                            IMSendChatEvent imnChatHelper = IMNAppUtil.getChatHelper();
                            if (imnChatHelper != null) {
                                imnChatHelper.sendChatPageEvent(49, goldObj.getK());
                            }
                        }

                        if (goldObj.getL() != null) {
                            // Posted to the main handler so the certificate views are found and
                            // filled on the UI thread, even when the reply arrived on the UI
                            // thread already.
                            ZyBaseAgent.HANDLER.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Views not supplied by setCertificateView are looked up in
                                    // the activity by id and kept in the fields for later
                                    // certificates.
                                    if (chat_certificate == null) {
                                        chat_certificate = (RelativeLayout) activity.findViewById(R.id.chat_certificate);
                                    }
                                    if (certificate_img1 == null) {
                                        certificate_img1 = (ImageView) activity.findViewById(R.id.certificate_img1);
                                    }
                                    if (certificate_img1 != null) {
                                        GlideUtilNew.load(certificate_img1, goldObj.getL().getJ());
                                    }
                                    if (textView1 == null) {
                                        textView1 = (TextView) activity.findViewById(R.id.certificate_text1);
                                    }
                                    if (textView2 == null) {
                                        textView2 = (TextView) activity.findViewById(R.id.certificate_text2);
                                    }
                                    if (textView3 == null) {
                                        textView3 = (TextView) activity.findViewById(R.id.certificate_text3);
                                    }

                                    if (certificate_text4 == null) {
                                        certificate_text4 = (TextView) activity.findViewById(R.id.certificate_text4);
                                    }
                                    if (textView1 != null) {
                                        textView1.setText(goldObj.getL().getE());
                                    }

                                    if (textView2 != null) {
                                        textView2.setText(goldObj.getL().getG());
                                    }
                                    if (textView3 != null) {
                                        textView3.setText(goldObj.getL().getD());
                                    }
                                    if (certificate_text4 != null) {
                                        certificate_text4.setText(goldObj.getL().getC());
                                    }
                                    // Without the image view there is nothing to draw into the
                                    // snapshot, so the upload is skipped.
                                    if (certificate_img1 == null) return;
                                    RequestBuilder<Drawable> load = Glide.with(activity).load(goldObj.getL().getJ()).skipMemoryCache(true);
                                    load.listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        // The drawable is set by hand first, so the snapshot of
                                        // chat_certificate taken next already contains it;
                                        // returning false still lets Glide deliver the image to
                                        // the target.
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            certificate_img1.setImageDrawable(resource);
                                            // getBitmapFromView returns null for a missing view or
                                            // one with zero size, and then no file is saved or
                                            // sent.
                                            Bitmap bitmap = getBitmapFromView(chat_certificate);
                                            if (bitmap != null) {
                                                saveBitmapToFile(activity, bitmap, "zhengshu.png", receiverId, goldObj);
                                            }
                                            return false;
                                        }
                                    }).into(certificate_img1);
                                }
                            });
                        }
                    }
                }
                // Runs after every successful report, whatever the reply type; refreshGift itself
                // skips gifts listed with getL() 0.
                refreshGift(String.valueOf(giftID), gift.getA());
            }
        });
    }

    /**
     * Handles a send reply by code: 5 goes to rechargeCoins, 6 forwards msg as chat page event 34,
     * any other nonzero code is ignored, and 0 continues. A Gold reply comes from the reportGift
     * path and a usePackageItemResult from the package path.
     */
    final void updateView(Activity activity, CustomDialog customDialog, Object obj, Gift gift, String receiverId, String title, int num, String msg, int code) {
        if (code == 5) {
            rechargeCoins();
            return;
        }
        if (code == 6) {
            IMNChatHelper helper = new IMNChatHelper();
            helper.sendChatPageEvent(34, msg);
            return;
        }
        if (code != 0) {
            return;
        }
        AppUtils.updateChatPageInfo(9);
        if (obj instanceof Gold) {
            Gold goldObj = (Gold) obj;
            if (giftCallBack != null) {
                giftCallBack.onBack(goldObj, gift, "");
            }
            // With a dataHelper the chat info is read locally; without one it is fetched, and
            // parseGiftData runs only if that request returns an impageinfo.
            if (dataHelper != null) {
                impageinfo modelChatUserInfo = dataHelper.getChatUserInfo();
                parseGiftData(activity, customDialog, modelChatUserInfo, goldObj, gift, receiverId, title, num, msg, code);
            } else {
                QuickTipsRequest quickTipsRequest = new QuickTipsRequest(AppUtils.getUserId(), AppUtils.toLong(receiverId));
                RequestManagerNew.getChatPageBaseInfo(quickTipsRequest, null, 0, new RequestBack() {
                    @Override
                    public void onSuccess(Object obj, String msg, int code, int flag) {
                        super.onSuccess(obj, msg, code, flag);
                        if (obj instanceof impageinfo) {
                            impageinfo modelChatUserInfo = (impageinfo) obj;
                            parseGiftData(activity, customDialog, modelChatUserInfo, goldObj, gift, receiverId, title, num, msg, code);
                        }
                    }

                    @Override
                    public void onFail(String msg, int code, int flag) {
                        super.onFail(msg, code, flag);
                    }
                });
            }
        } else if (obj instanceof usePackageItemResult) {
            usePackageItemResult useGiftObj = (usePackageItemResult) obj;
            Gson gson = new Gson();
            // getB() is turned into JSON and read back as usePackageItemData, converting whatever
            // object Gson produced into the typed class.
            String resultJson = gson.toJson(useGiftObj.getB());
            usePackageItemData modelGold = new Gson().fromJson(resultJson, usePackageItemData.class);
            Long balance = modelGold.getA();
            Long injectionValue = modelGold.getB();
            if (giftCallBack != null) giftCallBack.onBack(null, gift, "" + balance);
            // Intimacy changes only for a nonzero value and only when a dataHelper is set.
            if (injectionValue != 0 && dataHelper != null) {
                updateGiftIntimacy(AppUtils.toLong(String.valueOf(injectionValue)));
            }
            // Passing no Gold sends the animation through giftPlayHelper, never through the
            // certificate player.
            playGiftAnimation(gift, null);
            String mAvatar = CacheData.INSTANCE.getMAvatar();
            String mNick = CacheData.INSTANCE.getMNick();
            String sendId = String.valueOf(CacheData.INSTANCE.getMUserId());
            String sendAvatar = mAvatar;
            int mUserLv = CacheData.INSTANCE.getMUserLv();
            int mUserAvatarLv = CacheData.INSTANCE.getMUserAvatarLv();
            int giftType = gift.getE();
            int giftDesc = 0;
            int giftState = 1;
            String giftS = "" + balance;
            String giftTips = gift.getD1();
            String giftApp = gift.getH1();
            String giftAvatarUrl = gift.getI1();
            int energyValue = 0;
            String giftInfoDetailBtn = "";
            String giftMsgInfo = gift.getL1();
            String giftPlayIcon = gift.getJ1();
            // Same message layout as sendGiftMessage, except that the balance string fills giftS,
            // the voice URL is empty and no Gold is attached to the model.
            GiftMsg giftmsg = new GiftMsg(gift.getA(), gift.getC(), num, sendId, sendAvatar, "0",
                    receiverId, mNick, giftType, gift.getF(), mUserLv, mUserAvatarLv, gift.getG(), giftDesc, giftState,
                    giftS, title, energyValue, giftInfoDetailBtn, giftTips, giftApp, giftAvatarUrl, giftPlayIcon, "", giftMsgInfo);
            Msg msgObj = new Msg(3, giftmsg);
            String msgStr = new Gson().toJson(msgObj);
            IMNCallModel callModel = new IMNCallModel();
            callModel.requestUser = receiverId;
            callModel.businessID = "chatGift";
            callModel.duration = 0;
            callModel.videoGift = msgStr;
            callModel.callType = 0;
            callModel.action = 8;
            callModel.roomId = AppUtils.toInt(sendId);
            callModel.gift = gift;
            String data = new Gson().toJson(callModel);
            IMSendMsgCustomHelper helper = new IMSendMsgCustomHelper();
            // dataHelper may already be null after cleanup, so the helper from IMNAppUtil is used
            // instead.
            if (dataHelper == null) {
                dataHelper = IMNAppUtil.getDataHelper();
            }
            helper.sendCustom(data, receiverId, dataHelper);
        }
    }

    private void updateGiftIntimacy(long value) {
        // Falls back to IMNAppUtil's helper and does nothing when neither one is set.
        if (dataHelper == null) {
            dataHelper = IMNAppUtil.getDataHelper();
        }
        if (dataHelper != null) {
            dataHelper.updateGiftIntimacy(value);
        }
    }

    private void parseGiftData(Activity activity, CustomDialog customDialog, impageinfo modelChatUserInfo,
                               Gold modelGold, Gift gift, String receiverId, String title, int num, String msg, int code) {
        // For a Gold reply the steps run in order: intimacy, animation, IM message, then the coin
        // label and totocoins from getA(), and last the quick gift icon on the chat page.
        if (modelChatUserInfo != null) {
            updateGiftIntimacy(AppUtils.toLong(String.valueOf(modelGold.getF())));
        }
        playGiftAnimation(gift, modelGold);
        sendGiftMessage(activity, modelGold, gift, num, receiverId, title);
        // The label is read from customDialog rather than coinsTv, which cleanup may already have
        // nulled.
        TextView tv = customDialog.getView(R.id.giftCoinsNum);
        totocoins = modelGold.getA();
        tv.setText(String.valueOf(totocoins));
        quickGiftView(activity, modelGold, modelChatUserInfo);
    }

    private void quickGiftView(Activity activity, Gold modelGold, impageinfo modelChatUserInfo) {
        if (activity == null) return;
        //聊天界面显示快捷礼物图标
        if (activity instanceof IMNChatActivity) {
            ImageView icon = activity.findViewById(R.id.chat_gift_icon);
            if (icon == null) return;
            if (modelGold.getH() == null) {
                icon.setVisibility(View.GONE);
                return;
            }
            //显示快捷礼物
            if (!modelGold.getH().getA()) {
                icon.setVisibility(View.GONE);
                return;
            }
            modelChatUserInfo.setM1(modelGold.getH());
            icon.setVisibility(View.VISIBLE);
            GlideUtilNew.load(icon, modelGold.getH().getB().getB());
        }
    }

    private void playGiftAnimation(Gift gift, Gold modelGold) {
        if (giftPlayHelper == null) {
            giftPlayHelper = new GiftPlayHelper();
        }
        // Path is getF() + getA() + extension. Example: getF() "/g/" and getA() 12 give
        // "/g/12.svga" for type 2 or "/g/12.mp4" for type 3, and other types play nothing. A Gold
        // with getL() goes to the certificate player as JSON carrying that path; otherwise
        // giftPlayHelper queues it with 7 or 8.
        int type = gift.getE(); //2 svga礼物 3 mp4礼物
        if (type == 2) {
            String videoPath = gift.getF() + gift.getA() + ".svga";
            if (modelGold != null && modelGold.getL() != null) {
                if (certificateHelper == null) {
                    certificateHelper = new GiftPlayCertificateHelper();
                }
                modelGold.setLocalAnimaPath(videoPath);
                String data = new Gson().toJson(modelGold);
                certificateHelper.addTask(data);
            } else {
                giftPlayHelper.addTask(videoPath, 7);
            }
        } else if (type == 3) {
            Log.e("mp4adsad", gift.getI() + "       " + gift.getA() + ".mp4");
            String videoPath = gift.getF() + gift.getA() + ".mp4";
            if (modelGold != null && modelGold.getL() != null) {
                if (certificateHelper == null) {
                    certificateHelper = new GiftPlayCertificateHelper();
                }
                modelGold.setLocalAnimaPath(videoPath);
                String data = new Gson().toJson(modelGold);
                certificateHelper.addTask(data);
            } else {
                giftPlayHelper.addTask(videoPath, 8);
            }
        }
    }

    /**
     * Wraps a GiftMsg in a Msg of type 3, embeds its JSON in an IMNCallModel with business id
     * chatGift and action 8, and sends the model's JSON as a custom message to receiverId. giftS
     * carries getE() of the Gold reply, and roomId holds the sender id as an int.
     */
    private void sendGiftMessage(Activity activity, Gold modelGold, Gift gift, int num, String receiverId, String title) {
        String mAvatar = CacheData.INSTANCE.getMAvatar();
        String mNick = CacheData.INSTANCE.getMNick();
        String sendId = String.valueOf(CacheData.INSTANCE.getMUserId());
        String sendAvatar = mAvatar;
        int mUserLv = CacheData.INSTANCE.getMUserLv();
        int mUserAvatarLv = CacheData.INSTANCE.getMUserAvatarLv();
        int giftType = gift.getE();
        int giftDesc = 0;
        int giftState = 1;
        String giftS = "" + modelGold.getE();
        String giftTips = gift.getD1();
        String giftApp = gift.getH1();
        String giftAvatarUrl = gift.getI1();
        int energyValue = 0;
        String giftInfoDetailBtn = "";
        String giftMsgInfo = gift.getL1();
        String giftPlayIcon = gift.getJ1();
        String giftVoiceUrl = "";
        GiftMsg giftmsg = new GiftMsg(gift.getA(), gift.getC(), num, sendId, sendAvatar, "0",
                receiverId, mNick, giftType, gift.getF(), mUserLv, mUserAvatarLv, gift.getG(), giftDesc, giftState,
                giftS, title, energyValue, giftInfoDetailBtn, giftTips, giftApp, giftAvatarUrl, giftPlayIcon, giftVoiceUrl, giftMsgInfo);
        Msg msgObj = new Msg(3, giftmsg);
        String msgStr = new Gson().toJson(msgObj);
        IMNCallModel callModel = new IMNCallModel();
        callModel.requestUser = receiverId;
        callModel.businessID = "chatGift";
        callModel.duration = 0;
        callModel.videoGift = msgStr;
        callModel.callType = 0;
        callModel.action = 8;
        callModel.roomId = AppUtils.toInt(sendId);
        // Unlike the package path in updateView, the Gold reply travels inside the model next to
        // the gift.
        callModel.gold = modelGold;
        callModel.gift = gift;
        String data = new Gson().toJson(callModel);
        IMSendMsgCustomHelper helper = new IMSendMsgCustomHelper();
        if (dataHelper == null) {
            dataHelper = IMNAppUtil.getDataHelper();
        }
        helper.sendCustom(data, receiverId, dataHelper);
    }

    public void playMp4Video(Activity currentActivity, String videoPath) {
        AnimView avPlayer = currentActivity.findViewById(R.id.chat_animview);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size; a null view, or one with zero
     * width or height such as one not yet laid out, gives null.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        if (view == null) {
            return null;
        }
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            //Define a bitmap with the same size as the view
            returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            //Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);
            // draw the view on the canvas
            view.draw(canvas);
        }
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as PNG to images/ under the current activity's external files dir, then
     * sends that file to receiverId as an IM image message. The activity gift's getA() goes in the
     * cloud custom data as uuid. The fixed file name means each save replaces the previous file.
     */
    public void saveBitmapToFile(Context context, Bitmap bitmap, String fileName, String receiverId, Gold goldObj) {
        String targetPath =
                ZyBaseAgent.getActivity().getExternalFilesDir(null)
                        + "/images/";
        // fileIsExist creates the folder when it is missing; if that fails, the image is neither
        // saved nor sent.
        if (!fileIsExist(targetPath)) {
            Log.d("Save Bitmap", "TargetPath isn't exist");
        } else {
            File saveFile = new File(targetPath, fileName);
            try {
                // PNG is lossless, so the quality of 100 passed to compress has no effect; the
                // stream is flushed and closed before the path is handed to the IM SDK.
                FileOutputStream saveImgOut = new FileOutputStream(saveFile);
                // compress - 压缩的意思
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, saveImgOut);
                //写入完成后关闭输出流
                saveImgOut.flush();
                saveImgOut.close();
                String uuid = "";
                ActivityGift modelActivityGift;
                if (goldObj != null && (modelActivityGift = goldObj.getL()) != null) {
                    uuid = modelActivityGift.getA();
                }
                V2TIMMessage zhengshu = V2TIMManager.getMessageManager().createImageMessage(saveFile.getAbsolutePath());
                MsgCustomInfoBean customInfoBean = new MsgCustomInfoBean();
                customInfoBean.setUuid(uuid);
                String jsonString = new Gson().toJson(customInfoBean);
                zhengshu.setCloudCustomData(jsonString);
                V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
                IMSendMsgOfflineInfoBean imSendMsgOfflineInfoBean = new IMSendMsgOfflineInfoBean(
                        AppAccountHelper.INSTANCE.getUserId() + "",
                        null,
                        receiverId
                );
                V2TIMOfflinePushInfo mOfflinePushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(pushInfo, imSendMsgOfflineInfoBean);
                // The group argument is null, so the message goes one-to-one to receiverId. On
                // success the sent message is fed to dataHelper as a new message, updated with 4
                // and passed to receiveRedPkgTask.
                V2TIMManager.getMessageManager().sendMessage(zhengshu, receiverId, null, 2, false, mOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.e("imgdasa", "成功");
                        if (dataHelper != null) {
                            dataHelper.receiveNewMsg(v2TIMMessage, false);
                            dataHelper.updateMessage(v2TIMMessage, 4);
                            dataHelper.receiveRedPkgTask(v2TIMMessage);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("imgdasa", code + desc);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
                Log.d("Save Bitmap", "The picture is save to your phone!" + saveFile.getAbsolutePath());
            } catch (Exception ex) {
                Log.e("imgdasa", ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the path exists; otherwise returns whether creating it, with any missing
     * parent folders, succeeded.
     */
    public Boolean fileIsExist(String fileName) {
        File checkFile = new File(fileName);
        Boolean fileExists = checkFile.exists();
        if (fileExists) {
            return true;
        } else {
            return checkFile.mkdirs();
        }
    }

    /**
     * Called when the dialog is dismissed. After this, totalGiftList and giftDataList are null, and
     * a refreshGift callback that arrives later returns without changing anything.
     */
    public void cleanup() {
        if (giftPlayHelper != null) {
            giftPlayHelper = null;
        }
        if (certificateHelper != null) {
            certificateHelper = null;
        }
        if (imGiftAdapter != null) {
            imGiftAdapter = null;
        }
        if (giftBanner != null) {
            giftBanner = null;
        }
        if (totalGiftList != null) {
            totalGiftList.clear();
            totalGiftList = null;
        }
        if (giftDataList != null) {
            giftDataList.clear();
            giftDataList = null;
        }

        // The isRegistered check lets cleanup run after onDismiss has already unregistered,
        // without unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        giftCallBack = null;
        dataHelper = null;
        certificate_img1 = null;
        certificate_text4 = null;
        textView3 = null;
        textView2 = null;
        textView1 = null;
        chat_certificate = null;
        coinsTv = null;
        indicator = null;
        // Clearing quickGift means the next show() opens the picker normally unless setQuickGift
        // is called again.
        quickGift = null;
    }
}
