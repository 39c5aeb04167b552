/*
 * Binds the social action layout into typed fields: an operation icon, an SVGA animation view and
 * a title. It matches the new-user binding without the icon background view. inflate adds the
 * layout's views into the given parent and binds against that parent, which becomes the root.
 */
package com.daltavia.pins_common.ui1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.ui1.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * View binding for common_social_action_view.xml.
 */
public final class CommonSocialActionViewBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; as a plain View, it needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOperationIcon;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView tvOperationTitle;

  private CommonSocialActionViewBinding(@NonNull View rootView, @NonNull ImageView ivOperationIcon, @NonNull SVGAImageView svgaView, @NonNull TextView tvOperationTitle) {
    this.rootView = rootView;
    this.ivOperationIcon = ivOperationIcon;
    this.svgaView = svgaView;
    this.tvOperationTitle = tvOperationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSocialActionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This overload attaches the inflated views to parent straight away, because the root is
    // non-null.
    inflater.inflate(R.layout.common_social_action_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonSocialActionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, SVGA view, title. The first one not found ends the block and is named in
    // the exception.
    missingId: {
      id = R.id.ivOperationIcon;
      ImageView ivOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationIcon == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tvOperationTitle;
      TextView tvOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTitle == null) {
        break missingId;
      }

      return new CommonSocialActionViewBinding(rootView, ivOperationIcon, svgaView, tvOperationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
