/*
 * Binds chatroom_dialog_music: a LinearLayout root with a ConstraintLayout, a FrameLayout, a
 * LinearLayout, an EditText, two ImageViews, a TabLayout and a ViewPager2. inflate hands the new
 * root to bind, which checks eight ids one at a time below the root and constructs the binding
 * only when all of them resolve. The fields are final and set once by the private constructor, so
 * a binding keeps referring to the same views for its whole lifetime.
 */
package com.daltavia.module_chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.daltavia.module_chatroom.R;
import com.google.android.material.tabs.TabLayout;

/** View binding for chatroom_dialog_music. */
public final class ChatroomDialogMusicBinding implements ViewBinding {
  /**
   * The root from inflation, exposed through getRoot and never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cosRankContainer;

  @NonNull
  public final FrameLayout fraContainerMusicSearchResult;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final EditText musicInput;

  @NonNull
  public final ImageView musicSearchClear;

  @NonNull
  public final LinearLayout musicSearchParent;

  /**
   * TabLayout comes from the Material Components library and ViewPager2 from AndroidX; both are
   * found by id like the other views.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ChatroomDialogMusicBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cosRankContainer, @NonNull FrameLayout fraContainerMusicSearchResult, @NonNull ImageView ivHelp, @NonNull EditText musicInput, @NonNull ImageView musicSearchClear, @NonNull LinearLayout musicSearchParent, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cosRankContainer = cosRankContainer;
    this.fraContainerMusicSearchResult = fraContainerMusicSearchResult;
    this.ivHelp = ivHelp;
    this.musicInput = musicInput;
    this.musicSearchClear = musicSearchClear;
    this.musicSearchParent = musicSearchParent;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomDialogMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomDialogMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; attaching, if asked for, happens in the addView call below.
    View root = inflater.inflate(R.layout.chatroom_dialog_music, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomDialogMusicBinding bind(@NonNull View rootView) {
    // The current id; when a lookup fails, it identifies that view for the error.
    int id;
    // break missingId leaves this block at the first null lookup and skips the rest.
    missingId: {
      id = R.id.cosRankContainer;
      ConstraintLayout cosRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (cosRankContainer == null) {
        break missingId;
      }

      id = R.id.fraContainerMusicSearchResult;
      FrameLayout fraContainerMusicSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (fraContainerMusicSearchResult == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.musicInput;
      EditText musicInput = ViewBindings.findChildViewById(rootView, id);
      if (musicInput == null) {
        break missingId;
      }

      id = R.id.musicSearchClear;
      ImageView musicSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchClear == null) {
        break missingId;
      }

      id = R.id.musicSearchParent;
      LinearLayout musicSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchParent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The unchecked generic return is cast to TabLayout here, so a different view class under
      // this id throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ChatroomDialogMusicBinding((LinearLayout) rootView, cosRankContainer, fraContainerMusicSearchResult, ivHelp, musicInput, musicSearchClear, musicSearchParent, tabLayout, viewPager2);
    }
    // Example: with every view present except viewPager2, id is R.id.viewPager2 and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
