// Hand-written ViewBinding of layout fate_view_online_notify (a <merge> layout, no bound children).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zysj.tcyda.R;

/**
 * Binds a layout whose views are inflated straight into a given parent. It keeps only that parent
 * as its root and exposes no child views.
 */
public final class FateViewOnlineNotifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FateViewOnlineNotifyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FateViewOnlineNotifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check, because a Java caller can still pass null despite the annotation, and this
    // layout has nothing else to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent itself becomes the
    // binding's root.
    inflater.inflate(R.layout.fate_view_online_notify, parent);
    return bind(parent);
  }

  /**
   * Performs no lookup and cannot fail; whatever view is passed in becomes the root.
   */
  @NonNull
  public static FateViewOnlineNotifyBinding bind(@NonNull View rootView) {
    return new FateViewOnlineNotifyBinding(rootView);
  }
}
