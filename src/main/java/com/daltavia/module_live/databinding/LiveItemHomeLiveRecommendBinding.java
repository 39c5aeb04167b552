// Hand-written ViewBinding of layout live_item_home_live_recommend (what the view-binding generator would make).
package com.daltavia.module_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Binds live_item_home_live_recommend: a ConstraintLayout root with three image views (image, tag,
 * level icon) and four text views (level, name, city, hot number).
 */
public final class LiveItemHomeLiveRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivLevelImg;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHotNum;

  private LiveItemHomeLiveRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull ImageView ivTag, @NonNull ImageView ivLevelImg, @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvCity, @NonNull TextView tvHotNum) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivTag = ivTag;
    this.ivLevelImg = ivLevelImg;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvCity = tvCity;
    this.tvHotNum = tvHotNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemHomeLiveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemHomeLiveRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the root take layout params from it, while attaching is left to the
    // check below, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.live_item_home_live_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first absent view instead of returning a partial
   * binding.
   */
  @NonNull
  public static LiveItemHomeLiveRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order. id is overwritten before each one, so when a lookup returns
    // null, the break leaves id pointing at that view. For example, it names tvCity if the first
    // five were found.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }
      id = R.id.ivLevelImg;
      ImageView ivLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelImg == null) {
        break missingId;
      }
      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }
      id = R.id.tvHotNum;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }
      // Reached only after all seven views were found. The root must be a ConstraintLayout, or the
      // cast throws.
      return new LiveItemHomeLiveRecommendBinding((ConstraintLayout) rootView, ivImage, ivTag, ivLevelImg, tvLevel, tvName, tvCity, tvHotNum);
    }
    // getResourceName turns the int id back into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
