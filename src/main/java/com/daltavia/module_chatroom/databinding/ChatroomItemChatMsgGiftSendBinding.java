/*
 * Binds the chatroom_item_chat_msg_gift_send layout, whose LinearLayout root carries three
 * TextViews exposed as giftSender, giftReceiver and tvGiftContent. Both inflate overloads hand the
 * new root to bind. bind resolves the three views in a fixed order and builds the holder only when
 * all three are present.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_item_chat_msg_gift_send. */
public final class ChatroomItemChatMsgGiftSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftSender;

  @NonNull
  public final TextView giftReceiver;

  @NonNull
  public final TextView tvGiftContent;

  private ChatroomItemChatMsgGiftSendBinding(@NonNull LinearLayout rootView, @NonNull TextView giftSender, @NonNull TextView giftReceiver, @NonNull TextView tvGiftContent) {
    this.rootView = rootView;
    this.giftSender = giftSender;
    this.giftReceiver = giftReceiver;
    this.tvGiftContent = tvGiftContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomItemChatMsgGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomItemChatMsgGiftSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false, so the parent only supplies layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chatroom_item_chat_msg_gift_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomItemChatMsgGiftSendBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it names the view that failed. For
    // example, if giftSender is found but giftReceiver is not, the block exits with id equal to
    // R.id.giftReceiver and tvGiftContent is never looked up.
    missingId: {
      id = R.id.giftSender;
      TextView giftSender = ViewBindings.findChildViewById(rootView, id);
      if (giftSender == null) {
        break missingId;
      }

      id = R.id.giftReceiver;
      TextView giftReceiver = ViewBindings.findChildViewById(rootView, id);
      if (giftReceiver == null) {
        break missingId;
      }

      id = R.id.tvGiftContent;
      TextView tvGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ChatroomItemChatMsgGiftSendBinding((LinearLayout) rootView, giftSender, giftReceiver, tvGiftContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
