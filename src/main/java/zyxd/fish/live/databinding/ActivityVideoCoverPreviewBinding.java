/*
 * Binds the activity_video_cover_preview layout to 24 typed view fields under a ConstraintLayout
 * root. inflate() inflates the layout and passes its root to bind(), which looks up each view by
 * id in a fixed order and either builds the binding through the private constructor or throws,
 * naming the first id it could not find.
 */
package zyxd.fish.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callenia.baselibrary.widget.round.RoundLinearLayout;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.daltavia.pins_common.widget.titlebar.CommonTitleBarView;
import com.zysj.tcyda.R;

import zyxd.fish.live.ui.view.FixedTextureVideoView;

/**
 * Made only through bind(); every public field is final and set once, to a view found under the
 * root.
 */
public final class ActivityVideoCoverPreviewBinding implements ViewBinding {
  /**
   * The view passed to bind(), cast to ConstraintLayout; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.bottomButtons; bind() throws before construction if it is absent, so no instance
   * holds null here.
   */
  @NonNull
  public final LinearLayout bottomButtons;

  /**
   * Typed as RoundTextView, so the view under R.id.btnReselect must be of that class or bind()
   * fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView btnReselect;

  /**
   * Found by R.id.btnSubmit with the same RoundTextView requirement as btnReselect.
   */
  @NonNull
  public final RoundTextView btnSubmit;

  /**
   * Found by R.id.dynamicCard and must be a RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout dynamicCard;

  /**
   * Found by R.id.personaAge; looked up before personaAgeLl, so when both are missing only this id
   * is reported.
   */
  @NonNull
  public final TextView personaAge;

  @NonNull
  public final LinearLayout personaAgeLl;

  @NonNull
  public final TextView personaDynamicTitle;

  @NonNull
  public final ImageView personaExcellentIcon;

  @NonNull
  public final TextView personaGender;

  @NonNull
  public final TextView personaNickName;

  @NonNull
  public final LinearLayout personaOnlineBg;

  @NonNull
  public final TextView personaOnlineDesc;

  @NonNull
  public final TextView personaStar;

  @NonNull
  public final LinearLayout personaStarBg;

  @NonNull
  public final ImageView personaVerifyIcon;

  @NonNull
  public final ImageView titleBackIc;

  /**
   * Found by R.id.titleBar, the first of three lookups that must succeed before titleBarSecond and
   * titleMoreIc are searched.
   */
  @NonNull
  public final CommonTitleBarView titleBar;

  /**
   * Found by R.id.titleBarSecond and must be a ConstraintLayout, like the root.
   */
  @NonNull
  public final ConstraintLayout titleBarSecond;

  @NonNull
  public final ImageView titleMoreIc;

  @NonNull
  public final TextView tvVideoCoverHint;

  @NonNull
  public final TextView userIdTxt;

  @NonNull
  public final TextView userNameTxt;

  /**
   * Found by R.id.videoContainer and must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Found by R.id.videoView; it is the last lookup, so it is reported only when every other view
   * was found.
   */
  @NonNull
  public final FixedTextureVideoView videoView;

