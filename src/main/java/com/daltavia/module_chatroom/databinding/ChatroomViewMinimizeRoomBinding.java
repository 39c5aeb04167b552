/*
 * Binds the minimized room view: a FrameLayout root holding a close ImageView and a room cover
 * ImageView. Both inflate overloads finish in bind, which finds the two children by id and builds
 * the instance, or throws if one is absent. A binding returned from here therefore has both image
 * views set.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_view_minimize_room. */
public final class ChatroomViewMinimizeRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRoomCover;

  private ChatroomViewMinimizeRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivRoomCover) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRoomCover = ivRoomCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomViewMinimizeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML size attributes are not applied until a container sets
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomViewMinimizeRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_view_minimize_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomViewMinimizeRoomBinding bind(@NonNull View rootView) {
    int id;
    // ivClose is checked before ivRoomCover; if both are missing, the exception names ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; another root type raises ClassCastException.
      return new ChatroomViewMinimizeRoomBinding((FrameLayout) rootView, ivClose, ivRoomCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
