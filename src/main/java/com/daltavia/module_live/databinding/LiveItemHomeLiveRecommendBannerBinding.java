// Hand-written ViewBinding of layout live_item_home_live_recommend_banner (what the view-binding generator would make).
package com.daltavia.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.youth.banner.Banner;
import com.zysj.tcyda.R;

/**
 * Binds live_item_home_live_recommend_banner: a FrameLayout root around a single Banner.
 */
public final class LiveItemHomeLiveRecommendBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with the raw Banner type, so callers supply the data and adapter types themselves.
   */
  @NonNull
  public final Banner banner;

  private LiveItemHomeLiveRecommendBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemHomeLiveRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemHomeLiveRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent supplies layout params for the root, but the root is attached only below, and
    // only when asked.
    View root = inflater.inflate(R.layout.live_item_home_live_recommend_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemHomeLiveRecommendBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one view to check. If the banner id is absent, the block is left and the
      // exception below names R.id.banner.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      return new LiveItemHomeLiveRecommendBannerBinding((FrameLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout missing the banner fails at bind time instead
    // of on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
