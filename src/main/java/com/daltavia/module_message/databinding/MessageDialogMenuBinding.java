/*
 * Gives typed access to the two RecyclerViews of the menu dialog layout and its ConstraintLayout
 * root. Both inflate overloads end in bind, which looks each child up once by id and either
 * returns a complete binding or throws, so the fields are never null.
 */
package com.daltavia.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_message.R;

/** View binding for message_dialog_menu. */
public final class MessageDialogMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sortRv;

  @NonNull
  public final RecyclerView moreRv;

  private MessageDialogMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView sortRv, @NonNull RecyclerView moreRv) {
    this.rootView = rootView;
    this.sortRv = sortRv;
    this.moreRv = moreRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup makes id name the first missing view once the block is left
      // by break.
      id = R.id.sortRv;
      RecyclerView sortRv = ViewBindings.findChildViewById(rootView, id);
      if (sortRv == null) {
        break missingId;
      }

      id = R.id.moreRv;
      RecyclerView moreRv = ViewBindings.findChildViewById(rootView, id);
      if (moreRv == null) {
        break missingId;
      }

      return new MessageDialogMenuBinding((ConstraintLayout) rootView, sortRv, moreRv);
    }
    // Reached only by break; getResourceName gives a name such as package:id/moreRv for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
