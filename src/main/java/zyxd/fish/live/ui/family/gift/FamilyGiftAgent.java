/*
 * Shows a bottom-sheet panel for sending gifts to a family member and drives everything in it.
 * show stores the receiver and the presenter, builds an AlertDialog and calls initView. initView
 * puts the hot, official and backpack lists into totalGiftList and pads any empty list with a
 * placeholder item. FamilyGiftDataManager splits those lists into pages of eight, and a
 * FamilyGiftBanner shows the pages, with tab clicks and page swipes keeping the titles, indicator
 * and selection in step. Sending checks the count and coin balance, hands the request to
 * FamilyChatPresenter, and on success updates coins, refreshes the backpack and queues animations;
 * presenter observers feed a lazily inflated repeat-send view, and recycle releases the activity,
 * callback and presenter.
 */
package zyxd.fish.live.ui.family.gift;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.FamilyGiftInfo;
import com.callenia.baselibrary.bean.FamilyGiftItem;
import com.callenia.baselibrary.bean.FamilyMemberItem;
import com.callenia.baselibrary.bean.FamilyUserDataInfoRepo;
import com.callenia.baselibrary.bean.GiveFamilyGiftRepo;
import com.callenia.baselibrary.bean.GiveFamilyGiftReq;
import com.callenia.baselibrary.callback.CallbackFamilyGift;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.event.FamilyGiftEvent;
import com.callenia.baselibrary.event.FamilyScollBottomEvent;
import com.callenia.baselibrary.manager.ChatResourceLoader;
import com.callenia.baselibrary.manager.GiftPlayHelper;
import com.callenia.baselibrary.manager.LayoutManagerUtil;
import com.callenia.baselibrary.present.RedPointPresent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.ClickHelper;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.view.MyCircleProgressView;
import com.callenia.baselibrary.view.RedPointView;
import com.callenia.baselibrary.widget.round.RoundLinearLayout;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.frame.utils.ActivityUtils;
import com.daltavia.pins_common.utils.ImageLoaderUtils;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.gift.IMGiftBannerIndicator;
import zyxd.fish.imnewlib.gift.IMGiftIndicatorView;
import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.util.IMNIndicatorView;
import zyxd.fish.live.adapter.TogetherAdapter;
import zyxd.fish.live.ui.family.FamilyChatPresenter;
import zyxd.fish.live.ui.family.FamilyDialog;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;
import zyxd.fish.live.utils.DialogUtil;
import zyxd.fish.live.utils.GiftAnimListener;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.ToastUtil;
import zyxd.fish.live.web.HtmlTaskDialogWeb;

/**
 * Implements RedPointView so that RedPointPresent can pass badge counts back through
 * updateRedPointView.
 */
public class FamilyGiftAgent implements RedPointView {
    private final String TAG = "家族礼物面板_";
    /**
     * Holds one list per tab in the order hot, official, backpack, matching titleList in initView.
     * No list is left empty: initView and refreshFamilyGiftList insert a getNewItem(0) placeholder
     * instead.
     */
    List<List<FamilyGiftItem>> totalGiftList = new ArrayList<>();
    /**
     * Paged form of totalGiftList built by FamilyGiftDataManager.init with eight items per page.
     * It is replaced as a whole, not edited, whenever totalGiftList changes.
     */
    List<List<FamilyGiftItem>> giftDataList = new ArrayList<>();
    /**
     * Coin balance shown in the panel. It is set from FamilyGiftInfo.getA and from
     * GiveFamilyGiftRepo.getA after a send. sendGift compares it with price times count before
     * sending a coin gift.
     */
    private long totalCoins = 0;
    /**
     * Receiver user id. A value of zero or less makes sendGiftRequest open the member picker
     * instead of sending. isSelfCard compares it with the current user id.
     */
    private long mReceiverGiftId;
    private String mReceiverGiftName = "";
    private String mReceiverGiftHead = "";
    /**
     * When this is 0, the add-receiver row is shown and updateAddUser may change the receiver. Any
     * other value hides the row and makes updateAddUser ignore its calls.
     */
    private int mGiftType = 0;
    /**
     * Tab of the page the banner last settled on, worked out in the page callback.
     * refreshFamilyGiftList uses it to size the indicator again after the lists change.
     */
    private int tabIndex;
    /**
     * Flat page index where the last clicked tab begins. show resets it to 0, so each new panel
     * opens on the first page of the hot tab.
     */
    private int tabStartPosition;
    private FamilyGiftAdapter familyGiftAdapter;
    private IMNIndicatorView indicator;
    private FamilyGiftBanner familyGiftBanner;
    private Activity mContext;
    /**
     * Gift chosen most recently. show can seed it from clickGiftType, and item clicks whose getM
     * is not 1 replace it. The adapter uses it for its first check mark, and the wish-gift guide
     * opens its getP page.
     */
    private FamilyGiftItem lastGiftItem;
    public CallbackFamilyGift familyGiftCallBack;
    private String mFamilyId;
    FamilyUserDataInfoRepo mFamilyUserDataInfoRepo;

    /**
     * Limits the send button to one accepted press per 800 ms in sendGift.
     */
    private ClickHelper clickHelper = new ClickHelper();
    private FamilyChatPresenter mPresenter;

    /**
     * Views of the repeat-send counter. They are inflated from this stub when the first presenter
     * value arrives, and recycleGiftDeliverView clears them.
     */
    private ViewStub mViewStubDeliver;
    private View mGiftDeliveringView;
    private ImageView mIvGiftIcon;
    private TextView mTvGiftDeliverNum;
    private LinearLayout mLlGiftTimeContainer;
    private MyCircleProgressView mPbGiftDeliverProgress;
    private SVGAImageView mSvgaGiftDeliverBeat;

    /**
     * Created lazily by playGiftAnimation. The dismiss listener drops it, and recycle calls quit
     * on it first.
     */
    private GiftPlayHelper giftPlayHelper;
    private RedPointPresent redPointPresent = new RedPointPresent(this);
    /**
     * Stored as fields so that initGiftDeliveringView can remove the same instances before
     * observing again. Otherwise every new show would add another observer.
     */
    private final Observer<Integer> mSendGiftTimesObserver = this::handleSendGiftTimes;
    private final Observer<Integer> mEffectTimeProgressObserver = this::handleEffectTimeProgress;

    /**
     * Releases what the agent holds between shows. Afterwards mContext, familyGiftCallBack and
     * mPresenter are null, so show must run again before any method that uses them. The red point
     * presenter is destroyed, and the repeat-send views are cleared while mPresenter still exists,
     * so its wish-gift info can be reset.
     */
    public void recycle() {
        if (giftPlayHelper != null) {
            giftPlayHelper.quit();
        }
        dialog = null;
        mContext = null;
        familyGiftCallBack = null;
        recycleGiftDeliverView();
        mPresenter = null;
        redPointPresent.onDestroy();
    }

