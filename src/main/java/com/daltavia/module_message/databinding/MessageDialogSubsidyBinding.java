/*
 * Gives typed access to the two ImageViews of the subsidy dialog layout, held under a LinearLayout
 * root. Both inflate overloads go through bind, which resolves ivImg and then ivClose and throws
 * on the first one it cannot find, so a returned binding has every field set.
 */
package com.daltavia.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_message.R;

/** View binding for message_dialog_subsidy. */
public final class MessageDialogSubsidyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivClose;

  private MessageDialogSubsidyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogSubsidyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogSubsidyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_dialog_subsidy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogSubsidyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires bind to be given the layout's LinearLayout root; any other view type
      // fails here with ClassCastException.
      return new MessageDialogSubsidyBinding((LinearLayout) rootView, ivImg, ivClose);
    }
    // With ivImg present and ivClose absent, id still holds R.id.ivClose, so the message names
    // ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
