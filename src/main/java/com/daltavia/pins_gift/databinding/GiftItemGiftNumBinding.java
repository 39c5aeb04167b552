/*
 * Binds the gift_item_gift_num layout, whose root is a ConstraintLayout, to a typed field for its
 * tvGiftNum TextView. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks the child up by id and builds the binding. If the child is absent, bind throws a
 * NullPointerException naming the resource.
 */
package com.daltavia.pins_gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_gift.R;

/**
 * View binding for gift_item_gift_num.xml.
 */
public final class GiftItemGiftNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGiftNum;

  private GiftItemGiftNumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemGiftNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemGiftNumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.gift_item_gift_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemGiftNumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGiftNum;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      return new GiftItemGiftNumBinding((ConstraintLayout) rootView, tvGiftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
