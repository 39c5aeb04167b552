/*
 * Binds the activity_video_cover layout to typed fields: inflate() inflates it and bind() finds
 * the recycler list, the sample text view and the title bar under a LinearLayout root, throwing
 * when any of them is absent.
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

import com.callenia.baselibrary.widget.MaxHeightRecyclerView;
import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.zysj.tcyda.R;

/**
 * Made only through bind(), since the constructor is private, so each field holds a view that was
 * found.
 */
public final class ActivityVideoCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView coverList;

  @NonNull
  public final TextView showSample;

  @NonNull
  public final CommonTitleBarView titleBar;

  private ActivityVideoCoverBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView coverList, @NonNull TextView showSample,
      @NonNull CommonTitleBarView titleBar) {
    this.rootView = rootView;
    this.coverList = coverList;
    this.showSample = showSample;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so bind() always gets the layout's
    // own root; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so on a break id names the first missing view in lookup
    // order; a missing titleBar, for example, gives a message naming the titleBar resource.
    missingId: {
      id = R.id.cover_list;
      MaxHeightRecyclerView coverList = ViewBindings.findChildViewById(rootView, id);
      if (coverList == null) {
        break missingId;
      }

      id = R.id.showSample;
      TextView showSample = ViewBindings.findChildViewById(rootView, id);
      if (showSample == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityVideoCoverBinding((LinearLayout) rootView, coverList, showSample,
          titleBar);
    }
    // getResourceName() gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
