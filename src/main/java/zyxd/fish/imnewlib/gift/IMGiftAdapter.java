/*
 * Shows gifts as swipeable pages in a RecyclerView, with one adapter item per page. Each page's
 * slots are filled from IMGiftDataManager.getPageGiftList, while the list passed in only sizes the
 * page count. Binding a page fills each slot's name, prices, icon, badges and expiry text, and may
 * move the single selection. That selection is held as the slot view lastCheckBg, whose tag is the
 * chosen Gift. Each selection, by tap or during binding, reports that Gift through the CallBackObj
 * given at construction. Gifts with a positive countdown share one CountDownTimer that ticks their
 * registered callbacks every second for up to an hour.
 */
package zyxd.fish.imnewlib.gift;

import android.app.Activity;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.callback.CallbackLong;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.util.TextViewTime;

/**
 * Acts as its own OnClickListener so every visible slot background shares one listener that moves
 * the selection to the tapped slot.
 */
public class IMGiftAdapter extends RecyclerView.Adapter<IMGiftAdapter.VH> implements View.OnClickListener {
    private List<Gift> giftList;
    private Activity mContext;
    /**
     * Slot background currently drawn as selected, or null before the first selection; getSendGift
     * reads the selected Gift from its tag, so view and gift change together.
     */
    private View lastCheckBg;
    private int mPosition = 0;
    /**
     * Slots per page, used only to count pages in getItemCount; the real slot count comes from the
     * inflated layout.
     */
    private int mPageCount = 8;
    private CallBackObj mCallBackObj;
    private LayoutInflater inflater;
    public boolean isDelete; // 绑定时是否需要重新选中一个礼物

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    private Gift updateGift;

    /**
     * One-shot preselection: binding selects the first slot whose gift has the same getA() and
     * clears this field, and it is consulted only while nothing is selected.
     */
    public void setUpdateGift(Gift updateGift) {
        this.updateGift = updateGift;
    }

    private CallbackLong updateCallback;

