// Hand-written ViewBinding of layout riches_dialog_recharge_order_retention (what the view-binding generator would make).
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
 * Binds riches_dialog_recharge_order_retention: a close icon, two text views for coins and amount,
 * and a pay button, all required.
 */
public final class RichesDialogRechargeOrderRetentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * tvCoins and tvAmount are plain TextViews; this class sets no text, so their content comes from
   * the caller.
   */
  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView btnGotoPay;

  /**
   * Private, with final fields, so a binding never points at a different view later.
   */
  private RichesDialogRechargeOrderRetentionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCoins, @NonNull TextView tvAmount, @NonNull TextView btnGotoPay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCoins = tvCoins;
    this.tvAmount = tvAmount;
    this.btnGotoPay = btnGotoPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichesDialogRechargeOrderRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesDialogRechargeOrderRetentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's own root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.riches_dialog_recharge_order_retention, parent, false);
    // With attachToParent true and a null parent this step fails, since parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesDialogRechargeOrderRetentionBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order ivClose, tvCoins, tvAmount, btnGotoPay; if several are
    // missing, only the first is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.btnGotoPay;
      TextView btnGotoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoPay == null) {
        break missingId;
      }
      // Reached only when all four lookups returned non-null views.
      return new RichesDialogRechargeOrderRetentionBinding((ConstraintLayout) rootView, ivClose, tvCoins, tvAmount, btnGotoPay);
    }
    // id is the ID of the first missing view, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
