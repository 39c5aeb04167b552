/*
 * Binds chatroom_dialog_chat_pop_user_manage, a layout with two LinearLayout groups and six
 * TextView entries. The static inflate pair creates the view, bind finds all eight children below
 * the root in a fixed order, and the private constructor only stores them. Each field is non-null
 * once a binding exists, because bind throws at the first absent id instead of returning.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_dialog_chat_pop_user_manage. */
public final class ChatroomDialogChatPopUserManageBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMicOperation;

  @NonNull
  public final LinearLayout llUserOperation;

  @NonNull
  public final TextView tvClearHeart;

  @NonNull
  public final TextView tvCloseMic;

  @NonNull
  public final TextView tvDownloadMic;

  @NonNull
  public final TextView tvKick;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvSetAdmin;

  private ChatroomDialogChatPopUserManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMicOperation, @NonNull LinearLayout llUserOperation, @NonNull TextView tvClearHeart, @NonNull TextView tvCloseMic, @NonNull TextView tvDownloadMic, @NonNull TextView tvKick, @NonNull TextView tvMute, @NonNull TextView tvSetAdmin) {
    this.rootView = rootView;
    this.llMicOperation = llMicOperation;
    this.llUserOperation = llUserOperation;
    this.tvClearHeart = tvClearHeart;
    this.tvCloseMic = tvCloseMic;
    this.tvDownloadMic = tvDownloadMic;
    this.tvKick = tvKick;
    this.tvMute = tvMute;
    this.tvSetAdmin = tvSetAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogChatPopUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogChatPopUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.chatroom_dialog_chat_pop_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogChatPopUserManageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read which lookup failed.
    int id;
    // Labeled block: break missingId jumps to the throw below and skips the constructor call.
    missingId: {
      id = R.id.llMicOperation;
      // Looks for the id among the root's children and their descendants, not the root itself; the
      // result is null when no such view exists.
      LinearLayout llMicOperation = ViewBindings.findChildViewById(rootView, id);
      if (llMicOperation == null) {
        break missingId;
      }

      id = R.id.llUserOperation;
      LinearLayout llUserOperation = ViewBindings.findChildViewById(rootView, id);
      if (llUserOperation == null) {
        break missingId;
      }

      id = R.id.tvClearHeart;
      TextView tvClearHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHeart == null) {
        break missingId;
      }

      id = R.id.tvCloseMic;
      TextView tvCloseMic = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseMic == null) {
        break missingId;
      }

      id = R.id.tvDownloadMic;
      TextView tvDownloadMic = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadMic == null) {
        break missingId;
      }

      id = R.id.tvKick;
      TextView tvKick = ViewBindings.findChildViewById(rootView, id);
      if (tvKick == null) {
        break missingId;
      }

      id = R.id.tvMute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tvSetAdmin;
      TextView tvSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAdmin == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ChatroomDialogChatPopUserManageBinding((LinearLayout) rootView, llMicOperation, llUserOperation, tvClearHeart, tvCloseMic, tvDownloadMic, tvKick, tvMute, tvSetAdmin);
    }
    // Example: if tvKick is absent, id still holds R.id.tvKick and the message ends in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
