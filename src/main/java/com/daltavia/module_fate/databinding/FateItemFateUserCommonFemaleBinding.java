// Hand-written ViewBinding of layout fate_item_fate_user_common_female (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callenia.baselibrary.view.FixedTextureVideoView2;
import com.daltavia.pins_common.widget.SocialActionView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zysj.tcyda.R;

/**
 * Holds the ten required views of the fate_item_fate_user_common_female layout, among them a video
 * cover view and the live and social-action widgets. Instances come only from bind, which
 * guarantees every field is set.
 */
public final class FateItemFateUserCommonFemaleBinding implements ViewBinding {
  /**
   * The layout root as passed to bind. The cast in bind means the layout must start with a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FixedTextureVideoView2 fateVideoCover;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final LinearLayout llLiveContainer;

  @NonNull
  public final SVGAImageView svgaLive;

  @NonNull
  public final SocialActionView socialActionView;

  private FateItemFateUserCommonFemaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull FixedTextureVideoView2 fateVideoCover, @NonNull ImageView ivTag, @NonNull TextView tvUserName, @NonNull TextView tvUserAge, @NonNull TextView tvAddress, @NonNull TextView tvOnline, @NonNull LinearLayout llLiveContainer, @NonNull SVGAImageView svgaLive, @NonNull SocialActionView socialActionView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.fateVideoCover = fateVideoCover;
    this.ivTag = ivTag;
    this.tvUserName = tvUserName;
    this.tvUserAge = tvUserAge;
    this.tvAddress = tvAddress;
    this.tvOnline = tvOnline;
    this.llLiveContainer = llLiveContainer;
    this.svgaLive = svgaLive;
    this.socialActionView = socialActionView;
  }

  /**
   * Returns the view given to bind, which is what a caller attaches or hands to a list holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unattached, parentless inflate. The root then has no container layout params
   * until it is added somewhere.
   */
  @NonNull
  public static FateItemFateUserCommonFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateItemFateUserCommonFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching even when parent is present, so the layout root, not parent, is
    // what gets bound. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fate_item_fate_user_common_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids one after another in field order. The first missing one ends the search, and id
   * keeps its value for the error message.
   */
  @NonNull
  public static FateItemFateUserCommonFemaleBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips the constructor, so a binding is never built with a missing
    // view.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.fateVideoCover;
      FixedTextureVideoView2 fateVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (fateVideoCover == null) {
        break missingId;
      }
      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.tvUserAge;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }
      id = R.id.llLiveContainer;
      LinearLayout llLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveContainer == null) {
        break missingId;
      }
      id = R.id.svgaLive;
      SVGAImageView svgaLive = ViewBindings.findChildViewById(rootView, id);
      if (svgaLive == null) {
        break missingId;
      }
      id = R.id.socialActionView;
      SocialActionView socialActionView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionView == null) {
        break missingId;
      }
      // Throws ClassCastException if rootView is not a ConstraintLayout, after all ten lookups
      // have already succeeded.
      return new FateItemFateUserCommonFemaleBinding((ConstraintLayout) rootView, ivAvatar, fateVideoCover, ivTag, tvUserName, tvUserAge, tvAddress, tvOnline, llLiveContainer, svgaLive, socialActionView);
    }
    // Turns the last id tried into its resource name. For example, a layout without tvOnline fails
    // with that entry's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
