/*
 * Binds the open-system-notify layout, whose views go straight into a caller's ViewGroup, exposing
 * tvNotifyOpen and ivNotifyClose. inflate attaches the views and then binds against that same
 * parent; bind checks tvNotifyOpen before ivNotifyClose and throws for the first absent one.
 */
package com.daltavia.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_message.R;

/** View binding for message_view_open_system_notify (a merge layout: its root is the parent it is inflated into). */
public final class MessageViewOpenSystemNotifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvNotifyOpen;

  @NonNull
  public final ImageView ivNotifyClose;

  private MessageViewOpenSystemNotifyBinding(@NonNull View rootView, @NonNull TextView tvNotifyOpen, @NonNull ImageView ivNotifyClose) {
    this.rootView = rootView;
    this.tvNotifyOpen = tvNotifyOpen;
    this.ivNotifyClose = ivNotifyClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewOpenSystemNotifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches immediately, since a merge layout has no root of its own; parent is required and
    // gains the layout's children.
    inflater.inflate(R.layout.message_view_open_system_notify, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageViewOpenSystemNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNotifyOpen;
      TextView tvNotifyOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyOpen == null) {
        break missingId;
      }

      id = R.id.ivNotifyClose;
      ImageView ivNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyClose == null) {
        break missingId;
      }

      // No cast is made, so any View works as the root as long as both ids are found beneath it.
      return new MessageViewOpenSystemNotifyBinding(rootView, tvNotifyOpen, ivNotifyClose);
    }
    // For example, a parent holding tvNotifyOpen but no ivNotifyClose ends here with id equal to
    // R.id.ivNotifyClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
