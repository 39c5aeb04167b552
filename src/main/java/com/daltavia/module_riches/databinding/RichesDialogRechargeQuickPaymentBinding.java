// Hand-written ViewBinding of layout riches_dialog_recharge_quick_payment (what the view-binding generator would make).
package com.daltavia.module_riches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Binds riches_dialog_recharge_quick_payment, holding nine required children: a close icon, coin,
 * amount and gift texts, two radio buttons, the pay button and two further text views.
 */
public final class RichesDialogRechargeQuickPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGift;

  /**
   * The two RadioButtons are separate fields; nothing here keeps them mutually exclusive, so that
   * comes from the layout or the caller.
   */
  @NonNull
  public final RadioButton rbWeChat;

  @NonNull
  public final RadioButton rbAlipay;

  /**
   * btnGotoPay is a TextView, not a Button; click handling is attached by whoever owns this
   * binding.
   */
  @NonNull
  public final TextView btnGotoPay;

  @NonNull
  public final TextView userRechargeAgreement;

  @NonNull
  public final TextView rechargeCustomer;

  /**
   * Private: the only way in is bind, after all nine views were found.
   */
  private RichesDialogRechargeQuickPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCoins, @NonNull TextView tvAmount, @NonNull TextView tvGift, @NonNull RadioButton rbWeChat, @NonNull RadioButton rbAlipay, @NonNull TextView btnGotoPay, @NonNull TextView userRechargeAgreement, @NonNull TextView rechargeCustomer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCoins = tvCoins;
    this.tvAmount = tvAmount;
    this.tvGift = tvGift;
    this.rbWeChat = rbWeChat;
    this.rbAlipay = rbAlipay;
    this.btnGotoPay = btnGotoPay;
    this.userRechargeAgreement = userRechargeAgreement;
    this.rechargeCustomer = rechargeCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichesDialogRechargeQuickPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesDialogRechargeQuickPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the dialog's own root, which bind then casts.
    View root = inflater.inflate(R.layout.riches_dialog_recharge_quick_payment, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesDialogRechargeQuickPaymentBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run top to bottom; the first that returns null breaks out, so later views
    // are not searched and only that ID is reported.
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
      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }
      id = R.id.rbWeChat;
      RadioButton rbWeChat = ViewBindings.findChildViewById(rootView, id);
      if (rbWeChat == null) {
        break missingId;
      }
      id = R.id.rbAlipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }
      id = R.id.btnGotoPay;
      TextView btnGotoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoPay == null) {
        break missingId;
      }
      id = R.id.userRechargeAgreement;
      TextView userRechargeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userRechargeAgreement == null) {
        break missingId;
      }
      id = R.id.rechargeCustomer;
      TextView rechargeCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCustomer == null) {
        break missingId;
      }
      // Every lookup succeeded; the root cast happens only now, so a wrong root type surfaces only
      // for a layout that has all nine views.
      return new RichesDialogRechargeQuickPaymentBinding((ConstraintLayout) rootView, ivClose, tvCoins, tvAmount, tvGift, rbWeChat, rbAlipay, btnGotoPay, userRechargeAgreement, rechargeCustomer);
    }
    // After a break, id holds the failing ID; for example a missing tvGift produces a message
    // ending in id/tvGift.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout lacking any required view crashes
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
