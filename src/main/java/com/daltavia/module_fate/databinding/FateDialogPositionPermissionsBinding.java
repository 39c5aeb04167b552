// Hand-written ViewBinding of layout fate_dialog_position_permissions (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Binds this layout's LinearLayout root and its two text views, which are found together in bind.
 */
public final class FateDialogPositionPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is null.
   */
  private FateDialogPositionPermissionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateDialogPositionPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateDialogPositionPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params to the root; the adding happens below.
    View root = inflater.inflate(R.layout.fate_dialog_position_permissions, parent, false);
    // Passing true with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateDialogPositionPermissionsBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, which names the missing view if the block is left early.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // Assigning to a TextView casts the found view, so a view of another class under this id
      // throws ClassCastException.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // Reached only when both views were found; the root must be a LinearLayout.
      return new FateDialogPositionPermissionsBinding((LinearLayout) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever of the two views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
