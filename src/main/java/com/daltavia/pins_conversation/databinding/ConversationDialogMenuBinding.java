/*
 * Wraps the layout's RoundLinearLayout root and its four text views in one object. Both inflate
 * overloads build the tree, attach it only on request, and always end in bind. bind checks each
 * view in declaration order and throws on the first one that is missing.
 */
package com.daltavia.pins_conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callenia.baselibrary.widget.round.RoundLinearLayout;
import com.daltavia.pins_conversation.R;

/** View binding for conversation_dialog_menu. */
public final class ConversationDialogMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. The RoundLinearLayout type comes from the cast in bind, so a different
   * root class fails there.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvPinned;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMarksAllRead;

  @NonNull
  public final TextView tvCancle;

  private ConversationDialogMenuBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView tvPinned, @NonNull TextView tvDelete, @NonNull TextView tvMarksAllRead, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.tvPinned = tvPinned;
    this.tvDelete = tvDelete;
    this.tvMarksAllRead = tvMarksAllRead;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationDialogMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the parent's layout params. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.conversation_dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationDialogMenuBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order tvPinned, tvDelete, tvMarksAllRead, tvCancle. If two views are
    // missing, the exception names the earlier one.
    missingId: {
      id = R.id.tvPinned;
      TextView tvPinned = ViewBindings.findChildViewById(rootView, id);
      if (tvPinned == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMarksAllRead;
      TextView tvMarksAllRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksAllRead == null) {
        break missingId;
      }

      // The lookup uses R.id.tvCancle, so the layout must declare that exact id or bind throws.
      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      return new ConversationDialogMenuBinding((RoundLinearLayout) rootView, tvPinned, tvDelete, tvMarksAllRead, tvCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
