/*
 * Holds typed references to a banner view whose children are placed straight into a
 * caller-supplied container rather than under a root of their own. inflate adds the layout's views
 * into parent and then binds against parent, so the binding's root is that parent. Lookups
 * therefore search all of the parent's children, including any it already held. bind resolves
 * twenty children by id and returns an immutable holder, or throws on the first missing id. The
 * binding only exposes these views and sets no content on them itself.
 */
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.module_fate.R;
import com.daltavia.widget.DrawableTextView;

public final class FateViewHomeTvWallBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed to inflate or bind, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatarIntimacy;

  @NonNull
  public final ImageView ivAvatarLeft;

  /**
   * Although it sits among the avatar image fields, this is a RelativeLayout container, not an
   * ImageView.
   */
  @NonNull
  public final RelativeLayout ivAvatarParent;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final DrawableTextView tvCountdown;

  @NonNull
  public final TextView tvCountdownSecond;

  @NonNull
  public final TextView tvEnd;

  /**
   * Holds an ImageView, and bind types its lookup to match.
   */
  @NonNull
  public final ImageView tvGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvSendContent;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvStart;

  /**
   * This field and tvStyleIntimacy are layout containers, a ConstraintLayout and a LinearLayout,
   * not text views.
   */
  @NonNull
  public final ConstraintLayout tvStyleCommon;

  @NonNull
  public final LinearLayout tvStyleIntimacy;

  @NonNull
  public final TextView tvSubtitle;

  private FateViewHomeTvWallBinding(@NonNull View rootView,
      @NonNull ImageView ivAvatarIntimacy, @NonNull ImageView ivAvatarLeft,
      @NonNull RelativeLayout ivAvatarParent, @NonNull ImageView ivAvatarRight,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvAnd,
      @NonNull DrawableTextView tvCountdown, @NonNull TextView tvCountdownSecond,
      @NonNull TextView tvEnd, @NonNull ImageView tvGiftIcon, @NonNull TextView tvGiftName,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvReceiveName,
      @NonNull TextView tvSendContent, @NonNull TextView tvSendName, @NonNull TextView tvStart,
      @NonNull ConstraintLayout tvStyleCommon, @NonNull LinearLayout tvStyleIntimacy,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivAvatarIntimacy = ivAvatarIntimacy;
    this.ivAvatarLeft = ivAvatarLeft;
    this.ivAvatarParent = ivAvatarParent;
    this.ivAvatarRight = ivAvatarRight;
    this.llContent = llContent;
    this.tvAnd = tvAnd;
    this.tvCountdown = tvCountdown;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvEnd = tvEnd;
    this.tvGiftIcon = tvGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvReceiveName = tvReceiveName;
    this.tvSendContent = tvSendContent;
    this.tvSendName = tvSendName;
    this.tvStart = tvStart;
    this.tvStyleCommon = tvStyleCommon;
    this.tvStyleIntimacy = tvStyleIntimacy;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FateViewHomeTvWallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. A null parent is rejected here with a message naming
    // the parameter, instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed and there is no way to inflate detached.
    inflater.inflate(R.layout.fate_view_home_tv_wall, parent);
    // bind receives parent itself rather than an inflated result, which is why getRoot returns the
    // container the caller supplied.
    return bind(parent);
  }

  @NonNull
  public static FateViewHomeTvWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id before searching. A null result breaks out of this labeled block
    // with id naming the absent view, and the lookups after it are skipped.
    missingId: {
      id = R.id.ivAvatarIntimacy;
      ImageView ivAvatarIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarIntimacy == null) {
        break missingId;
      }

      id = R.id.ivAvatarLeft;
      ImageView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivAvatarParent;
      RelativeLayout ivAvatarParent = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarParent == null) {
        break missingId;
      }

      id = R.id.ivAvatarRight;
      ImageView ivAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAnd;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      DrawableTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCountdownSecond;
      TextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvGiftIcon;
      ImageView tvGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvReceiveName;
      TextView tvReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tvSendContent;
      TextView tvSendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSendContent == null) {
        break missingId;
      }

      id = R.id.tvSendName;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStyleCommon;
      ConstraintLayout tvStyleCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleCommon == null) {
        break missingId;
      }

      id = R.id.tvStyleIntimacy;
      LinearLayout tvStyleIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleIntimacy == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View works as the root; only the
      // children's types are fixed.
      return new FateViewHomeTvWallBinding(rootView, ivAvatarIntimacy, ivAvatarLeft,
          ivAvatarParent, ivAvatarRight, llContent, tvAnd, tvCountdown, tvCountdownSecond, tvEnd,
          tvGiftIcon, tvGiftName, tvName1, tvName2, tvReceiveName, tvSendContent, tvSendName,
          tvStart, tvStyleCommon, tvStyleIntimacy, tvSubtitle);
    }
    // For example, if tvCountdownSecond is missing, the seven lookups before it have succeeded, id
    // holds R.id.tvCountdownSecond, and the message ends with id/tvCountdownSecond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
