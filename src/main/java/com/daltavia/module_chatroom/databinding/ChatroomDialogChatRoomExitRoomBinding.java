/*
 * Binds chatroom_dialog_chat_room_exit_room, whose root is a ConstraintLayout holding a nested
 * ConstraintLayout, four LinearLayout entries and two plain View spacers. inflate builds the root
 * and passes it to bind, which looks up the seven children one after another. It builds the
 * binding only if all of them are found; a missing child ends the lookups early with a
 * NullPointerException naming it.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_dialog_chat_room_exit_room. */
public final class ChatroomDialogChatRoomExitRoomBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cosRoot is found by id below the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout cosRoot;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llMinimize;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBarSpace;

  @NonNull
  public final View viewBottomSpace;

  private ChatroomDialogChatRoomExitRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cosRoot, @NonNull LinearLayout llClose, @NonNull LinearLayout llExit, @NonNull LinearLayout llMinimize, @NonNull LinearLayout llShare, @NonNull View viewBarSpace, @NonNull View viewBottomSpace) {
    this.rootView = rootView;
    this.cosRoot = cosRoot;
    this.llClose = llClose;
    this.llExit = llExit;
    this.llMinimize = llMinimize;
    this.llShare = llShare;
    this.viewBarSpace = viewBarSpace;
    this.viewBottomSpace = viewBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogChatRoomExitRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogChatRoomExitRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatroom_dialog_chat_room_exit_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogChatRoomExitRoomBinding bind(@NonNull View rootView) {
    // Holds the id being tried; the message after the block relies on it.
    int id;
    missingId: {
      id = R.id.cosRoot;
      // The generic return is cast to the declared type here, so a view of another class under
      // this id throws ClassCastException.
      ConstraintLayout cosRoot = ViewBindings.findChildViewById(rootView, id);
      if (cosRoot == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llExit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.llMinimize;
      LinearLayout llMinimize = ViewBindings.findChildViewById(rootView, id);
      if (llMinimize == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.viewBarSpace;
      View viewBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBarSpace == null) {
        break missingId;
      }

      id = R.id.viewBottomSpace;
      View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      // Runs only after all seven checks pass; the children go to the constructor in field order.
      return new ChatroomDialogChatRoomExitRoomBinding((ConstraintLayout) rootView, cosRoot, llClose, llExit, llMinimize, llShare, viewBarSpace, viewBottomSpace);
    }
    // Reached only through a break; getResourceName turns the failed id into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
