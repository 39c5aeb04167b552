// Hand-written ViewBinding of layout fate_item_fate_female_new_user_image (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Gives typed access to the two image views of one entry in the
 * fate_item_fate_female_new_user_image layout, and bind requires both of them.
 */
public final class FateItemFateFemaleNewUserImageBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must have one at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVideoCover;

  private FateItemFateFemaleNewUserImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage, @NonNull ImageView ivVideoCover) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivVideoCover = ivVideoCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateItemFateFemaleNewUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateItemFateFemaleNewUserImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only supplies layout
    // params, and attaching happens below so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.fate_item_fate_female_new_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ivImage and then ivVideoCover. If either is absent, id holds the failing one and the
   * method throws instead of returning a partial binding.
   */
  @NonNull
  public static FateItemFateFemaleNewUserImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }
      return new FateItemFateFemaleNewUserImageBinding((FrameLayout) rootView, ivImage, ivVideoCover);
    }
    // Converts the failing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
