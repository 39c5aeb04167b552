// Hand-written ViewBinding of layout authed_activity_authed_real_person (what the view-binding generator would make).
package com.daltavia.module_authed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.daltavia.widget.statusview.PageStatusView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zysj.tcyda.R;

/**
 * Holds the root and eight child views of authed_activity_authed_real_person; an instance comes
 * only from bind, which throws if any view is absent.
 */
public final class AuthedActivityAuthedRealPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarView titleBar;

  @NonNull
  public final PageStatusView pageStatusView;

  @NonNull
  public final ImageView authedIcon;

  @NonNull
  public final SVGAImageView authedSvga;

  @NonNull
  public final LinearLayout authedCheckParent;

  @NonNull
  public final ImageView authedCheck;

  @NonNull
  public final TextView authedAgreement;

  @NonNull
  public final TextView authedButton;

  private AuthedActivityAuthedRealPersonBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBarView titleBar, @NonNull PageStatusView pageStatusView, @NonNull ImageView authedIcon, @NonNull SVGAImageView authedSvga, @NonNull LinearLayout authedCheckParent, @NonNull ImageView authedCheck, @NonNull TextView authedAgreement, @NonNull TextView authedButton) {
    // The constructor is private and every field final, so the views never change after bind.
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pageStatusView = pageStatusView;
    this.authedIcon = authedIcon;
    this.authedSvga = authedSvga;
    this.authedCheckParent = authedCheckParent;
    this.authedCheck = authedCheck;
    this.authedAgreement = authedAgreement;
    this.authedButton = authedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthedActivityAuthedRealPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthedActivityAuthedRealPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false but with the parent, so the root gets the parent's layout params;
    // it is then added by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.authed_activity_authed_real_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthedActivityAuthedRealPersonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found;
    // the lookup order decides which one is reported.
    missingId: {
      id = R.id.titleBar;
      // findChildViewById searches the root's descendants, not the root itself.
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.pageStatusView;
      PageStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }
      id = R.id.authedIcon;
      ImageView authedIcon = ViewBindings.findChildViewById(rootView, id);
      if (authedIcon == null) {
        break missingId;
      }
      id = R.id.authedSvga;
      SVGAImageView authedSvga = ViewBindings.findChildViewById(rootView, id);
      if (authedSvga == null) {
        break missingId;
      }
      id = R.id.authedCheckParent;
      LinearLayout authedCheckParent = ViewBindings.findChildViewById(rootView, id);
      if (authedCheckParent == null) {
        break missingId;
      }
      id = R.id.authedCheck;
      ImageView authedCheck = ViewBindings.findChildViewById(rootView, id);
      if (authedCheck == null) {
        break missingId;
      }
      id = R.id.authedAgreement;
      TextView authedAgreement = ViewBindings.findChildViewById(rootView, id);
      if (authedAgreement == null) {
        break missingId;
      }
      id = R.id.authedButton;
      TextView authedButton = ViewBindings.findChildViewById(rootView, id);
      if (authedButton == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, else the cast throws ClassCastException.
      return new AuthedActivityAuthedRealPersonBinding((ConstraintLayout) rootView, titleBar, pageStatusView, authedIcon, authedSvga, authedCheckParent, authedCheck, authedAgreement, authedButton);
    }
    // Without an authedSvga view, for example, the message ends with the full resource name of
    // R.id.authedSvga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
