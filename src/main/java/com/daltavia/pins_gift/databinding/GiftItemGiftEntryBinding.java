/*
 * Binds the views of the gift entry item layout to typed fields, either by inflating that layout
 * or by looking the views up under an existing root. The root itself is the gift container, and
 * the other six views are found among its children. bind fails with a NullPointerException that
 * names the first view it cannot find.
 */
package com.daltavia.pins_gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callenia.baselibrary.widget.round.RoundTextView;
import com.daltavia.pins_gift.R;

public final class GiftItemGiftEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root view for both arguments.
   */
  @NonNull
  public final ConstraintLayout cosGiftContainer;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivGiftTags;

  @NonNull
  public final LinearLayout llGiftPriceParent;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final RoundTextView tvPropsNum;

  private GiftItemGiftEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cosGiftContainer, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView ivGiftTags, @NonNull LinearLayout llGiftPriceParent,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull RoundTextView tvPropsNum) {
    this.rootView = rootView;
    this.cosGiftContainer = cosGiftContainer;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiftTags = ivGiftTags;
    this.llGiftPriceParent = llGiftPriceParent;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvPropsNum = tvPropsNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemGiftEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so root is
    // always the item's own top view and bind can search under it; inflating with true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.gift_item_gift_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemGiftEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before the null check, so breaking out of this
    // block leaves id set to the first missing view, which is then reported by name.
    missingId: {
      // This throws ClassCastException if the root is not a ConstraintLayout; the same cast root
      // also serves as the container field.
      ConstraintLayout cosGiftContainer = (ConstraintLayout) rootView;

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivGiftTags;
      ImageView ivGiftTags = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTags == null) {
        break missingId;
      }

      id = R.id.llGiftPriceParent;
      LinearLayout llGiftPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (llGiftPriceParent == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvPropsNum;
      RoundTextView tvPropsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPropsNum == null) {
        break missingId;
      }

      return new GiftItemGiftEntryBinding((ConstraintLayout) rootView, cosGiftContainer,
          ivGiftIcon, ivGiftTags, llGiftPriceParent, tvGiftName, tvGiftPrice, tvPropsNum);
    }
    // getResourceName returns the full package:type/entry name for the id, so the message tells
    // which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
