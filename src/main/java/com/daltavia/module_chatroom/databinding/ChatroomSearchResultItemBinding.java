/*
 * Binds a search result item with a RelativeLayout root, two nested RelativeLayouts, two
 * ImageViews and two TextViews. inflate loads chatroom_search_result_item and passes the root to
 * bind. bind looks up the six children by id, in field order, and returns a binding with all six
 * set, or throws naming the first missing id. The binding stores references only and holds no
 * other state.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_search_result_item. */
public final class ChatroomSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlChatRoomSearchOnlineBg and rlChatRoomSearchOnlineStroke are separate RelativeLayout lookups,
   * so each needs its own id in the layout.
   */
  @NonNull
  public final RelativeLayout rlChatRoomSearchOnlineBg;

  @NonNull
  public final RelativeLayout rlChatRoomSearchOnlineStroke;

  /**
   * tvChatRoomSearchAni is declared as an ImageView, so image methods apply to it, not text ones.
   */
  @NonNull
  public final ImageView tvChatRoomSearchAni;

  @NonNull
  public final TextView tvChatRoomSearchId;

  @NonNull
  public final TextView tvChatRoomSearchName;

  /**
   * tvChatRoomSearchUserIcon is likewise an ImageView, despite sharing the prefix of the two
   * TextView fields.
   */
  @NonNull
  public final ImageView tvChatRoomSearchUserIcon;

  private ChatroomSearchResultItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlChatRoomSearchOnlineBg, @NonNull RelativeLayout rlChatRoomSearchOnlineStroke, @NonNull ImageView tvChatRoomSearchAni, @NonNull TextView tvChatRoomSearchId, @NonNull TextView tvChatRoomSearchName, @NonNull ImageView tvChatRoomSearchUserIcon) {
    this.rootView = rootView;
    this.rlChatRoomSearchOnlineBg = rlChatRoomSearchOnlineBg;
    this.rlChatRoomSearchOnlineStroke = rlChatRoomSearchOnlineStroke;
    this.tvChatRoomSearchAni = tvChatRoomSearchAni;
    this.tvChatRoomSearchId = tvChatRoomSearchId;
    this.tvChatRoomSearchName = tvChatRoomSearchName;
    this.tvChatRoomSearchUserIcon = tvChatRoomSearchUserIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout width and height attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomSearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides LayoutParams creation here; attaching is left to the addView call so
    // the flag can be honoured after inflation.
    View root = inflater.inflate(R.layout.chatroom_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups stop at the first missing id. For example, a layout lacking
    // tvChatRoomSearchId reports that id, even if tvChatRoomSearchName and
    // tvChatRoomSearchUserIcon are also missing.
    missingId: {
      id = R.id.rlChatRoomSearchOnlineBg;
      RelativeLayout rlChatRoomSearchOnlineBg = ViewBindings.findChildViewById(rootView, id);
      if (rlChatRoomSearchOnlineBg == null) {
        break missingId;
      }

      id = R.id.rlChatRoomSearchOnlineStroke;
      RelativeLayout rlChatRoomSearchOnlineStroke = ViewBindings.findChildViewById(rootView, id);
      if (rlChatRoomSearchOnlineStroke == null) {
        break missingId;
      }

      id = R.id.tvChatRoomSearchAni;
      ImageView tvChatRoomSearchAni = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomSearchAni == null) {
        break missingId;
      }

      id = R.id.tvChatRoomSearchId;
      TextView tvChatRoomSearchId = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomSearchId == null) {
        break missingId;
      }

      id = R.id.tvChatRoomSearchName;
      TextView tvChatRoomSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomSearchName == null) {
        break missingId;
      }

      id = R.id.tvChatRoomSearchUserIcon;
      ImageView tvChatRoomSearchUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomSearchUserIcon == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ChatroomSearchResultItemBinding((RelativeLayout) rootView, rlChatRoomSearchOnlineBg, rlChatRoomSearchOnlineStroke, tvChatRoomSearchAni, tvChatRoomSearchId, tvChatRoomSearchName, tvChatRoomSearchUserIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
