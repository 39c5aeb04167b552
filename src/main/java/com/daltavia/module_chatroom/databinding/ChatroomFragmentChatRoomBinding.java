/*
 * Binds the chat room fragment layout: room header texts, exit and follow controls, the mic window
 * container, the message list, the input row and three action icons. inflate creates the layout
 * from chatroom_fragment_chat_room and passes it to bind, and bind resolves the eleven ids in a
 * fixed order into final fields. A binding is built only when all eleven views were found.
 * Otherwise bind throws a NullPointerException naming the first missing id. The root must be a
 * LinearLayout.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_fragment_chat_room. */
public final class ChatroomFragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final FrameLayout flMicWindow;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ImageView ivSelfMic;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivGift;

  private ChatroomFragmentChatRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRoomName, @NonNull TextView tvRoomId, @NonNull TextView tvFollow, @NonNull ImageView ivExit, @NonNull FrameLayout flMicWindow, @NonNull RecyclerView rvMessage, @NonNull EditText etInput, @NonNull TextView tvSend, @NonNull ImageView ivSelfMic, @NonNull ImageView ivMusic, @NonNull ImageView ivGift) {
    this.rootView = rootView;
    this.tvRoomName = tvRoomName;
    this.tvRoomId = tvRoomId;
    this.tvFollow = tvFollow;
    this.ivExit = ivExit;
    this.flMicWindow = flMicWindow;
    this.rvMessage = rvMessage;
    this.etInput = etInput;
    this.tvSend = tvSend;
    this.ivSelfMic = ivSelfMic;
    this.ivMusic = ivMusic;
    this.ivGift = ivGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so parent only supplies layout params.
    // Attaching happens on the next line when requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomFragmentChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out to the shared throw
    // below, carrying that id with it.
    missingId: {
      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Lookups run in field order. If tvRoomName and tvRoomId are both absent, only tvRoomName is
      // reported, because the first break ends the search.
      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.flMicWindow;
      FrameLayout flMicWindow = ViewBindings.findChildViewById(rootView, id);
      if (flMicWindow == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.etInput;
      // An EditText under this id satisfies the declared type. A plain TextView would fail with a
      // ClassCastException from the inferred cast.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.ivSelfMic;
      ImageView ivSelfMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfMic == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root throws a ClassCastException
      // here, after all eleven lookups have succeeded.
      return new ChatroomFragmentChatRoomBinding((LinearLayout) rootView, tvRoomName, tvRoomId, tvFollow, ivExit, flMicWindow, rvMessage, etInput, tvSend, ivSelfMic, ivMusic, ivGift);
    }
    // getResourceName turns the int id into its readable package:type/name form, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