  /**
   * Takes the views in the order bind() finds them and stores each unchanged.
   */
  private ActivityVideoCoverPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull RoundTextView btnReselect,
      @NonNull RoundTextView btnSubmit, @NonNull RoundLinearLayout dynamicCard,
      @NonNull TextView personaAge, @NonNull LinearLayout personaAgeLl,
      @NonNull TextView personaDynamicTitle, @NonNull ImageView personaExcellentIcon,
      @NonNull TextView personaGender, @NonNull TextView personaNickName,
      @NonNull LinearLayout personaOnlineBg, @NonNull TextView personaOnlineDesc,
      @NonNull TextView personaStar, @NonNull LinearLayout personaStarBg,
      @NonNull ImageView personaVerifyIcon, @NonNull ImageView titleBackIc,
      @NonNull CommonTitleBarView titleBar, @NonNull ConstraintLayout titleBarSecond,
      @NonNull ImageView titleMoreIc, @NonNull TextView tvVideoCoverHint,
      @NonNull TextView userIdTxt, @NonNull TextView userNameTxt,
      @NonNull FrameLayout videoContainer, @NonNull FixedTextureVideoView videoView) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnReselect = btnReselect;
    this.btnSubmit = btnSubmit;
    this.dynamicCard = dynamicCard;
    this.personaAge = personaAge;
    this.personaAgeLl = personaAgeLl;
    this.personaDynamicTitle = personaDynamicTitle;
    this.personaExcellentIcon = personaExcellentIcon;
    this.personaGender = personaGender;
    this.personaNickName = personaNickName;
    this.personaOnlineBg = personaOnlineBg;
    this.personaOnlineDesc = personaOnlineDesc;
    this.personaStar = personaStar;
    this.personaStarBg = personaStarBg;
    this.personaVerifyIcon = personaVerifyIcon;
    this.titleBackIc = titleBackIc;
    this.titleBar = titleBar;
    this.titleBarSecond = titleBarSecond;
    this.titleMoreIc = titleMoreIc;
    this.tvVideoCoverHint = tvVideoCoverHint;
    this.userIdTxt = userIdTxt;
    this.userNameTxt = userNameTxt;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_video_cover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCoverPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view.
    // Example: if personaStar is missing, the eleven lookups before it succeed, id stays
    // R.id.personaStar, the exception names that resource, and the later views are never searched.
    missingId: {
      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnReselect;
      // The lookup is typed by the variable it is assigned to, so a view of another class under
      // this id throws ClassCastException instead of breaking out of the block.
      RoundTextView btnReselect = ViewBindings.findChildViewById(rootView, id);
      if (btnReselect == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dynamicCard;
      RoundLinearLayout dynamicCard = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCard == null) {
        break missingId;
      }

      id = R.id.personaAge;
      TextView personaAge = ViewBindings.findChildViewById(rootView, id);
      if (personaAge == null) {
        break missingId;
      }

      id = R.id.personaAgeLl;
      LinearLayout personaAgeLl = ViewBindings.findChildViewById(rootView, id);
      if (personaAgeLl == null) {
        break missingId;
      }

      id = R.id.personaDynamicTitle;
      TextView personaDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (personaDynamicTitle == null) {
        break missingId;
      }

      id = R.id.personaExcellentIcon;
      ImageView personaExcellentIcon = ViewBindings.findChildViewById(rootView, id);
      if (personaExcellentIcon == null) {
        break missingId;
      }

      id = R.id.personaGender;
      TextView personaGender = ViewBindings.findChildViewById(rootView, id);
      if (personaGender == null) {
        break missingId;
      }

      id = R.id.personaNickName;
      TextView personaNickName = ViewBindings.findChildViewById(rootView, id);
      if (personaNickName == null) {
        break missingId;
      }

      id = R.id.personaOnlineBg;
      LinearLayout personaOnlineBg = ViewBindings.findChildViewById(rootView, id);
      if (personaOnlineBg == null) {
        break missingId;
      }

      id = R.id.personaOnlineDesc;
      TextView personaOnlineDesc = ViewBindings.findChildViewById(rootView, id);
      if (personaOnlineDesc == null) {
        break missingId;
      }

      id = R.id.personaStar;
      TextView personaStar = ViewBindings.findChildViewById(rootView, id);
      if (personaStar == null) {
        break missingId;
      }

      id = R.id.personaStarBg;
      LinearLayout personaStarBg = ViewBindings.findChildViewById(rootView, id);
      if (personaStarBg == null) {
        break missingId;
      }

      id = R.id.personaVerifyIcon;
      ImageView personaVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (personaVerifyIcon == null) {
        break missingId;
      }

      id = R.id.titleBackIc;
      ImageView titleBackIc = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIc == null) {
        break missingId;
      }

      // Looked up after titleBackIc; a missing titleBar is reported only if all sixteen earlier
      // lookups succeeded.
      id = R.id.titleBar;
      CommonTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarSecond;
      ConstraintLayout titleBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSecond == null) {
        break missingId;
      }

      id = R.id.titleMoreIc;
      ImageView titleMoreIc = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreIc == null) {
        break missingId;
      }

      id = R.id.tvVideoCoverHint;
      TextView tvVideoCoverHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCoverHint == null) {
        break missingId;
      }

      id = R.id.userIdTxt;
      TextView userIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (userIdTxt == null) {
        break missingId;
      }

      id = R.id.userNameTxt;
      TextView userNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxt == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // When this lookup succeeds, all 24 views are present and the binding is built.
      id = R.id.videoView;
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityVideoCoverPreviewBinding((ConstraintLayout) rootView, bottomButtons,
          btnReselect, btnSubmit, dynamicCard, personaAge, personaAgeLl, personaDynamicTitle,
          personaExcellentIcon, personaGender, personaNickName, personaOnlineBg, personaOnlineDesc,
          personaStar, personaStarBg, personaVerifyIcon, titleBackIc, titleBar, titleBarSecond,
          titleMoreIc, tvVideoCoverHint, userIdTxt, userNameTxt, videoContainer, videoView);
    }
    // getResourceName() gives the full package:type/entry name, so a missing video view yields a
    // message ending in id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
