// Hand-written ViewBinding of layout fate_dialog_fate_sift (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zysj.tcyda.R;

/**
 * Holds the root and three child views of this layout, each looked up once in bind.
 */
public final class FateDialogFateSiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSift;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvConfirm;

  private FateDialogFateSiftBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSift, @NonNull TextView tvReset, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvSift = rvSift;
    this.tvReset = tvReset;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateDialogFateSiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the file are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateDialogFateSiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then adding by hand means bind always gets the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.fate_dialog_fate_sift, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateDialogFateSiftBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching. When a break leaves the block, id names the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.rvSift;
      // Searches the root's children and their descendants, not the root itself.
      RecyclerView rvSift = ViewBindings.findChildViewById(rootView, id);
      if (rvSift == null) {
        break missingId;
      }
      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new FateDialogFateSiftBinding((LinearLayout) rootView, rvSift, tvReset, tvConfirm);
    }
    // The name has the form package:id/entry, for example ending in id/tvReset when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
