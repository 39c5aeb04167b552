// Hand-written ViewBinding of layout fate_view_video_card (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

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
import com.zysj.tcyda.R;

/**
 * Holds the five required views of the fate_view_video_card layout: an icon, title, subtitle, a
 * button text and a close image. Instances are built only by bind.
 */
public final class FateViewVideoCardBinding implements ViewBinding {
  /**
   * Layout root given to bind, which casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ImageView ivClose;

  private FateViewVideoCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvBtn, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvBtn = tvBtn;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the card unattached and without a parent, so it has no container layout params until
   * a caller adds it.
   */
  @NonNull
  public static FateViewVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike the other two overloads, this one always attaches the card to parent, so parent must be
   * non-null.
   */
  @NonNull
  public static FateViewVideoCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  /**
   * Inflates without attaching and adds the root by hand afterwards, so bind always gets the
   * card's own root and never parent.
   */
  @NonNull
  public static FateViewVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fate_view_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in field order, from icon to close button. The first one not found stops
   * the search, and id is left holding that view's id.
   */
  @NonNull
  public static FateViewVideoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed. A root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new FateViewVideoCardBinding((ConstraintLayout) rootView, ivIcon, tvTitle, tvSubTitle, tvBtn, ivClose);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
