/*
 * Binds the chatroom_item_chat_msg_room_text layout. Its LinearLayout root holds the ImageView
 * ivChatRoomMsgAvatar, a nested LinearLayout llChatRoomMsgTop and two TextViews, chatRoomUserName
 * and chatRoomMsgContent. The inflate overloads create the row and pass it to bind. bind resolves
 * the four views in a fixed order and returns the holder only if all are found.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_item_chat_msg_room_text. */
public final class ChatroomItemChatMsgRoomTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatRoomMsgAvatar;

  @NonNull
  public final LinearLayout llChatRoomMsgTop;

  @NonNull
  public final TextView chatRoomUserName;

  @NonNull
  public final TextView chatRoomMsgContent;

  private ChatroomItemChatMsgRoomTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatRoomMsgAvatar, @NonNull LinearLayout llChatRoomMsgTop, @NonNull TextView chatRoomUserName, @NonNull TextView chatRoomMsgContent) {
    this.rootView = rootView;
    this.ivChatRoomMsgAvatar = ivChatRoomMsgAvatar;
    this.llChatRoomMsgTop = llChatRoomMsgTop;
    this.chatRoomUserName = chatRoomUserName;
    this.chatRoomMsgContent = chatRoomMsgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatMsgRoomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatMsgRoomTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false. The addView below attaches the row on request and needs a
    // non-null parent when it does.
    View root = inflater.inflate(R.layout.chatroom_item_chat_msg_room_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatMsgRoomTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, top layout, user name, then content, and the first one missing ends the
    // block with id set to it. For example, if only chatRoomUserName is absent, the first two
    // lookups succeed and id becomes R.id.chatRoomUserName. The message then names that resource,
    // and chatRoomMsgContent is not looked up.
    missingId: {
      id = R.id.ivChatRoomMsgAvatar;
      ImageView ivChatRoomMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomMsgAvatar == null) {
        break missingId;
      }

      id = R.id.llChatRoomMsgTop;
      // The lookup is generic, so a view with this id that is not a LinearLayout fails with
      // ClassCastException on assignment.
      LinearLayout llChatRoomMsgTop = ViewBindings.findChildViewById(rootView, id);
      if (llChatRoomMsgTop == null) {
        break missingId;
      }

      id = R.id.chatRoomUserName;
      TextView chatRoomUserName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserName == null) {
        break missingId;
      }

      id = R.id.chatRoomMsgContent;
      TextView chatRoomMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMsgContent == null) {
        break missingId;
      }

      return new ChatroomItemChatMsgRoomTextBinding((LinearLayout) rootView, ivChatRoomMsgAvatar, llChatRoomMsgTop, chatRoomUserName, chatRoomMsgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
