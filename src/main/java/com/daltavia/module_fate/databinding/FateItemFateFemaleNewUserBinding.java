// Hand-written ViewBinding of layout fate_item_fate_female_new_user (what the view-binding generator would make).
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.daltavia.widget.DrawableTextView;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.widget.SocialActionView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zysj.tcyda.R;

/**
 * Keeps typed references to the twelve required views of the fate_item_fate_female_new_user
 * layout. Instances come only from bind, because the constructor is private, and bind either finds
 * every view or throws, so no field is null afterwards.
 */
public final class FateItemFateFemaleNewUserBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View vOnline;

  @NonNull
  public final DrawableTextView tvUserName;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final LinearLayout llLiveContainer;

  @NonNull
  public final SVGAImageView svgaLive;

  @NonNull
  public final SocialActionView socialActionView;

  private FateItemFateFemaleNewUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull View vOnline, @NonNull DrawableTextView tvUserName, @NonNull TextView tvUserAge, @NonNull TextView tvHeight, @NonNull TextView tvOccupation, @NonNull TextView tvSignature, @NonNull TextView tvVoiceLength, @NonNull RecyclerView rvImage, @NonNull LinearLayout llLiveContainer, @NonNull SVGAImageView svgaLive, @NonNull SocialActionView socialActionView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.vOnline = vOnline;
    this.tvUserName = tvUserName;
    this.tvUserAge = tvUserAge;
    this.tvHeight = tvHeight;
    this.tvOccupation = tvOccupation;
    this.tvSignature = tvSignature;
    this.tvVoiceLength = tvVoiceLength;
    this.rvImage = rvImage;
    this.llLiveContainer = llLiveContainer;
    this.svgaLive = svgaLive;
    this.socialActionView = socialActionView;
  }

  /**
   * Returns the same view that bind received, which callers add to a parent or hand to a list
   * holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FateItemFateFemaleNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FateItemFateFemaleNewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, LayoutInflater still uses parent to build the root's layout params,
    // and it returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.fate_item_fate_female_new_user, parent, false);
    // Attaching by hand after inflation keeps the returned view equal to the layout root, which is
    // what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view by id in field order and stops at the first one not found. At that point
   * the id variable still holds that view's id, so the error names it.
   */
  @NonNull
  public static FateItemFateFemaleNewUserBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this block to the error path below, and only a complete set
    // of views reaches the constructor.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.vOnline;
      View vOnline = ViewBindings.findChildViewById(rootView, id);
      if (vOnline == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      DrawableTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.tvUserAge;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }
      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }
      id = R.id.tvOccupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }
      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }
      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }
      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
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
      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view error.
      return new FateItemFateFemaleNewUserBinding((ConstraintLayout) rootView, ivAvatar, vOnline, tvUserName, tvUserAge, tvHeight, tvOccupation, tvSignature, tvVoiceLength, rvImage, llLiveContainer, svgaLive, socialActionView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tvHeight
    // is reported by its resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
