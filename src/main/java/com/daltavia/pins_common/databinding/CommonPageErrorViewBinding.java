/*
 * Turns the error-state layout into typed fields: a horizontal guideline, an error icon, a tip
 * text and a retry text in a ConstraintLayout root. Both inflate methods inflate the layout and
 * pass the root to bind, which callers may also call directly on a root inflated elsewhere.
 */
package com.daltavia.pins_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.R;

/**
 * View binding for common_page_error_view.xml.
 */
public final class CommonPageErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A positioning guide inside the ConstraintLayout; bind requires it just like the visible views.
   */
  @NonNull
  public final Guideline horGuideline;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvErrorRetry;

  private CommonPageErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline horGuideline, @NonNull ImageView ivErrorIcon, @NonNull TextView tvErrorTips, @NonNull TextView tvErrorRetry) {
    this.rootView = rootView;
    this.horGuideline = horGuideline;
    this.ivErrorIcon = ivErrorIcon;
    this.tvErrorTips = tvErrorTips;
    this.tvErrorRetry = tvErrorRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPageErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params, so the caller
    // supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPageErrorViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and addView does
    // the attaching.
    View root = inflater.inflate(R.layout.common_page_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPageErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order guideline, icon, tips, retry, and id is set before each
    // lookup. The exception names only the first view missing: if both tips and retry are absent,
    // only tvErrorTips is reported.
    missingId: {
      id = R.id.horGuideline;
      Guideline horGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horGuideline == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvErrorRetry;
      TextView tvErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CommonPageErrorViewBinding((ConstraintLayout) rootView, horGuideline, ivErrorIcon, tvErrorTips, tvErrorRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
