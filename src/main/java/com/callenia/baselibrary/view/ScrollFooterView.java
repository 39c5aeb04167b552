package com.callenia.baselibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The app's load-more footer: one line of text; once no more data is set it says so. */
public class ScrollFooterView extends SimpleComponent implements RefreshFooter {

    private final TextView textView;
    private boolean noMore = false;

    public ScrollFooterView(Context context) {
        super(context, null, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("上拉加载更多");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT); // as tall as its line: a wrapped header is no taller than its text, so it stays off the content
        addView(textView, lp);
    }

    public void setNoMore(boolean noMore) {
        setNoMoreData(noMore);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        noMore = noMoreData;
        textView.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMore) return;
        switch (newState) {
            case PullUpToLoad:
                textView.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                textView.setText("释放立即加载");
                break;
            case Loading:
                textView.setText("正在加载...");
                break;
            default:
                break;
        }
    }
}
