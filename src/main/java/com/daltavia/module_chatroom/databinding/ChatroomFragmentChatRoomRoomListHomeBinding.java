/*
 * Binds the room list home layout: a rank button, a search icon, a tab strip, a custom red
 * entrance view and a ViewPager2, under a LinearLayout root. inflate creates
 * chatroom_fragment_chat_room_room_list_home and passes it to bind, which resolves the five ids in
 * order into final fields. A binding exists only when all five views were found. Otherwise a
 * NullPointerException names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltavia.module_chatroom.R;
import com.daltavia.module_chatroom.widget.ChatRoomRedEntranceView;
import com.google.android.material.tabs.TabLayout;

/** View binding for chatroom_fragment_chat_room_room_list_home. */
public final class ChatroomFragmentChatRoomRoomListHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnServerRank;

  @NonNull
  public final ImageView ivChatRoomListSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ChatRoomRedEntranceView viewGetRedEntrance;

  @NonNull
  public final ViewPager2 viewPager2;

  private ChatroomFragmentChatRoomRoomListHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnServerRank, @NonNull ImageView ivChatRoomListSearch, @NonNull TabLayout tabLayout, @NonNull ChatRoomRedEntranceView viewGetRedEntrance, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnServerRank = btnServerRank;
    this.ivChatRoomListSearch = ivChatRoomListSearch;
    this.tabLayout = tabLayout;
    this.viewGetRedEntrance = viewGetRedEntrance;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomFragmentChatRoomRoomListHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomFragmentChatRoomRoomListHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here so inflation never attaches. The view is added to parent only below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.chatroom_fragment_chat_room_room_list_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomFragmentChatRoomRoomListHomeBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block early means a view was missing. The id variable set just before each
    // lookup is what the error message reports.
    missingId: {
      id = R.id.btnServerRank;
      TextView btnServerRank = ViewBindings.findChildViewById(rootView, id);
      if (btnServerRank == null) {
        break missingId;
      }

      id = R.id.ivChatRoomListSearch;
      ImageView ivChatRoomListSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomListSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The generic lookup casts to TabLayout from the variable's type, so a different view class
      // under this id fails with a ClassCastException, not the missing-view error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewGetRedEntrance;
      // Typed as the module's own ChatRoomRedEntranceView, so the layout must use that class or a
      // subclass for this id.
      ChatRoomRedEntranceView viewGetRedEntrance = ViewBindings.findChildViewById(rootView, id);
      if (viewGetRedEntrance == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all five lookups have
      // succeeded.
      return new ChatroomFragmentChatRoomRoomListHomeBinding((LinearLayout) rootView, btnServerRank, ivChatRoomListSearch, tabLayout, viewGetRedEntrance, viewPager2);
    }
    // Resolves the stored int id to its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
