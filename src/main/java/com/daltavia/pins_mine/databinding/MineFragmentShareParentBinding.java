// Hand-written ViewBinding of layout mine_fragment_share_parent (what the view-binding generator would make).
package com.daltavia.pins_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zysj.tcyda.R;

/**
 * Typed access to mine_fragment_share_parent: a LinearLayout root holding a TabLayout, a divider
 * view and a ViewPager2, all three required by bind.
 */
public final class MineFragmentShareParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View shareSplitLine;

  @NonNull
  public final ViewPager2 viewPager2;

  private MineFragmentShareParentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull View shareSplitLine, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.shareSplitLine = shareSplitLine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentShareParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentShareParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent to get its layout params but without attaching. The view is added only
    // if attachToParent is true, and a null parent there makes addView throw.
    View root = inflater.inflate(R.layout.mine_fragment_share_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentShareParentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order tabLayout, shareSplitLine, viewPager2, and the first one that
    // comes back null breaks out. If, for example, only viewPager2 is missing, id holds the
    // viewPager2 id when the exception is built.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.shareSplitLine;
      View shareSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (shareSplitLine == null) {
        break missingId;
      }
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }
      // rootView has to be the layout's LinearLayout root; another type throws ClassCastException
      // at this cast.
      return new MineFragmentShareParentBinding((LinearLayout) rootView, tabLayout, shareSplitLine, viewPager2);
    }
    // The message carries the full package:id/name of the missing view, read from rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
