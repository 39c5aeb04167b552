/*
 * Binds a ConstraintLayout root and twenty child views: nine ImageViews, eight TextViews, an
 * AvatarDressView, a DrawableTextView and a plain View. inflate creates the tree and attaches it
 * only on request, then bind looks up the twenty views in the same order as the fields are
 * declared. The first lookup that returns null ends binding with a NullPointerException naming
 * that id. Otherwise the private constructor stores each view in a final field, so every field of
 * a returned binding is non-null.
 */
package com.daltavia.pins_conversation.databinding;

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
import com.daltavia.pins_common.widget.AvatarDressView;
import com.daltavia.pins_conversation.R;
import com.daltavia.widget.DrawableTextView;

/** View binding for conversation_item_c2c. */
public final class ConversationItemC2cBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout, which bind enforces with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the layout may use any view class for this id, but callers get
   * only View methods.
   */
  @NonNull
  public final View viSameCityBg;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed as AvatarDressView. If the view under R.id.ivAvatar is another class, bind's assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final AvatarDressView ivAvatar;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView tvStealth;

  @NonNull
  public final ImageView ivVideoShow;

  @NonNull
  public final ImageView ivNewUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivVip;

  /**
   * A DrawableTextView rather than a plain TextView, so the layout must use that class for
   * R.id.tvAge.
   */
  @NonNull
  public final DrawableTextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ImageView ivNearby;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTagFriend;

  @NonNull
  public final TextView tvTagIntimacy;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivSendFail;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivContentSuffixIcon;

  /**
   * Takes twenty-one parameters in the same order as bind passes them. Swapping two same-typed
   * arguments on either side would still compile but put views in the wrong fields.
   */
  private ConversationItemC2cBinding(@NonNull ConstraintLayout rootView, @NonNull View viSameCityBg, @NonNull ImageView ivCheck, @NonNull AvatarDressView ivAvatar, @NonNull TextView tvUnreadCount, @NonNull TextView tvStealth, @NonNull ImageView ivVideoShow, @NonNull ImageView ivNewUser, @NonNull TextView tvName, @NonNull ImageView ivVip, @NonNull DrawableTextView tvAge, @NonNull TextView tvCity, @NonNull ImageView ivNearby, @NonNull ImageView ivTag, @NonNull ImageView ivTagFriend, @NonNull TextView tvTagIntimacy, @NonNull TextView tvTime, @NonNull ImageView ivSendFail, @NonNull TextView tvTipsContent, @NonNull TextView tvContent, @NonNull ImageView ivContentSuffixIcon) {
    this.rootView = rootView;
    this.viSameCityBg = viSameCityBg;
    this.ivCheck = ivCheck;
    this.ivAvatar = ivAvatar;
    this.tvUnreadCount = tvUnreadCount;
    this.tvStealth = tvStealth;
    this.ivVideoShow = ivVideoShow;
    this.ivNewUser = ivNewUser;
    this.tvName = tvName;
    this.ivVip = ivVip;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.ivNearby = ivNearby;
    this.ivTag = ivTag;
    this.ivTagFriend = ivTagFriend;
    this.tvTagIntimacy = tvTagIntimacy;
    this.tvTime = tvTime;
    this.ivSendFail = ivSendFail;
    this.tvTipsContent = tvTipsContent;
    this.tvContent = tvContent;
    this.ivContentSuffixIcon = ivContentSuffixIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemC2cBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemC2cBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the parent's layout params apply without attaching, then adds
    // the root only on request. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.conversation_item_c2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemC2cBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. Because id is updated before each lookup, it
    // still holds the missing view's id afterwards.
    missingId: {
      // This is the first check; the lookups then follow field order down to ivContentSuffixIcon.
      id = R.id.viSameCityBg;
      View viSameCityBg = ViewBindings.findChildViewById(rootView, id);
      if (viSameCityBg == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarDressView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tvStealth;
      TextView tvStealth = ViewBindings.findChildViewById(rootView, id);
      if (tvStealth == null) {
        break missingId;
      }

      id = R.id.ivVideoShow;
      ImageView ivVideoShow = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShow == null) {
        break missingId;
      }

      id = R.id.ivNewUser;
      ImageView ivNewUser = ViewBindings.findChildViewById(rootView, id);
      if (ivNewUser == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Example: if tvAge and tvTime were both absent, binding stops here and the message names
      // tvAge, since tvTime is checked later.
      id = R.id.tvAge;
      DrawableTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.ivNearby;
      ImageView ivNearby = ViewBindings.findChildViewById(rootView, id);
      if (ivNearby == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTagFriend;
      ImageView ivTagFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivTagFriend == null) {
        break missingId;
      }

      id = R.id.tvTagIntimacy;
      TextView tvTagIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTagIntimacy == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ivSendFail;
      ImageView ivSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFail == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all twenty views were found.
      id = R.id.ivContentSuffixIcon;
      ImageView ivContentSuffixIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContentSuffixIcon == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout, and the views are passed in constructor order.
      return new ConversationItemC2cBinding((ConstraintLayout) rootView, viSameCityBg, ivCheck, ivAvatar, tvUnreadCount, tvStealth, ivVideoShow, ivNewUser, tvName, ivVip, tvAge, tvCity, ivNearby, ivTag, ivTagFriend, tvTagIntimacy, tvTime, ivSendFail, tvTipsContent, tvContent, ivContentSuffixIcon);
    }
    // getResourceName yields the failing id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
