/*
 * Holds the views of one online-user item: the LinearLayout root, an avatar ImageView and a
 * RoundTextView for the role. Callers either inflate the layout through an inflate overload, both
 * of which finish in bind, or hand an existing view to bind. The constructor is private and only
 * reached after both lookups succeed, so each instance has both children set.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_item_chat_room_online_user. */
public final class ChatroomItemChatRoomOnlineUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final RoundTextView tvUserRole;

  private ChatroomItemChatRoomOnlineUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserAvatar, @NonNull RoundTextView tvUserRole) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserRole = tvUserRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout width and height attributes, so the
    // caller supplies LayoutParams when it later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomOnlineUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. If both children are absent,
    // the message names ivUserAvatar and tvUserRole is never looked up.
    missingId: {
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserRole;
      RoundTextView tvUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRole == null) {
        break missingId;
      }

      return new ChatroomItemChatRoomOnlineUserBinding((LinearLayout) rootView, ivUserAvatar, tvUserRole);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
