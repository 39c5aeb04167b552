/*
 * Shows a paged gift grid in a RecyclerView, where each item is one page whose cells are filled
 * from FamilyGiftDataManager.getPageGiftList and whose page count comes from the size of the list
 * passed in. At most one cell is highlighted at a time: updateCheck moves the highlight and scale
 * animation, stores the cell in lastCheckBg, and reports the gift held in that cell's tag through
 * the CallBackObj. On bind, a cell can be chosen by the delete flag, the default index, the gift
 * already selected, a pending updateGift or the clicked tab, and later checks override earlier
 * ones. Gifts with a countdown register a per-cell callback that one shared one-hour timer calls
 * every second until recycle cancels it.
 */
package zyxd.fish.live.ui.family.gift;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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

import com.callenia.baselibrary.bean.FamilyGiftItem;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.callback.CallbackLong;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import zyxd.fish.live.utils.DataUtil;

/**
 * Implements OnClickListener so every visible cell shares this adapter as its click handler; a
 * click only moves the selection.
 */
public class FamilyGiftAdapter extends RecyclerView.Adapter<FamilyGiftAdapter.VH> implements View.OnClickListener {

    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Index into the full gift list, not into a page; 0 when no default gift matches.
     */
    private int mDefSelectPosition = 0;
    private CallBackObj mCallBackObj;
    /**
     * Cell view currently highlighted, across all pages; its tag is the selected gift, and null
     * means nothing has been selected yet.
     */
    private View lastCheckBg;
    private List giftList;
    /**
     * Gifts per page; used both to count pages and to map mDefSelectPosition to a page and a slot.
     */
    private int mPageCount = 8;
    /**
     * When set, the next bind that reaches the check selects a cell on that page and clears the
     * flag, so it acts once.
     */
    public boolean isDelete;
    /**
     * Gift to select when it is bound; set back to null on the first match.
     */
    private FamilyGiftItem updateGift;
    private CallbackLong updateCallback;//礼物过期片段callback