    /**
     * Panel currently shown. Later callbacks such as updateTotalCoins, updateLikeStatus,
     * updateAddUser and updateRedPointView read it; after recycle sets it to null they do nothing.
     */
    AlertDialog dialog;

    public void show(
            Activity activity,
            FamilyGiftInfo data,
            Long receiverGiftId,
            String receiverGiftName,
            String receiverGiftHead,
            FamilyChatPresenter familyChatPresenter,
            String familyId,
            FamilyUserDataInfoRepo familyUserDataInfoRepo,
            int giftType,
            int clickGiftType) {
        // Returns without touching any state when there is no live activity to attach the dialog
        // to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mPresenter = familyChatPresenter;
        mFamilyId = familyId;
        mFamilyUserDataInfoRepo = familyUserDataInfoRepo;
        mGiftType = giftType;

        mReceiverGiftId = receiverGiftId;
        mReceiverGiftName = receiverGiftName;
        mReceiverGiftHead = receiverGiftHead;
        mContext = activity;
        // Makes each new panel start on the first page of the hot tab, whatever tab was used last
        // time.
        tabStartPosition = 0;

        // A positive clickGiftType preselects a placeholder built with that value as its first
        // field. For example, 5 gives getNewItem(5). A value of zero or less keeps the previous
        // lastGiftItem.
        if (clickGiftType > 0) {
            lastGiftItem = getNewItem(clickGiftType);
        }

        dialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.family_gift_container_view)
                .setCancelable(true)
                .fullWidth()
                .location()
                .fromBottom(true)
                .create();
        // The views are filled in before show, so the panel appears already filled.
        initView(activity, dialog, data);
        dialog.show();
        dialog.setCancelable(true);
    }

    private void initView(Activity activity, AlertDialog dialog, FamilyGiftInfo data) {
        LinearLayout giftTitleParent = dialog.getView(R.id.familyGiftTitleParent);
        RecyclerView cardList = dialog.getView(R.id.family_card_list);
        // The horizontal member strip gets an adapter only when the repo has a non-empty v list.
        // Otherwise the RecyclerView is left without an adapter.
        if (mFamilyUserDataInfoRepo != null
                && mFamilyUserDataInfoRepo.getV() != null
                && mFamilyUserDataInfoRepo.getV().size() > 0) {
            cardList.setAdapter(new TogetherAdapter(mFamilyUserDataInfoRepo.getV()));
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            cardList.setLayoutManager(manager);
        }
        // The agent is reused across shows, so both lists are emptied first. Without this, the new
        // tabs would be added after the ones from the previous panel.
        giftDataList.clear();
        totalGiftList.clear();
        initTopCardView(activity, dialog);
        initAddUserView(activity, dialog);
        // These empty listeners make the views clickable, so taps on them are used up here and do
        // not reach a click handler on a parent layout.
        giftTitleParent.setOnClickListener(view -> {
        });
        dialog.findViewById(R.id.familyGiftBg).setOnClickListener(view -> {
        });
        dialog.getView(R.id.familyGiftBg).setBackgroundColor(activity.getColor(R.color.white));
        dialog.findViewById(R.id.familyGiftUserCard).setOnClickListener(view -> {
        });

        dialog.findViewById(R.id.familyGiftAddUser).setOnClickListener(view -> {
        });

        familyGiftBanner = dialog.getView(R.id.familyGiftBanner);
        TextView hotTab = dialog.getView(R.id.familyGiftTitleHot);
        TextView officialTab = dialog.getView(R.id.familyGiftTitleOfficial);
        RelativeLayout rlBack = dialog.getView(R.id.familyGiftTitleBackRl);
        TextView backTab = dialog.getView(R.id.familyGiftTitleBack);
        LinearLayout countLl = dialog.getView(R.id.familyNumLl);
        FrameLayout numRl = dialog.getView(R.id.familyNumRl);
        TextView familySendNum = dialog.getView(R.id.familySendNum);
        Button sendBt = dialog.getView(R.id.familyGiftSend);
        // Titles are added in the same order as the gift lists: index 0 hot, 1 official, 2
        // backpack. The tab handlers below find their index from titleList.size().
        List<TextView> titleList = new ArrayList<>();
        List<FamilyGiftItem> hotGifts = data.getB();
        titleList.add(hotTab);

        // When the server sends no hot gifts, a placeholder stands in so the tab still has one
        // page. If data.getB() is an empty list rather than null, the placeholder is added to that
        // same list.
        if (hotGifts != null && hotGifts.size() > 0) {
            totalGiftList.add(data.getB());
        } else {
            FamilyGiftItem item = getNewItem(0);
            if (hotGifts == null) {
                hotGifts = new ArrayList<>();
            }
            hotGifts.add(item);
            totalGiftList.add(hotGifts);
        }

        // The official tab follows the same rule as the hot tab: a placeholder is added when the
        // list is null or empty.
        List<FamilyGiftItem> officialGifts = data.getF();
        titleList.add(officialTab);
        if (officialGifts != null && officialGifts.size() > 0) {
            totalGiftList.add(officialGifts);
        } else {
            FamilyGiftItem item = getNewItem(0);
            if (officialGifts == null) {
                officialGifts = new ArrayList<>();
            }
            officialGifts.add(item);
            totalGiftList.add(officialGifts);
        }

        backTab.setVisibility(View.VISIBLE);
        titleList.add(backTab);
        List<FamilyGiftItem> backpackGifts = data.getC();
        // With real backpack items, a red point request (1, 1) is made for the badge.
        // updateRedPointView only acts on results whose from is 1.
        if (backpackGifts != null && backpackGifts.size() > 0) {
            totalGiftList.add(backpackGifts);
            backTab.setVisibility(View.VISIBLE);
            redPointPresent.requestRedPointInfo(1, 1);
        } else {
            if (backpackGifts == null) {
                backpackGifts = new ArrayList<>();
            }
            backpackGifts.add(getNewItem(0));
            totalGiftList.add(backpackGifts);
        }

        //  2的倍数
        int gridViewNum = 8;
        giftDataList = FamilyGiftDataManager.init(totalGiftList, gridViewNum);
        // Click handling depends on getM. An item whose getM is not 1 resets the count to "1" only
        // when its id differs from the last choice, reports the choice to the presenter and
        // becomes lastGiftItem. An item with getM equal to 1 always resets the count but leaves
        // lastGiftItem unchanged.
        familyGiftAdapter = new FamilyGiftAdapter(activity, giftDataList, lastGiftItem, gridViewNum, clicked -> {
            if (clicked == null || !(clicked instanceof FamilyGiftItem)) {
                return;
            }
            FamilyGiftItem item = (FamilyGiftItem) clicked;
            if (item.getM() != 1) {
                if (lastGiftItem != null) {
                    if (lastGiftItem.getA() != item.getA()) {
                        familySendNum.setText("1");
                    }
                }
                mPresenter.onFamilyGiftSelected(CacheData.INSTANCE.getMUserId(), item);
                lastGiftItem = item;
            } else {
                familySendNum.setText("1");
            }
        });

        //  自定义Indicator
        indicator = new IMNIndicatorView(activity, position -> {
            tabIndex = FamilyGiftDataManager.getCurrentTab(position);
            int pagePosition = FamilyGiftDataManager.getPagePosition(position);
            int tabPageCount = FamilyGiftDataManager.getTabPageCount(tabIndex);
            if ((pagePosition == 0) || (pagePosition == (tabPageCount - 1))) {
                familyGiftBanner.resetIndicator(tabPageCount);
            }
            onBackpackTabSelect(dialog, tabIndex == 1, activity, sendBt, countLl);
            updateTitle(titleList, tabIndex);
            // The adapter is told the flat position so it can keep the selection in line with the
            // visible page.
            familyGiftAdapter.updateCheck(position);
        });

        // 自定义礼物Indicator
        IMGiftIndicatorView giftIndicator = new IMGiftBannerIndicator(activity, index -> {
        });
        giftIndicator.setIndicatorColor(activity.getColor(R.color.color_E5E5EA));
        giftIndicator.setIndicatorSelectorColor(activity.getColor(R.color.main_color));
        giftIndicator.setIndicatorSpacing(6);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = AppUtils.dip2px(16);
        indicator.setParams(params);
        familyGiftBanner.setIndicator(indicator);
        familyGiftBanner.setGiftIndicator(giftIndicator);

        // Pages change only when the user swipes or clicks a tab, so the selection does not jump
        // while the user is choosing.
        familyGiftBanner.setAutoPlay(false);
        familyGiftBanner.setAdapter(familyGiftAdapter);
        indicator.setVisibility(View.INVISIBLE);
        // Starting balance from the gift list response; sends and refreshes update it later.
        totalCoins = data.getA();
        updateTotalCoins(dialog);
        TextView rechargeGiftBt = dialog.getView(R.id.familyRechargeGift);
        // The recharge button is disabled for a second after a press, so a double tap opens one
        // dialog.
        rechargeGiftBt.setOnClickListener(v -> {
            AppUtils.setViewClickableTime(rechargeGiftBt, 1000);
            quickRecharge();
        });
        // The lambda reads totalCoins when the button is pressed, not when the listener is made,
        // so a balance updated after a send is checked.
        sendBt.setOnClickListener(view -> {
            sendGift(activity, dialog, familyGiftAdapter, totalCoins);
        });
        countLl.setOnClickListener(v -> {
            if (numRl.getVisibility() == View.VISIBLE) {
                updateNumView(dialog, false);
            } else {
                updateNumView(dialog, true);
            }
        });
        // The count choices come from data.getD, one row per value.
        initGiftNum(activity, dialog, data.getD());
        // The close button clears the repeat-send views before dismissing, because the dismiss
        // listener below does not clear them.
        dialog.getView(R.id.familyGiftP).setOnClickListener(v -> {
            recycleGiftDeliverView();
            dialog.dismiss();
        });

        // Order matters in each tab handler. The title is coloured, the indicator is sized to the
        // tab's page count, the start page is stored and given to the adapter, and only then does
        // the pager scroll. This way the page callback finds the adapter already pointing at the
        // new tab.
        hotTab.setOnClickListener(v -> {
            updateTitle(titleList, 0);
            int tabPageCount = FamilyGiftDataManager.getTabPageCount(0);
            familyGiftBanner.resetIndicator(tabPageCount);
            tabStartPosition = FamilyGiftDataManager.getTabStartPosition(0);
            familyGiftAdapter.setClickTabPosition(tabStartPosition);
            familyGiftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
            onBackpackTabSelect(dialog, false, activity, sendBt, countLl);
        });
        // size minus 2 is index 1, the official tab.
        officialTab.setOnClickListener(view -> {
            updateTitle(titleList, titleList.size() - 2);
            int tabPageCount = FamilyGiftDataManager.getTabPageCount(titleList.size() - 2);
            familyGiftBanner.resetIndicator(tabPageCount);
            tabStartPosition = FamilyGiftDataManager.getTabStartPosition(titleList.size() - 2);
            familyGiftAdapter.setClickTabPosition(tabStartPosition);
            familyGiftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
            onBackpackTabSelect(dialog, true, activity, sendBt, countLl);
        });
        // size minus 1 is index 2, the backpack tab.
        rlBack.setOnClickListener(v -> {
            updateTitle(titleList, titleList.size() - 1);
            int tabPageCount = FamilyGiftDataManager.getTabPageCount(titleList.size() - 1);
            familyGiftBanner.resetIndicator(tabPageCount);
            tabStartPosition = FamilyGiftDataManager.getTabStartPosition(titleList.size() - 1);
            familyGiftAdapter.setClickTabPosition(tabStartPosition);
            familyGiftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
            onBackpackTabSelect(dialog, true, activity, sendBt, countLl);
        });
        // Dismissing by back key or outside tap only drops the play helper and recycles the
        // adapter. The delivering views are cleared by the close button, by recycle() and when
        // the panel is shown again.
        dialog.setOnDismissListener(dialogInterface -> {
            giftPlayHelper = null;
            if (familyGiftAdapter != null) {
                familyGiftAdapter.recycle();
            }
        });

        // Opens on tabStartPosition, which show has set to 0.
        familyGiftAdapter.setClickTabPosition(tabStartPosition);
        familyGiftBanner.getViewPager2().setCurrentItem(tabStartPosition, true);
        // When the adapter reports a gift id, refreshFamilyGiftList reloads the lists from the
        // server if that gift needs it.
        familyGiftAdapter.setUpdateCallback(this::refreshFamilyGiftList);
        // init view stub
        mViewStubDeliver = (ViewStub) dialog.getView(R.id.viewStubGiftDelivering);
        // Cleared so the next presenter value inflates this dialog's stub instead of reusing views
        // from a previous dialog.
        mGiftDeliveringView = null;
        // Must run after the stub is stored, because observe may deliver the current value at
        // once, and the handlers inflate from mViewStubDeliver.
        initGiftDeliveringView();
        initWishGiftGuide(dialog);
    }

    /**
     * Sets the send button background, shows the count row and closes the open count list. The
     * isBackpack flag picks between its two branches.
     */
    private void onBackpackTabSelect(AlertDialog dialog, boolean isBackpack, Activity activity, Button sendBt, LinearLayout countLl) {
        if (isBackpack) {
            sendBt.setBackground(AppUtils.getLocalDrawable(R.drawable.new_sendgiftback_live));
            countLl.setVisibility(View.VISIBLE);
        } else {
            sendBt.setBackground(AppUtils.getLocalDrawable(R.drawable.new_sendgiftback_live));
            countLl.setVisibility(View.VISIBLE);
        }
        updateNumView(dialog, false);
    }

    // 当背包礼物送出之后，要刷新数据
    private void refreshFamilyGiftList(long giftId) {
        if (giftId == 0) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        boolean check = false;
        if (totalGiftList != null && totalGiftList.size() > 0) {
            for (List<FamilyGiftItem> list : totalGiftList) {
                if (list != null && list.size() > 0) {
                    for (FamilyGiftItem item : list) {
                        if (item != null) {
                            if (item.getA() == giftId) {
                                if (item.getM() == 0) {
                                    check = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (check) {
            return;
        }
        //  更新背包数据
        mPresenter.getFamilyGiftList(mFamilyId, (code, msg, data) -> {
            if (code == 0) {
                if (data != null && data instanceof FamilyGiftInfo) {
                    FamilyGiftInfo info = (FamilyGiftInfo) data;
                    // Coins are taken from the fresh response as well, so the balance matches the
                    // server after the send.
                    totalCoins = info.getA();
                    updateTotalCoins(dialog);
                    FamilyGiftItem newItem = null;
                    List<FamilyGiftItem> backpackGifts = info.getC();
                    if (backpackGifts != null && backpackGifts.size() > 0) {
                        //  遍历，找出是哪个礼物
                        for (FamilyGiftItem item : backpackGifts) {
                            if (item.getA() == giftId) {
                                newItem = item;
                            }
                        }
                    }
                    //  根据新的背包数据，找到旧的给更新
                    for (List<FamilyGiftItem> list : totalGiftList) {
                        if (list != null && list.size() > 0) {
                            int index = 0;
                            // 遍历找出对应id的礼物
                            for (FamilyGiftItem item : list) {
                                if (item.getM() != 0) {
                                    if (item.getA() == giftId) {
                                        // 如果是背包选项卡并且新数据中有对应礼物就更新，否则就删掉原位置数据
                                        if (newItem != null) {
                                            if (index < list.size()) {
                                                if (familyGiftAdapter != null) {
                                                    familyGiftAdapter.setUpdateGift(newItem);
                                                    list.set(index, newItem);
                                                }
                                            }
                                        } else {
                                            //  删除
                                            if (familyGiftAdapter != null) {
                                                familyGiftAdapter.setDelete(true);
                                            }
                                            list.remove(item);
                                            //  如果长度已经为0，那么就替换成空对象
                                            if (list.size() == 0) {
                                                list.add(getNewItem(0));
                                            }
                                        }
                                        // The loop ends right after a remove. A for-each loop that
                                        // went on over a list it had just changed would throw
                                        // ConcurrentModificationException.
                                        break;
                                    }
                                }
                                index += 1;
                            }
                        }
                    }
                    // The pages are rebuilt from the patched lists with the same page size of
                    // eight used in initView.
                    giftDataList = FamilyGiftDataManager.init(totalGiftList, 8);
                    if (familyGiftAdapter != null && indicator != null) {
                        familyGiftAdapter.notifyDataSetChanged();
                        familyGiftAdapter.setClickTabPosition(tabStartPosition);
                        int tabPageCount = FamilyGiftDataManager.getTabPageCount(tabIndex);
                        // The indicator is sized to the tab shown last, so a shorter backpack tab
                        // drops any page dots that are no longer needed.
                        familyGiftBanner.resetIndicator(tabPageCount);
                        familyGiftAdapter.setClickTabPosition(tabStartPosition);
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    //  更新标题
    private void updateTitle(List<TextView> titleList, int selectTabIndex) {
        for (int i = 0; i < titleList.size(); i++) {
            TextView textView = titleList.get(i);
            Context context = ActivityUtils.INSTANCE.getTopActivity();
            if (context == null) {
                return;
            }
            String title = AppUtils.getStringByTv(textView);
            if (i == selectTabIndex) {
                //  选中的背包选项
                if (!TextUtils.isEmpty(title) && title.equals("背包")) {
                    redPointPresent.requestRedPointInfo(2, 1);
                }
                textView.setTextColor(context.getColor(R.color.transparent_10_black));
            } else {
                //  未选中的选项
                textView.setTextColor(context.getColor(R.color.color_8E8E93));
            }
        }
    }

    /**
     * Opens the recharge dialog and passes the family gift panel as its source label.
     */
    private void quickRecharge() {
        DialogUtil.showRechargeDialog("家族：礼物面板");
    }

    /**
     * Checks run in this order: press throttle, a chosen gift, a live dialog, then that the
     * receiver is not the current user. Gifts with getM equal to 1 skip the coin check. Every
     * other gift needs currentCoin to be at least price times count, or recharge opens instead.
     * For example, a price of 10 and a count of 66 need 660 coins.
     */
    private void sendGift(Activity activity, AlertDialog dialog, FamilyGiftAdapter familyGiftAdapter, long currentCoin) {
        if (clickHelper.forbidClick(800)) {
            return;
        }
        FamilyGiftItem item = familyGiftAdapter.getSendGift();
        if (item == null) {
            return;
        }
        if (dialog == null) {
            return;
        }
        int giftNum;
        if (isSelfCard()) {
            ToastUtil.showToast("不能送给自己哦~");
            return;
        }
        // 背包礼物：列表中至少要有一个背包礼物
        if (item.getM() == 1) {
            boolean check = false;
            if (totalGiftList != null && totalGiftList.size() > 0) {
                for (List<FamilyGiftItem> list : totalGiftList) {
                    if (list != null && list.size() > 0) {
                        for (FamilyGiftItem gift : list) {
                            if (gift != null) {
                                if (gift.getM() == 0) {
                                    continue;
                                }
                                check = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (!check) {
                ToastUtil.showToast("请选择礼物");
                return;
            }
            giftNum = getSelectedGitNum(dialog);
            sendGiftRequest(activity, dialog, item, giftNum);
            return;
        }
        giftNum = getSelectedGitNum(dialog);
        if (currentCoin >= item.getD() * giftNum) {
            sendGiftRequest(activity, dialog, item, giftNum);
        } else {
            quickRecharge();
        }
    }

    /**
     * Empty text counts as 1. Any other text goes through AppUtil.toInt. The text is normally set
     * by the count list or reset to "1" when the gift changes.
     */
    private int getSelectedGitNum(AlertDialog dialog) {
        TextView giftNumTv = dialog.getView(R.id.familySendNum);
        String giftNumStr = giftNumTv.getText().toString();
        if (TextUtils.isEmpty(giftNumStr)) {
            return 1;
        } else {
            return AppUtil.toInt(giftNumStr);
        }
    }

    /**
     * With no receiver yet, the user is told to choose one and the member list opens. Otherwise
     * the request names one receiver, with receiver type 1, and comes with a FamilyGiftEvent
     * holding the receiver's name and avatar. The presenter sends both, and its result comes back
     * through handleSendGiftResult.
     */
    private void sendGiftRequest(Activity activity, AlertDialog dialog, FamilyGiftItem item, int giftNum) {
        if (mReceiverGiftId <= 0) {
            ToastUtil.showToast("请选择送礼对象");
            MFGT.INSTANCE.gotoFamilyMemberListAt(activity, mFamilyId, 1);
            return;
        }
        List<Long> ids = new ArrayList<>();
        ids.add(mReceiverGiftId);

        GiveFamilyGiftReq request = new GiveFamilyGiftReq(
                CacheData.INSTANCE.getMUserId()// 送礼人id
                , mFamilyId
                , 1,// 接收方类型
                ids,// 礼物接收者id
                item.getA(),
                giftNum,// 礼物数量
                item.getJ(),
                0
        );
        FamilyGiftEvent event = new FamilyGiftEvent(
                0,
                mReceiverGiftId,
                mReceiverGiftName,
                mReceiverGiftHead,
                item.getM(),
                item.getA(),
                giftNum,
                item.getE());
        mPresenter.giveFamilyGift(event, item, giftNum, request, (code, msg, data) -> handleSendGiftResult(item, giftNum, code, msg, data));
    }

    /**
     * Only code 0 with data counts as success; any other result changes nothing here. On success,
     * a scroll-to-bottom event is posted, the balance is updated from the reply and the external
     * callback is told. The backpack is refreshed, and the animation runs only when the
     * KEY_FAMILY_GIFT preference is true.
     */
    private void handleSendGiftResult(FamilyGiftItem item, int giftNum, int code, String msg, Object data) {
        if (code == 0 && data != null) {
            EventBus.getDefault().post(new FamilyScollBottomEvent(""));
            GiveFamilyGiftRepo give = (GiveFamilyGiftRepo) data;
            totalCoins = give.getA();
            updateTotalCoins(dialog);
            if (familyGiftCallBack != null) {
                familyGiftCallBack.onBack(give, item, "");
            }
            // 送出的背包礼物后要刷新背包数据
            refreshFamilyGiftList(item.getA());
            boolean isShowAnim = SpUtils2.INSTANCE.getBoolean(SpKey.KEY_FAMILY_GIFT);
            if (isShowAnim) {
                playGiftAnimation(item, giftNum);
            }
        }
    }

    /**
     * One animation is queued for each gift sent, so a count of 10 queues ten. A count of 1 or
     * less, including 0, still queues one.
     */
    private void playGiftAnimation(FamilyGiftItem item, int giftNum) {
        if (giftPlayHelper == null) {
            giftPlayHelper = new GiftPlayHelper();
        }
        if (giftNum <= 1) {
            mPresenter.addGiftAnimation(giftPlayHelper, mContext, item);
        } else {
            for (int i = 0; i < giftNum; i++) {
                mPresenter.addGiftAnimation(giftPlayHelper, mContext, item);
            }
        }
    }

    /**
     * The card shows only when member data exists; otherwise it is hidden.
     */
    private void initTopCardView(Activity activity, AlertDialog dialog) {
        // Everything below reads mFamilyUserDataInfoRepo, so with no member data the card is
        // hidden and nothing is bound.
        if (activity == null || dialog == null) {
            return;
        }
        FrameLayout cardView = dialog.getView(R.id.familyGiftUserCard);
        FamilyUserDataInfoRepo data = mFamilyUserDataInfoRepo;
        if (data != null) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(data.getC())) {
            ImageView headIcon = dialog.getView(R.id.familyGiftHead);
            GlideUtilNew.loadCircleIcon(headIcon, data.getC());
        }
        if (!TextUtils.isEmpty(data.getB())) {
            dialog.setText(R.id.familyGiftName, data.getB());
        }
        TextView levelTv = dialog.getView(R.id.familyGiftLvFl).findViewById(R.id.tvLevelNum);
        RoundTextView genderAgeTv = dialog.getView(R.id.familyGiftSex);
        FrameLayout levelContainer = dialog.getView(R.id.familyGiftLvFl);
        ImageView levelIcon = dialog.getView(R.id.familyGiftLvFl).findViewById(R.id.ivLevelIcon);
        int level = data.getF();
        // A level of -1 hides the level badge. The number is still written into its text.
        if (level == -1) {
            levelContainer.setVisibility(View.GONE);
        } else {
            levelContainer.setVisibility(View.VISIBLE);
        }
        levelTv.setText("" + level);
        int gender = data.getD();
        // Gender picks both the sex icon and the source of the level background: 0 uses the charm
        // level background, and any other value uses the wealth level background.
        if (gender == 0) { // gender 0:女，1:男
            genderAgeTv.setCompoundDrawablesWithIntrinsicBounds(
                    AppUtils.getLocalDrawable(R.mipmap.family_member_woman_icon),
                    null, null, null);
            String iconUrlByBond = ChatResourceLoader.getChatRoomCharmLevelBg(level);
            if (!TextUtils.isEmpty(iconUrlByBond)) {
                ImageLoaderUtils.INSTANCE.loadIcon(levelIcon, iconUrlByBond);
            }
        } else {
            genderAgeTv.setCompoundDrawablesWithIntrinsicBounds(
                    AppUtils.getLocalDrawable(R.mipmap.family_member_male_icon),
                    null, null, null);
            String iconUrlByBond = ChatResourceLoader.getChatRoomWealthLevelBg(level);
            if (!TextUtils.isEmpty(iconUrlByBond)) {
                ImageLoaderUtils.INSTANCE.loadIcon(levelIcon, iconUrlByBond);
            }
        }
        genderAgeTv.setText("" + data.getE());
        // 地区
        RoundTextView locationTv = dialog.getView(R.id.familyGiftLocation);
        String location = data.getH();
        if (!TextUtils.isEmpty(location)) {
            locationTv.setText(location);
            locationTv.setVisibility(View.VISIBLE);
        } else {
            locationTv.setVisibility(View.GONE);
        }

        int days = data.getG();
        dialog.setText(R.id.familyGiftJoinDays, "加入家族·" + days + "天");

        View newImg = dialog.getView(R.id.familyGiftNew);
        boolean isNew = data.getQ();
        newImg.setVisibility(isNew ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(data.getP())) {
            dialog.getView(R.id.familyGiftTag).setVisibility(View.VISIBLE);
            String iconUrl = ChatResourceLoader.getFamilyMedal(data.getP());
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageView mIvBadgeUrl = dialog.getView(R.id.familyGiftTag);
                GlideUtilNew.loadNoBg(mIvBadgeUrl, iconUrl);
            }
        } else {
            dialog.getView(R.id.familyGiftTag).setVisibility(View.GONE);
        }

        RoundTextView groupTv = dialog.getView(R.id.familyGiftGroup);
        // Role codes 10, 20 and 30 each get their own label and colour. Any other code, including
        // 40 from the menu below, hides the label.
        switch (data.getJ()) {
            case 10:
                // 族长
                groupTv.setVisibility(View.VISIBLE);
                groupTv.setText(AppUtils.getString(R.string.family_patriarch));
                groupTv.getDelegate().setBackgroundColor(activity.getColor(R.color.color_FFABBA));
                break;
            case 20:
                // 副族长
                groupTv.setVisibility(View.VISIBLE);
                groupTv.setText(AppUtils.getString(R.string.family_no_patriarch));
                groupTv.getDelegate().setBackgroundColor(activity.getColor(R.color.color_FFE2AA));
                break;
            case 30:
                // 族老
                groupTv.setVisibility(View.VISIBLE);
                groupTv.setText(AppUtils.getString(R.string.family_elder));
                groupTv.getDelegate().setBackgroundColor(activity.getColor(R.color.color_ABB8FF));
                break;
            default:
                // 普通成员
                groupTv.setVisibility(View.GONE);
                break;
        }
        // 聊天
        dialog.getView(R.id.familyGiftChat).setOnClickListener(view -> {
            // 1男 0女
            if (data.getD() == CacheData.INSTANCE.getMSex()) {
                ToastUtil.showToast(AppUtils.getString(R.string.family_chat_tip));
                return;
            }
            IMNAgent.startChatActivity(activity, AppUtil.toString(data.getA()), data.getB(), null, "家族礼物面板");
        });
        // 主页
        dialog.getView(R.id.familyGiftPerson).setOnClickListener(view -> {
            if (AppUtils.updateViewTime(1000)) {
                // When the card belongs to the current user, the user's own home page opens
                // instead of the profile page.
                if (data.getA() == CacheData.INSTANCE.getMUserId()) {
                    MFGT.INSTANCE.goToPersonaHomePage3Own(activity, data.getA());
                } else {
                    MFGT.INSTANCE.gotoUserInfoActivity(activity, data.getA(), "家族礼物", true);
                }
            }
        });

        dialog.getView(R.id.familyGiftHead).setOnClickListener(view -> {
            if (AppUtils.updateViewTime3(1000)) {
                if (data.getA() == CacheData.INSTANCE.getMUserId()) {
                    MFGT.INSTANCE.goToPersonaHomePage3Own(activity, data.getA());
                } else {
                    MFGT.INSTANCE.gotoUserInfoActivity(activity, data.getA(), "家族礼物头部", true);
                }
            }
        });
        // The menu result decides what happens. Case 2 stores the data. Cases 3 and 4 set the role
        // to 20 or 30 when getL or getM matches that code, otherwise to 40, and then draw the card
        // again. Case 5 closes the panel, and case 6 blocks the user and closes it afterwards.
        dialog.getView(R.id.familyGiftMore).setOnClickListener(view -> new FamilyDialog()
                .familyManagerReportDialogCard(activity, data.getI(), mPresenter, mFamilyId, data, type -> {
                    switch (type) {
                        case 1:
                            // 举报
                            AppUtil.jumpToMyWebPage(activity, data.getN(), "举报用户", false);
                            break;
                        case 2:
                            mFamilyUserDataInfoRepo = data;
                            break;
                        case 3:
                            //设为副族长
                            if (data.getL() == 20) {
                                data.setJ(20);
                            } else {
                                data.setJ(40);
                            }
                            mFamilyUserDataInfoRepo = data;
                            initTopCardView(activity, dialog);
                            break;
                        case 4:
                            //设为族老
                            if (data.getM() == 30) {
                                data.setJ(30);
                            } else {
                                data.setJ(40);
                            }
                            mFamilyUserDataInfoRepo = data;
                            initTopCardView(activity, dialog);
                            break;
                        case 5:
                            dialog.dismiss();
                            break;
                        case 6:
                            //拉黑用户
                            mPresenter.pullBlackUser(mFamilyId, data.getA(), msg -> {
                                dialog.dismiss();
                            });
                            break;
                    }
                }));

        initRankView(activity, dialog, data);
        RoundLinearLayout llUserLikeContainer = dialog.getView(R.id.llUserLikeContainer);
        // Sending to oneself is refused, so the follow button is hidden on one's own card.
        if (isSelfCard()) {
            llUserLikeContainer.setVisibility(View.GONE);
        } else {
            updateLikeStatus(data.getO());
            llUserLikeContainer.setVisibility(View.VISIBLE);
            llUserLikeContainer.setOnClickListener(view -> {
                if (mPresenter != null) {
                    // The container's selected state holds the current follow status, so the
                    // presenter is told whether the user is already followed. The answer then goes
                    // through updateLikeStatus.
                    mPresenter.requestUpdateFollowStatus(activity, llUserLikeContainer.isSelected(),
                            mReceiverGiftId, isLiked -> {
                                updateLikeStatus(isLiked);
                                return null;
                            });
                }
            });
        }
    }

    /**
     * Keeps the selected state, icon and label in step. The selected flag is read again on the
     * next click to decide which way to switch.
     */
    private void updateLikeStatus(boolean like) {
        if (dialog == null) {
            return;
        }
        RoundLinearLayout llUserLikeContainer = dialog.getView(R.id.llUserLikeContainer);
        ImageView iv = dialog.getView(R.id.ivLike);
        TextView tv = dialog.getView(R.id.tvLikeStatus);
        llUserLikeContainer.setSelected(like);
        if (like) {
            iv.setImageResource(R.mipmap.family_like_select_ic);
            tv.setText(R.string.personal_btn_liked);
        } else {
            iv.setImageResource(R.mipmap.family_like_normal_ic);
            tv.setText(R.string.personal_btn_like);
        }
    }

    private void initAddUserView(Activity activity, AlertDialog dialog) {
        if (activity == null || dialog == null) {
            return;
        }
        FrameLayout addUserView = dialog.getView(R.id.familyGiftAddUser);
        // Only gift type 0 shows the receiver picker. Other types keep the receiver given to show.
        if (mGiftType == 0) {
            addUserView.setVisibility(View.VISIBLE);
        } else {
            addUserView.setVisibility(View.GONE);
            return;
        }
        updateAddUserView(dialog, mReceiverGiftName, mReceiverGiftHead);
        dialog.getView(R.id.familyGiftAddUserLl).setOnClickListener(view -> {
            if (AppUtils.updateViewTime(1000)) {
                MFGT.INSTANCE.gotoFamilyMemberListAt(activity, mFamilyId, 1);
            }
        });
    }

    /**
     * Each row of the count list writes its value into familySendNum and closes the list. A tap on
     * the list's container also closes it.
     */
    private void initGiftNum(Activity activity, AlertDialog dialog, List<Integer> counts) {
        if (activity == null || dialog == null) {
            return;
        }
        RecyclerView giftNumRcv = dialog.getView(R.id.familyCountRcl);
        TextView familySendNum = dialog.getView(R.id.familySendNum);
        if (giftNumRcv == null) {
            return;
        }
        FamilyGiftNumAdapter giftNumAdapter = new FamilyGiftNumAdapter(counts);
        giftNumRcv.setLayoutManager(LayoutManagerUtil.getVerticalLinearLayoutManager(activity));
        giftNumRcv.setAdapter(giftNumAdapter);
        giftNumRcv.setNestedScrollingEnabled(false);
        giftNumRcv.setHasFixedSize(true);
        giftNumAdapter.setOnItemClickListener((adapter, view, position) -> {
            Integer giftNum = counts.get(position);
            familySendNum.setText("" + giftNum);
            updateNumView(dialog, false);
        });
        dialog.getView(R.id.familyNumRl).setOnClickListener(view -> updateNumView(dialog, false));
    }

    /**
     * true shows the count list with the arrow pointing up; false hides it with the arrow pointing
     * down.
     */
    private void updateNumView(AlertDialog dialog, boolean show) {
        if (dialog == null) {
            return;
        }
        FrameLayout giftNumContainer = dialog.getView(R.id.familyNumRl);
        ImageView giftNumArrowIv = dialog.getView(R.id.familyGiftNumUp);
        if (show) {
            giftNumContainer.setVisibility(View.VISIBLE);
            giftNumArrowIv.setImageResource(R.mipmap.family_gift_num_up);
        } else {
            giftNumContainer.setVisibility(View.GONE);
            giftNumArrowIv.setImageResource(R.mipmap.family_gift_num_down);
        }
    }

    /**
     * Public way to change the receiver, for example after a member is chosen. It does nothing for
     * a null item, when mGiftType is not 0, or when there is no panel. The row is redrawn and then
     * the receiver fields are replaced.
     */
    public void updateAddUser(FamilyMemberItem item) {
        if (item == null) {
            return;
        }
        if (mGiftType != 0) {
            return;
        }
        if (dialog == null) {
            return;
        }
        updateAddUserView(dialog, item.getF(), item.getG());
        mReceiverGiftId = item.getA();
        mReceiverGiftName = item.getF();
        mReceiverGiftHead = item.getG();
    }

    private void updateAddUserView(AlertDialog dialog, String name, String avatar) {
        if (dialog == null) {
            return;
        }
        ImageView avatarIv = dialog.getView(R.id.familyGiftAddHead);
        TextView nickTv = dialog.getView(R.id.familyGiftAddName);
        // An empty avatar or name hides that view instead of showing a blank.
        if (!TextUtils.isEmpty(avatar)) {
            avatarIv.setVisibility(View.VISIBLE);
            GlideUtilNew.loadCircleIcon(avatarIv, avatar);
        } else {
            avatarIv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(name)) {
            nickTv.setVisibility(View.VISIBLE);
            nickTv.setText(name);
        } else {
            nickTv.setVisibility(View.GONE);
        }
    }

    private void updateTotalCoins(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }
        TextView familyGiftAllNum = dialog.getView(R.id.familyGiftAllNum);
        familyGiftAllNum.setText(String.valueOf(totalCoins));
    }

    /**
     * Builds a placeholder gift from the given type, with zeros and empty strings in every other
     * field. It keeps tab lists from being empty and stands in for a preselected gift.
     */
    private FamilyGiftItem getNewItem(int type) {
        FamilyGiftItem item = new FamilyGiftItem(
                type,
                "",
                0,
                0,
                "",
                "",
                "",
                0,
                0,
                0,
                0,
                "",
                0,
                0,
                0,
                "",
                "",
                0);
        return item;
    }

    /**
     * Each observer is removed before it is added again, so the handlers run once per value
     * however many times the panel is shown. The cast needs mContext to be a LifecycleOwner, or a
     * ClassCastException is thrown.
     */
    private void initGiftDeliveringView() {
        mPresenter.getSendGiftTimes().removeObserver(mSendGiftTimesObserver);
        mPresenter.getSendGiftTimes().observe((LifecycleOwner) mContext, mSendGiftTimesObserver);
        mPresenter.getSendGiftEffectTimeProgress().removeObserver(mEffectTimeProgressObserver);
        mPresenter.getSendGiftEffectTimeProgress().observe((LifecycleOwner) mContext, mEffectTimeProgressObserver);
    }

    /**
     * Inflates the counter on the first value. It is shown while leftTimes is above 0, so 3 shows
     * "3 " and 0 hides it. Icon paths without "http" get the source domain added in front. Each
     * value also plays the presenter's scale animation on the counter.
     */
    private void handleSendGiftTimes(int leftTimes) {
        if (mGiftDeliveringView == null) {
            inflatedGiftDeliveringView();
        }
        if (mGiftDeliveringView != null) {
            mGiftDeliveringView.setVisibility(leftTimes > 0 ? View.VISIBLE : View.GONE);
        }

        if (mTvGiftDeliverNum != null) {
            if (mIvGiftIcon != null && mPresenter != null && mPresenter.getMSendGiftConfigPair() != null) {
                String icon = mPresenter.getMSendGiftConfigPair().getFirst().getE();
                if (!icon.contains("http")) {
                    icon = DataUtil.getSourceDomain(mContext) + icon;
                }
                GlideUtilNew.load(mIvGiftIcon, icon);
            }
            mTvGiftDeliverNum.setText(leftTimes + " ");
            mPresenter.playGiftDeliverScaleAnim(mLlGiftTimeContainer);
        }
    }

    /**
     * Also inflates on the first value, so a progress update that arrives before a count still has
     * a view to draw on.
     */
    private void handleEffectTimeProgress(int progress) {
        if (mGiftDeliveringView == null) {
            inflatedGiftDeliveringView();
        }
        if (mPbGiftDeliverProgress != null) {
            mPbGiftDeliverProgress.setProgress(progress, true);
        }
    }

    /**
     * A ViewStub can only be inflated once, so the null check on mGiftDeliveringView keeps this to
     * a single inflation for each stub.
     */
    private void inflatedGiftDeliveringView() {
        if (mViewStubDeliver == null) {
            return;
        }
        if (mGiftDeliveringView == null) {
            mGiftDeliveringView = mViewStubDeliver.inflate();
            mLlGiftTimeContainer = mGiftDeliveringView.findViewById(R.id.ll_gift_deliver_times);
            mIvGiftIcon = mGiftDeliveringView.findViewById(R.id.iv_gift_icon);
            mTvGiftDeliverNum = mGiftDeliveringView.findViewById(R.id.tv_gift_deliver_times);
            mSvgaGiftDeliverBeat = mGiftDeliveringView.findViewById(R.id.iv_gift_deliver_send_svga);
            mPbGiftDeliverProgress = mGiftDeliveringView.findViewById(R.id.pb_gift_deliver_countdown);
            // Tapping the countdown plays the beat effect and asks the presenter to repeat the
            // last send. The result is handled like a normal send, using the gift and count stored
            // in the presenter's config pair.
            mPbGiftDeliverProgress.setOnClickListener(v -> {
                if (dialog == null) {
                    return;
                }
                handleGiftBtnBeatEffect(true);
                if (mPresenter == null) {
                    return;
                }
                mPresenter.continueGiveFamilyGift((code, msg, data) -> handleSendGiftResult(
                        mPresenter.getMSendGiftConfigPair().getFirst(),
                        mPresenter.getMSendGiftConfigPair().getSecond(),
                        code, msg, data));
            });

            // When the SVGA beat animation ends, the view is hidden again.
            mSvgaGiftDeliverBeat.setCallback(new GiftAnimListener(mSvgaGiftDeliverBeat, () -> {
                handleGiftBtnBeatEffect(false);
            }));
        }
    }

    private void handleGiftBtnBeatEffect(boolean show) {
        if (mSvgaGiftDeliverBeat != null) {
            if (show) {
                mSvgaGiftDeliverBeat.setVisibility(View.VISIBLE);
                mSvgaGiftDeliverBeat.startAnimation();
            } else {
                mSvgaGiftDeliverBeat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the wish-gift banner to the presenter's wish-gift data. A null value hides the banner.
     * The progress bar shows getD as a percentage of getE, so 3 of 12 gives 25. It is hidden when
     * getE is 0 or less, which also avoids dividing by zero. The spacer shows only when the user
     * card is hidden.
     */
    private void initWishGiftGuide(AlertDialog dialog) {
        ConstraintLayout guideLayout = dialog.findViewById(R.id.clWishGiftGuideContainer);
        ImageView backgroundView = dialog.findViewById(R.id.ivWishGiftGuideBg);
        ImageView rightIcon = dialog.findViewById(R.id.ivWishGiftIcon);
        TextView title = dialog.findViewById(R.id.tvGiftTitle);
        TextView description = dialog.findViewById(R.id.tvGiftDesc);
        ProgressBar indicator = dialog.findViewById(R.id.pbWishGiftGuideProgress);
        TextView giftProgressDesc = dialog.findViewById(R.id.tvGiftProgressDesc);
        View emptyView = dialog.findViewById(R.id.viewSpace);
        // Tapping the banner opens a full-screen web dialog with the getP page of the selected
        // gift, if it has one.
        backgroundView.setOnClickListener(v -> {
            if (!AppUtils.updateViewTime(1000)) {
                return;
            }
            FamilyGiftItem giftItem = this.lastGiftItem;
            if (giftItem != null && !TextUtils.isEmpty(giftItem.getP())) {
                HtmlTaskDialogWeb mHtmlBottomDialogWeb = new HtmlTaskDialogWeb();
                mHtmlBottomDialogWeb.setThemeId(R.style.FullScreenDialogDark);
                mHtmlBottomDialogWeb.initWebView();
                mHtmlBottomDialogWeb.show("", this.lastGiftItem.getP());
            }
        });
        mPresenter.getMLiveData4FamilyWishGiftInfo().observe((LifecycleOwner) mContext, giftInfoBean -> {
            if (giftInfoBean != null) {
                GlideUtilNew.load(backgroundView, giftInfoBean.getG());
                GlideUtilNew.load(rightIcon, giftInfoBean.getC(), R.drawable.trans_bg);
                title.setText(giftInfoBean.getA());
                description.setText(giftInfoBean.getB());
                if (giftInfoBean.getE() > 0) {
                    indicator.setProgress(giftInfoBean.getD() * 100 / giftInfoBean.getE());
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                }
                giftProgressDesc.setText(giftInfoBean.getF());
                boolean showEmptyView = dialog.getView(R.id.familyGiftUserCard).getVisibility() == View.GONE;
                emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Drops the references to the repeat-send views so the next initView inflates the new dialog's
     * stub. It also passes null to the presenter's updateWishGiftInfo.
     */
    private void recycleGiftDeliverView() {
        mViewStubDeliver = null;
        mGiftDeliveringView = null;
        mTvGiftDeliverNum = null;
        mPbGiftDeliverProgress = null;
        if (mPresenter != null) {
            mPresenter.updateWishGiftInfo(null);
        }
    }

    /**
     * Shows the ranking and gift-wall labels from the member data. Each click is limited to once
     * per second and does nothing when its url is empty. The ranking opens in a full-screen web
     * dialog and the gift wall in a web page.
     */
    private void initRankView(Activity activity, AlertDialog dialog, FamilyUserDataInfoRepo dataInfo) {
        LinearLayout beautRank = dialog.getView(R.id.llBeautRank);
        TextView beautRankText = dialog.getView(R.id.tvBeautRank);
        beautRankText.setText(dataInfo.getS());
        beautRank.setOnClickListener(v -> {
            if (AppUtils.updateViewTime(1000)) {
                String url = dataInfo.getR();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                HtmlTaskDialogWeb mHtmlBottomDialogWeb = new HtmlTaskDialogWeb();
                mHtmlBottomDialogWeb.setThemeId(R.style.FullScreenDialogDark);
                mHtmlBottomDialogWeb.initWebView();
                mHtmlBottomDialogWeb.show("", url);
            }
        });

        LinearLayout giftWall = dialog.getView(R.id.llGiftWall);
        TextView giftWallText = dialog.getView(R.id.tvGiftWall);
        giftWallText.setText(dataInfo.getU());
        giftWall.setOnClickListener(v -> {
            if (AppUtils.updateViewTime(1000)) {
                String url = dataInfo.getT();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AppUtil.jumpToMyWebPage(activity, url, "", false);
            }
        });
    }

    /**
     * True when the chosen receiver is the user who is logged in.
     */
    private boolean isSelfCard() {
        return mReceiverGiftId == CacheData.INSTANCE.getMUserId();
    }

    @Override
    public void updateRedPointView(int count, int from) {
        if (dialog == null) {
            return;
        }
        // Only results with from equal to 1 change the backpack badge: a count above 0 shows it,
        // and 0 or less hides it.
        if (from == 1) {
            TextView currentTv = dialog.getView(R.id.familyGiftTitleBackRed);
            if (currentTv != null) {
                if (count > 0) {
                    currentTv.setVisibility(View.VISIBLE);
                } else {
                    currentTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lists the preset gift counts. Each row shows one number, and clicks are handled in
     * initGiftNum.
     */
    public class FamilyGiftNumAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public FamilyGiftNumAdapter(List<Integer> data) {
            super(R.layout.family_gift_num_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            if (helper != null) {
                helper.setText(R.id.familyGiftNumTv, "" + item);
            }
        }
    }
}
