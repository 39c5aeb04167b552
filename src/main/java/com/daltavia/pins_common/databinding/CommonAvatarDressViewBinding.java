/*
 * Binds the avatar dress layout: its ConstraintLayout root plus the avatar, frame, online-mark and
 * SVGA frame views. Both inflate paths inflate without attaching, add the root to the parent only
 * if asked, and pass it to bind. bind looks up each child by id in turn and builds the binding
 * only if all four are found; otherwise it throws, naming the first missing id.
 */
package com.daltavia.pins_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * View binding for common_avatar_dress_view.xml.
 */
public final class CommonAvatarDressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final SVGAImageView svgaAvatarFrame;

  private CommonAvatarDressViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivOnline, @NonNull SVGAImageView svgaAvatarFrame) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivOnline = ivOnline;
    this.svgaAvatarFrame = svgaAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAvatarDressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAvatarDressViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's own view rather than the parent, and
    // bind needs that view.
    View root = inflater.inflate(R.layout.common_avatar_dress_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAvatarDressViewBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // findChildViewById searches the root's descendants but not the root itself.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.svgaAvatarFrame;
      SVGAImageView svgaAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatarFrame == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new CommonAvatarDressViewBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame, ivOnline, svgaAvatarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
