/*
 * Wraps the views of one pay-type setting row: name, description, switch image, a constraint Group
 * and the RecyclerView of pay items. Both inflate methods end in bind, which looks up each child
 * by id and throws on the first one that is absent. The private constructor only stores the views
 * that bind found, so every public field is non-null once a binding exists.
 */
package zyxd.fish.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zysj.tcyda.R;

/**
 * Binds mine_item_settings_pay_sequence: one pay-type setting row with its switch and pay items.
 */
public final class MineItemSettingsPaySequenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvSettingDesc;

  @NonNull
  public final ImageView ivSettingSwitch;

  /**
   * A ConstraintLayout Group holds no views of its own; it sets visibility on the views it
   * references, so callers can show or hide the pay list section through it.
   */
  @NonNull
  public final Group payTypeListGroup;

  @NonNull
  public final RecyclerView rvPayItem;

  private MineItemSettingsPaySequenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSettingName,
      @NonNull TextView tvSettingDesc,
      @NonNull ImageView ivSettingSwitch,
      @NonNull Group payTypeListGroup,
      @NonNull RecyclerView rvPayItem) {
    this.rootView = rootView;
    this.tvSettingName = tvSettingName;
    this.tvSettingDesc = tvSettingDesc;
    this.ivSettingSwitch = ivSettingSwitch;
    this.payTypeListGroup = payTypeListGroup;
    this.rvPayItem = rvPayItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemSettingsPaySequenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemSettingsPaySequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching waits for the attachToParent check. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mine_item_settings_pay_sequence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemSettingsPaySequenceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error after the block names the first view not found.
    // The block exits early on that miss and skips the remaining lookups.
    missingId: {
      id = R.id.tvSettingName;
      TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      id = R.id.tvSettingDesc;
      TextView tvSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDesc == null) {
        break missingId;
      }

      id = R.id.ivSettingSwitch;
      ImageView ivSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSwitch == null) {
        break missingId;
      }

      id = R.id.payTypeListGroup;
      Group payTypeListGroup = ViewBindings.findChildViewById(rootView, id);
      if (payTypeListGroup == null) {
        break missingId;
      }

      id = R.id.rvPayItem;
      RecyclerView rvPayItem = ViewBindings.findChildViewById(rootView, id);
      if (rvPayItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new MineItemSettingsPaySequenceBinding((ConstraintLayout) rootView, tvSettingName, tvSettingDesc, ivSettingSwitch, payTypeListGroup, rvPayItem);
    }
    // Turns the numeric id into its resource name so the message reads as an id entry, for example
    // package:id/rvPayItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
