// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview): pages from a layout per view
// type, bound by the app; when looping, the list repeats so the pager can keep turning forward.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Never asks for a per-page view type, so getLayoutId always receives 0, whereas the library
 * passes each page's type through an overridable getViewType.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_REPEAT = 500;
    private final List<T> data = new ArrayList<>();
    private boolean loop;
    BannerViewPager.OnPageClickListener pageClickListener;

    void setData(List<? extends T> list, boolean loop) {
        data.clear();
        if (list != null) data.addAll(list);
        this.loop = loop;
        notifyDataSetChanged();
    }

    int getListSize() {
        return data.size();
    }

    int startPosition() {
        return loop && data.size() > 1 ? LOOP_REPEAT / 2 * data.size() : 0;
    }

    @Override
    public int getItemCount() {
        return loop && data.size() > 1 ? data.size() * LOOP_REPEAT : data.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int real = position % data.size();
        bindData(holder, data.get(real), real, data.size());
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) pageClickListener.onPageClick(v, real);
        });
    }

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
