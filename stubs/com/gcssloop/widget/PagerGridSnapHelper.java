// Stand-in for gcssloop pager-layoutmanager's PagerGridSnapHelper (com.gcssloop.widget): a fling turns one
// page, and a drag that stops between pages settles on the nearest one.
package com.gcssloop.widget;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridSnapHelper extends RecyclerView.OnFlingListener {
    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                PagerGridLayoutManager m = manager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && m != null) scrollToPage(m, m.currentPage());
            }
        });
    }

    private PagerGridLayoutManager manager() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm instanceof PagerGridLayoutManager ? (PagerGridLayoutManager) lm : null;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        PagerGridLayoutManager m = manager();
        if (m == null) return false;
        int velocity = m.canScrollHorizontally() ? velocityX : velocityY;
        // Any fling with positive velocity goes to the next page, and any other goes to the page
        // it is in, however slow; the library's snap helper turns a page only past a fling
        // threshold.
        scrollToPage(m, velocity > 0 ? m.floorPage() + 1 : m.floorPage());
        return true;
    }

    private void scrollToPage(PagerGridLayoutManager m, int page) {
        int[] d = m.distanceToPage(page);
        if (d[0] != 0 || d[1] != 0) recyclerView.smoothScrollBy(d[0], d[1]);
    }
}
