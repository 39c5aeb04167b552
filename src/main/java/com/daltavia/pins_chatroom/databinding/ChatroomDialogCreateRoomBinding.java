/*
 * Binds the create-room dialog layout. inflate builds the view tree and passes it to bind, which
 * looks up five required children: a create button, a title field, a back icon, a cover image and
 * an agreement label. bind then hands them out as final fields along with the root LinearLayout.
 * After construction no further lookups happen.
 */
package com.daltavia.pins_chatroom.databinding;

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

/** View binding for chatroom_dialog_create_room. */
public final class ChatroomDialogCreateRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final EditText edRoomTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRoomCover;

  @NonNull
  public final TextView tvAgreement;

  /**
   * The constructor is private, so every instance comes from bind, and by then every view has
   * already been found.
   */
  private ChatroomDialogCreateRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate, @NonNull EditText edRoomTitle, @NonNull ImageView ivBack, @NonNull ImageView ivRoomCover, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.edRoomTitle = edRoomTitle;
    this.ivBack = ivBack;
    this.ivRoomCover = ivRoomCover;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, because the parent only supplies layout params
    // and the view is added by hand afterwards, and only when asked.
    View root = inflater.inflate(R.layout.chatroom_dialog_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, so the code after the block can name that view.
    missingId: {
      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.edRoomTitle;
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

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ChatroomDialogCreateRoomBinding((LinearLayout) rootView, btnCreate, edRoomTitle, ivBack, ivRoomCover, tvAgreement);
    }
    // Example: if only the agreement label is absent, the first four lookups pass, id ends as that
    // label's id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
