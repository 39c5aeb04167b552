/*
 * Binds the top-entrance layout, whose views are added directly into a caller's ViewGroup,
 * exposing eight views: images and labels for the accost, seen-me, call-history and online-service
 * entries, plus a Space and the vSeenMeUnreadCount view. inflate attaches those views and binds
 * against the parent. bind then resolves the eight ids in declaration order and throws for the
 * first one missing, so a returned binding has all of them.
 */
package com.daltavia.module_message.ui1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_message.R;

/** View binding for message_layout_top_entrance (a merge layout: its root is the parent it is inflated into). */
public final class MessageLayoutTopEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAccost;

  @NonNull
  public final TextView tvAccost;

  @NonNull
  public final Space space1;

  @NonNull
  public final ImageView ivSeenMe;

  /**
   * Typed as a plain View, so a view of any kind carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vSeenMeUnreadCount;

  @NonNull
  public final ImageView ivCallHistory;

  @NonNull
  public final TextView tvCallHistoryTag;

  @NonNull
  public final ImageView ivOnlineService;

  private MessageLayoutTopEntranceBinding(@NonNull View rootView, @NonNull ImageView ivAccost, @NonNull TextView tvAccost, @NonNull Space space1, @NonNull ImageView ivSeenMe, @NonNull View vSeenMeUnreadCount, @NonNull ImageView ivCallHistory, @NonNull TextView tvCallHistoryTag, @NonNull ImageView ivOnlineService) {
    this.rootView = rootView;
    this.ivAccost = ivAccost;
    this.tvAccost = tvAccost;
    this.space1 = space1;
    this.ivSeenMe = ivSeenMe;
    this.vSeenMeUnreadCount = vSeenMeUnreadCount;
    this.ivCallHistory = ivCallHistory;
    this.tvCallHistoryTag = tvCallHistoryTag;
    this.ivOnlineService = ivOnlineService;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutTopEntranceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflation must attach to parent because the layout has no root element of its own; parent
    // must be non-null and afterwards holds these views alongside any it already had.
    inflater.inflate(R.layout.message_layout_top_entrance, parent);
    // bind searches the whole parent, so if parent already holds a view with one of these ids,
    // that view can be bound instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutTopEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAccost;
      ImageView ivAccost = ViewBindings.findChildViewById(rootView, id);
      if (ivAccost == null) {
        break missingId;
      }

      id = R.id.tvAccost;
      TextView tvAccost = ViewBindings.findChildViewById(rootView, id);
      if (tvAccost == null) {
        break missingId;
      }

      id = R.id.space1;
      // space1 is required like the others: a layout without it fails here, even though a Space
      // draws nothing.
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.ivSeenMe;
      ImageView ivSeenMe = ViewBindings.findChildViewById(rootView, id);
      if (ivSeenMe == null) {
        break missingId;
      }

      id = R.id.vSeenMeUnreadCount;
      View vSeenMeUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (vSeenMeUnreadCount == null) {
        break missingId;
      }

      id = R.id.ivCallHistory;
      ImageView ivCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHistory == null) {
        break missingId;
      }

      id = R.id.tvCallHistoryTag;
      TextView tvCallHistoryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCallHistoryTag == null) {
        break missingId;
      }

      id = R.id.ivOnlineService;
      ImageView ivOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineService == null) {
        break missingId;
      }

      return new MessageLayoutTopEntranceBinding(rootView, ivAccost, tvAccost, space1, ivSeenMe, vSeenMeUnreadCount, ivCallHistory, tvCallHistoryTag, ivOnlineService);
    }
    // With the first five found and ivCallHistory absent, id holds R.id.ivCallHistory and the last
    // id is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
