/*
 * Caches gift tabs and a page size so a paged gift grid can map global page numbers to tabs, pages
 * within a tab, and the gifts on each page. init must run first: it stores the per-tab lists and
 * page size in static fields and returns one flat list in which each tab is padded with
 * placeholder gifts up to a multiple of the page size. The other methods count pages per tab by
 * ceiling division over the unpadded lists and walk the tabs, summing page ranges to turn a global
 * page number into a tab and a page.
 */
package zyxd.fish.imnewlib.gift;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存礼物数据
 */
public class IMGiftDataManager {
    private static final String TAG = "礼物处理_";

    /**
     * Flat padded list built by the last init call.
     */
    private static List<Gift> showGiftList;
    /**
     * Unpadded gift list per tab; null until init runs, so the page lookups return 0 before then.
     */
    private static List<List<Gift>> mTotalGiftList;

    private static int tabCount;

    private static int mPageSize;


    public static List<Gift> init(List<List<Gift>> list, int mPageSize) {
        IMGiftDataManager.mPageSize = mPageSize;
        tabCount = list.size();
        mTotalGiftList = list;

        List<Gift> totalList = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            List<Gift> tempList = list.get(i);

            int giftCount = tempList.size();

            // Remainder on the tab's last page, e.g. page size 8 and 10 gifts gives 2, so 6
            // placeholders follow; 8 gifts gives 0 and adds none.
            int tempPage = giftCount < mPageSize ? giftCount : (giftCount % mPageSize);

            //补齐到整页的空礼物数
            tempPage = tempPage == 0 ? 0 : mPageSize - tempPage;

            totalList.addAll(tempList);

            if (tempPage > 0) {
                for (int j = 0; j < tempPage; j++) {
                    totalList.add(AppUtils.getNullGift());
                }
            }
        }
        showGiftList = totalList;
        return totalList;
    }

    /**
     * Sums each tab's page count; before init every count is 0, so the total is 0.
     */
    public static int getTotalPage() {
        int size = 3;
        if (mTotalGiftList != null) {
            size = mTotalGiftList.size();
        }
        int totalPage = 0;
        for (int i = 0; i < size; i++) {
            totalPage = totalPage + getTabPageCount(i);
        }
        return totalPage;
    }


    //当前礼物tab有几页
    public static int getTabPageCount(int tabPosition) {
        if (mTotalGiftList == null || tabPosition >= mTotalGiftList.size()) {
            return 0;
        }
        int giftCount = mTotalGiftList.get(tabPosition).size();
        int page = giftCount / mPageSize;
        // Ceiling division: 10 gifts at 8 per page gives 1 full page plus a remainder, so 2.
        page = giftCount - (mPageSize * page) > 0 ? page + 1 : page;
        return page;
    }


    //当前礼物是tab里的第几页
    public static int getPagePosition(int position) {
        if (mTotalGiftList == null || mTotalGiftList.size() == 0) {
            return 0;
        }
        int currentTotal = 0;


        // With tabs of 2 and 3 pages, global page 3 falls in tab 1's range 2..4 and yields page 1
        // of that tab; an out-of-range page yields 0.
        for (int i = 0; i < mTotalGiftList.size(); i++) {
            int tempCount = getTabPageCount(i);
            int totalCount = currentTotal + tempCount;
            if (position >= currentTotal && position < totalCount) {
                int k = -1;
                for (int j = currentTotal; j < totalCount; j++) {
                    k++;
                    if (position == j) {
                        return k;
                    }
                }
            }
            currentTotal = totalCount;
        }
        return 0;
    }



    //该tab的起始页
    public static int getTabStartPosition(int position) {
        int size = getTotalPage();

        // Returns the first global page that belongs to the tab; a tab with no pages is never
        // matched, so the result falls back to 0.
        for (int i = 0; i < size; i++) {
            int index = getCurrentTab(i);
            if (index == position) {
                return i;
            }
        }
        return 0;
    }


    //当前页是第几个tab
    public static int getCurrentTab(int position) {
        if (mTotalGiftList == null || mTotalGiftList.size() == 0) {
            return 0;
        }
        int currentTotal = 0;
        for (int i = 0; i < mTotalGiftList.size(); i++) {
            int tempCount = getTabPageCount(i);
            int totalCount = currentTotal + tempCount;
            // A tab with zero pages has an empty range and is skipped.
            if (position >= currentTotal && position < totalCount) {
                return i;
            }
            currentTotal = totalCount;
        }
        return 0;
    }

    public static List<Gift> getPageGiftList(int position) {
        int tabIndex = getCurrentTab(position);
        //当前tab的礼物列表
        List<Gift> giftList = mTotalGiftList.get(tabIndex);
        //tab内的页码
        int pageIndex = getPagePosition(position);
        int startSize = 0;
        int endSize = mPageSize;
        // Slices the unpadded list, so a last page can be short: with 8 per page and 10 gifts,
        // page 1 covers indices 8 to 15 and returns 2 gifts.
        if (position > 0) {
            startSize = pageIndex * mPageSize;
            endSize = startSize + mPageSize;
        }
        List<Gift> list = new ArrayList<>();
        for (int i = startSize; i < endSize; i++) {
            if (i < giftList.size()) {
                list.add(giftList.get(i));
            }
        }
        return list;
    }



}
