// Hand-written ViewBinding of layout riches_item_newcomer_gift_pack_goods (what the view-binding generator would make).
package com.daltavia.module_riches.databinding;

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
 * Binds riches_item_newcomer_gift_pack_goods, exposing two ImageViews and two TextViews under a
 * ConstraintLayout root; each instance belongs to the single view tree it was bound to.
 */
public final class RichesItemNewcomerGiftPackGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvDesc;

  private RichesItemNewcomerGiftPackGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivLabel, @NonNull TextView tvNum, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLabel = ivLabel;
    this.tvNum = tvNum;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichesItemNewcomerGiftPackGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesItemNewcomerGiftPackGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matched to parent
    // without adding it, so a container that adds children itself can take the returned root.
    View root = inflater.inflate(R.layout.riches_item_newcomer_gift_pack_goods, parent, false);
    // Set attachToParent only when the root should be added right away; parent is then required.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesItemNewcomerGiftPackGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in field order; a null result breaks out with id naming that view.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }
      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      // The root is cast here; a root of another type throws ClassCastException rather than the
      // NullPointerException below.
      return new RichesItemNewcomerGiftPackGoodsBinding((ConstraintLayout) rootView, ivIcon, ivLabel, tvNum, tvDesc);
    }
    // Example: if tvNum is missing, the first two lookups pass, the third breaks out, and the
    // message ends in id/tvNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
