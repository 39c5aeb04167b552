// Hand-written ViewBinding of layout mine_activity_mine (what the view-binding generator would make).
package com.daltavia.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.zysj.tcyda.R;

/**
 * Holds the LinearLayout root and its CommonTitleBarView; every inflate path reaches bind, which
 * sets both or throws.
 */
public final class MineActivityMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarView titleBar;

  private MineActivityMineBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarView titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; if attachToParent is true the root is added to parent below, which then
    // must not be null.
    View root = inflater.inflate(R.layout.mine_activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // Only rootView's descendants are searched, so the title bar must sit below the root, not be
      // the root itself.
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      return new MineActivityMineBinding((LinearLayout) rootView, titleBar);
    }
    // A missing title bar reaches this line with id equal to R.id.titleBar and is reported by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
