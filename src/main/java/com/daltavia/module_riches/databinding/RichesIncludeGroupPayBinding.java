// Hand-written ViewBinding of layout riches_include_group_pay (what the view-binding generator would make).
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
 * Binds riches_include_group_pay; besides standalone use through inflate,
 * RichesActivityRechargeCenterBinding calls bind on its groupInclude view, so both call sites
 * depend on these three IDs.
 */
public final class RichesIncludeGroupPayBinding implements ViewBinding {
  /**
   * The included root must be a ConstraintLayout, since bind casts the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView groupDetailTv;

  private RichesIncludeGroupPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv, @NonNull TextView contentTv, @NonNull TextView groupDetailTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.contentTv = contentTv;
    this.groupDetailTv = groupDetailTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichesIncludeGroupPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesIncludeGroupPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.riches_include_group_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the recharge-center binding, rootView is the view found under groupInclude,
   * and the three children are looked up beneath it.
   */
  @NonNull
  public static RichesIncludeGroupPayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iconIv, contentTv, groupDetailTv; the first absent one ends the block with its ID
    // left in id.
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }
      id = R.id.groupDetailTv;
      TextView groupDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailTv == null) {
        break missingId;
      }
      // Reached only when all three children exist beneath the given root.
      return new RichesIncludeGroupPayBinding((ConstraintLayout) rootView, iconIv, contentTv, groupDetailTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also propagates out of an enclosing bind, aborting the recharge-center
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
