// Hand-written ViewBinding of layout mine_share_activity (what the view-binding generator would make).
package com.daltavia.pins_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.zysj.tcyda.R;

/**
 * Holds the share screen's title bar, search input, clear and search controls, result title and
 * two fragment containers, all under a LinearLayout root; instances come only from bind.
 */
public final class MineShareActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarView titleBar;

  @NonNull
  public final EditText shareInput;

  @NonNull
  public final ImageView shareSearchClear;

  @NonNull
  public final TextView shareSearch;

  @NonNull
  public final TextView searchResultTitle;

  /**
   * Two separate FrameLayout containers, looked up by the underscore IDs fragment_container and
   * fragment_container2.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentContainer2;

  private MineShareActivityBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBarView titleBar, @NonNull EditText shareInput, @NonNull ImageView shareSearchClear, @NonNull TextView shareSearch, @NonNull TextView searchResultTitle, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentContainer2) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.shareInput = shareInput;
    this.shareSearchClear = shareSearchClear;
    this.shareSearch = shareSearch;
    this.searchResultTitle = searchResultTitle;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainer2 = fragmentContainer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view bind received, typed as LinearLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static MineShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineShareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the
    // addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.mine_share_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineShareActivityBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so the message below names the first view
    // that was not found.
    int id;
    // Each null lookup breaks out of this labeled block to the throw; the return inside runs only
    // when all seven views exist.
    missingId: {
      id = R.id.titleBar;
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.shareInput;
      EditText shareInput = ViewBindings.findChildViewById(rootView, id);
      if (shareInput == null) {
        break missingId;
      }
      id = R.id.shareSearchClear;
      ImageView shareSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (shareSearchClear == null) {
        break missingId;
      }
      id = R.id.shareSearch;
      TextView shareSearch = ViewBindings.findChildViewById(rootView, id);
      if (shareSearch == null) {
        break missingId;
      }
      id = R.id.searchResultTitle;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }
      // Field names are camel case while these two resource IDs use underscores; the lookup goes
      // by the resource ID.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.fragment_container2;
      FrameLayout fragmentContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer2 == null) {
        break missingId;
      }
      // Throws ClassCastException unless rootView is a LinearLayout.
      return new MineShareActivityBinding((LinearLayout) rootView, titleBar, shareInput, shareSearchClear, shareSearch, searchResultTitle, fragmentContainer, fragmentContainer2);
    }
    // If, say, shareSearch is absent, the three earlier lookups pass, id is R.id.shareSearch, and
    // the exception text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
