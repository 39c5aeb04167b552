/*
 * Wraps the family chest reward preview dialog layout: a ConstraintLayout root, a button, a close
 * image, a RecyclerView and two text views. Inflation goes through bind. bind finds the five
 * children in a fixed order and builds the binding only when every one is present, so the public
 * fields are never null.
 */
package zyxd.fish.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zysj.tcyda.R;

public final class FamilyChestRewardPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind only locates this list; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvActiveChest;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private FamilyChestRewardPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnKnow, @NonNull ImageView ivClose, @NonNull RecyclerView rvActiveChest,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.ivClose = ivClose;
    this.rvActiveChest = rvActiveChest;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyChestRewardPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyChestRewardPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only supplies layout params; the manual addView below
    // handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.family_chest_reward_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyChestRewardPreviewDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that could not be found.
    int id;
    // id is set before each search, so the first null lookup breaks out with the name of that
    // view, and later lookups never run.
    missingId: {
      id = R.id.btnKnow;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvActiveChest;
      RecyclerView rvActiveChest = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveChest == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FamilyChestRewardPreviewDialogBinding((ConstraintLayout) rootView, btnKnow, ivClose,
          rvActiveChest, tvContent, tvTitle);
    }
    // The id is turned into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
