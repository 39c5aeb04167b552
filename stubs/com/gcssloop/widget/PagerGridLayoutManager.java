// Stand-in for gcssloop pager-layoutmanager's PagerGridLayoutManager (com.gcssloop.widget): lays items out
// page by page, rows x columns per page, pages side by side (HORIZONTAL) or stacked (VERTICAL).
package com.gcssloop.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offset;
    private PageListener pageListener;
    private boolean changeSelectInScrolling = true;
    private int reportedPageCount = -1;
    private int reportedPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setChangeSelectInScrolling(boolean change) {
        this.changeSelectInScrolling = change;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int pageWidth() { return getWidth() - getPaddingLeft() - getPaddingRight(); }

    private int pageHeight() { return getHeight() - getPaddingTop() - getPaddingBottom(); }

    private int pageExtent() { return orientation == HORIZONTAL ? pageWidth() : pageHeight(); }

    private int pageCount() {
        int perPage = rows * columns;
        return (getItemCount() + perPage - 1) / perPage;
    }

    private int maxOffset() { return Math.max(0, (pageCount() - 1) * pageExtent()); }

    /** Page whose start is nearest to the scroll position. */
    int currentPage() {
        int extent = pageExtent();
        return extent <= 0 ? 0 : (offset + extent / 2) / extent;
    }

    /** Page the scroll position is in (its start at or before it). */
    int floorPage() {
        int extent = pageExtent();
        return extent <= 0 ? 0 : offset / extent;
    }

    int[] distanceToPage(int page) {
        page = Math.max(0, Math.min(page, pageCount() - 1));
        int d = page * pageExtent() - offset;
        return orientation == HORIZONTAL ? new int[]{d, 0} : new int[]{0, d};
    }

    private Rect itemRect(int position) {
        int perPage = rows * columns;
        int page = position / perPage, idx = position % perPage;
        int w = pageWidth() / columns, h = pageHeight() / rows;
        int left = (idx % columns) * w, top = (idx / columns) * h;
        if (orientation == HORIZONTAL) left += page * pageWidth(); else top += page * pageHeight();
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
        } else {
            offset = Math.min(offset, maxOffset());
            fill(recycler);
        }
        reportPages(true);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int extent = pageExtent();
        int x = orientation == HORIZONTAL ? offset : 0, y = orientation == VERTICAL ? offset : 0;
        Rect visible = new Rect(x, y, x + pageWidth(), y + pageHeight());
        for (int i = 0; i < getItemCount() && extent > 0; i++) {
            Rect r = itemRect(i);
            if (!Rect.intersects(r, visible)) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(r.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(r.height(), View.MeasureSpec.EXACTLY));
            layoutDecorated(child, r.left - x + getPaddingLeft(), r.top - y + getPaddingTop(),
                    r.right - x + getPaddingLeft(), r.bottom - y + getPaddingTop());
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) recycler.recycleView(holder.itemView);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        if (changeSelectInScrolling) reportPages(false);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        offset = Math.max(0, Math.min(position / (rows * columns) * pageExtent(), maxOffset()));
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) reportPages(false);
    }

    private void reportPages(boolean withCount) {
        if (pageListener == null) return;
        int count = pageCount();
        if (withCount && count != reportedPageCount) {
            reportedPageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        int page = currentPage();
        if (page != reportedPage) {
            reportedPage = page;
            pageListener.onPageSelect(page);
        }
    }
}
