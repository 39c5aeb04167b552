/*
 * Binds the banner item layout, whose FrameLayout root holds a single Banner view. inflate creates
 * the views and passes the root to bind. bind finds the Banner by id or throws, so every instance
 * built here has a non-null homeBanner.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;
import com.youth.banner.Banner;

/** View binding for chatroom_item_chat_room_room_banner. */
public final class ChatroomItemChatRoomRoomBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner homeBanner;

  private ChatroomItemChatRoomRoomBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner homeBanner) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomRoomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomRoomBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. When it is true, parent.addView below
    // appends the root after the parent's existing children, and a null parent then fails.
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_room_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomRoomBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; if the id is not found under the root, the throw below
      // reports it by resource name.
      id = R.id.homeBanner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even though the
      // Banner was found.
      return new ChatroomItemChatRoomRoomBannerBinding((FrameLayout) rootView, homeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
