// Hand-written ViewBinding of layout fate_fragment_fate_home (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltavia.widget.DrawableTextView;
import com.daltavia.widget.statusview.PageStatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zysj.tcyda.R;

/**
 * Binds the root and 16 descendant views of this layout. bind finds them all at once and fails on
 * the first one missing.
 */
public final class FateFragmentFateHomeBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The first view bind looks for, and so the one reported when it and others are missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found by id only; the binding does not check where it sits in the hierarchy.
   */
  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewSafeBarSpace;

  @NonNull
  public final FrameLayout flTopBanner;

  @NonNull
  public final ImageView ivTopBanner;

  /**
   * Bound alongside ivTopBanner; the binding sets no visibility on either one.
   */
  @NonNull
  public final SVGAImageView svgaTopBanner;

  /**
   * Found on its own even though rvMenu and indicatorsContainer may sit inside it, because each
   * lookup searches the whole subtree below the root.
   */
  @NonNull
  public final LinearLayout llMenuContainer;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final LinearLayout indicatorsContainer;

  @NonNull
  public final FrameLayout flTopTvWall;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The field's type is the widget's own class, so the layout must declare that class under this
   * id.
   */
  @NonNull
  public final DrawableTextView tvSift;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final FrameLayout flTvWall;

  /**
   * The last lookup in bind; a layout missing only this view still fails the whole bind.
   */
  @NonNull
  public final PageStatusView pageStatusView;

  /**
   * Only bind calls this, after every lookup succeeds, so all fields are non-null.
   */
  private FateFragmentFateHomeBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull CoordinatorLayout clContent, @NonNull AppBarLayout appbar, @NonNull View viewSafeBarSpace, @NonNull FrameLayout flTopBanner, @NonNull ImageView ivTopBanner, @NonNull SVGAImageView svgaTopBanner, @NonNull LinearLayout llMenuContainer, @NonNull RecyclerView rvMenu, @NonNull LinearLayout indicatorsContainer, @NonNull FrameLayout flTopTvWall, @NonNull TabLayout tabLayout, @NonNull DrawableTextView tvSift, @NonNull ViewPager2 viewPager2, @NonNull FrameLayout flTvWall, @NonNull PageStatusView pageStatusView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.clContent = clContent;
    this.appbar = appbar;
    this.viewSafeBarSpace = viewSafeBarSpace;
    this.flTopBanner = flTopBanner;
    this.ivTopBanner = ivTopBanner;
    this.svgaTopBanner = svgaTopBanner;
    this.llMenuContainer = llMenuContainer;
    this.rvMenu = rvMenu;
    this.indicatorsContainer = indicatorsContainer;
    this.flTopTvWall = flTopTvWall;
    this.tabLayout = tabLayout;
    this.tvSift = tvSift;
    this.viewPager2 = viewPager2;
    this.flTvWall = flTvWall;
    this.pageStatusView = pageStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FateFragmentFateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the file become no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateFragmentFateHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's own root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fate_fragment_fate_home, parent, false);
    // A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateFragmentFateHomeBinding bind(@NonNull View rootView) {
    // Updated before each search, so after a break it holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      // Searches the root's children and their subtrees, not the root itself. The assignment casts
      // to the field's type, so a view of the wrong class throws ClassCastException, not the
      // missing-id error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.viewSafeBarSpace;
      View viewSafeBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSafeBarSpace == null) {
        break missingId;
      }
      id = R.id.flTopBanner;
      FrameLayout flTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (flTopBanner == null) {
        break missingId;
      }
      id = R.id.ivTopBanner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }
      id = R.id.svgaTopBanner;
      SVGAImageView svgaTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (svgaTopBanner == null) {
        break missingId;
      }
      id = R.id.llMenuContainer;
      LinearLayout llMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMenuContainer == null) {
        break missingId;
      }
      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }
      id = R.id.indicatorsContainer;
      LinearLayout indicatorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsContainer == null) {
        break missingId;
      }
      id = R.id.flTopTvWall;
      FrameLayout flTopTvWall = ViewBindings.findChildViewById(rootView, id);
      if (flTopTvWall == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tvSift;
      DrawableTextView tvSift = ViewBindings.findChildViewById(rootView, id);
      if (tvSift == null) {
        break missingId;
      }
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }
      id = R.id.flTvWall;
      FrameLayout flTvWall = ViewBindings.findChildViewById(rootView, id);
      if (flTvWall == null) {
        break missingId;
      }
      id = R.id.pageStatusView;
      PageStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }
      // Reached only after all 16 lookups succeed, in the order the fields are declared.
      return new FateFragmentFateHomeBinding((FrameLayout) rootView, refreshLayout, clContent, appbar, viewSafeBarSpace, flTopBanner, ivTopBanner, svgaTopBanner, llMenuContainer, rvMenu, indicatorsContainer, flTopTvWall, tabLayout, tvSift, viewPager2, flTvWall, pageStatusView);
    }
    // Resolves the id to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whichever view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
