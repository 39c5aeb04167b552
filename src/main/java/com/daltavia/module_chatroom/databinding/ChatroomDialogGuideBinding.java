/*
 * Binds chatroom_dialog_guide: a FrameLayout root holding the guideParent FrameLayout and the
 * tvJumpGuide text. inflate creates the root and attaches it if asked, and bind finds the two
 * children below it. bind then returns the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_dialog_guide. */
public final class ChatroomDialogGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout guideParent;

  @NonNull
  public final TextView tvJumpGuide;

  private ChatroomDialogGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout guideParent, @NonNull TextView tvJumpGuide) {
    this.rootView = rootView;
    this.guideParent = guideParent;
    this.tvJumpGuide = tvJumpGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the root unattached until the explicit addView below.
    View root = inflater.inflate(R.layout.chatroom_dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, so the constructor is never reached.
    missingId: {
      id = R.id.guideParent;
      FrameLayout guideParent = ViewBindings.findChildViewById(rootView, id);
      if (guideParent == null) {
        break missingId;
      }

      id = R.id.tvJumpGuide;
      TextView tvJumpGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpGuide == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ChatroomDialogGuideBinding((FrameLayout) rootView, guideParent, tvJumpGuide);
    }
    // If guideParent is found but tvJumpGuide is not, id is R.id.tvJumpGuide and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
