/*
 * Binds a ConstraintLayout root with one image view, three text views and a TextBannerView.
 * inflate builds the tree detached, attaches it only on request, and passes the root to bind. bind
 * resolves the five views in order and throws with the name of the first missing id.
 */
package com.daltavia.pins_conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_conversation.R;
import com.superluo.textbannerlibrary.TextBannerView;

/** View binding for conversation_item_header_family_not_join. */
public final class ConversationItemHeaderFamilyNotJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvFamilyLabel;

  @NonNull
  public final TextView tvJoin;

  /**
   * A TextBannerView from an external library, looked up last. A different view class under
   * R.id.tvBanner fails the assignment with ClassCastException.
   */
  @NonNull
  public final TextBannerView tvBanner;

  private ConversationItemHeaderFamilyNotJoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvFamilyLabel, @NonNull TextView tvJoin, @NonNull TextBannerView tvBanner) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvFamilyLabel = tvFamilyLabel;
    this.tvJoin = tvJoin;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemHeaderFamilyNotJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemHeaderFamilyNotJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params while leaving attachment to addView.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.conversation_item_header_family_not_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemHeaderFamilyNotJoinBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ivAvatar, tvName, tvFamilyLabel, tvJoin, tvBanner, and the first null
    // result breaks out with its id.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvFamilyLabel;
      TextView tvFamilyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyLabel == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      TextBannerView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a ConstraintLayout for the cast.
      return new ConversationItemHeaderFamilyNotJoinBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvFamilyLabel, tvJoin, tvBanner);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
