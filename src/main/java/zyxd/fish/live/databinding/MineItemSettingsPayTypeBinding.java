/*
 * Wraps one pay item view: its icon and its name text. Inflation goes through bind, which finds
 * both children by id under the root and throws if either is absent, so a built binding always
 * holds both.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zysj.tcyda.R;

/**
 * Binds mine_item_settings_pay_type: one pay item: icon and name.
 */
public final class MineItemSettingsPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final TextView tvPayName;

  private MineItemSettingsPayTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayIcon,
      @NonNull TextView tvPayName) {
    this.rootView = rootView;
    this.ivPayIcon = ivPayIcon;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemSettingsPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemSettingsPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_item_settings_pay_type, parent, false);
    // Attaching is a separate step after inflating with false. parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemSettingsPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, so if both views are absent the error names ivPayIcon.
    missingId: {
      id = R.id.ivPayIcon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.tvPayName;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout fails this cast.
      return new MineItemSettingsPayTypeBinding((LinearLayout) rootView, ivPayIcon, tvPayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
