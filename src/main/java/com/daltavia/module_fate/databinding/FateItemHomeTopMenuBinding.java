/*
 * Holds typed references to the views of a menu item whose top view is a RoundConstraintLayout,
 * with a background image, a static icon, an SVGA animation view and two text views. inflate
 * builds the tree and hands it to bind. bind resolves the children by id and returns an immutable
 * holder, or throws on the first missing one. The root appears twice: as rootView behind getRoot
 * and as the public colMenu field, which refer to the same object.
 */
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callenia.baselibrary.widget.round.RoundConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.module_fate.R;

public final class FateItemHomeTopMenuBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RoundConstraintLayout colMenu;

  @NonNull
  public final ImageView ivMenuBg;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final SVGAImageView svgaMenuIcon;

  @NonNull
  public final TextView tvMenuDesc;

  @NonNull
  public final TextView tvMenuTitle;

  private FateItemHomeTopMenuBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout colMenu, @NonNull ImageView ivMenuBg,
      @NonNull ImageView ivMenuIcon, @NonNull SVGAImageView svgaMenuIcon,
      @NonNull TextView tvMenuDesc, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.colMenu = colMenu;
    this.ivMenuBg = ivMenuBg;
    this.ivMenuIcon = ivMenuIcon;
    this.svgaMenuIcon = svgaMenuIcon;
    this.tvMenuDesc = tvMenuDesc;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateItemHomeTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. When
    // attachToParent is true, parent must be non-null, since the next line calls addView on it.
    View root = inflater.inflate(R.layout.fate_item_home_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateItemHomeTopMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no search because it is this container itself. If the layout's top view is
      // not a RoundConstraintLayout, this cast throws ClassCastException before any lookup runs.
      RoundConstraintLayout colMenu = (RoundConstraintLayout) rootView;

      // From here each lookup records its id first, so breaking out on a null leaves id pointing
      // at the missing view and skips every later lookup.
      id = R.id.ivMenuBg;
      ImageView ivMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBg == null) {
        break missingId;
      }

      id = R.id.ivMenuIcon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.svgaMenuIcon;
      SVGAImageView svgaMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaMenuIcon == null) {
        break missingId;
      }

      id = R.id.tvMenuDesc;
      TextView tvMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      return new FateItemHomeTopMenuBinding((RoundConstraintLayout) rootView, colMenu, ivMenuBg,
          ivMenuIcon, svgaMenuIcon, tvMenuDesc, tvMenuTitle);
    }
    // For example, if svgaMenuIcon is missing, id is R.id.svgaMenuIcon and the message ends with
    // id/svgaMenuIcon. The description and title lookups never run, so only that one view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
