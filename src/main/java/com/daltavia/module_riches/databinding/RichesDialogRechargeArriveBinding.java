// Hand-written ViewBinding of layout riches_dialog_recharge_arrive (what the view-binding generator would make).
package com.daltavia.module_riches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Binds riches_dialog_recharge_arrive, whose one required child is btnConfirm; bind fails unless
 * that view exists beneath the root.
 */
public final class RichesDialogRechargeArriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Only bind calls this, after btnConfirm has passed its null check.
   */
  private RichesDialogRechargeArriveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichesDialogRechargeArriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container-supplied layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichesDialogRechargeArriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.riches_dialog_recharge_arrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichesDialogRechargeArriveBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup the labeled block applies: a null btnConfirm breaks out, and the
    // code below reports its resource name.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new RichesDialogRechargeArriveBinding((ConstraintLayout) rootView, btnConfirm);
    }
    // Runs only after the break, with id equal to R.id.btnConfirm, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
