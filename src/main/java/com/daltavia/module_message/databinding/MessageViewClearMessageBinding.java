/*
 * Binds a layout whose views are added straight into a caller's ViewGroup, exposing its
 * RecyclerView. inflate adds those views to parent and then runs bind on parent, so the
 * RecyclerView is found among the parent's descendants.
 */
package com.daltavia.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_message.R;

/** View binding for message_view_clear_message (a merge layout: its root is the parent it is inflated into). */
public final class MessageViewClearMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MessageViewClearMessageBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewClearMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout needs, so parent must not
    // be null.
    inflater.inflate(R.layout.message_view_clear_message, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageViewClearMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The search covers all of parent, so a RecyclerView with this id already under parent, for
      // example from an earlier inflation, may be returned instead.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MessageViewClearMessageBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
