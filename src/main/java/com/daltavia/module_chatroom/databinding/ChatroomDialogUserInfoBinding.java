/*
 * Binds the chatroom user info dialog layout and exposes every required view in it as a final
 * field, so callers reach them without repeated id lookups. Both inflate methods inflate
 * chatroom_dialog_user_info and hand the root to bind. bind looks up the ids one by one in a fixed
 * order and stops at the first one that is missing. Only bind calls the private constructor, so a
 * binding exists only when every view was found. The root must be a LinearLayout, because bind
 * casts it to one both for rootView and for llRootView.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.daltavia.module_chatroom.R;
import com.daltavia.pins_common.widget.AvatarDressView;

/** View binding for chatroom_dialog_user_info. */
public final class ChatroomDialogUserInfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so the root is returned with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSendGiftUserIcon;

  @NonNull
  public final TextView btDownMic;

  @NonNull
  public final ConstraintLayout clFamily;

  @NonNull
  public final ConstraintLayout clGiftWall;

  @NonNull
  public final ConstraintLayout cosOperationParent;

  @NonNull
  public final ConstraintLayout cosUserGrade;

  @NonNull
  public final ConstraintLayout cosUserInfo;

  @NonNull
  public final FrameLayout fcGiftContainer;

  @NonNull
  public final AvatarDressView ivAvatar;

  @NonNull
  public final ImageView ivFamilyAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivUserIdentity;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final LinearLayout llChatUserContainer;

  /**
   * Never looked up by id: bind fills it with the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final LinearLayout llSeatUser;

  @NonNull
  public final LinearLayout llUserCertification;

  @NonNull
  public final LinearLayout llUserLikeContainer;

  @NonNull
  public final LinearLayout llUserLocation;

  @NonNull
  public final RecyclerView rvSeatUser;

  @NonNull
  public final TextView tvAtUser;

  @NonNull
  public final TextView tvFamilyInfo;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvGiftWallInfo;

  @NonNull
  public final TextView tvLikeStatus;

  @NonNull
  public final TextView tvNullSeatUser;

  @NonNull
  public final RoundTextView tvSelectAllUser;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserLocation;

  @NonNull
  public final TextView tvUserManage;

  @NonNull
  public final TextView tvUserName;

  /**
   * Holds the stub as it was at bind time. Once the stub is inflated it removes itself from the
   * hierarchy, so this reference no longer points at the shown content.
   */
  @NonNull
  public final ViewStub viewStubGiftDelivering;

  /**
   * Parameter order must match the argument list in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ChatroomDialogUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView addSendGiftUserIcon, @NonNull TextView btDownMic, @NonNull ConstraintLayout clFamily, @NonNull ConstraintLayout clGiftWall, @NonNull ConstraintLayout cosOperationParent, @NonNull ConstraintLayout cosUserGrade, @NonNull ConstraintLayout cosUserInfo, @NonNull FrameLayout fcGiftContainer, @NonNull AvatarDressView ivAvatar, @NonNull ImageView ivFamilyAvatar, @NonNull ImageView ivLike, @NonNull ImageView ivUserIdentity, @NonNull ImageView ivUserSex, @NonNull LinearLayout llChatUserContainer, @NonNull LinearLayout llRootView, @NonNull LinearLayout llSeatUser, @NonNull LinearLayout llUserCertification, @NonNull LinearLayout llUserLikeContainer, @NonNull LinearLayout llUserLocation, @NonNull RecyclerView rvSeatUser, @NonNull TextView tvAtUser, @NonNull TextView tvFamilyInfo, @NonNull TextView tvFamilyName, @NonNull TextView tvGiftWallInfo, @NonNull TextView tvLikeStatus, @NonNull TextView tvNullSeatUser, @NonNull RoundTextView tvSelectAllUser, @NonNull TextView tvUserAge, @NonNull TextView tvUserLocation, @NonNull TextView tvUserManage, @NonNull TextView tvUserName, @NonNull ViewStub viewStubGiftDelivering) {
    this.rootView = rootView;
    this.addSendGiftUserIcon = addSendGiftUserIcon;
    this.btDownMic = btDownMic;
    this.clFamily = clFamily;
    this.clGiftWall = clGiftWall;
    this.cosOperationParent = cosOperationParent;
    this.cosUserGrade = cosUserGrade;
    this.cosUserInfo = cosUserInfo;
    this.fcGiftContainer = fcGiftContainer;
    this.ivAvatar = ivAvatar;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.ivLike = ivLike;
    this.ivUserIdentity = ivUserIdentity;
    this.ivUserSex = ivUserSex;
    this.llChatUserContainer = llChatUserContainer;
    this.llRootView = llRootView;
    this.llSeatUser = llSeatUser;
    this.llUserCertification = llUserCertification;
    this.llUserLikeContainer = llUserLikeContainer;
    this.llUserLocation = llUserLocation;
    this.rvSeatUser = rvSeatUser;
    this.tvAtUser = tvAtUser;
    this.tvFamilyInfo = tvFamilyInfo;
    this.tvFamilyName = tvFamilyName;
    this.tvGiftWallInfo = tvGiftWallInfo;
    this.tvLikeStatus = tvLikeStatus;
    this.tvNullSeatUser = tvNullSeatUser;
    this.tvSelectAllUser = tvSelectAllUser;
    this.tvUserAge = tvUserAge;
    this.tvUserLocation = tvUserLocation;
    this.tvUserManage = tvUserManage;
    this.tvUserName = tvUserName;
    this.viewStubGiftDelivering = viewStubGiftDelivering;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the returned root has no
   * parent layout params.
   */
  @NonNull
  public static ChatroomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params, then adds the view by hand when
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chatroom_dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogUserInfoBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, which
    // gives one shared error path for every missing view.
    missingId: {
      id = R.id.addSendGiftUserIcon;
      ImageView addSendGiftUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (addSendGiftUserIcon == null) {
        break missingId;
      }

      id = R.id.btDownMic;
      TextView btDownMic = ViewBindings.findChildViewById(rootView, id);
      if (btDownMic == null) {
        break missingId;
      }

      id = R.id.clFamily;
      ConstraintLayout clFamily = ViewBindings.findChildViewById(rootView, id);
      if (clFamily == null) {
        break missingId;
      }

      id = R.id.clGiftWall;
      ConstraintLayout clGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (clGiftWall == null) {
        break missingId;
      }

      id = R.id.cosOperationParent;
      ConstraintLayout cosOperationParent = ViewBindings.findChildViewById(rootView, id);
      if (cosOperationParent == null) {
        break missingId;
      }

      id = R.id.cosUserGrade;
      ConstraintLayout cosUserGrade = ViewBindings.findChildViewById(rootView, id);
      if (cosUserGrade == null) {
        break missingId;
      }

      id = R.id.cosUserInfo;
      ConstraintLayout cosUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cosUserInfo == null) {
        break missingId;
      }

      id = R.id.fcGiftContainer;
      FrameLayout fcGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcGiftContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // findChildViewById infers its result type from the variable, so a view of another class
      // under this id would fail with a ClassCastException here rather than with the missing-view
      // error.
      AvatarDressView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFamilyAvatar;
      ImageView ivFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivUserIdentity;
      ImageView ivUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentity == null) {
        break missingId;
      }

      id = R.id.ivUserSex;
      ImageView ivUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.llChatUserContainer;
      LinearLayout llChatUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChatUserContainer == null) {
        break missingId;
      }

      // Cast without a lookup or null check, since the root is always present. A root that is not
      // a LinearLayout throws a ClassCastException here, after the earlier lookups have already
      // run.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.llSeatUser;
      LinearLayout llSeatUser = ViewBindings.findChildViewById(rootView, id);
      if (llSeatUser == null) {
        break missingId;
      }

      id = R.id.llUserCertification;
      LinearLayout llUserCertification = ViewBindings.findChildViewById(rootView, id);
      if (llUserCertification == null) {
        break missingId;
      }

      id = R.id.llUserLikeContainer;
      LinearLayout llUserLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserLikeContainer == null) {
        break missingId;
      }

      id = R.id.llUserLocation;
      LinearLayout llUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (llUserLocation == null) {
        break missingId;
      }

      id = R.id.rvSeatUser;
      RecyclerView rvSeatUser = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatUser == null) {
        break missingId;
      }

      id = R.id.tvAtUser;
      TextView tvAtUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAtUser == null) {
        break missingId;
      }

      id = R.id.tvFamilyInfo;
      TextView tvFamilyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyInfo == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvGiftWallInfo;
      TextView tvGiftWallInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftWallInfo == null) {
        break missingId;
      }

      id = R.id.tvLikeStatus;
      TextView tvLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeStatus == null) {
        break missingId;
      }

      id = R.id.tvNullSeatUser;
      TextView tvNullSeatUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNullSeatUser == null) {
        break missingId;
      }

      id = R.id.tvSelectAllUser;
      // Typed as the library's RoundTextView, so the layout must declare this id on that class or
      // a subclass of it.
      RoundTextView tvSelectAllUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllUser == null) {
        break missingId;
      }

      id = R.id.tvUserAge;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tvUserLocation;
      TextView tvUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLocation == null) {
        break missingId;
      }

      id = R.id.tvUserManage;
      TextView tvUserManage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserManage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewStubGiftDelivering;
      // An inflated ViewStub is no longer in the hierarchy, so bind must run before anything
      // inflates this stub. Otherwise the lookup returns null and bind throws.
      ViewStub viewStubGiftDelivering = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGiftDelivering == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded, so every field is non-null as its
      // annotation claims.
      return new ChatroomDialogUserInfoBinding((LinearLayout) rootView, addSendGiftUserIcon, btDownMic, clFamily, clGiftWall, cosOperationParent, cosUserGrade, cosUserInfo, fcGiftContainer, ivAvatar, ivFamilyAvatar, ivLike, ivUserIdentity, ivUserSex, llChatUserContainer, llRootView, llSeatUser, llUserCertification, llUserLikeContainer, llUserLocation, rvSeatUser, tvAtUser, tvFamilyInfo, tvFamilyName, tvGiftWallInfo, tvLikeStatus, tvNullSeatUser, tvSelectAllUser, tvUserAge, tvUserLocation, tvUserManage, tvUserName, viewStubGiftDelivering);
    }
    // If every view up to tvUserAge is found but tvUserLocation is not, id still holds
    // R.id.tvUserLocation, and the message ends in the resource name, of the form
    // package:id/tvUserLocation. No view later in the order is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
