/*
 * Gives typed access to the message fragment layout: two LinearLayouts, a Banner and the
 * FrameLayout conversationListContainer, under a ConstraintLayout root. bind checks the four
 * children in a fixed order and stops at the first absent one, reporting it by resource name; only
 * when all four are found does it build the binding. Both inflate overloads funnel into bind.
 */
package com.daltavia.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_message.R;
import com.youth.banner.Banner;

/** View binding for message_fragment_message. */
public final class MessageFragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout conversationListContainer;

  private MessageFragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTopContainer, @NonNull LinearLayout llRecommend, @NonNull Banner banner, @NonNull FrameLayout conversationListContainer) {
    this.rootView = rootView;
    this.llTopContainer = llTopContainer;
    this.llRecommend = llRecommend;
    this.banner = banner;
    this.conversationListContainer = conversationListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, so addView below is the
    // only place it joins the parent, and bind always runs on the layout's own root.
    View root = inflater.inflate(R.layout.message_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declared order; if both llRecommend and banner are absent, id is left at
      // R.id.llRecommend and only that one is reported.
      id = R.id.llTopContainer;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.conversationListContainer;
      FrameLayout conversationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationListContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout, so bind fails with
      // ClassCastException for any other root passed in.
      return new MessageFragmentMessageBinding((ConstraintLayout) rootView, llTopContainer, llRecommend, banner, conversationListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
