/*
 * Binds chatroom_activity_full_server_rank. The one-argument inflate passes a null parent to the
 * three-argument one, which inflates the layout, attaches it if asked and hands the root to bind.
 * bind finds the rank RecyclerView below the root and wraps both; if that view is absent, bind
 * throws a NullPointerException naming the id.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_activity_full_server_rank. */
public final class ChatroomActivityFullServerRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRank;

  private ChatroomActivityFullServerRankBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRank) {
    this.rootView = rootView;
    this.rvRank = rvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomActivityFullServerRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomActivityFullServerRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps one path for both cases;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chatroom_activity_full_server_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomActivityFullServerRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ChatroomActivityFullServerRankBinding((LinearLayout) rootView, rvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
