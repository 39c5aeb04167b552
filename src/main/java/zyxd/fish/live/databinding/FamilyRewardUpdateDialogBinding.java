/*
 * Wraps the views of the family reward change dialog layout so callers reach them as typed fields
 * instead of looking them up by id. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which finds
 * each required child by id. The private constructor only stores what bind found. If any child is
 * absent, bind throws instead of returning a partly filled binding.
 */
package zyxd.fish.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.callenia.baselibrary.widget.round.RoundLinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zysj.tcyda.R;

/**
 * Binds family_reward_update_dialog: the family reward change dialog.
 */
public final class FamilyRewardUpdateDialogBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the given root to LinearLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRewardNameLeft;

  @NonNull
  public final TextView tvRewardNameRight;

  @NonNull
  public final TextView tvCurrValue;

  @NonNull
  public final ImageView ivTrend;

  /**
   * Typed as the base library's RoundLinearLayout, so the view bind finds under this id must be of
   * that type, not a plain LinearLayout.
   */
  @NonNull
  public final RoundLinearLayout llTargetValue;

  @NonNull
  public final TextView tvTargetValue;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView btnKnow;

  private FamilyRewardUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopIcon,
      @NonNull TextView tvContent,
      @NonNull TextView tvRewardNameLeft,
      @NonNull TextView tvRewardNameRight,
      @NonNull TextView tvCurrValue,
      @NonNull ImageView ivTrend,
      @NonNull RoundLinearLayout llTargetValue,
      @NonNull TextView tvTargetValue,
      @NonNull TextView tvTips,
      @NonNull TextView btnKnow) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.tvContent = tvContent;
    this.tvRewardNameLeft = tvRewardNameLeft;
    this.tvRewardNameRight = tvRewardNameRight;
    this.tvCurrValue = tvCurrValue;
    this.ivTrend = ivTrend;
    this.llTargetValue = llTargetValue;
    this.tvTargetValue = tvTargetValue;
    this.tvTips = tvTips;
    this.btnKnow = btnKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRewardUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRewardUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params,
    // and attaching happens below through addView. When attachToParent is true the parent must be
    // non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.family_reward_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRewardUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // names that first missing view. Lookups run in field order and stop at the first miss;
    // ViewBindings.findChildViewById searches below the root, not the root itself.
    missingId: {
      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRewardNameLeft;
      TextView tvRewardNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNameLeft == null) {
        break missingId;
      }

      id = R.id.tvRewardNameRight;
      TextView tvRewardNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNameRight == null) {
        break missingId;
      }

      id = R.id.tvCurrValue;
      TextView tvCurrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrValue == null) {
        break missingId;
      }

      id = R.id.ivTrend;
      ImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTrend == null) {
        break missingId;
      }

      id = R.id.llTargetValue;
      RoundLinearLayout llTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (llTargetValue == null) {
        break missingId;
      }

      id = R.id.tvTargetValue;
      TextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.btnKnow;
      TextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new FamilyRewardUpdateDialogBinding((LinearLayout) rootView, ivTopIcon, tvContent, tvRewardNameLeft, tvRewardNameRight, tvCurrValue, ivTrend, llTargetValue, tvTargetValue, tvTips, btnKnow);
    }
    // getResourceName gives the full resource name, for example package:id/tvContent, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
