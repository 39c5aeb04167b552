/*
 * Binds the common title bar layout: a ConstraintLayout root with a back icon, back container and
 * back text, a menu icon and menu text, title text and a divider view. inflate always inflates
 * unattached and adds the root to the parent only on request, then calls bind. bind looks up the
 * seven children by id in declaration order and returns the binding only when every one is
 * present. The first absent child ends the lookup with a NullPointerException that names its
 * resource.
 */
package com.daltavia.pins_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.R;

/**
 * View binding for common_page_common_titlebar.xml.
 */
public final class CommonPageCommonTitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llBackContainer;

  @NonNull
  public final TextView tvBackText;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class in the layout fits here.
   */
  @NonNull
  public final View viewLine;

  private CommonPageCommonTitlebarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivMenu, @NonNull LinearLayout llBackContainer, @NonNull TextView tvBackText, @NonNull TextView tvMenu, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.llBackContainer = llBackContainer;
    this.tvBackText = tvBackText;
    this.tvMenu = tvMenu;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPageCommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPageCommonTitlebarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The false is fixed; attaching is done by hand below, so bind always gets this layout's root.
    View root = inflater.inflate(R.layout.common_page_common_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPageCommonTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw with id still
    // set.
    missingId: {
      id = R.id.ivBack;
      // Lookups run in field order, so if tvTitle and viewLine are both missing, the message names
      // tvTitle.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.llBackContainer;
      // The found view is cast to LinearLayout on assignment; a different type in the layout
      // throws ClassCastException.
      LinearLayout llBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBackContainer == null) {
        break missingId;
      }

      id = R.id.tvBackText;
      TextView tvBackText = ViewBindings.findChildViewById(rootView, id);
      if (tvBackText == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new CommonPageCommonTitlebarBinding((ConstraintLayout) rootView, ivBack, ivMenu, llBackContainer, tvBackText, tvMenu, tvTitle, viewLine);
    }
    // getResourceName gives the full "package:id/name" form; for tvMenu it ends in ":id/tvMenu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
