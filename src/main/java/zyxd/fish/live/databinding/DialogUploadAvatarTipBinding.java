/*
 * Wraps the upload avatar tip dialog layout: a ConstraintLayout root with a confirm text view,
 * four error image views, a right image view, an error row, three text views and a divider view.
 * The inflate overloads create the tree and pass it to bind. bind resolves all eleven children by
 * id before the private constructor runs. A single missing id makes bind throw, so no partly
 * filled binding is ever returned. Callers reach the views through the public final fields, and
 * the container through getRoot.
 */
package zyxd.fish.live.databinding;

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

import com.zysj.tcyda.R;

public final class DialogUploadAvatarTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivError1;

  @NonNull
  public final ImageView ivError2;

  @NonNull
  public final ImageView ivError3;

  @NonNull
  public final ImageView ivError4;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogUploadAvatarTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivError1, @NonNull ImageView ivError2,
      @NonNull ImageView ivError3, @NonNull ImageView ivError4, @NonNull ImageView ivRight,
      @NonNull LinearLayout llError, @NonNull TextView tvSubTitle, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivError1 = ivError1;
    this.ivError2 = ivError2;
    this.ivError3 = ivError3;
    this.ivError4 = ivError4;
    this.ivRight = ivRight;
    this.llError = llError;
    this.tvSubTitle = tvSubTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadAvatarTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach: the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadAvatarTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then calling addView only when asked, means parent is needed
    // only if attachToParent is true; with a null parent and true, addView would fail.
    View root = inflater.inflate(R.layout.dialog_upload_avatar_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadAvatarTipBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that could not be found.
    int id;
    // Lookups run in field order, and id is updated before each one. When the first null breaks
    // out, id names that view; for example, if llError and tvTip were both missing, llError would
    // be reported.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivError1;
      ImageView ivError1 = ViewBindings.findChildViewById(rootView, id);
      if (ivError1 == null) {
        break missingId;
      }

      id = R.id.ivError2;
      ImageView ivError2 = ViewBindings.findChildViewById(rootView, id);
      if (ivError2 == null) {
        break missingId;
      }

      id = R.id.ivError3;
      ImageView ivError3 = ViewBindings.findChildViewById(rootView, id);
      if (ivError3 == null) {
        break missingId;
      }

      id = R.id.ivError4;
      ImageView ivError4 = ViewBindings.findChildViewById(rootView, id);
      if (ivError4 == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new DialogUploadAvatarTipBinding((ConstraintLayout) rootView, btnConfirm, ivError1,
          ivError2, ivError3, ivError4, ivRight, llError, tvSubTitle, tvTip, tvTitle, vLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
