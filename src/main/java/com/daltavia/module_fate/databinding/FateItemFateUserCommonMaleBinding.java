/*
 * Holds typed references to the views of a card layout whose top view is a CardView, with an
 * avatar image and four text fields. Callers either call inflate, which builds the view tree and
 * passes it to bind, or hand an already inflated tree to bind directly. bind finds each child by
 * id and returns an immutable holder. It throws on the first id it cannot find, so a holder never
 * exists with a view missing.
 */
package com.daltavia.module_fate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.frame.widget.SquareByWidthImageView;
import com.daltavia.module_fate.R;
import com.daltavia.widget.DrawableTextView;

public final class FateItemFateUserCommonMaleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SquareByWidthImageView ivAvatar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final DrawableTextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvOnline;

  private FateItemFateUserCommonMaleBinding(@NonNull CardView rootView,
      @NonNull SquareByWidthImageView ivAvatar, @NonNull TextView tvAge,
      @NonNull DrawableTextView tvLocation, @NonNull TextView tvName,
      @NonNull DrawableTextView tvOnline) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAge = tvAge;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FateItemFateUserCommonMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to derive layout params
    // for the new root without adding it. Adding happens below only when asked, and then parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fate_item_fate_user_common_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateItemFateUserCommonMaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so breaking out of this labeled block leaves id
    // naming the absent view, and lookups after that one never run.
    missingId: {
      id = R.id.ivAvatar;
      SquareByWidthImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      DrawableTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      DrawableTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a CardView and throws ClassCastException for
      // any other type.
      return new FateItemFateUserCommonMaleBinding((CardView) rootView, ivAvatar, tvAge,
          tvLocation, tvName, tvOnline);
    }
    // For example, if only tvAge is absent, id still holds R.id.tvAge and the exception message
    // ends with its resource name, id/tvAge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
