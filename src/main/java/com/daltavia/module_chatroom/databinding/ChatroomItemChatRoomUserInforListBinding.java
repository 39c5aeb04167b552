/*
 * Exposes the nine child views of a user info list item, held under a ConstraintLayout root, as
 * final fields. Inflation goes through inflate, which hands the created root to bind. bind
 * resolves the children in declaration order, from btnOperate to tvVisitTime. It returns a binding
 * only if every lookup succeeds and otherwise throws a NullPointerException naming the first id it
 * could not find. Instances are immutable after construction and hold only the views found under
 * that one root.
 */
package com.daltavia.module_chatroom.databinding;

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
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_item_chat_room_user_infor_list. */
public final class ChatroomItemChatRoomUserInforListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnOperate is typed as a TextView, so code using it gets TextView methods without a cast; a
   * layout view of a wider type would not pass the lookup.
   */
  @NonNull
  public final TextView btnOperate;

  /**
   * cosUserGrade is a nested ConstraintLayout found by id, separate from the private root field.
   */
  @NonNull
  public final ConstraintLayout cosUserGrade;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIsMannager;

  @NonNull
  public final ImageView ivIsRoomOwner;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final TextView tvContributeNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitTime;

  private ChatroomItemChatRoomUserInforListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOperate, @NonNull ConstraintLayout cosUserGrade, @NonNull ImageView ivAvatar, @NonNull ImageView ivIsMannager, @NonNull ImageView ivIsRoomOwner, @NonNull TextView tvContribute, @NonNull TextView tvContributeNumber, @NonNull TextView tvName, @NonNull TextView tvVisitTime) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.cosUserGrade = cosUserGrade;
    this.ivAvatar = ivAvatar;
    this.ivIsMannager = ivIsMannager;
    this.ivIsRoomOwner = ivIsRoomOwner;
    this.tvContribute = tvContribute;
    this.tvContributeNumber = tvContributeNumber;
    this.tvName = tvName;
    this.tvVisitTime = tvVisitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomUserInforListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root's XML width and height are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomUserInforListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so layout attributes resolve to its LayoutParams type;
    // attaching is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_user_infor_list, parent, false);
    if (attachToParent) {
      // Adding the view before bind runs means the view stays in the parent even if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomUserInforListBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error message. With both ivIsMannager and tvName absent, the
    // block breaks at ivIsMannager first, and that name is the one reported.
    missingId: {
      id = R.id.btnOperate;
      TextView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.cosUserGrade;
      ConstraintLayout cosUserGrade = ViewBindings.findChildViewById(rootView, id);
      if (cosUserGrade == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIsMannager;
      ImageView ivIsMannager = ViewBindings.findChildViewById(rootView, id);
      if (ivIsMannager == null) {
        break missingId;
      }

      id = R.id.ivIsRoomOwner;
      ImageView ivIsRoomOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivIsRoomOwner == null) {
        break missingId;
      }

      id = R.id.tvContribute;
      TextView tvContribute = ViewBindings.findChildViewById(rootView, id);
      if (tvContribute == null) {
        break missingId;
      }

      id = R.id.tvContributeNumber;
      TextView tvContributeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNumber == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVisitTime;
      TextView tvVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitTime == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ChatroomItemChatRoomUserInforListBinding((ConstraintLayout) rootView, btnOperate, cosUserGrade, ivAvatar, ivIsMannager, ivIsRoomOwner, tvContribute, tvContributeNumber, tvName, tvVisitTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
