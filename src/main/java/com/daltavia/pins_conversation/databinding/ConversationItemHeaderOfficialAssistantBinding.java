/*
 * Binds the two text views of the official-assistant header to a layout that is inflated straight
 * into a parent, so the parent serves as the binding's root. inflate attaches the layout's views
 * to the parent and then binds that same parent. bind looks up each required child by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.daltavia.pins_conversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.pins_conversation.R;

/** View binding for conversation_item_header_official_assistant (a merge layout: its root is the parent it is inflated into). */
public final class ConversationItemHeaderOfficialAssistantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ConversationItemHeaderOfficialAssistantBinding(@NonNull View rootView, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemHeaderOfficialAssistantBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Passing a parent attaches the inflated views to it, so the returned view is not needed and
    // the parent itself is bound.
    inflater.inflate(R.layout.conversation_item_header_official_assistant, parent);
    return bind(parent);
  }

  @NonNull
  public static ConversationItemHeaderOfficialAssistantBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that failed, which is what the error message reports.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ConversationItemHeaderOfficialAssistantBinding(rootView, tvContent, tvTime);
    }
    // getResourceName gives the full resource name, for example
    // com.daltavia.pins_conversation:id/tvTime, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
