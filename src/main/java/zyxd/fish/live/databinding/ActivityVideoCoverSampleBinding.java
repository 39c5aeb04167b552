/*
 * Wraps the video cover sample activity layout: a LinearLayout root holding a header row, a
 * FixedTextureVideoView, a title bar and two text views. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up every child by id and calls the private constructor only
 * after all five are found, so any instance always has all its views. The fields are final and set
 * once, so a binding keeps pointing at the same views for its whole life.
 */
package zyxd.fish.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.zysj.tcyda.R;

import zyxd.fish.live.ui.view.FixedTextureVideoView;

public final class ActivityVideoCoverSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSampleHeader;

  @NonNull
  public final FixedTextureVideoView sampleVideoView;

  @NonNull
  public final CommonTitleBarView titleBar;

  @NonNull
  public final TextView tvSampleChange;

  @NonNull
  public final TextView tvSampleTitle;

  private ActivityVideoCoverSampleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSampleHeader, @NonNull FixedTextureVideoView sampleVideoView,
      @NonNull CommonTitleBarView titleBar, @NonNull TextView tvSampleChange,
      @NonNull TextView tvSampleTitle) {
    this.rootView = rootView;
    this.layoutSampleHeader = layoutSampleHeader;
    this.sampleVideoView = sampleVideoView;
    this.titleBar = titleBar;
    this.tvSampleChange = tvSampleChange;
    this.tvSampleTitle = tvSampleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCoverSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCoverSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater uses parent only for layout params. Attaching happens
    // by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_cover_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCoverSampleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that could not be found.
    int id;
    // Each step sets id before searching, so the first null breaks out with id naming that view;
    // if several are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.layoutSampleHeader;
      LinearLayout layoutSampleHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSampleHeader == null) {
        break missingId;
      }

      id = R.id.sampleVideoView;
      FixedTextureVideoView sampleVideoView = ViewBindings.findChildViewById(rootView, id);
      if (sampleVideoView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSampleChange;
      TextView tvSampleChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleChange == null) {
        break missingId;
      }

      id = R.id.tvSampleTitle;
      TextView tvSampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVideoCoverSampleBinding((LinearLayout) rootView, layoutSampleHeader,
          sampleVideoView, titleBar, tvSampleChange, tvSampleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
