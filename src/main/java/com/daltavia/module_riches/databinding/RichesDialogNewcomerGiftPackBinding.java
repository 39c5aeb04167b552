// Hand-written ViewBinding of layout riches_dialog_newcomer_gift_pack (what the view-binding generator would make).
package com.daltavia.module_riches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Typed access to the close icon, goods list and pay button of riches_dialog_newcomer_gift_pack;
 * each reference is resolved and null-checked once in bind.
 */
public final class RichesDialogNewcomerGiftPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The RecyclerView is only located here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView btnGotoPay;

  private RichesDialogNewcomerGiftPackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvGoods,
      @NonNull TextView btnGotoPay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGoods = rvGoods;
    this.btnGotoPay = btnGotoPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichesDialogNewcomerGiftPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesDialogNewcomerGiftPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the add, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.riches_dialog_newcomer_gift_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesDialogNewcomerGiftPackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view breaks out with its ID still in id.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }
      id = R.id.btnGotoPay;
      TextView btnGotoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoPay == null) {
        break missingId;
      }
      // All three views were found; the root must itself be a ConstraintLayout or this cast
      // throws.
      return new RichesDialogNewcomerGiftPackBinding((ConstraintLayout) rootView, ivClose, rvGoods, btnGotoPay);
    }
    // getResourceName maps the failing ID back to its name, e.g. a missing rvGoods gives a message
    // ending in id/rvGoods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
