/*
 * Hosts a ViewPager2 that pages through gift pages, with optional autoplay and two page
 * indicators. The number of pages comes from FamilyGiftDataManager.getTotalPage, while a
 * caller-supplied RecyclerView adapter creates and binds each page through BannerAdapterWrapper,
 * which maps pager positions to real positions with toRealPosition. currentItem is shared by
 * startPager, the page-change callback and the autoplay Runnable, and isBeginPagerChange tells the
 * callback whether a jump should be reported. Pages appear only after setAdapter, and later
 * adapter data events rebuild the pager through the data observer and startPager.
 */
package zyxd.fish.live.ui.family.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.to.aboomy.pager2banner.Indicator;

import java.lang.reflect.Field;

import zyxd.fish.imnewlib.gift.IMGiftIndicatorView;

public class FamilyGiftBanner extends RelativeLayout {

    private boolean isAutoPlay = true;

    /**
     * Pager position of the shown page, not the real index; it equals the real index only because
     * sidePage is 0.
     */
    private int currentItem;

    /**
     * Set to false just before a jump made without animation for wrap-around, so onPageSelected
     * does not report that jump to the indicators.
     */
    private boolean isBeginPagerChange = true;

    private ViewPager2 viewPager2;

    private ViewPager2.OnPageChangeCallback changeCallback;

    private Indicator indicator;

    private IMGiftIndicatorView giftIndicatorView;

    private BannerAdapterWrapper adapterWrapper;

    /**
     * Delay in milliseconds between autoplay steps, also used after a touch ends.
     */
    private long autoTurningTime = 2500;

    private float startX;

    private float startY;

    private float lastX;

    private float lastY;

    /**
     * Drives the fixed smooth-scroll time in ProxyLayoutManger.
     */
    private long pagerScrollDuration = 800;

    private int needPage = 0;

    /**
     * needPage is 0, so sidePage is 0 and pager positions map to real positions directly; the wrap
     * checks still add or subtract it.
     */
    private int sidePage = needPage / 2;

    private CompositePageTransformer compositePageTransformer;

    private int scaledTouchSlop;


