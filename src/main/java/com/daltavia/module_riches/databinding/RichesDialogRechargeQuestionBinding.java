// Hand-written ViewBinding of layout riches_dialog_recharge_question (what the view-binding generator would make).
package com.daltavia.module_riches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Binds riches_dialog_recharge_question and exposes a single child, ivClose, alongside the
 * ConstraintLayout root.
 */
public final class RichesDialogRechargeQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  private RichesDialogRechargeQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, typed narrower than ViewBinding's View, so no
    // cast is needed.
    return rootView;
  }

  @NonNull
  public static RichesDialogRechargeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not converted into a container's
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesDialogRechargeQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, not parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.riches_dialog_recharge_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesDialogRechargeQuestionBinding bind(@NonNull View rootView) {
    int id;
    // A null ivClose breaks to the error path below with id already set to R.id.ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any field
      // is set.
      return new RichesDialogRechargeQuestionBinding((ConstraintLayout) rootView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
