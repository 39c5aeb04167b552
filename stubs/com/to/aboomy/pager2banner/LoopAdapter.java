// Part of the pager2Banner stand-in (com.to.aboomy.pager2banner): wraps the app's adapter with one copy
// of its last item before the first and one of its first after the last, so the banner can loop.
package com.to.aboomy.pager2banner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
class LoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    RecyclerView.Adapter inner;
    boolean looping = true;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    void setInner(RecyclerView.Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        if (inner != null) inner.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    int realCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    /** How many copies sit before the first page: 1 while it loops over more than one page, else 0. */
    int side() {
        return looping && realCount() > 1 ? 1 : 0;
    }

    /** The app's item shown at a pager item. */
    int real(int position) {
        int n = realCount();
        return side() > 0 ? (position - 1 + n) % n : position;
    }

    @Override
    public int getItemCount() {
        return realCount() + 2 * side();
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(real(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, real(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        inner.onBindViewHolder(holder, real(position), payloads);
    }
}
