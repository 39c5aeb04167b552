// Hand-written ViewBinding of layout riches_activity_recharge_center (what the view-binding generator would make).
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.daltavia.widget.statusview.PageStatusView;
import com.youth.banner.Banner;
import com.zysj.tcyda.R;

/**
 * Typed references to the views of riches_activity_recharge_center; obtain one through inflate or
 * bind. Every field is final and resolved once in bind, so it stays tied to the view tree it was
 * bound to.
 */
public final class RichesActivityRechargeCenterBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout whose root is another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarView titleBar;

  @NonNull
  public final PageStatusView pageStatusView;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvPresentCoins;

  @NonNull
  public final TextView tvVideoExperience;

  @NonNull
  public final ImageView ivNonPaymentOrder;

  @NonNull
  public final TextView rechargeQuestions;

  @NonNull
  public final RecyclerView rvRechargeCategory;

  /**
   * Nested binding for the included group-pay section; its three children are checked while this
   * binding is being built.
   */
  @NonNull
  public final RichesIncludeGroupPayBinding groupInclude;

  /**
   * The two RadioButtons are separate fields; nothing here groups or links them, so any
   * exclusivity comes from the layout or the caller.
   */
  @NonNull
  public final RadioButton rbWeChat;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final TextView btnGotoPay;

  @NonNull
  public final TextView userRechargeAgreement;

  @NonNull
  public final TextView rechargeCustomer;

  /**
   * Private, so instances come only from bind, which has already null-checked every view.
   */
  private RichesActivityRechargeCenterBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBarView titleBar, @NonNull PageStatusView pageStatusView, @NonNull Banner topBanner, @NonNull TextView tvMyCoins, @NonNull TextView tvPresentCoins, @NonNull TextView tvVideoExperience, @NonNull ImageView ivNonPaymentOrder, @NonNull TextView rechargeQuestions, @NonNull RecyclerView rvRechargeCategory, @NonNull RichesIncludeGroupPayBinding groupInclude, @NonNull RadioButton rbWeChat, @NonNull RadioButton rbAlipay, @NonNull TextView btnGotoPay, @NonNull TextView userRechargeAgreement, @NonNull TextView rechargeCustomer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pageStatusView = pageStatusView;
    this.topBanner = topBanner;
    this.tvMyCoins = tvMyCoins;
    this.tvPresentCoins = tvPresentCoins;
    this.tvVideoExperience = tvVideoExperience;
    this.ivNonPaymentOrder = ivNonPaymentOrder;
    this.rechargeQuestions = rechargeQuestions;
    this.rvRechargeCategory = rvRechargeCategory;
    this.groupInclude = groupInclude;
    this.rbWeChat = rbWeChat;
    this.rbAlipay = rbAlipay;
    this.btnGotoPay = btnGotoPay;
    this.userRechargeAgreement = userRechargeAgreement;
    this.rechargeCustomer = rechargeCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than ViewBinding's View, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static RichesActivityRechargeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not turned into a container's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesActivityRechargeCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.riches_activity_recharge_center, parent, false);
    // When attachToParent is true, parent is used directly, so callers passing true must also pass
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesActivityRechargeCenterBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup the code past the block knows which
    // view was missing.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block; running to its end means
    // all views were found and the binding is returned.
    missingId: {
      id = R.id.titleBar;
      // findChildViewById searches below the root and returns the view typed as the variable; a
      // view with this ID but another type makes the assignment throw ClassCastException.
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.pageStatusView;
      PageStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }
      id = R.id.topBanner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }
      id = R.id.tvMyCoins;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }
      id = R.id.tvPresentCoins;
      TextView tvPresentCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentCoins == null) {
        break missingId;
      }
      id = R.id.tvVideoExperience;
      TextView tvVideoExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExperience == null) {
        break missingId;
      }
      id = R.id.ivNonPaymentOrder;
      ImageView ivNonPaymentOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivNonPaymentOrder == null) {
        break missingId;
      }
      id = R.id.rechargeQuestions;
      TextView rechargeQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rechargeQuestions == null) {
        break missingId;
      }
      id = R.id.rvRechargeCategory;
      RecyclerView rvRechargeCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeCategory == null) {
        break missingId;
      }
      id = R.id.groupInclude;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind below.
      View groupInclude_ = ViewBindings.findChildViewById(rootView, id);
      if (groupInclude_ == null) {
        break missingId;
      }
      // A missing child inside the include throws from the nested bind, naming that child's ID,
      // and stops this bind before rbWeChat is searched.
      RichesIncludeGroupPayBinding groupInclude = RichesIncludeGroupPayBinding.bind(groupInclude_);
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
      // Reached only when all fifteen lookups succeeded; the root cast happens only at this point.
      return new RichesActivityRechargeCenterBinding((ConstraintLayout) rootView, titleBar, pageStatusView, topBanner, tvMyCoins, tvPresentCoins, tvVideoExperience, ivNonPaymentOrder, rechargeQuestions, rvRechargeCategory, groupInclude, rbWeChat, rbAlipay, btnGotoPay, userRechargeAgreement, rechargeCustomer);
    }
    // Reached only through a break, with id still holding the failing ID; e.g. a missing titleBar
    // gives a resource name ending in id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a layout lacking any required view crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
