/*
 * Supplies a WheelView's rows. setData stores the items along with a padding count, and getCount
 * adds that many blank rows before and after the data, so the first and last items can reach the
 * wheel's middle row. getItem maps a list position back to a data index and returns null for
 * padding rows. getView shows null as empty text, in a row of the fixed itemHeight.
 */
package com.callenia.baselibrary.widget.datepicker.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows each item of the wheel's data as one line of text; empty slots pad both ends. */
public class ArrayWheelAdapter extends BaseAdapter {

    private final Context context;
    private List<?> data = new ArrayList<>();
    private int padding = 0;
    private int itemHeight = 0;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null data becomes an empty list, which leaves only the 2 * padding blank rows. WheelView
     * passes wheelSize / 2 as padding, so wheelSize 5 gives 2 blank rows at each end.
     */
    public void setData(List<?> data, int padding, int itemHeight) {
        this.data = data == null ? new ArrayList<>() : data;
        this.padding = padding;
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getCount() {
        // With 10 items and padding 2 this gives 14 rows, while getDataCount gives the real 10.
        return data.size() + padding * 2;
    }

    @Override
    public Object getItem(int position) {
        // With padding 2, position 2 is item 0. Positions 0, 1, 12 and 13 of a 10-item list fall
        // outside the data and return null.
        int index = position - padding;
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // Every row gets the same height, and WheelView uses that same value for its snap and its
        // measured height.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        Object item = getItem(position);
        tv.setText(item == null ? "" : String.valueOf(item));
        return tv;
    }
}
