/*
 * Builds its children lazily: the first non-success status adds a centered ProgressBar, and
 * getErrorView inflates the common error view on first request. showViewByStatus hides the whole
 * view for SUCCESS and otherwise shows the one child matching the status.
 */
package com.daltavia.widget.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import com.daltavia.pins_common.databinding.CommonPageErrorViewBinding;

/** Covers a page while it loads or after it failed; gone once the page shows its content. */
public class PageStatusView extends FrameLayout {
    private ProgressBar loadingView;
    private View errorView;

    public PageStatusView(Context context) { this(context, null); }

    public PageStatusView(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public void showViewByStatus(PageStatusEnum status) {
        if (status == PageStatusEnum.SUCCESS) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        // E.g. ERROR hides the spinner and shows the error view; LOADING does the reverse.
        loadingView.setVisibility(status == PageStatusEnum.LOADING ? VISIBLE : GONE);
        getErrorView().setVisibility(status == PageStatusEnum.ERROR ? VISIBLE : GONE);
    }

    /**
     * Created and added on the first call only, so later calls, from here or outside, get the same
     * view.
     */
    public View getErrorView() {
        if (errorView == null) {
            errorView = CommonPageErrorViewBinding.inflate(LayoutInflater.from(getContext()), this, false).getRoot();
            addView(errorView);
        }
        return errorView;
    }
}
