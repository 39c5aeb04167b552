/*
 * A ListView used as a picker wheel. Its height is fixed at wheelSize rows of itemHeight, and its
 * ArrayWheelAdapter pads wheelSize / 2 blank rows at each end, so scrolling list position p to the
 * top puts data item p in the middle row. When scrolling stops, snap rounds to the nearest row and
 * calls setSelection, which clamps the index, scrolls, restyles rows and notifies the listener.
 * Until setWheelAdapter is called, bind returns early, so data and size changes are only stored.
 */
package com.callenia.baselibrary.widget.datepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * A list that shows wheelSize rows and snaps the row in the middle as the selection; the listener
 * hears each new selection with its position and item.
 */
public class WheelView extends ListView {

    public enum Skin { Common, Holo, None }

    /**
     * A value of -1 in any field keeps the TextView's current setting: refreshRows skips colour or
     * size, and dispatchDraw falls back to a built-in border colour.
     */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private Skin skin = Skin.None;
    private int wheelSize = 3;
    /**
     * 40 dp in pixels, fixed in the constructor. Row height, snap rounding, measured height and
     * border lines all use it.
     */
    private int itemHeight;
    private List<?> wheelData;
    /**
     * The data index of the middle row. setSelection clamps it to the data, but setWheelData with
     * a shorter list keeps the old value, and getSelectionItem then returns null.
     */
    private int selection = 0;
    private WheelViewStyle style = new WheelViewStyle();
    private ArrayWheelAdapter wheelAdapter;
    private OnWheelItemSelectedListener listener;
    private int skinHoloBg = 0;
    private final Paint borderPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Snapping only on idle lets a fling settle first, so the listener hears the final
                // row once.
                if (scrollState == SCROLL_STATE_IDLE) snap();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Runs on every scroll callback so that rows recycled into view get the selected
                // or plain style for their position.
                refreshRows();
            }
        });
    }

    public Skin getSkin() { return skin; }

    public void setSkin(Skin skin) { this.skin = skin; invalidate(); }

    public int getWheelSize() { return wheelSize; }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        bind();
    }

    public void setWheelClickable(boolean clickable) {
        if (!clickable) { setOnItemClickListener(null); return; }
        // The row at list position p holds item p - wheelSize / 2. With wheelSize 5, tapping
        // position 4 selects item 2, and taps on padding rows are clamped by setSelection.
        setOnItemClickListener((parent, view, position, id) -> setSelection(position - wheelSize / 2));
    }

    public void setWheelData(List<?> data) {
        this.wheelData = data;
        bind();
    }

    /**
     * Unlike setWheelData, this also moves the selection back to item 0.
     */
    public void resetDataFromTop(List<?> data) {
        this.wheelData = data;
        this.selection = 0;
        bind();
    }

    public int getSelection() { return selection; }

    @Override
    public void setSelection(int position) {
        int count = wheelData == null ? 0 : wheelData.size();
        if (count == 0) return;
        // With 10 items, -3 gives 0 and 12 gives 9. The ListView call then puts that item in the
        // middle because of the adapter's padding.
        selection = Math.max(0, Math.min(position, count - 1));
        super.setSelection(selection);
        refreshRows();
        notifySelected();
    }

    public WheelViewStyle getStyle() { return style; }

    public void setStyle(WheelViewStyle style) { this.style = style; refreshRows(); }

    public void setWheelBg(int color) { setBackgroundColor(color); }

    public void setWheelSkinHoloBg(int color) { skinHoloBg = color; invalidate(); }

    public ArrayWheelAdapter getWheelAdapter() { return wheelAdapter; }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.wheelAdapter = adapter;
        bind();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public Object getSelectionItem() {
        return wheelData == null || selection >= wheelData.size() ? null : wheelData.get(selection);
    }

    private void bind() {
        if (wheelAdapter == null) return;
        // The padding of wheelSize / 2 blank rows is what lets selection double as the top list
        // position.
        wheelAdapter.setData(wheelData, wheelSize / 2, itemHeight);
        if (getAdapter() != wheelAdapter) setAdapter(wheelAdapter);
        setMinimumHeight(itemHeight * wheelSize);
        // Calls ListView directly, so rebinding scrolls back to the stored selection without
        // clamping it or notifying the listener.
        super.setSelection(selection);
        refreshRows();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height and takes exactly wheelSize rows, e.g. 5 rows of 120 px is
        // 600 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    private void snap() {
        View first = getChildAt(0);
        if (first == null) return;
        int pos = getFirstVisiblePosition();
        // If the top row has scrolled up by more than half its height, the next row is nearer.
        // With itemHeight 120, a top of -70 rounds up and -50 stays.
        if (-first.getTop() > itemHeight / 2) pos++;
        setSelection(pos);
    }

    private void notifySelected() {
        if (listener != null) listener.onItemSelected(selection, getSelectionItem());
    }

    private void refreshRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) continue;
            TextView tv = (TextView) child;
            // Child i sits at list position first + i, and subtracting the padding gives its data
            // index.
            boolean selected = getFirstVisiblePosition() + i - wheelSize / 2 == selection;
            int color = selected ? style.selectedTextColor : style.textColor;
            int size = selected ? style.selectedTextSize : style.textSize;
            if (color != -1) tv.setTextColor(color);
            if (size != -1) tv.setTextSize(size);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The fill is drawn before the rows so they stay on top of it.
        if (skin == Skin.Holo && skinHoloBg != 0) canvas.drawColor(skinHoloBg);
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            borderPaint.setColor(style.holoBorderColor == -1 ? 0xFFE6E6E6 : style.holoBorderColor);
            // These are the middle row's top and bottom edges: wheelSize 5 and itemHeight 120 give
            // lines at 240 and 360.
            int top = itemHeight * (wheelSize / 2);
            canvas.drawLine(0, top, getWidth(), top, borderPaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, borderPaint);
        }
    }
}
