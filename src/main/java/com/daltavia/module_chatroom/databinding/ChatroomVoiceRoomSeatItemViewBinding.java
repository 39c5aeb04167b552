/*
 * Gives typed, direct access to every view in the voice-room seat item layout, so callers avoid
 * repeated lookups. Both inflate overloads end in bind, which finds the fifteen child views by id
 * once and passes them to the private constructor. The root is kept as a FrameLayout. All fields
 * are final and set only in the constructor, so one binding always describes one inflated view
 * tree.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;
import com.daltavia.pins_common.widget.AvatarDressView;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding for chatroom_voice_room_seat_item_view. */
public final class ChatroomVoiceRoomSeatItemViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cosUserSeat;

  @NonNull
  public final ImageView ivMicFace;

  @NonNull
  public final ImageView ivSeatIcon;

  @NonNull
  public final AvatarDressView ivUserAvatar;

  @NonNull
  public final ImageView ivUserIdentity;

  @NonNull
  public final ImageView ivUserMicrophoneStatus;

  @NonNull
  public final LinearLayout llEmptySeat;

  @NonNull
  public final LinearLayout llGiftValue;

  @NonNull
  public final LinearLayout llSeatUserInfo;

  @NonNull
  public final SVGAImageView svgaMicFace;

  @NonNull
  public final SVGAImageView svgaMicFaceEnd;

  @NonNull
  public final SVGAImageView svgaWave;

  @NonNull
  public final TextView tvEmptySeatNum;

  @NonNull
  public final TextView tvGiftValue;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which passes an argument here only after checking
   * that it is non-null.
   */
  private ChatroomVoiceRoomSeatItemViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cosUserSeat, @NonNull ImageView ivMicFace, @NonNull ImageView ivSeatIcon, @NonNull AvatarDressView ivUserAvatar, @NonNull ImageView ivUserIdentity, @NonNull ImageView ivUserMicrophoneStatus, @NonNull LinearLayout llEmptySeat, @NonNull LinearLayout llGiftValue, @NonNull LinearLayout llSeatUserInfo, @NonNull SVGAImageView svgaMicFace, @NonNull SVGAImageView svgaMicFaceEnd, @NonNull SVGAImageView svgaWave, @NonNull TextView tvEmptySeatNum, @NonNull TextView tvGiftValue, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cosUserSeat = cosUserSeat;
    this.ivMicFace = ivMicFace;
    this.ivSeatIcon = ivSeatIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserIdentity = ivUserIdentity;
    this.ivUserMicrophoneStatus = ivUserMicrophoneStatus;
    this.llEmptySeat = llEmptySeat;
    this.llGiftValue = llGiftValue;
    this.llSeatUserInfo = llSeatUserInfo;
    this.svgaMicFace = svgaMicFace;
    this.svgaMicFaceEnd = svgaMicFaceEnd;
    this.svgaWave = svgaWave;
    this.tvEmptySeatNum = tvEmptySeatNum;
    this.tvGiftValue = tvGiftValue;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomVoiceRoomSeatItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the inflated root gets no layout params from any
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomVoiceRoomSeatItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build matching layout params, but attaching is left
    // to the line below. That way the inflater returns the layout's own root, not the parent, and
    // bind receives that root. A true attachToParent needs a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.chatroom_voice_room_seat_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomVoiceRoomSeatItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each failed lookup breaks out with id still holding the id that was not
    // found. Reaching the return inside means every view was found.
    missingId: {
      id = R.id.cosUserSeat;
      // findChildViewById searches the children of rootView; a null result means the view passed
      // in does not contain this id.
      ConstraintLayout cosUserSeat = ViewBindings.findChildViewById(rootView, id);
      if (cosUserSeat == null) {
        break missingId;
      }

      id = R.id.ivMicFace;
      ImageView ivMicFace = ViewBindings.findChildViewById(rootView, id);
      if (ivMicFace == null) {
        break missingId;
      }

      id = R.id.ivSeatIcon;
      ImageView ivSeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatIcon == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      AvatarDressView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserIdentity;
      ImageView ivUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentity == null) {
        break missingId;
      }

      id = R.id.ivUserMicrophoneStatus;
      ImageView ivUserMicrophoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMicrophoneStatus == null) {
        break missingId;
      }

      id = R.id.llEmptySeat;
      LinearLayout llEmptySeat = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySeat == null) {
        break missingId;
      }

      id = R.id.llGiftValue;
      LinearLayout llGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (llGiftValue == null) {
        break missingId;
      }

      id = R.id.llSeatUserInfo;
      LinearLayout llSeatUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSeatUserInfo == null) {
        break missingId;
      }

      id = R.id.svgaMicFace;
      SVGAImageView svgaMicFace = ViewBindings.findChildViewById(rootView, id);
      if (svgaMicFace == null) {
        break missingId;
      }

      id = R.id.svgaMicFaceEnd;
      SVGAImageView svgaMicFaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (svgaMicFaceEnd == null) {
        break missingId;
      }

      id = R.id.svgaWave;
      SVGAImageView svgaWave = ViewBindings.findChildViewById(rootView, id);
      if (svgaWave == null) {
        break missingId;
      }

      id = R.id.tvEmptySeatNum;
      TextView tvEmptySeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySeatNum == null) {
        break missingId;
      }

      id = R.id.tvGiftValue;
      TextView tvGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another type fails here
      // with ClassCastException, not with the missing-view error.
      return new ChatroomVoiceRoomSeatItemViewBinding((FrameLayout) rootView, cosUserSeat, ivMicFace, ivSeatIcon, ivUserAvatar, ivUserIdentity, ivUserMicrophoneStatus, llEmptySeat, llGiftValue, llSeatUserInfo, svgaMicFace, svgaMicFaceEnd, svgaWave, tvEmptySeatNum, tvGiftValue, tvUserName);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several views are missing, the first one is reported.
    // For example, with ivMicFace and tvUserName both absent, the message names ivMicFace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
