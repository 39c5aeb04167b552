/*
 * Binds the music empty view, a FrameLayout root containing a LinearLayout and two TextViews.
 * Either inflate overload loads the layout and calls bind. bind finds the three children by id in
 * field order and returns a fully populated instance, or throws if one is missing. bind is also
 * the entry point for a view that was inflated some other way.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_music_empty_view. */
public final class ChatroomMusicEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * musicEmptyContainer is looked up by id like the text views, so it must carry that id in the
   * layout rather than being the root.
   */
  @NonNull
  public final LinearLayout musicEmptyContainer;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final TextView tvErrorRetry;

  private ChatroomMusicEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout musicEmptyContainer, @NonNull TextView tvErrorContent, @NonNull TextView tvErrorRetry) {
    this.rootView = rootView;
    this.musicEmptyContainer = musicEmptyContainer;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorRetry = tvErrorRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomMusicEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root loses its XML layout size attributes until a container
    // assigns LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomMusicEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false for the inflater; the manual addView below does the attaching,
    // so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_music_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomMusicEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id unchanged. If tvErrorContent is missing, the exception
    // names tvErrorContent, and tvErrorRetry is not checked.
    missingId: {
      id = R.id.musicEmptyContainer;
      LinearLayout musicEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicEmptyContainer == null) {
        break missingId;
      }

      id = R.id.tvErrorContent;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tvErrorRetry;
      TextView tvErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ChatroomMusicEmptyViewBinding((FrameLayout) rootView, musicEmptyContainer, tvErrorContent, tvErrorRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
