/*
 * Binds the voice-room window layout: a LinearLayout root holding nine seat views, a host seat
 * plus seats one to eight. As in the other bindings, inflate defers to bind, which resolves every
 * seat by id and fails fast if any is absent. Callers can then reach each seat as a typed field.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;
import com.daltavia.module_chatroom.micview.ChatRoomVoiceRoomSeatItemView;

/** View binding for chatroom_voice_room_window_view. */
public final class ChatroomVoiceRoomWindowViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type the layout's root is cast to in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatHost;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatOne;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatTwo;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatThree;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatFour;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatFive;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatSix;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatSeven;

  @NonNull
  public final ChatRoomVoiceRoomSeatItemView seatEight;

  /**
   * Only bind calls this, after each seat lookup has returned a non-null view.
   */
  private ChatroomVoiceRoomWindowViewBinding(@NonNull LinearLayout rootView, @NonNull ChatRoomVoiceRoomSeatItemView seatHost, @NonNull ChatRoomVoiceRoomSeatItemView seatOne, @NonNull ChatRoomVoiceRoomSeatItemView seatTwo, @NonNull ChatRoomVoiceRoomSeatItemView seatThree, @NonNull ChatRoomVoiceRoomSeatItemView seatFour, @NonNull ChatRoomVoiceRoomSeatItemView seatFive, @NonNull ChatRoomVoiceRoomSeatItemView seatSix, @NonNull ChatRoomVoiceRoomSeatItemView seatSeven, @NonNull ChatRoomVoiceRoomSeatItemView seatEight) {
    this.rootView = rootView;
    this.seatHost = seatHost;
    this.seatOne = seatOne;
    this.seatTwo = seatTwo;
    this.seatThree = seatThree;
    this.seatFour = seatFour;
    this.seatFive = seatFive;
    this.seatSix = seatSix;
    this.seatSeven = seatSeven;
    this.seatEight = seatEight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomVoiceRoomWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomVoiceRoomWindowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own; it is added to the
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_voice_room_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomVoiceRoomWindowViewBinding bind(@NonNull View rootView) {
    int id;
    // Each seat is looked up in turn; the first one not found breaks out of the block with its id
    // kept for the error message.
    missingId: {
      id = R.id.seatHost;
      // Each result is already typed as the custom seat view, so a view with a matching id but
      // another class would fail when assigned, not come back as null.
      ChatRoomVoiceRoomSeatItemView seatHost = ViewBindings.findChildViewById(rootView, id);
      if (seatHost == null) {
        break missingId;
      }

      id = R.id.seatOne;
      ChatRoomVoiceRoomSeatItemView seatOne = ViewBindings.findChildViewById(rootView, id);
      if (seatOne == null) {
        break missingId;
      }

      id = R.id.seatTwo;
      ChatRoomVoiceRoomSeatItemView seatTwo = ViewBindings.findChildViewById(rootView, id);
      if (seatTwo == null) {
        break missingId;
      }

      id = R.id.seatThree;
      ChatRoomVoiceRoomSeatItemView seatThree = ViewBindings.findChildViewById(rootView, id);
      if (seatThree == null) {
        break missingId;
      }

      id = R.id.seatFour;
      ChatRoomVoiceRoomSeatItemView seatFour = ViewBindings.findChildViewById(rootView, id);
      if (seatFour == null) {
        break missingId;
      }

      id = R.id.seatFive;
      ChatRoomVoiceRoomSeatItemView seatFive = ViewBindings.findChildViewById(rootView, id);
      if (seatFive == null) {
        break missingId;
      }

      id = R.id.seatSix;
      ChatRoomVoiceRoomSeatItemView seatSix = ViewBindings.findChildViewById(rootView, id);
      if (seatSix == null) {
        break missingId;
      }

      id = R.id.seatSeven;
      ChatRoomVoiceRoomSeatItemView seatSeven = ViewBindings.findChildViewById(rootView, id);
      if (seatSeven == null) {
        break missingId;
      }

      id = R.id.seatEight;
      ChatRoomVoiceRoomSeatItemView seatEight = ViewBindings.findChildViewById(rootView, id);
      if (seatEight == null) {
        break missingId;
      }

      // Every seat was found, so the root is cast to LinearLayout and the binding is built.
      return new ChatroomVoiceRoomWindowViewBinding((LinearLayout) rootView, seatHost, seatOne, seatTwo, seatThree, seatFour, seatFive, seatSix, seatSeven, seatEight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing seat in lookup order, from seatHost through seatEight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
