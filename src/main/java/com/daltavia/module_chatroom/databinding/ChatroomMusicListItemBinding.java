/*
 * Collects the ten child views of a music list item under a ConstraintLayout root: two
 * RoundTextViews, three ImageViews and five TextViews. The inflate overloads create the hierarchy
 * from chatroom_music_list_item and pass it to bind. bind finds each child by id in declaration
 * order and constructs the binding only when all ten are found. Callers then reach the views
 * through the public final fields, with no further lookups. One binding is tied to one inflated
 * root, so a new inflate or bind call is needed for each item view.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.daltavia.module_chatroom.R;

/** View binding for chatroom_music_list_item. */
public final class ChatroomMusicListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chooseLeft and chooseRight are RoundTextView instances, so the layout views with those ids
   * must be of that class or a subclass.
   */
  @NonNull
  public final RoundTextView chooseLeft;

  @NonNull
  public final RoundTextView chooseRight;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * musicDownloadIcon and musicReport are ImageViews, while musicError, musicName, musicShareUser,
   * musicSize and singerName are TextViews; the field type decides which setter methods are
   * available.
   */
  @NonNull
  public final ImageView musicDownloadIcon;

  @NonNull
  public final TextView musicError;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView musicReport;

  @NonNull
  public final TextView musicShareUser;

  @NonNull
  public final TextView musicSize;

  @NonNull
  public final TextView singerName;

  private ChatroomMusicListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView chooseLeft, @NonNull RoundTextView chooseRight, @NonNull ImageView ivAvatar, @NonNull ImageView musicDownloadIcon, @NonNull TextView musicError, @NonNull TextView musicName, @NonNull ImageView musicReport, @NonNull TextView musicShareUser, @NonNull TextView musicSize, @NonNull TextView singerName) {
    this.rootView = rootView;
    this.chooseLeft = chooseLeft;
    this.chooseRight = chooseRight;
    this.ivAvatar = ivAvatar;
    this.musicDownloadIcon = musicDownloadIcon;
    this.musicError = musicError;
    this.musicName = musicName;
    this.musicReport = musicReport;
    this.musicShareUser = musicShareUser;
    this.musicSize = musicSize;
    this.singerName = singerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomMusicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's XML size attributes are dropped and must be
    // supplied when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomMusicListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false builds LayoutParams of the parent's type without
    // adding the view; addView below does the adding when requested.
    View root = inflater.inflate(R.layout.chatroom_music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomMusicListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go chooseLeft, chooseRight, ivAvatar and so on down to singerName. The first null
    // stops the block, so a layout missing both musicName and singerName reports musicName.
    missingId: {
      id = R.id.chooseLeft;
      RoundTextView chooseLeft = ViewBindings.findChildViewById(rootView, id);
      if (chooseLeft == null) {
        break missingId;
      }

      id = R.id.chooseRight;
      RoundTextView chooseRight = ViewBindings.findChildViewById(rootView, id);
      if (chooseRight == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.musicDownloadIcon;
      ImageView musicDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicDownloadIcon == null) {
        break missingId;
      }

      id = R.id.musicError;
      TextView musicError = ViewBindings.findChildViewById(rootView, id);
      if (musicError == null) {
        break missingId;
      }

      id = R.id.musicName;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.musicReport;
      ImageView musicReport = ViewBindings.findChildViewById(rootView, id);
      if (musicReport == null) {
        break missingId;
      }

      id = R.id.musicShareUser;
      TextView musicShareUser = ViewBindings.findChildViewById(rootView, id);
      if (musicShareUser == null) {
        break missingId;
      }

      id = R.id.musicSize;
      TextView musicSize = ViewBindings.findChildViewById(rootView, id);
      if (musicSize == null) {
        break missingId;
      }

      id = R.id.singerName;
      TextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      // Every local is non-null by this point; only the cast can still fail, if the root is not a
      // ConstraintLayout.
      return new ChatroomMusicListItemBinding((ConstraintLayout) rootView, chooseLeft, chooseRight, ivAvatar, musicDownloadIcon, musicError, musicName, musicReport, musicShareUser, musicSize, singerName);
    }
    // Turns the id of the failed lookup into its resource name so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
