/*
 * Wraps a ConstraintLayout root holding three text views and one close image view. Callers either
 * use one of the two inflate overloads or call bind on an existing view, and both paths end in
 * bind. bind fetches the four views in order and, as soon as one lookup returns null, throws an
 * exception naming the missing id.
 */
package com.daltavia.pins_conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_conversation.R;

/** View binding for conversation_dialog_operation. */
public final class ConversationDialogOperationBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the ConstraintLayout type set by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConversationOperationContent;

  /**
   * This is the only image view here. bind assigns the lookup result to an ImageView, so the view
   * under this id must be one.
   */
  @NonNull
  public final ImageView ivConversationOperationClose;

  @NonNull
  public final TextView tvConversationOperationFamily;

  @NonNull
  public final TextView tvConversationOperationChatRoom;

  private ConversationDialogOperationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConversationOperationContent, @NonNull ImageView ivConversationOperationClose, @NonNull TextView tvConversationOperationFamily, @NonNull TextView tvConversationOperationChatRoom) {
    this.rootView = rootView;
    this.tvConversationOperationContent = tvConversationOperationContent;
    this.ivConversationOperationClose = ivConversationOperationClose;
    this.tvConversationOperationFamily = tvConversationOperationFamily;
    this.tvConversationOperationChatRoom = tvConversationOperationChatRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationDialogOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, which leaves the caller to add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationDialogOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only the explicit addView below attaches the root. A true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.conversation_dialog_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationDialogOperationBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this labeled block and carries the current id to the error path.
    missingId: {
      id = R.id.tvConversationOperationContent;
      TextView tvConversationOperationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationOperationContent == null) {
        break missingId;
      }

      id = R.id.ivConversationOperationClose;
      ImageView ivConversationOperationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationOperationClose == null) {
        break missingId;
      }

      id = R.id.tvConversationOperationFamily;
      TextView tvConversationOperationFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationOperationFamily == null) {
        break missingId;
      }

      id = R.id.tvConversationOperationChatRoom;
      TextView tvConversationOperationChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationOperationChatRoom == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast fails if the root is not a
      // ConstraintLayout.
      return new ConversationDialogOperationBinding((ConstraintLayout) rootView, tvConversationOperationContent, ivConversationOperationClose, tvConversationOperationFamily, tvConversationOperationChatRoom);
    }
    // Resolves the id to its package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
