/*
 * Binds the music switch dialog layout, whose root is a LinearLayout holding one required
 * TextView, tvMusicSwitch. Both inflate methods end in bind, and bind can also wrap a view the
 * caller already has. If tvMusicSwitch cannot be found under the root, bind throws a
 * NullPointerException whose message names the missing id.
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

/** View binding for chatroom_dialog_music_switch. */
public final class ChatroomDialogMusicSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMusicSwitch;

  private ChatroomDialogMusicSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMusicSwitch) {
    this.rootView = rootView;
    this.tvMusicSwitch = tvMusicSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogMusicSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogMusicSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false lets parent supply layout params without adding
    // the view. The add happens below only when asked, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_dialog_music_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogMusicSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMusicSwitch;
      TextView tvMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSwitch == null) {
        break missingId;
      }

      return new ChatroomDialogMusicSwitchBinding((LinearLayout) rootView, tvMusicSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