    public FamilyGiftBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyGiftBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Half the system touch slop, for example 16 px becomes 8 px, so a drag is recognised
        // earlier than the platform default.
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() >> 1;
        initViews(context);
    }

    private void initViews(Context context) {
        viewPager2 = new ViewPager2(context);
        viewPager2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        compositePageTransformer = new CompositePageTransformer();
        viewPager2.setPageTransformer(compositePageTransformer);
        viewPager2.registerOnPageChangeCallback(new OnPageChangeCallback());
        adapterWrapper = new BannerAdapterWrapper();
        viewPager2.setAdapter(adapterWrapper);
        // Keeps one neighbouring page on each side laid out, so adjacent pages are ready before a
        // swipe.
        setOffscreenPageLimit(1);
        // Needs the ViewPager2 and its adapter in place, since it swaps the internal layout
        // manager.
        initViewPagerScrollProxy();
        addView(viewPager2);
    }

    private void startPager(int pager) {
        // Adding sidePage turns a real page index into a pager position; with sidePage 0 they are
        // equal.
        int position = pager + sidePage;
        currentItem = position;
        // Jumps without animation so a data refresh does not visibly scroll.
        viewPager2.setCurrentItem(position, false);
        // A full refresh is needed because the item count comes from the data manager and may
        // change along with the adapter.
        adapterWrapper.notifyDataSetChanged();
        if (indicator != null) {
            indicator.initIndicatorCount(getRealCount());
        }
        if (giftIndicatorView != null) {
            // The gift indicator starts with the page count of tab 0; resetIndicator sets it for
            // another tab.
            giftIndicatorView.initIndicatorCount(FamilyGiftDataManager.getTabPageCount(0));
        }
        // Restarts the autoplay timer so the first step comes a full interval after the refresh.
        if (isAutoPlay()) startTurning();
    }

    public void resetIndicator(int page) {
        if (giftIndicatorView != null) {
            giftIndicatorView.initIndicatorCount(page);
        }
    }

    private int getRealCount() {
        return adapterWrapper.getRealCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Autoplay runs only while attached, so the posted task is not kept alive by a detached
        // view.
        if (isAutoPlay()) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isAutoPlay()) stopTurning();
    }

    /**
     * With 5 real items and sidePage 0, position 7 gives 7 % 5 = 2; with 0 or 1 items the result
     * is always 0, and a negative remainder is moved into range.
     */
    private int toRealPosition(int position, int level) {
        int realPosition = 0;
        if (getRealCount() > 1) {
            realPosition = (position - sidePage) % getRealCount();
        }
        if (realPosition < 0)
            realPosition += getRealCount();
        return realPosition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses autoplay while a finger is down and resumes it when the gesture ends, but only
        // when autoplay is active and the pager accepts touch.
        if (isAutoPlay() && viewPager2.isUserInputEnabled()) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startTurning();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Tracks raw screen coordinates so distances stay correct even if the view moves during
        // the gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.startX = ev.getRawX();
                this.startY = ev.getRawY();
                this.lastX = ev.getRawX();
                this.lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                this.lastX = ev.getRawX();
                this.lastY = ev.getRawY();
                if (viewPager2.isUserInputEnabled()) {
                    float distanceX = Math.abs(lastX - startX);
                    float distanceY = Math.abs(lastY - startY);
                    boolean scrollHorizontally = viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                            && distanceX > scaledTouchSlop && distanceX > distanceY;
                    boolean scrollVertically = viewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL
                            && distanceY > scaledTouchSlop && distanceY > distanceX;
                    boolean isVpDragger = scrollHorizontally || scrollVertically;
                    // Stops the parent from stealing the gesture once movement along the pager's
                    // axis passes the slop and outweighs the other axis; otherwise the parent may
                    // take it.
                    getParent().requestDisallowInterceptTouchEvent(isVpDragger);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that moved past the slop on either axis is intercepted here, so
                // children do not get it as a tap.
                if (Math.abs(lastX - startX) > scaledTouchSlop
                        || Math.abs(lastY - startY) > scaledTouchSlop
                ) {
                    return true;
                }
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 改变ViewPager惯性
     */
    private void initViewPagerScrollProxy() {
        try {
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which the
            // cast relies on.
            View view = viewPager2.getChildAt(0);
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            ProxyLayoutManger layoutManger = new ProxyLayoutManger(getContext(), viewPager2.getOrientation());
            // The new manager only changes smooth-scroll timing; orientation is copied from the
            // pager.
            recyclerView.setLayoutManager(layoutManger);

            // ViewPager2 keeps its own reference to the layout manager, so the private field is
            // reset to point at the replacement.
            Field layoutManagerField = ViewPager2.class.getDeclaredField("mLayoutManager");
            layoutManagerField.setAccessible(true);
            layoutManagerField.set(viewPager2, layoutManger);

            // The page transformer adapter reads offsets from the layout manager, so its copy is
            // swapped too, otherwise transforms would read the discarded manager.
            Field pageTransformerAdapterField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            pageTransformerAdapterField.setAccessible(true);
            Object mPageTransformerAdapter = pageTransformerAdapterField.get(viewPager2);
            if (mPageTransformerAdapter != null) {
                Class<?> aClass = mPageTransformerAdapter.getClass();
                Field adapterLayoutManagerField = aClass.getDeclaredField("mLayoutManager");
                adapterLayoutManagerField.setAccessible(true);
                adapterLayoutManagerField.set(mPageTransformerAdapter, layoutManger);
            }

            // The scroll event adapter computes page positions from the layout manager, so it must
            // also see the replacement to report correct page changes.
            Field scrollEventAdapterField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            scrollEventAdapterField.setAccessible(true);
            Object mScrollEventAdapter = scrollEventAdapterField.get(viewPager2);
            if (mScrollEventAdapter != null) {
                Class<?> aClass = mScrollEventAdapter.getClass();
                Field adapterLayoutManagerField = aClass.getDeclaredField("mLayoutManager");
                adapterLayoutManagerField.setAccessible(true);
                adapterLayoutManagerField.set(mScrollEventAdapter, layoutManger);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public FamilyGiftBanner setOffscreenPageLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
        return this;
    }

    public FamilyGiftBanner setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        // Autoplay starts at once only when there are at least two real items.
        if (autoPlay && getRealCount() > 1) startTurning();
        return this;
    }

    public boolean isAutoPlay() {
        // A single real item never autoplays, whatever the flag says.
        return isAutoPlay && getRealCount() > 1;
    }

    public FamilyGiftBanner setIndicator(Indicator indicator) {
        return setIndicator(indicator, true);
    }

    public FamilyGiftBanner setIndicator(Indicator indicator, boolean attachToRoot) {
        // The previous indicator view is removed before the new one is stored; with attachToRoot
        // false the caller places the view but it still gets page events.
        if (this.indicator != null)
            removeView(this.indicator.getView());
        if (indicator != null) {
            this.indicator = indicator;
            if (attachToRoot) {
                addView(this.indicator.getView(), this.indicator.getParams());
            }
        }
        return this;
    }

    public FamilyGiftBanner setGiftIndicator(IMGiftIndicatorView indicatorView) {
        return setGiftIndicator(indicatorView, true);
    }

    public FamilyGiftBanner setGiftIndicator(IMGiftIndicatorView indicatorView, boolean attachToRoot) {
        // Same replacement rule as setIndicator, for the gift indicator.
        if (this.giftIndicatorView != null)
            removeView(this.giftIndicatorView.getView());
        if (indicatorView != null) {
            this.giftIndicatorView = indicatorView;
            if (attachToRoot) {
                addView(this.giftIndicatorView.getView(), this.giftIndicatorView.getParams());
            }
        }
        return this;
    }

    public int getCurrentPager() {
        // Turns currentItem back into a real index, never below 0.
        return Math.max(toRealPosition(currentItem, 6), 0);
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapterWrapper.adapter;
    }

    public void startTurning() {
        // Removing the pending task first means repeated calls leave only one task queued.
        stopTurning();
        postDelayed(task, autoTurningTime);
    }

    public void stopTurning() {
        removeCallbacks(task);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(RecyclerView.Adapter adapter, int startPager) {
        adapterWrapper.registerAdapter(adapter);
        // Registers the adapter before startPager so getRealCount already sees its item count.
        startPager(startPager);
    }

    private class ProxyLayoutManger extends LinearLayoutManager {

        ProxyLayoutManger(Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {

                        @Override
                        protected int calculateTimeForDeceleration(int dx) {
                            // 800 × 0.6644 gives 531 ms, used for every scroll whatever the
                            // distance.
                            int defaultTime = (int) (pagerScrollDuration * 0.6644);
                            return defaultTime;
                        }

                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    private class OnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Listeners receive real positions, never pager positions.
            int real = toRealPosition(position, 1);
            if (changeCallback != null) {
                changeCallback.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }
            if (indicator != null) {
                indicator.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }
            if (giftIndicatorView != null) {
                // The gift indicator is given the page index inside the current tab, not the
                // global page.
                int pagePosition = FamilyGiftDataManager.getPagePosition(real);
                giftIndicatorView.onPageScrolled(pagePosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // When a drag starts on a position just outside the real range, the pager first
                // jumps to the matching real page without animation; with 4 items, currentItem 4
                // jumps to 0.
                if (currentItem == sidePage - 1) {
                    isBeginPagerChange = false;
                    viewPager2.setCurrentItem(getRealCount() + currentItem, false);
                } else if (currentItem == getRealCount() + sidePage) {
                    isBeginPagerChange = false;
                    viewPager2.setCurrentItem(sidePage, false);
                } else {
                    isBeginPagerChange = true;
                }
            }
            if (changeCallback != null) {
                changeCallback.onPageScrollStateChanged(state);
            }
            if (indicator != null) {
                indicator.onPageScrollStateChanged(state);
            }
            if (giftIndicatorView != null) {
                giftIndicatorView.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // With 0 or 1 items currentItem stays as it is, so getCurrentPager keeps returning
            // the page set by startPager.
            if (getRealCount() > 1) {
                currentItem = position;
            }
            if (isBeginPagerChange) {
                // Only changes marked as real page changes are reported, so wrap-around jumps stay
                // silent.
                int real = toRealPosition(position, 2);

                if (changeCallback != null) {
                    changeCallback.onPageSelected(real);
                }
                if (indicator != null) {
                    indicator.onPageSelected(real);
                }

                int pagePosition = FamilyGiftDataManager.getPagePosition(real);
                if (giftIndicatorView != null) {
                    giftIndicatorView.onPageSelected(pagePosition);
                }
            }
        }
    }

    /**
     * Autoplay step. Example with 4 items and sidePage 0: currentItem counts 1, 2, 3, then wraps
     * back to 0 once it passes the last pager position, with a scroll every 2500 ms. It relies on
     * onPageSelected having reset currentItem to 0, so the next step goes to 1.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay()) {
                currentItem++;
                // Past the last pager position the step wraps to sidePage; the count compared here
                // is the data manager's total, not the adapter's.
                if (currentItem >= adapterWrapper.getItemCount()) currentItem = sidePage;
                // Reaching one past the real range jumps back without animation and runs again at
                // once, so the next visible step is animated.
                if (currentItem == getRealCount() + sidePage + 1) {
                    isBeginPagerChange = false;
                    viewPager2.setCurrentItem(sidePage, false);
                    post(task);
                } else {
                    isBeginPagerChange = true;
                    // Animated scroll, timed by ProxyLayoutManger, then the next step is
                    // scheduled.
                    viewPager2.setCurrentItem(currentItem);
                    postDelayed(task, autoTurningTime);
                }
            }
        }
    };

    private class BannerAdapterWrapper extends RecyclerView.Adapter {
        private RecyclerView.Adapter adapter;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each pager position is bound with the real position, so the wrapped adapter only
            // sees indices within its own range.
            adapter.onBindViewHolder(holder, toRealPosition(position, 3));
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(toRealPosition(position, 4));
        }

        @Override
        public int getItemCount() {
            // The page count comes from the data manager, not from the wrapped adapter, so both
            // must describe the same data.
            return FamilyGiftDataManager.getTotalPage();
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(toRealPosition(position, 5));
        }

        int getRealCount() {
            // 0 when no adapter is registered, which turns autoplay off.
            return adapter == null ? 0 : adapter.getItemCount();
        }

        /**
         * 关联ViewPager2和它的Adapter
         */
        void registerAdapter(RecyclerView.Adapter adapter) {
            if (this.adapter != null) {
                // The observer is moved from the old adapter to the new one, so only the current
                // adapter triggers refreshes.
                this.adapter.unregisterAdapterDataObserver(itemDataSetChangeObserver);
            }
            this.adapter = adapter;
            if (adapter != null) {
                this.adapter.registerAdapterDataObserver(itemDataSetChangeObserver);
            }
        }
    }

    private RecyclerView.AdapterDataObserver itemDataSetChangeObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserts starting at position 0 or 1 do not trigger a refresh.
            if (positionStart > 1)
                onChanged();
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onChanged() {
            // getCurrentPager is read before startPager overwrites currentItem, so the visible
            // real page survives the refresh.
            startPager(getCurrentPager());
        }
    };

    private int getTabPageCount() {
        return 4;
    }

}