    /**
     * Handed to each timed slot's TextViewTime as its finish callback during binding, so it must
     * be set before pages bind to reach them.
     */
    public void setUpdateCallback(CallbackLong updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void setClickTabPosition(int clickTabPosition) {
        this.clickTabPosition = clickTabPosition;
    }

    /**
     * Page whose first slot gets selected while nothing is selected yet; -1 turns this off.
     */
    public int clickTabPosition = -1;

    public IMGiftAdapter(Activity mContext, List<Gift> giftList, int count, CallBackObj callBackObj) {
        this.mContext = mContext;
        mPageCount = count;

        mCallBackObj = callBackObj;
        this.giftList = giftList;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item view is a whole page layout; VH splits it into per-slot view lists.
        View view = inflater.inflate(R.layout.chat_page_gift_banner_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Slots are indexed against this page list, so slot 3 shows the page's fourth gift and
        // slots past its size are hidden.
        List<Gift> currentPageGiftList = getCurrentPageGiftList(position);
        int size = currentPageGiftList.size();
        holder.emptyView.setVisibility(View.GONE);
        boolean isNotEmpty = false;

        // Walks every slot in the layout, not just the gifts, so slots left over from a recycled
        // page are hidden by the fallthrough at the end of the loop.
        for (int index = 0; index < holder.giftBgList.size(); index++) {
            View iv = holder.giftBgList.get(index);
            if (index < size) {
                Gift gift = currentPageGiftList.get(index);
                if (gift != null) {
                    // A gift whose getA() is 0 keeps its slot hidden and does not count toward
                    // isNotEmpty.
                    if (gift.getA() == 0) {
                        iv.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    // getSendGift returns this tag once the slot is selected, and the click
                    // handler relies on it.
                    iv.setTag(gift);
                    iv.setVisibility(View.VISIBLE);
                    iv.setOnClickListener(this);
                    holder.giftNameList.get(index).setText(gift.getC());

                    ImageView ivTopLeft = holder.giftTagTopLeftList.get(index);
                    if (TextUtils.isEmpty(gift.getD1())) {
                        ivTopLeft.setVisibility(View.GONE);
                    } else {
                        ivTopLeft.setVisibility(View.VISIBLE);
                        GlideUtilNew.load(ivTopLeft, gift.getD1());
                    }

                    TextView giftPriceHigh = holder.giftPriceHighList.get(index);
                    if (TextUtils.isEmpty(gift.getE1())) {
                        giftPriceHigh.setVisibility(View.GONE);
                    } else {
                        giftPriceHigh.setVisibility(View.VISIBLE);
                        // Strike-through marks the original price; the flag is OR-ed in so the
                        // view's other paint flags survive.
                        giftPriceHigh.setPaintFlags(giftPriceHigh.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        giftPriceHigh.setText(String.valueOf(AppUtils.getGiftPrice(gift.getE1())));
                    }

                    TextView giftPrice = holder.giftPriceList.get(index);
                    int giftPriceValue = 0;
                    String bValue = gift.getB();

                    // The shown price is the product of the two numbers in an "x:y" value, so
                    // "2:50" gives 100; no colon, other than two parts, or a product of 0 or less
                    // hides the price row.
                    if (!TextUtils.isEmpty(bValue) && bValue.contains(":")) {
                        String[] split = bValue.split(":");
                        if (split.length == 2) {
                            int product = AppUtils.getInt(split[0]) * AppUtils.getInt(split[1]);
                            giftPriceValue = product;
                        }
                    }
                    if (giftPriceValue > 0) {
                        holder.giftPriceLinList.get(index).setVisibility(View.VISIBLE);
                        giftPrice.setText(String.valueOf(giftPriceValue));
                    } else {
                        holder.giftPriceLinList.get(index).setVisibility(View.GONE);
                    }


                    ImageView ivIcon = holder.giftIconList.get(index);
                    // The icon URL joins base path f, id a and ".png", with g as query string; the
                    // mipmap image is the placeholder.
                    GlideUtilNew.load(ivIcon, gift.getF() + gift.getA() + ".png?" + gift.getG(), R.mipmap.iv_bg_gift);
                    iv.setVisibility(View.VISIBLE);

                    // While isDelete is set, one slot is reselected and the flag cleared: the
                    // first slot on a page of exactly 8 gifts, otherwise the last gift slot, on
                    // whichever page binds first.
                    if (isDelete) {
                        if (size == 8 && index == 0) {
                            isDelete = false;
                            updateCheck(iv);
                        } else if (index == size - 1) {
                            isDelete = false;
                            updateCheck(iv);
                        }
                    }

                    // 第一页 并且当前未选择
                    if (position == 0 && lastCheckBg == null) {
                        // On the first page with nothing selected, the first shown gift becomes
                        // selected; the sendGift check below then matches this same slot too.
                        updateCheck(iv);
                    }

                    // Selection is matched by getA(), so after a rebind the slot showing the
                    // selected gift is re-marked and the callback fires again.
                    Gift sendGift = getSendGift();
                    if (sendGift != null) {
                        // 如果当前位置是选中状态
                        if (sendGift.getA() == gift.getA()) {
                            updateCheck(iv);
                        }
                    } else { // 初始无选中值 如果传递过来的礼物有值，那么选中这个礼物  只进行一次
                        // Runs only while nothing is selected: a pending updateGift wins,
                        // otherwise the first slot of the page in clickTabPosition.
                        if (updateGift != null && updateGift.getA() == gift.getA()) {
                            updateGift = null;
                            updateCheck(iv);
                        } else if (clickTabPosition != -1) {
                            if (clickTabPosition == position && index == 0) {
                                updateCheck(iv);
                            }
                        }
                    }

                    TextViewTime time = holder.giftTimeList.get(index);
                    // Must run before the countdown branch: with n of 0 it hides the text or shows
                    // the k text, and for other n it leaves the view for the branch below.
                    loadTimeInfo(time, gift);

                    time.setSendGift(gift);
                    // A positive n marks a timed gift, shown as formatted time and ticked by the
                    // shared timer.
                    if (gift.getN() > 0) {
                        if (timeTask == null) {
                            // Created once and shared by all pages: it runs one hour, 3600
                            // one-second ticks, and each tick calls every registered callback with
                            // 0.
                            timeTask = new CountDownTimer(1000 * 60 * 60, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The map is a ConcurrentHashMap, so iterating its keys while
                                    // binding adds entries does not throw.
                                    Iterator<Long> iterator = callbackMap.keySet().iterator();
                                    while (iterator.hasNext()) {
                                        long key = iterator.next();
                                        CallbackLong cb = callbackMap.get(key);
                                        if (cb != null) {
                                            cb.onBack(0);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            timeTask.start();
                        }

                        time.setTaskFinishCallback(updateCallback);
                        // Keyed by gift.getJ(), so a later gift with the same j replaces the
                        // earlier callback and only one view per j is ticked.
                        callbackMap.put(gift.getJ(), time.getCallbackLong());

                        time.setVisibility(View.VISIBLE);
                        time.setText(AppUtils.formatTime((int) gift.getN()));

                    }

                    // 礼物标签
                    ImageView giftTag = holder.giftTagList.get(index);
                    ImageView giftTag2 = holder.giftTagList2.get(index);
                    TextView tvGiftNum = holder.giftNumList.get(index);

                    // At most one badge shows, in this order: a count such as "x3" when m is above
                    // 1, then the k1 image in giftTag2, then the image from f + h + ".png" in
                    // giftTag, else none.
                    if (gift.getM() > 1) {
                        tvGiftNum.setVisibility(View.VISIBLE);
                        tvGiftNum.setText("x" + gift.getM());

                        giftTag.setVisibility(View.GONE);
                        giftTag2.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(gift.getK1())) {
                        giftTag.setVisibility(View.GONE);
                        giftTag2.setVisibility(View.VISIBLE);
                        GlideUtilNew.loadNoBg(giftTag2, gift.getK1());

                        tvGiftNum.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(gift.getH())) {
                        giftTag.setVisibility(View.VISIBLE);
                        giftTag2.setVisibility(View.GONE);
                        GlideUtilNew.loadNoBg(giftTag, gift.getF() + gift.getH() + ".png");

                        tvGiftNum.setVisibility(View.GONE);
                    } else {
                        giftTag.setVisibility(View.GONE);
                        giftTag2.setVisibility(View.GONE);

                        tvGiftNum.setVisibility(View.GONE);
                    }
                    isNotEmpty = true;
                    continue;
                }
            }
            // Reached for slots past the page's gifts and for null gifts.
            iv.setVisibility(View.INVISIBLE);
        }

        // The empty background shows only when no slot on the page displayed a gift.
        if (!isNotEmpty) {
            holder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadTimeInfo(TextView timeText, Gift item) {
        // With n not 0 neither branch runs, leaving visibility and text to the caller's countdown
        // branch.
        if (TextUtils.isEmpty(item.getK()) && item.getN() == 0) {
            timeText.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getK()) && item.getN() == 0) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(item.getK());
        }
    }

    /**
     * Started by the first timed gift bound and stopped only by recycle.
     */
    private CountDownTimer timeTask;
    /**
     * Maps gift j to the TextViewTime callback the shared timer calls on each tick.
     */
    private ConcurrentHashMap<Long, CallbackLong> callbackMap = new ConcurrentHashMap<>();

    // 获取某页的礼物列表
    private List<Gift> getCurrentPageGiftList(int position) {
        // Pages come from IMGiftDataManager, so their contents must agree with the giftList size
        // used by getItemCount.
        return IMGiftDataManager.getPageGiftList(position);
    }


    @Override
    public int getItemCount() {
        if (null == giftList) {
            return 0;
        }
        // Rounds the page count up, and an empty non-null list still gives one page: 20 gifts at 8
        // per page gives addSize 4 and 3 pages, 16 gives 2, 0 gives addSize 8 and 1 page.
        int size = giftList.size();
        int addSize;
        if (size > mPageCount) {
            addSize = size % mPageCount;
        } else {
            addSize = mPageCount - size;
        }
        if (addSize > 0) {
            return size / mPageCount + 1;
        }
        return size / mPageCount;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Moves the selection first, then passes the click to the analytics SDK's view tracking.
        updateCheck(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unmarks the previous slot, marks v, records it as lastCheckBg and restarts the scale
     * animation on its icon; v must be a slot background holding giftIcon, plus giftBg2 and
     * giftBg3 under UI11.
     */
    private void updateCheck(View v) {
        if (lastCheckBg != null) {
            ImageView last = lastCheckBg.findViewById(R.id.giftIcon);
            last.clearAnimation();
            last.setAnimation(null);
            // 特殊样式处理
            if (ConfigValue.UI_TYPE == AppUiType.UI11) {
                // Under UI11, selection shows by swapping the giftBg2 and giftBg3 children instead
                // of a background drawable.
                lastCheckBg.findViewById(R.id.giftBg2).setVisibility(View.GONE);
                lastCheckBg.setBackground(null);
                lastCheckBg.findViewById(R.id.giftBg3).setVisibility(View.VISIBLE);
            } else {
                lastCheckBg.setBackground(null);
            }
        }
        // 特殊样式处理
        if (ConfigValue.UI_TYPE == AppUiType.UI11) {
            v.findViewById(R.id.giftBg2).setVisibility(View.VISIBLE);
            v.findViewById(R.id.giftBg3).setVisibility(View.GONE);
        } else {
            v.setBackgroundResource(R.drawable.gift_select_bg);
        }
        lastCheckBg = v;

        ImageView icon = v.findViewById(R.id.giftIcon);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.im_gift_image_scale);
        icon.startAnimation(anim);

        // Reports the Gift from v's tag, or null if v has none.
        if (mCallBackObj != null) {
            mCallBackObj.onBack(getSendGift());
        }
    }

    // 根据礼物滑动页面改变选中效果
    public void updateCheck(int position) {
        // Called when paging; it does nothing without a selected slot carrying a Gift tag, or when
        // the page has no gifts.
        if (lastCheckBg == null) {
            return;
        }
        Gift sendGift = getSendGift();
        if (sendGift == null) {
            return;
        }
        List<Gift> currentPageGiftList = getCurrentPageGiftList(position);
        if (null == currentPageGiftList || currentPageGiftList.size() <= 0) {
            return;
        }
        for (Gift gift : currentPageGiftList) {
            if (gift != null) {
                if (gift.getA() == sendGift.getA()) {
                    // 选中处理
                    ImageView last = lastCheckBg.findViewById(R.id.giftIcon);
                    // If the selected gift is on this page, lastCheckBg itself is restyled rather
                    // than a slot looked up on this page, and the callback is not fired.
                    last.clearAnimation();
                    last.setAnimation(null);
                    lastCheckBg.setBackground(null);
                    lastCheckBg.setBackgroundResource(R.drawable.gift_select_bg_eleven_2);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.im_gift_image_scale);
                    last.startAnimation(anim);
                    return;
                }
            }
        }
    }

    /**
     * Returns the Gift tagged on the selected slot, or null when nothing is selected or the tag is
     * not a Gift.
     */
    public Gift getSendGift() {
        if (lastCheckBg != null) {
            Object tag = lastCheckBg.getTag();
            if (tag != null && tag instanceof Gift) {
                return (Gift) tag;
            }
        }
        return null;
    }

    /**
     * Keeps each slot's views in parallel lists, so one index reaches one slot's icon, badges,
     * name, prices, expiry text, count and price row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        // 界面需要展示的元素
        public List<ImageView> giftIconList = new ArrayList<>();// 礼物图标
        public List<ImageView> giftTagList = new ArrayList<>(); // 礼物tag图片
        public List<ImageView> giftTagList2 = new ArrayList<>(); // 礼物tag1 动画tag图片
        public List<ImageView> giftTagTopLeftList = new ArrayList<>(); // 左上角
        public List<View> giftBgList = new ArrayList<>();//礼物背景
        public List<TextView> giftNameList = new ArrayList<>();//礼物名称
        public List<TextView> giftPriceList = new ArrayList<>();//礼物价格
        public List<TextView> giftPriceHighList = new ArrayList<>();//礼物原价

        public List<TextViewTime> giftTimeList = new ArrayList<>();//礼物有效期

        public List<TextView> giftNumList = new ArrayList<>();//礼物数量
        public List<LinearLayout> giftPriceLinList = new ArrayList<>(); //礼物价格布局
        public View emptyView;

        public VH(@NonNull View itemView) {
            super(itemView);
            LinearLayout linearAll = itemView.findViewById(R.id.giftPageParent);
            emptyView = itemView.findViewById(R.id.giftPageEmptyBgParent);
            int childCount = linearAll.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each child of giftPageParent is a row that must be a LinearLayout containing
                // giftPageLineParent; slots are collected row by row in child order.
                LinearLayout child = (LinearLayout) linearAll.getChildAt(i);
                LinearLayout giftAllLin = child.findViewById(R.id.giftPageLineParent);
                int childCount2 = giftAllLin.getChildCount();
                for (int j = 0; j < childCount2; j++) {
                    View childAt = giftAllLin.getChildAt(j);
                    //礼物图标
                    ImageView ivIcon = childAt.findViewById(R.id.giftIcon);
                    giftIconList.add(ivIcon);
                    ImageView giftTag = childAt.findViewById(R.id.giftTag);
                    giftTagList.add(giftTag);
                    ImageView giftTag2 = childAt.findViewById(R.id.giftTag2);
                    giftTagList2.add(giftTag2);

                    ImageView ivTopLeft = childAt.findViewById(R.id.giftTagLeft);
                    giftTagTopLeftList.add(ivTopLeft);

                    View giftBg = childAt.findViewById(R.id.giftBg);
                    giftBgList.add(giftBg);
                    //礼物名称
                    TextView giftName = childAt.findViewById(R.id.giftName);
                    giftNameList.add(giftName);
                    //礼物价格
                    TextView giftPrice = childAt.findViewById(R.id.giftPrice);
                    giftPriceList.add(giftPrice);
                    //礼物原价
                    TextView giftHighPrice = childAt.findViewById(R.id.giftHighPrice);
                    giftPriceHighList.add(giftHighPrice);
                    // 礼物有效期
                    TextViewTime timeText = childAt.findViewById(R.id.gift_expire_time);
                    giftTimeList.add(timeText);
                    // 礼物数量
                    TextView tvGiftNum = childAt.findViewById(R.id.gift_num_text);
                    giftNumList.add(tvGiftNum);

                    // 礼物金币布局
                    LinearLayout priceLin = childAt.findViewById(R.id.giftPriceLin);
                    giftPriceLinList.add(priceLin);
                }
            }
        }
    }

    TextView newtextView;

    public TextView getTextView() {
        return newtextView;
    }

    /**
     * Cancels the shared timer, clears and drops the callback map and drops the finish callback;
     * callbackMap is null afterwards, so this belongs after the last bind.
     */
    public void recycle() {
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }
        if (callbackMap != null) {
            callbackMap.clear();
            callbackMap = null;
        }
        if (updateCallback != null) {
            updateCallback = null;
        }
    }
}
