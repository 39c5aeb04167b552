// Hand-written ViewBinding of layout mine_item_relation_user (what the view-binding generator would make).
package com.daltavia.pins_mine.databinding;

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
import com.callenia.baselibrary.widget.round.RoundLinearLayout;
import com.daltavia.pins_common.widget.AvatarDressView;
import com.zysj.tcyda.R;

/**
 * Typed access to one relation-list row of mine_item_relation_user: a ConstraintLayout root with
 * an avatar view, name, hide tag, signature and unread-count texts, a spacer, and an operation
 * button made of a rounded container, icon and title. All nine are required by bind.
 */
public final class MineItemRelationUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarDressView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvHideTag;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUnReadMsg;

  /**
   * Typed only as View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View viewOperationSpace;

  /**
   * The operation button's rounded container, which holds ivOperationIcon and tvOperationTitle.
   */
  @NonNull
  public final RoundLinearLayout llOperationParent;

  @NonNull
  public final ImageView ivOperationIcon;

  @NonNull
  public final TextView tvOperationTitle;

  /**
   * Private, so instances come only from bind, after all nine children have been found non-null.
   */
  private MineItemRelationUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarDressView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvHideTag, @NonNull TextView tvSign, @NonNull TextView tvUnReadMsg, @NonNull View viewOperationSpace, @NonNull RoundLinearLayout llOperationParent, @NonNull ImageView ivOperationIcon, @NonNull TextView tvOperationTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvHideTag = tvHideTag;
    this.tvSign = tvSign;
    this.tvUnReadMsg = tvUnReadMsg;
    this.viewOperationSpace = viewOperationSpace;
    this.llOperationParent = llOperationParent;
    this.ivOperationIcon = ivOperationIcon;
    this.tvOperationTitle = tvOperationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemRelationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemRelationUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with parent only for its layout params. It is added to parent just when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mine_item_relation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemRelationUserBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order from ivAvatar to tvOperationTitle, each storing its id
    // first. The first null breaks out with that id. For example, a row layout without tvUnReadMsg
    // reports tvUnReadMsg, even if later views are missing too.
    missingId: {
      id = R.id.ivAvatar;
      AvatarDressView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvHideTag;
      TextView tvHideTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTag == null) {
        break missingId;
      }
      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }
      id = R.id.tvUnReadMsg;
      TextView tvUnReadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadMsg == null) {
        break missingId;
      }
      id = R.id.viewOperationSpace;
      View viewOperationSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewOperationSpace == null) {
        break missingId;
      }
      id = R.id.llOperationParent;
      RoundLinearLayout llOperationParent = ViewBindings.findChildViewById(rootView, id);
      if (llOperationParent == null) {
        break missingId;
      }
      id = R.id.ivOperationIcon;
      ImageView ivOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationIcon == null) {
        break missingId;
      }
      id = R.id.tvOperationTitle;
      TextView tvOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTitle == null) {
        break missingId;
      }
      // The cast needs rootView to be a ConstraintLayout, the layout's own root; another type
      // throws ClassCastException.
      return new MineItemRelationUserBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvHideTag, tvSign, tvUnReadMsg, viewOperationSpace, llOperationParent, ivOperationIcon, tvOperationTitle);
    }
    // Resolves the stored id to its package:id/name text so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
