// Hand-written ViewBinding of layout fate_item_fate_user_banner (what the view-binding generator would make).
package com.daltavia.module_fate.pins.databinding;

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
 * Holds the single required Banner view of the fate_item_fate_user_banner layout, which is set
 * only through bind.
 */
public final class FateItemFateUserBannerBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so the layout must start with one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner homeBanner;

  private FateItemFateUserBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner homeBanner) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateItemFateUserBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateItemFateUserBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only lends layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fate_item_fate_user_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up homeBanner under the root. If it is missing, the block is left and the method throws
   * instead of returning a binding.
   */
  @NonNull
  public static FateItemFateUserBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeBanner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }
      return new FateItemFateUserBannerBinding((FrameLayout) rootView, homeBanner);
    }
    // Reports the missing homeBanner by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
