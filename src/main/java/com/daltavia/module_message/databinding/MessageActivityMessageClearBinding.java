/*
 * Holds typed references to the seven views of the message clear screen's layout, so the activity
 * need not look them up itself. inflate creates the view tree and then calls bind. bind finds each
 * child by id and either returns a binding holding all of them or throws, naming the first missing
 * one.
 */
package com.daltavia.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_message.R;
import com.daltavia.module_message.widget.ClearMessagePopMenuView;
import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding for message_activity_message_clear. */
public final class MessageActivityMessageClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarView titleBar;

  @NonNull
  public final TextView tvAllConversation;

  @NonNull
  public final ImageView ivAllCheck;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDelete;

  /**
   * The lookup is cast to ClearMessagePopMenuView, so a view of another class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ClearMessagePopMenuView popMenu;

  /**
   * Only bind calls this, after checking every view, so no argument is null.
   */
  private MessageActivityMessageClearBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBarView titleBar, @NonNull TextView tvAllConversation, @NonNull ImageView ivAllCheck, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView tvDelete, @NonNull ClearMessagePopMenuView popMenu) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAllConversation = tvAllConversation;
    this.ivAllCheck = ivAllCheck;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
    this.popMenu = popMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityMessageClearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityMessageClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and attaches it only when asked; attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.message_activity_message_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityMessageClearBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves id naming the missing view.
    // titleBar is checked first and popMenu last.
    missingId: {
      id = R.id.titleBar;
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllConversation;
      TextView tvAllConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvAllConversation == null) {
        break missingId;
      }

      id = R.id.ivAllCheck;
      ImageView ivAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCheck == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.popMenu;
      ClearMessagePopMenuView popMenu = ViewBindings.findChildViewById(rootView, id);
      if (popMenu == null) {
        break missingId;
      }

      // All seven views were found. The root is cast to ConstraintLayout, so a different root view
      // type throws here.
      return new MessageActivityMessageClearBinding((ConstraintLayout) rootView, titleBar, tvAllConversation, ivAllCheck, refreshLayout, recyclerView, tvDelete, popMenu);
    }
    // The id is turned into its resource name, so the exception says which view is absent, for
    // example tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
