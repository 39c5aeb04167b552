// Hand-written ViewBinding of layout fate_item_fate_sift (what the view-binding generator would make).
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.zysj.tcyda.R;

/**
 * Wraps the single required RoundTextView of the fate_item_fate_sift layout so callers reach it as
 * a field.
 */
public final class FateItemFateSiftBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, since bind casts the given root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView textView;

  private FateItemFateSiftBinding(@NonNull FrameLayout rootView, @NonNull RoundTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateItemFateSiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. When a parent is given, the
   * inflated root takes its layout params before being added.
   */
  @NonNull
  public static FateItemFateSiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fate_item_fate_sift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateItemFateSiftBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, leaving this block means textView is missing, and id already names it
    // for the message below.
    missingId: {
      id = R.id.textView;
      RoundTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new FateItemFateSiftBinding((FrameLayout) rootView, textView);
    }
    // Reports the missing view by its resource name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
