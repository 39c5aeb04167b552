// Hand-written ViewBinding of layout fate_fragment_fate_user_list (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zysj.tcyda.R;

/**
 * Binds the FrameLayout root, the refresh layout, the list and a text view, all found in one pass
 * in bind.
 */
public final class FateFragmentFateUserListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Any RecyclerView under this id fits; the binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Only bind calls this, after all three lookups succeed, so every field is non-null.
   */
  private FateFragmentFateUserListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateFragmentFateUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateFragmentFateUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added below, so bind receives the root view itself.
    View root = inflater.inflate(R.layout.fate_fragment_fate_user_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateFragmentFateUserListBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so an early exit leaves the missing view's id.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      // Looks among the root's children and their subtrees; the root itself is not matched.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tvRefresh;
      // A view of a class other than TextView under this id throws ClassCastException on
      // assignment.
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new FateFragmentFateUserListBinding((FrameLayout) rootView, refreshLayout, recyclerView, tvRefresh);
    }
    // Turns the id into a name of the form package:id/entry, for example one ending in
    // id/tvRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view raises the same exception type; only the message differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
