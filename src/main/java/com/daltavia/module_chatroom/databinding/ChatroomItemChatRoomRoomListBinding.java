/*
 * Gives typed access to the nine child views of a room list item under a ConstraintLayout root.
 * The two inflate overloads create the views from chatroom_item_chat_room_room_list and pass the
 * root to bind. bind looks up each child by id in the order the fields are declared and builds the
 * instance only when all nine are present. As a result, a successfully returned binding never
 * holds a null field, and the error for a broken layout names the first id found missing.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_item_chat_room_room_list. */
public final class ChatroomItemChatRoomRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cosRoomGrade is itself a ConstraintLayout nested inside the root and is resolved by id like
   * the leaf views, not taken from the root.
   */
  @NonNull
  public final ConstraintLayout cosRoomGrade;

  @NonNull
  public final ImageView ivRoomCover;

  @NonNull
  public final ImageView ivRoomGrade;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * llHeatValue and tvHeatValue are separate lookups, so each must carry its own id in the layout,
   * even if one sits inside the other.
   */
  @NonNull
  public final LinearLayout llHeatValue;

  @NonNull
  public final TextView tvHeatValue;

  @NonNull
  public final TextView tvRoomGrade;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvUserName;

  private ChatroomItemChatRoomRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cosRoomGrade, @NonNull ImageView ivRoomCover, @NonNull ImageView ivRoomGrade, @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llHeatValue, @NonNull TextView tvHeatValue, @NonNull TextView tvRoomGrade, @NonNull TextView tvRoomTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cosRoomGrade = cosRoomGrade;
    this.ivRoomCover = ivRoomCover;
    this.ivRoomGrade = ivRoomGrade;
    this.ivUserAvatar = ivUserAvatar;
    this.llHeatValue = llHeatValue;
    this.tvHeatValue = tvHeatValue;
    this.tvRoomGrade = tvRoomGrade;
    this.tvRoomTitle = tvRoomTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatRoomRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root then has no LayoutParams
    // from the XML, so whoever adds it to a container must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatRoomRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false only shapes LayoutParams; the view joins parent
    // solely through the addView call below.
    View root = inflater.inflate(R.layout.chatroom_item_chat_room_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatRoomRoomListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so id always names the last view tried. For
    // example, if ivRoomGrade is missing, cosRoomGrade and ivRoomCover have already been found,
    // the block exits there, and the exception names ivRoomGrade.
    missingId: {
      id = R.id.cosRoomGrade;
      ConstraintLayout cosRoomGrade = ViewBindings.findChildViewById(rootView, id);
      if (cosRoomGrade == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.ivRoomGrade;
      ImageView ivRoomGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGrade == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llHeatValue;
      LinearLayout llHeatValue = ViewBindings.findChildViewById(rootView, id);
      if (llHeatValue == null) {
        break missingId;
      }

      id = R.id.tvHeatValue;
      TextView tvHeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatValue == null) {
        break missingId;
      }

      id = R.id.tvRoomGrade;
      TextView tvRoomGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomGrade == null) {
        break missingId;
      }

      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; bind on any other root type
      // throws ClassCastException after all lookups pass.
      return new ChatroomItemChatRoomRoomListBinding((ConstraintLayout) rootView, cosRoomGrade, ivRoomCover, ivRoomGrade, ivUserAvatar, llHeatValue, tvHeatValue, tvRoomGrade, tvRoomTitle, tvUserName);
    }
    // Reached only through a break above; the resource name makes the message readable instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
