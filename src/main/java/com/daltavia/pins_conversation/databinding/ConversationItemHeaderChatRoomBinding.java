/*
 * Adds the layout's views straight into a caller-supplied parent and then reads four of them back.
 * inflate must receive a parent because the children have nowhere else to go. bind then searches
 * that parent and throws on the first id it cannot find.
 */
package com.daltavia.pins_conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_conversation.R;

/** View binding for conversation_item_header_chat_room (a merge layout: its root is the parent it is inflated into). */
public final class ConversationItemHeaderChatRoomBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, so its type is plain View and
   * no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRecIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvContent;

  private ConversationItemHeaderChatRoomBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivRecIcon, @NonNull TextView tvName, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRecIcon = ivRecIcon;
    this.tvName = tvName;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemHeaderChatRoomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, placing the layout's children directly into it.
    inflater.inflate(R.layout.conversation_item_header_chat_room, parent);
    // Binding against parent means the lookups scan all of parent's children, so a view with one
    // of these ids added earlier could be matched first.
    return bind(parent);
  }

  @NonNull
  public static ConversationItemHeaderChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRecIcon;
      ImageView ivRecIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // No cast is made; the root is kept exactly as given.
      return new ConversationItemHeaderChatRoomBinding(rootView, ivAvatar, ivRecIcon, tvName, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
