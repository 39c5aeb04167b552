/*
 * Binds the gift delivering view: a FrameLayout root with a ProgressBar, an SVGAImageView, a
 * LinearLayout, a TextView and an ImageView. inflate builds the views from
 * chatroom_view_stub_gift_delivering and passes the root to bind. bind may also take an already
 * inflated root. Either way, it resolves all five children by id and returns a binding only if
 * each one is found.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding for chatroom_view_stub_gift_delivering. */
public final class ChatroomViewStubGiftDeliveringBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields here are declared in layout lookup order, not alphabetically, and bind checks them
   * in that same order.
   */
  @NonNull
  public final ProgressBar pbDeliverCountdown;

  /**
   * svgaDeliverSend must be an SVGAImageView in the layout for the typed lookup to give a usable
   * reference.
   */
  @NonNull
  public final SVGAImageView svgaDeliverSend;

  @NonNull
  public final LinearLayout llGiftDeliverTimes;

  @NonNull
  public final TextView tvGiftDeliverTimes;

  @NonNull
  public final ImageView ivGiftIcon;

  private ChatroomViewStubGiftDeliveringBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbDeliverCountdown, @NonNull SVGAImageView svgaDeliverSend, @NonNull LinearLayout llGiftDeliverTimes, @NonNull TextView tvGiftDeliverTimes, @NonNull ImageView ivGiftIcon) {
    this.rootView = rootView;
    this.pbDeliverCountdown = pbDeliverCountdown;
    this.svgaDeliverSend = svgaDeliverSend;
    this.llGiftDeliverTimes = llGiftDeliverTimes;
    this.tvGiftDeliverTimes = tvGiftDeliverTimes;
    this.ivGiftIcon = ivGiftIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomViewStubGiftDeliveringBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML width and height are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomViewStubGiftDeliveringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching LayoutParams; the addView below attaches the root
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_view_stub_gift_delivering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomViewStubGiftDeliveringBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id ends the block. For example, with svgaDeliverSend and ivGiftIcon both
    // missing, pbDeliverCountdown is found, the block breaks at svgaDeliverSend, and that name is
    // reported.
    missingId: {
      id = R.id.pbDeliverCountdown;
      ProgressBar pbDeliverCountdown = ViewBindings.findChildViewById(rootView, id);
      if (pbDeliverCountdown == null) {
        break missingId;
      }

      id = R.id.svgaDeliverSend;
      SVGAImageView svgaDeliverSend = ViewBindings.findChildViewById(rootView, id);
      if (svgaDeliverSend == null) {
        break missingId;
      }

      id = R.id.llGiftDeliverTimes;
      LinearLayout llGiftDeliverTimes = ViewBindings.findChildViewById(rootView, id);
      if (llGiftDeliverTimes == null) {
        break missingId;
      }

      id = R.id.tvGiftDeliverTimes;
      TextView tvGiftDeliverTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDeliverTimes == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException after all
      // five lookups succeed.
      return new ChatroomViewStubGiftDeliveringBinding((FrameLayout) rootView, pbDeliverCountdown, svgaDeliverSend, llGiftDeliverTimes, tvGiftDeliverTimes, ivGiftIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
