/*
 * Checks that IMGiftDataManager.init fills a tab with empty gifts up to whole pages of the given
 * size. It also checks that getTabPageCount, read after init, reports that tab's page count.
 */
package zyxd.fish.imnewlib.gift;

import static org.junit.Assert.assertEquals;

import com.callenia.baselibrary.bean.Gift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The gift panel's pages: each tab is filled up to whole pages with empty gifts. */
public class IMGiftDataManagerTest {

    private static Gift gift(int id) {
        return new Gift(id, "1:10", "g" + id, new ArrayList<>(), 0, "", "", null, null, 0L, null, 0, 0, 0L,
                null, null, null, null, null, null, null, null, "");
    }

    @Test
    public void tabsArePaddedToWholePages() {
        List<Gift> tab = new ArrayList<>();
        for (int i = 1; i <= 10; i++) tab.add(gift(i));
        List<Gift> shown = IMGiftDataManager.init(Collections.singletonList(tab), 8);
        // Ten gifts on pages of eight need two pages, so 16 slots, six of them empty.
        assertEquals(16, shown.size());
        assertEquals(10, shown.get(9).getA());
        // A padding slot's getA is 0, unlike any real gift built here.
        assertEquals(0, shown.get(10).getA());
        assertEquals(2, IMGiftDataManager.getTabPageCount(0));
    }

    @Test
    public void aTabOfWholePagesGetsNoEmptyPage() {
        List<Gift> tab = new ArrayList<>();
        for (int i = 1; i <= 16; i++) tab.add(gift(i));
        // Sixteen gifts already fill two pages exactly, so nothing is added.
        assertEquals(16, IMGiftDataManager.init(Collections.singletonList(tab), 8).size());
        assertEquals(2, IMGiftDataManager.getTabPageCount(0));
    }
}
