/*
 * Splits gift lists, one per tab, into fixed-size pages and maps between global page indices, tabs
 * and pages within a tab. init stores the lists and page size in static fields that every other
 * method reads, so it must run first. The page count of each tab is summed in order, so tab i's
 * pages follow all pages of tabs before it.
 */
package zyxd.fish.live.ui.family.gift;

import com.callenia.baselibrary.bean.FamilyGiftItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 礼物数据处理类<br>
 * </pre>
 */

public abstract class FamilyGiftDataManager {

    private static int mPageSize;

    private static List mTotalGiftList;

    private static int tabCount;

    private static List showGiftList;

    /**
     * 总页数
     */
    public static int getTotalPage() {
        int total = 0;
        // Before init the list is null and the loop runs 3 times, each returning 0, so the total
        // is 0.
        int tabCount = mTotalGiftList != null ? mTotalGiftList.size() : 3;
        for (int i = 0; i < tabCount; i++) {
            total += getTabPageCount(i);
        }
        return total;
    }

    /**
     * 初始化所有数据，并填充空位
     *
     * @param totalGiftList 拆分好的数据列表
     * @param pageSize      每页展示数量
     * @return 填好空缺位置的数据
     */
    public static List init(List totalGiftList, int pageSize) {
        mPageSize = pageSize;
        tabCount = totalGiftList.size();
        mTotalGiftList = totalGiftList;
        List listData = new ArrayList();
        for (int i = 0; i < tabCount; i++) {
            List itemGiftList = (List) totalGiftList.get(i);
            int itemCount = itemGiftList.size();
            if (itemCount >= mPageSize) {
                // Only the size of the last partial page matters; with page size 8, 10 items leave
                // 2, needing 6 blanks, while 16 items leave 0 and need none. A page size of 0
                // throws here.
                itemCount = itemCount % mPageSize;
            }
            int needNumber = itemCount == 0 ? 0 : mPageSize - itemCount;
            listData.addAll(itemGiftList);
            if (needNumber > 0) {
                for (int j = 0; j < needNumber; j++) {
                    // Blank items pad the last page so every tab starts on a page boundary in the
                    // combined list.
                    FamilyGiftItem emptyItem = new FamilyGiftItem(0, "", 0, 0, "", "", "", 0
                            , 0, 0, 0, "", 0, 0
                            , 0, "", "", 0);
                    listData.add(emptyItem);
                }
            }
        }
        showGiftList = listData;
        return showGiftList;
    }

    public static int getTabPageCount(int tab) {
        if (mTotalGiftList != null && tab < mTotalGiftList.size()) {
            int tabGiftSize = ((List) mTotalGiftList.get(tab)).size();
            // Ceiling division: 10 items with page size 8 gives 1 full page and 2 left over, so 2
            // pages; a tab index out of range gives 0.
            int exactlyCount = tabGiftSize / mPageSize;
            int extendCount = tabGiftSize - mPageSize * exactlyCount;
            return extendCount > 0 ? exactlyCount + 1 : exactlyCount;
        }
        return 0;
    }

    /**
     * 指定页在tab下展示第几页
     *
     * @param position 指定页
     * @return 第几页
     */
    public static int getPagePosition(int position) {
        if (mTotalGiftList == null || mTotalGiftList.size() == 0) return 0;
        int tabCount = 0;
        for (int i = 0; i < mTotalGiftList.size(); i++) {
            int tabPageCount = getTabPageCount(i);
            int totalPage = tabCount + tabPageCount;
            // With tabs of 2 and 3 pages, position 3 falls in tab 1's range 2 to 4 and returns
            // page 1; a position outside every range gives 0.
            if (position >= tabCount && position < totalPage) {
                int page = -1;
                for (int j = tabCount; j < totalPage; j++) {
                    page++;
                    if (position == j) {
                        return page;
                    }
                }
            }
            tabCount = totalPage;
        }
        return 0;
    }

    /**
     * 当前tab在整个页列表中的位置
     */
    public static int getTabStartPosition(int tab) {
        int total = getTotalPage();
        int position = 0;
        for (int i = 0; i < total; i++) {
            // A tab with no pages is never matched, so the result falls back to 0.
            if (getCurrentTab(i) == tab) {
                position = i;
                return position;
            }
        }
        return position;
    }

    /**
     * 所在页属于第几个tab
     */
    public static int getCurrentTab(int position) {
        if (mTotalGiftList == null || mTotalGiftList.size() == 0) return 0;
        int tabCount = 0;
        for (int i = 0; i < mTotalGiftList.size(); i++) {
            int tabPageCount = getTabPageCount(i);
            int totalPage = tabCount + tabPageCount;
            // Uses the same walk as getPagePosition, returning the tab index instead of the
            // offset; 0 when nothing matches.
            if (position >= tabCount && position < totalPage) {
                return i;
            }
            tabCount = totalPage;
        }
        return 0;
    }

    /**
     * 当前tab下指定页显示的数据
     */
    public static List getPageGiftList(int position) {
        int currentTab = getCurrentTab(position);
        // Slices the unpadded tab list, so the last page can be shorter than the page size; init
        // must have run first.
        List tabList = (List) mTotalGiftList.get(currentTab);
        int tabPosition = getPagePosition(position);
        int startPosition = 0;
        int endPosition = mPageSize;
        if (position > 0) {
            // With page size 8 and tabs of 2 and 3 pages, position 3 is page 1 of tab 1, giving
            // that tab's items 8 to 15.
            startPosition = tabPosition * mPageSize;
            endPosition = startPosition + mPageSize;
        }
        List pageList = new ArrayList();
        for (int i = startPosition; i < endPosition; i++) {
            if (i < tabList.size()) {
                pageList.add((FamilyGiftItem) tabList.get(i));
            }
        }
        return pageList;
    }

}
