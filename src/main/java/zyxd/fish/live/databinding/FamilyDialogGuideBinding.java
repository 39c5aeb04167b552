/*
 * Wraps the family guide dialog layout, a FrameLayout root with one round text view. The root
 * itself doubles as guideParent, so only the text view needs an id lookup in bind. A missing text
 * view makes bind throw instead of returning a binding.
 */
package zyxd.fish.live.databinding;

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

public final class FamilyDialogGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout guideParent;

  @NonNull
  public final RoundTextView tvJumpGuide;

  private FamilyDialogGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout guideParent, @NonNull RoundTextView tvJumpGuide) {
    this.rootView = rootView;
    this.guideParent = guideParent;
    this.tvJumpGuide = tvJumpGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogGuideBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so whenever the error path runs, id names tvJumpGuide.
    int id;
    missingId: {
      // The root view itself is the guide parent.
      FrameLayout guideParent = (FrameLayout) rootView;

      id = R.id.tvJumpGuide;
      RoundTextView tvJumpGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpGuide == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and guideParent return the same FrameLayout; a
      // ClassCastException arises earlier if the root is another type.
      return new FamilyDialogGuideBinding((FrameLayout) rootView, guideParent, tvJumpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
