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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding for chatroom_fragment_music_item. */
public final class ChatroomFragmentMusicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatRoomMusicBoardBtLeft;

  @NonNull
  public final ImageView chatRoomMusicBoardBtRight;

  @NonNull
  public final ImageView musicCover;

  @NonNull
  public final ChatroomMusicEmptyViewBinding musicEmptyParent;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ConstraintLayout musicPlayBoard;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ChatroomFragmentMusicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatRoomMusicBoardBtLeft, @NonNull ImageView chatRoomMusicBoardBtRight, @NonNull ImageView musicCover, @NonNull ChatroomMusicEmptyViewBinding musicEmptyParent, @NonNull ImageView musicIcon, @NonNull TextView musicName, @NonNull ConstraintLayout musicPlayBoard, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.chatRoomMusicBoardBtLeft = chatRoomMusicBoardBtLeft;
    this.chatRoomMusicBoardBtRight = chatRoomMusicBoardBtRight;
    this.musicCover = musicCover;
    this.musicEmptyParent = musicEmptyParent;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.musicPlayBoard = musicPlayBoard;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomFragmentMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomFragmentMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatroom_fragment_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomFragmentMusicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatRoomMusicBoardBtLeft;
      ImageView chatRoomMusicBoardBtLeft = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicBoardBtLeft == null) {
        break missingId;
      }

      id = R.id.chatRoomMusicBoardBtRight;
      ImageView chatRoomMusicBoardBtRight = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicBoardBtRight == null) {
        break missingId;
      }

      id = R.id.musicCover;
      ImageView musicCover = ViewBindings.findChildViewById(rootView, id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.musicEmptyParent;
      View musicEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (musicEmptyParent == null) {
        break missingId;
      }
      ChatroomMusicEmptyViewBinding binding_musicEmptyParent = ChatroomMusicEmptyViewBinding.bind(musicEmptyParent);

      id = R.id.musicIcon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.musicPlayBoard;
      ConstraintLayout musicPlayBoard = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayBoard == null) {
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

      return new ChatroomFragmentMusicItemBinding((LinearLayout) rootView, chatRoomMusicBoardBtLeft, chatRoomMusicBoardBtRight, musicCover, binding_musicEmptyParent, musicIcon, musicName, musicPlayBoard, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
