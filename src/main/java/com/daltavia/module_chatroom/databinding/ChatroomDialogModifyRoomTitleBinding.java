/*
 * Binds chatroom_dialog_modify_room_title: a LinearLayout root with a TextView button, an EditText
 * for the title and two ImageViews. The three-argument inflate inflates the layout against the
 * parent, attaches it only on request and passes the root to bind. bind finds the four children in
 * declaration order and throws a NullPointerException for the first one missing.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_dialog_modify_room_title. */
public final class ChatroomDialogModifyRoomTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnModify is a TextView in this layout, so only TextView methods apply to it without a cast.
   */
  @NonNull
  public final TextView btnModify;

  @NonNull
  public final EditText edRoomTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRoomCover;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ChatroomDialogModifyRoomTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnModify, @NonNull EditText edRoomTitle, @NonNull ImageView ivBack, @NonNull ImageView ivRoomCover) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.edRoomTitle = edRoomTitle;
    this.ivBack = ivBack;
    this.ivRoomCover = ivRoomCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogModifyRoomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogModifyRoomTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; the root is not attached at this point.
    View root = inflater.inflate(R.layout.chatroom_dialog_modify_room_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogModifyRoomTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a failure, it names the view just tried.
    int id;
    missingId: {
      id = R.id.btnModify;
      TextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.edRoomTitle;
      // Typed as EditText, so a view of another class under this id makes the assignment throw
      // ClassCastException.
      EditText edRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (edRoomTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ChatroomDialogModifyRoomTitleBinding((LinearLayout) rootView, btnModify, edRoomTitle, ivBack, ivRoomCover);
    }
    // Reachable only through break; the resource name makes the message say which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
