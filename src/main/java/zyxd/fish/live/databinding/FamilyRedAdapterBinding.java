/*
 * Gives typed access to the views of layout family_red_adapter: inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and throws if any is absent, so
 * every public field of a built instance holds a view.
 */
package zyxd.fish.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zysj.tcyda.R;

/**
 * Binds family_red_adapter: the give-red-packet dialog, lucky and recruit tabs.
 */
public final class FamilyRedAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's root element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a view bind found, so none is ever null.
   */
  @NonNull
  public final ConstraintLayout clRedPacketContainer;

  @NonNull
  public final TabLayout tabRedType;

  @NonNull
  public final ImageView ivRedClose;

  @NonNull
  public final ImageView ivRedIcon;

  /**
   * Lucky group: this container and the three inputs and tip after it; the recruit group follows
   * with the same shape.
   */
  @NonNull
  public final LinearLayout llLuckRed;

  @NonNull
  public final EditText edLuckNum;

  @NonNull
  public final EditText edLuckSum;

  @NonNull
  public final EditText edLuckContent;

  @NonNull
  public final TextView tvLuckRedNumTips;

  @NonNull
  public final LinearLayout llRecruitRed;

  @NonNull
  public final EditText edRecruitNum;

  @NonNull
  public final EditText edRecruitSum;

  @NonNull
  public final EditText edRecruitContent;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvMyGold;

  @NonNull
  public final TextView tvRiches;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so instances come only from bind once every view is found.
   */
  private FamilyRedAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRedPacketContainer,
      @NonNull TabLayout tabRedType,
      @NonNull ImageView ivRedClose,
      @NonNull ImageView ivRedIcon,
      @NonNull LinearLayout llLuckRed,
      @NonNull EditText edLuckNum,
      @NonNull EditText edLuckSum,
      @NonNull EditText edLuckContent,
      @NonNull TextView tvLuckRedNumTips,
      @NonNull LinearLayout llRecruitRed,
      @NonNull EditText edRecruitNum,
      @NonNull EditText edRecruitSum,
      @NonNull EditText edRecruitContent,
      @NonNull TextView tvTotalAmount,
      @NonNull TextView tvMyGold,
      @NonNull TextView tvRiches,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clRedPacketContainer = clRedPacketContainer;
    this.tabRedType = tabRedType;
    this.ivRedClose = ivRedClose;
    this.ivRedIcon = ivRedIcon;
    this.llLuckRed = llLuckRed;
    this.edLuckNum = edLuckNum;
    this.edLuckSum = edLuckSum;
    this.edLuckContent = edLuckContent;
    this.tvLuckRedNumTips = tvLuckRedNumTips;
    this.llRecruitRed = llRecruitRed;
    this.edRecruitNum = edRecruitNum;
    this.edRecruitSum = edRecruitSum;
    this.edRecruitContent = edRecruitContent;
    this.tvTotalAmount = tvTotalAmount;
    this.tvMyGold = tvMyGold;
    this.tvRiches = tvRiches;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRedAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRedAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching by hand below keeps bind working on
    // the layout's own root, since inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.family_red_adapter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRedAdapterBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below; only a full set of views
    // reaches the return.
    missingId: {
      // Lookups run in field order; the first missing one stops the rest, so the error names only
      // that one.
      id = R.id.clRedPacketContainer;
      // Searches rootView's descendants for the id and yields null when none has it.
      ConstraintLayout clRedPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.tabRedType;
      TabLayout tabRedType = ViewBindings.findChildViewById(rootView, id);
      if (tabRedType == null) {
        break missingId;
      }

      id = R.id.ivRedClose;
      ImageView ivRedClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRedClose == null) {
        break missingId;
      }

      id = R.id.ivRedIcon;
      ImageView ivRedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedIcon == null) {
        break missingId;
      }

      id = R.id.llLuckRed;
      LinearLayout llLuckRed = ViewBindings.findChildViewById(rootView, id);
      if (llLuckRed == null) {
        break missingId;
      }

      id = R.id.edLuckNum;
      EditText edLuckNum = ViewBindings.findChildViewById(rootView, id);
      if (edLuckNum == null) {
        break missingId;
      }

      id = R.id.edLuckSum;
      EditText edLuckSum = ViewBindings.findChildViewById(rootView, id);
      if (edLuckSum == null) {
        break missingId;
      }

      id = R.id.edLuckContent;
      EditText edLuckContent = ViewBindings.findChildViewById(rootView, id);
      if (edLuckContent == null) {
        break missingId;
      }

      id = R.id.tvLuckRedNumTips;
      TextView tvLuckRedNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckRedNumTips == null) {
        break missingId;
      }

      id = R.id.llRecruitRed;
      LinearLayout llRecruitRed = ViewBindings.findChildViewById(rootView, id);
      if (llRecruitRed == null) {
        break missingId;
      }

      id = R.id.edRecruitNum;
      EditText edRecruitNum = ViewBindings.findChildViewById(rootView, id);
      if (edRecruitNum == null) {
        break missingId;
      }

      id = R.id.edRecruitSum;
      EditText edRecruitSum = ViewBindings.findChildViewById(rootView, id);
      if (edRecruitSum == null) {
        break missingId;
      }

      id = R.id.edRecruitContent;
      EditText edRecruitContent = ViewBindings.findChildViewById(rootView, id);
      if (edRecruitContent == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvMyGold;
      TextView tvMyGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGold == null) {
        break missingId;
      }

      id = R.id.tvRiches;
      TextView tvRiches = ViewBindings.findChildViewById(rootView, id);
      if (tvRiches == null) {
        break missingId;
      }

      // Last of the seventeen lookups; reaching the return means all were found.
      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new FamilyRedAdapterBinding((LinearLayout) rootView, clRedPacketContainer, tabRedType, ivRedClose, ivRedIcon, llLuckRed, edLuckNum, edLuckSum, edLuckContent, tvLuckRedNumTips, llRecruitRed, edRecruitNum, edRecruitSum, edRecruitContent, tvTotalAmount, tvMyGold, tvRiches, tvSend);
    }
    // getResourceName yields text such as package:id/tvSend for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing any required view fails at bind time instead of later
    // on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
