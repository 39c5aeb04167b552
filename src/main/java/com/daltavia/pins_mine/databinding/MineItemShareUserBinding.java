// Hand-written ViewBinding of layout mine_item_share_user (what the view-binding generator would make).
package com.daltavia.pins_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.daltavia.pins_common.widget.AvatarDressView;
import com.zysj.tcyda.R;

/**
 * Holds the four views of one share-user row plus its ConstraintLayout root; the constructor is
 * private, so every instance comes from bind, directly or through inflate.
 */
public final class MineItemShareUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarDressView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView shareUserId;

  @NonNull
  public final RoundTextView shareInviteBt;

  private MineItemShareUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarDressView ivAvatar, @NonNull TextView tvName, @NonNull TextView shareUserId, @NonNull RoundTextView shareInviteBt) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.shareUserId = shareUserId;
    this.shareInviteBt = shareInviteBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view bind received, typed as ConstraintLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static MineItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no parent LayoutParams and is attached nowhere, so the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemShareUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the row itself rather than the
    // parent, which bind needs; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.mine_item_share_user, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemShareUserBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AvatarDressView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.shareUserId;
      TextView shareUserId = ViewBindings.findChildViewById(rootView, id);
      if (shareUserId == null) {
        break missingId;
      }
      id = R.id.shareInviteBt;
      RoundTextView shareInviteBt = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteBt == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MineItemShareUserBinding((ConstraintLayout) rootView, ivAvatar, tvName, shareUserId, shareInviteBt);
    }
    // For example, with tvName absent the lookups stop there and the message carries the resource
    // name of R.id.tvName, in the form package:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
