// Hand-written ViewBinding of layout riches_item_recharge_category (what the view-binding generator would make).
package com.daltavia.module_riches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Binds riches_item_recharge_category: a ConstraintLayout root holding an inner ConstraintLayout
 * container, a tag image, three texts, a LinearLayout and a plain View.
 */
public final class RichesItemRechargeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cosGoodsContainer is a second ConstraintLayout found beneath the root, distinct from rootView,
   * because findChildViewById searches only below the root.
   */
  @NonNull
  public final ConstraintLayout cosGoodsContainer;

  @NonNull
  public final ImageView ivRechargeTags;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvAmountRmb;

  @NonNull
  public final TextView tvCoupon;

  /**
   * Typed as LinearLayout, so a view with this ID of another type makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llManyGift;

  /**
   * Typed as plain View, so any view type carrying this ID satisfies bind.
   */
  @NonNull
  public final View rechargeClickView;

  private RichesItemRechargeCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cosGoodsContainer, @NonNull ImageView ivRechargeTags, @NonNull TextView tvCoins, @NonNull TextView tvAmountRmb, @NonNull TextView tvCoupon, @NonNull LinearLayout llManyGift, @NonNull View rechargeClickView) {
    this.rootView = rootView;
    this.cosGoodsContainer = cosGoodsContainer;
    this.ivRechargeTags = ivRechargeTags;
    this.tvCoins = tvCoins;
    this.tvAmountRmb = tvAmountRmb;
    this.tvCoupon = tvCoupon;
    this.llManyGift = llManyGift;
    this.rechargeClickView = rechargeClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichesItemRechargeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesItemRechargeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the item's own root rather than parent, and bind must receive
    // that root.
    View root = inflater.inflate(R.layout.riches_item_recharge_category, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesItemRechargeCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order; the first null result ends the block and skips the rest.
    missingId: {
      id = R.id.cosGoodsContainer;
      // The generic lookup returns whatever view has this ID; assigning it to ConstraintLayout
      // throws ClassCastException if it is another type.
      ConstraintLayout cosGoodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cosGoodsContainer == null) {
        break missingId;
      }
      id = R.id.ivRechargeTags;
      ImageView ivRechargeTags = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeTags == null) {
        break missingId;
      }
      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }
      id = R.id.tvAmountRmb;
      TextView tvAmountRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRmb == null) {
        break missingId;
      }
      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }
      id = R.id.llManyGift;
      LinearLayout llManyGift = ViewBindings.findChildViewById(rootView, id);
      if (llManyGift == null) {
        break missingId;
      }
      id = R.id.rechargeClickView;
      View rechargeClickView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeClickView == null) {
        break missingId;
      }
      // All seven views were found; the outer root cast to ConstraintLayout is the last check.
      return new RichesItemRechargeCategoryBinding((ConstraintLayout) rootView, cosGoodsContainer, ivRechargeTags, tvCoins, tvAmountRmb, tvCoupon, llManyGift, rechargeClickView);
    }
    // For example, a missing tvCoupon leaves id at R.id.tvCoupon after five lookups, and the
    // message ends in id/tvCoupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
