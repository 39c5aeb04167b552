/*
 * Binds the send-red-envelope dialog layout. bind finds four required children under a
 * LinearLayout root: a coin label, a count field, a title field and a send button. inflate builds
 * the layout and passes it straight to bind. Because the fields are final, the views are fixed
 * once the binding exists.
 */
package com.daltavia.pins_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_dialog_send_red_envelopes. */
public final class ChatroomDialogSendRedEnvelopesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView btnSend;

  /**
   * Only bind calls this constructor, and only after all four lookups have succeeded.
   */
  private ChatroomDialogSendRedEnvelopesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoin, @NonNull EditText etNum, @NonNull EditText etTitle, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.tvCoin = tvCoin;
    this.etNum = etNum;
    this.etTitle = etTitle;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogSendRedEnvelopesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, and returns the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogSendRedEnvelopesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; it is attached by hand below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chatroom_dialog_send_red_envelopes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogSendRedEnvelopesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first missing child ends the block with id left set
    // to that child.
    missingId: {
      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.etNum;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ChatroomDialogSendRedEnvelopesBinding((LinearLayout) rootView, tvCoin, etNum, etTitle, btnSend);
    }
    // This is reached only after a break, and it turns the leftover id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