    public FamilyGiftAdapter(Activity context, List dataList, FamilyGiftItem itemData, int pageCount, CallBackObj callBackObj) {
        mContext = context;
        mPageCount = pageCount;
        mCallBackObj = callBackObj;
        giftList = dataList;
        // Computed once here, so a later change to the list does not move the default selection.
        mDefSelectPosition = handleDefSelectPosition(dataList, itemData);
        inflater = LayoutInflater.from(context);
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setUpdateGift(FamilyGiftItem updateGift) {
        this.updateGift = updateGift;
    }


    public void setUpdateCallback(CallbackLong updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * Page index of a tapped tab, or -1 for none; it makes the bind of that page select the
     * default gift's slot.
     */
    public int clickTabPosition = -1;

    public void setClickTabPosition(int clickTabPosition) {
        this.clickTabPosition = clickTabPosition;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.family_group_banner_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Cells come from FamilyGiftDataManager by page, while giftList only decides how many
        // pages exist, so both must describe the same gifts.
        List pageGiftList = getCurrentPageGiftList(position);
        final int pageGiftCount = pageGiftList.size();

        holder.emptyView.setVisibility(View.GONE);
        boolean isShow = false;
        // Walks every slot the layout provides; slots beyond the page's gifts, null entries and
        // gifts with getA() of 0 are left invisible.
        for (int i = 0; i < holder.giftBgList.size(); i++) {
            View bgView = (View) holder.giftBgList.get(i);
            if (i < pageGiftCount) {
                FamilyGiftItem gift = (FamilyGiftItem) pageGiftList.get(i);
                if (gift != null) {

                    if (gift.getA() == 0) {
                        bgView.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    bgView.setTag(gift);
                    bgView.setVisibility(View.VISIBLE);
                    bgView.setOnClickListener(this);

                    ((TextView) holder.giftNameList.get(i)).setText(gift.getB());
                    TextView priceTv = (TextView) holder.giftPriceList.get(i);
                    long price = gift.getD();
                    if (price > 0) {
                        ((LinearLayout) holder.giftPriceLinList.get(i)).setVisibility(View.VISIBLE);
                        priceTv.setText(String.valueOf(price));
                    } else {
                        ((LinearLayout) holder.giftPriceLinList.get(i)).setVisibility(View.GONE);
                    }
                    // Icon URL is the source domain followed by getE(), with iv_bg_gift shown as
                    // the placeholder.
                    GlideUtilNew.load((ImageView) holder.giftIconList.get(i), (DataUtil.getSourceDomain(mContext) + gift.getE()), R.mipmap.iv_bg_gift);
                    bgView.setVisibility(View.VISIBLE);


                    // With a page of 8 gifts the first cell is selected, otherwise the last gift's
                    // slot; clearing the flag keeps later binds from selecting again.
                    if (isDelete) {
                        if (pageGiftCount == 8 && i == 0) {
                            isDelete = false;
                            updateCheck(bgView);
                        } else if (i == pageGiftCount - 1) {
                            isDelete = false;
                            updateCheck(bgView);
                        }
                    }

                    // Once a cell is selected, lastCheckBg is no longer null, so this default only
                    // fires on the first bind of the page holding mDefSelectPosition, at that
                    // gift's slot within the page.
                    if (position == mDefSelectPosition / mPageCount && i == mDefSelectPosition % mPageCount && lastCheckBg == null) {
                        updateCheck(bgView);
                    }

                    // Each updateCheck below replaces the previous highlight, so the last matching
                    // rule wins. Rebinding a page that holds the already selected gift highlights
                    // it again, which keeps the selection after the holder is reused.
                    FamilyGiftItem sendGift = getSendGift();
                    if (sendGift != null) {
                        if (sendGift.getA() == gift.getA()) {
                            updateCheck(bgView);
                        }
                    } else if (updateGift != null && updateGift.getA() == gift.getA()) {
                        updateGift = null;
                        updateCheck(bgView);
                    } else if (clickTabPosition != -1 && clickTabPosition == position && i == mDefSelectPosition - position * mPageCount) {
                        updateCheck(bgView);
                    }
                    FamilyTextViewTime textViewTime = (FamilyTextViewTime) holder.giftTimeList.get(i);
                    loadTimeInfo(textViewTime, gift);
                    textViewTime.setSendGift(gift);
                    // A positive getI() is a remaining time passed to AppUtils.formatTime;
                    // loadTimeInfo leaves these cells to this branch.
                    if (gift.getI() > 0) {
                        // One timer serves every cell and is created only when the first timed
                        // gift binds; it runs for one hour, ticking each second.
                        if (timeTask == null) {
                            timeTask = new CountDownTimer(1000 * 60 * 60, 1000) {
                                @Override
                                public void onTick(long second) {
                                    // Each tick calls every registered callback with 0L; the
                                    // concurrent map lets binds change entries while the timer
                                    // iterates.
                                    for (Object key : callbackMap.keySet()) {
                                        CallbackLong callbackLong = (CallbackLong) callbackMap.get(key);
                                        if (callbackLong != null) {
                                            callbackLong.onBack(0L);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    Log.e("sudad", "结束");
                                }
                            }.start();
                        }
                        textViewTime.setTaskFinishCallback(updateCallback);
                        // Keyed by getJ(), so rebinding a gift replaces its earlier callback
                        // instead of adding another.
                        callbackMap.put(gift.getJ(), textViewTime.getCallbackLong());
                        textViewTime.setVisibility(View.VISIBLE);
                        textViewTime.setText(AppUtils.formatTime((int) gift.getI()));
                    }
                    ImageView tagImage = (ImageView) holder.giftTagList.get(i);
                    TextView numTv = (TextView) holder.giftNumList.get(i);
                    // A count above 1 shows as "x" plus the count, e.g. "x3", and hides the tag
                    // image; otherwise the tag image from getF() is shown when set.
                    if (gift.getH() > 1) {
                        numTv.setVisibility(View.VISIBLE);
                        numTv.setText("x" + gift.getH());
                        tagImage.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(gift.getF())) {
                            tagImage.setVisibility(View.VISIBLE);
                            GlideUtilNew.loadNoBg(tagImage, DataUtil.getSourceDomain(mContext) + gift.getF());
                        } else {
                            tagImage.setVisibility(View.GONE);
                        }
                        numTv.setVisibility(View.GONE);
                    }
                    isShow = true;
                    continue;
                }
            }
            bgView.setVisibility(View.INVISIBLE);
        }
        // The empty view appears only when no slot on this page was filled.
        if (!isShow) {
            holder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on gifts with getI() of 0: shows getG() as text when set and hides the view when
     * not. Timed gifts keep the visibility the bind gives them.
     */
    private void loadTimeInfo(TextView time, FamilyGiftItem giftItem) {
        if (TextUtils.isEmpty(giftItem.getG()) && giftItem.getI() == 0) {
            time.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(giftItem.getG()) && giftItem.getI() == 0) {
            time.setVisibility(View.VISIBLE);
            String expireTime = giftItem.getG();
            time.setText(expireTime);
        }
    }

    private List getCurrentPageGiftList(int position) {
        return FamilyGiftDataManager.getPageGiftList(position);
    }

    @Override
    public int getItemCount() {
        // Pages are rounded up, and a non-null list of at most mPageCount gifts gives one page.
        // E.g. with 8 per page, 20 gifts give 2 full pages plus a remainder of 4, so 3; 16 give 2;
        // 3 or 0 give 1, and a page with no gifts shows the empty view.
        int pageCount = 0;
        if (giftList != null) {
            int giftCount = giftList.size();
            int lastPage = giftCount > mPageCount ? giftCount % mPageCount : mPageCount - giftCount;
            pageCount = giftCount / mPageCount;
            pageCount = lastPage > 0 ? pageCount + 1 : pageCount;
        }
        return pageCount;
    }

    @Override
    public void onClick(View v) {
        updateCheck(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears the old cell's background and animation, highlights v and starts the scale animation
     * on its icon; v must be a LinearLayout holding giftIconFamily. It then reports the newly
     * selected gift, read back from v's tag, to mCallBackObj.
     */
    private void updateCheck(View v) {
        if (lastCheckBg != null) {
            ImageView lastPop = (ImageView) lastCheckBg.findViewById(R.id.giftIconFamily);
            lastPop.clearAnimation();
            lastPop.setAnimation(null);
            lastCheckBg.setBackground(null);
        }
        v.setBackgroundResource(R.drawable.gift_select_bg_eleven_2);
        lastCheckBg = (LinearLayout) v;
        ImageView currentPop = lastCheckBg.findViewById(R.id.giftIconFamily);
        Animation pop = AnimationUtils.loadAnimation(mContext, R.anim.im_gift_image_scale);
        currentPop.startAnimation(pop);
        if (mCallBackObj != null) {
            mCallBackObj.onBack(getSendGift());
        }
    }

    /**
     * Does not move the selection or call mCallBackObj; if the page at position holds a gift with
     * the selected gift's getA(), it resets and restarts the highlight and animation on the
     * current cell. It returns early when nothing is selected or the page is empty.
     */
    public void updateCheck(int position) {
        if (lastCheckBg == null) {
            return;
        }
        FamilyGiftItem SendGift = getSendGift();
        if (SendGift == null) {
            return;
        }
        List pageGiftList = getCurrentPageGiftList(position);
        if (pageGiftList == null || pageGiftList.size() <= 0) {
            return;
        }

        for (Object objectGift : pageGiftList) {
            if (objectGift == null)
                continue;

            FamilyGiftItem gift = (FamilyGiftItem) objectGift;
            if (gift.getA() == SendGift.getA()) {
                ImageView lastPop = (ImageView) lastCheckBg.findViewById(R.id.giftIconFamily);
                lastPop.clearAnimation();
                lastPop.setAnimation(null);
                lastCheckBg.setBackground(null);

                lastCheckBg.setBackgroundResource(R.drawable.gift_select_bg_eleven_2);
                Animation pop = AnimationUtils.loadAnimation(mContext, R.anim.im_gift_image_scale);
                lastPop.startAnimation(pop);

                break;
            }
        }
    }

    /**
     * Returns the index in the full list of the gift whose getA() matches itemData. It returns 0
     * when there is no match, no list, or itemData's getA() is not greater than 0.
     * onBindViewHolder turns this value into a page position and a slot within that page.
     */
    private int handleDefSelectPosition(List dataList, FamilyGiftItem itemData) {
        int defSelectPosition = 0;
        if (dataList != null && dataList.size() > 0 && itemData != null && itemData.getA() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                FamilyGiftItem gift = (FamilyGiftItem) dataList.get(i);
                if (gift.getA() == (itemData.getA())) {
                    defSelectPosition = i;
                    break;
                }
            }
        }
        return defSelectPosition;
    }

    /**
     * Reads the selected gift from the highlighted cell's tag; null before any selection or when
     * the tag is not a FamilyGiftItem.
     */
    public FamilyGiftItem getSendGift() {
        FamilyGiftItem sendGift = null;
        if (lastCheckBg != null) {
            Object tag = lastCheckBg.getTag();
            if (tag != null && tag instanceof FamilyGiftItem) {
                sendGift = (FamilyGiftItem) tag;
            }
        }
        return sendGift;
    }

    private CountDownTimer timeTask;
    /**
     * Maps a gift's getJ() to the countdown callback of the cell showing it; read by the shared
     * timer on every tick.
     */
    private ConcurrentHashMap callbackMap = new ConcurrentHashMap();

    /**
     * Stops the shared timer and drops all countdown callbacks and the expiry callback;
     * callbackMap is left null afterwards.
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

    /**
     * Collects the views of every cell in a page into parallel lists, so index i in each list
     * refers to the same cell; the number of cells is set by the layout.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public List giftIconList = new ArrayList();
        public List giftTagList = new ArrayList();
        public List giftBgList = new ArrayList();
        public List giftNameList = new ArrayList();
        public List giftPriceList = new ArrayList();
        public List giftTimeList = new ArrayList();
        public List giftNumList = new ArrayList();
        public List giftPriceLinList = new ArrayList();
        public View emptyView;

        public VH(@NonNull View view) {
            super(view);

            LinearLayout parent = view.findViewById(R.id.familyGiftParent);
            emptyView = view.findViewById(R.id.familyGiftEmptyBg);
            View linView = null;
            int linGiftViewCount = parent.getChildCount();

            // Rows are children of familyGiftParent and cells are children of each row's
            // familyGiftLineParent, so slot indexes run row by row in child order.
            for (int i = 0; i < linGiftViewCount; i++) {
                linView = parent.getChildAt(i);

                linView = (LinearLayout) linView;

                ViewGroup giftLinLay = ((LinearLayout) linView).findViewById(R.id.familyGiftLineParent);

                int linGiftViewSubCount = giftLinLay.getChildCount();
                View giftView = null;
                for (int j = 0; j < linGiftViewSubCount; j++) {
                    giftView = giftLinLay.getChildAt(j);
                    giftIconList.add((ImageView) giftView.findViewById(R.id.giftIconFamily));
                    giftTagList.add((ImageView) giftView.findViewById(R.id.giftTagFamily));
                    giftBgList.add(giftView.findViewById(R.id.giftBgFamily));
                    giftNameList.add((TextView) giftView.findViewById(R.id.giftNameFamily));
                    giftPriceList.add((TextView) giftView.findViewById(R.id.giftPriceFamily));
                    giftTimeList.add((FamilyTextViewTime) giftView.findViewById(R.id.giftExpireTimeFamily));
                    giftNumList.add((TextView) giftView.findViewById(R.id.giftNumTxtFamily));
                    giftPriceLinList.add((LinearLayout) giftView.findViewById(R.id.giftPriceLinFamily));
                }
            }
        }
    }
}
