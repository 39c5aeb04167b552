/*
 * Binds the five views of the official-conversation header (avatar, name, content, time and unread
 * count) to a layout inflated straight into a parent, so the parent is the binding's root. inflate
 * attaches the views to the parent and then calls bind on it. bind checks each id in a fixed order
 * and builds the binding only when all five are found; otherwise it throws a NullPointerException
 * naming the first missing one.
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

/** View binding for conversation_item_header_official (a merge layout: its root is the parent it is inflated into). */
public final class ConversationItemHeaderOfficialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnreadCount;

  private ConversationItemHeaderOfficialBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemHeaderOfficialBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The inflated views are added to parent, so the parent, not the inflate result, is searched
    // for the child ids.
    inflater.inflate(R.layout.conversation_item_header_official, parent);
    return bind(parent);
  }

  @NonNull
  public static ConversationItemHeaderOfficialBinding bind(@NonNull View rootView) {
    // The checks run from ivAvatar through tvUnreadCount. If both ivAvatar and tvTime are missing,
    // the break happens at ivAvatar, so only that id is reported.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new ConversationItemHeaderOfficialBinding(rootView, ivAvatar, tvName, tvContent, tvTime, tvUnreadCount);
    }
    // The resource name comes from rootView's resources. For example, a missing tvUnreadCount
    // yields "Missing required view with ID: com.daltavia.pins_conversation:id/tvUnreadCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
