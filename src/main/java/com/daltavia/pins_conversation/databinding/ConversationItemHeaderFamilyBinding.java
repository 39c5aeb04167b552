/*
 * Binds a ConstraintLayout root with eleven child views: five ImageViews, five TextViews and one
 * plain View. Both inflate overloads end in bind, which resolves the views in declaration order
 * and throws a NullPointerException naming the first missing id. A returned binding therefore
 * holds a non-null reference in every field.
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
import com.daltavia.pins_conversation.R;

/** View binding for conversation_item_header_family. */
public final class ConversationItemHeaderFamilyBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot; its ConstraintLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Only a plain View, unlike the TextView unread count in ConversationItemC2cBinding, so it
   * cannot be given text without a cast.
   */
  @NonNull
  public final View vUnreadCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivUnDisturb;

  @NonNull
  public final ImageView ivSendFail;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivRedPacketIcon;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvMember;

  /**
   * Takes twelve parameters, root first, in the order bind passes them. Two same-typed views
   * swapped here would compile and bind the wrong views.
   */
  private ConversationItemHeaderFamilyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull View vUnreadCount, @NonNull TextView tvName, @NonNull ImageView ivUnDisturb, @NonNull ImageView ivSendFail, @NonNull TextView tvTipsContent, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull ImageView ivRedPacketIcon, @NonNull ImageView ivGiftIcon, @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.vUnreadCount = vUnreadCount;
    this.tvName = tvName;
    this.ivUnDisturb = ivUnDisturb;
    this.ivSendFail = ivSendFail;
    this.tvTipsContent = tvTipsContent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.ivRedPacketIcon = ivRedPacketIcon;
    this.ivGiftIcon = ivGiftIcon;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemHeaderFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemHeaderFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching, so the addView below is the only attach
    // step. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.conversation_item_header_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemHeaderFamilyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps out of this block with id still set to the failing view's id.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Found as a View, so any view class under this id satisfies the lookup.
      id = R.id.vUnreadCount;
      View vUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivUnDisturb;
      ImageView ivUnDisturb = ViewBindings.findChildViewById(rootView, id);
      if (ivUnDisturb == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Example: if ivRedPacketIcon and tvMember are both missing, this check fails first and the
      // message names ivRedPacketIcon.
      id = R.id.ivRedPacketIcon;
      ImageView ivRedPacketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketIcon == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      // This is the last of eleven lookups; getting past it means every view exists.
      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException if the layout root is a
      // different class.
      return new ConversationItemHeaderFamilyBinding((ConstraintLayout) rootView, ivAvatar, vUnreadCount, tvName, ivUnDisturb, ivSendFail, tvTipsContent, tvContent, tvTime, ivRedPacketIcon, ivGiftIcon, tvMember);
    }
    // The resource name, in package:type/entry form, makes the exception name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
