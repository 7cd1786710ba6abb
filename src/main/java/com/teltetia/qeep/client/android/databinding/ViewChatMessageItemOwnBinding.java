/*
 * Gives typed access to the three TextViews of the view_chat_message_item_own layout, with the
 * same field names, types and lookup order as the binding for view_chat_message_item_other. Either
 * inflate overload inflates the layout and ends in bind. bind can also wrap an existing view,
 * finding each child by id below it before calling the private constructor.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewChatMessageItemOwnBinding implements ViewBinding {
  /**
   * getRoot returns this; it is typed LinearLayout because bind casts the root it is given,
   * throwing ClassCastException for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatMessageItemText;

  @NonNull
  public final TextView chatMessageItemTime;

  @NonNull
  public final TextView chatMessageItemTimestamp;

  private ViewChatMessageItemOwnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatMessageItemText, @NonNull TextView chatMessageItemTime,
      @NonNull TextView chatMessageItemTimestamp) {
    this.rootView = rootView;
    this.chatMessageItemText = chatMessageItemText;
    this.chatMessageItemTime = chatMessageItemTime;
    this.chatMessageItemTimestamp = chatMessageItemTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessageItemOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageItemOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself, not parent; parent only
    // lends layout params, and the addView below does the attaching, which throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.view_chat_message_item_own, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageItemOwnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.chat_message_item_text;
      TextView chatMessageItemText = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageItemText == null) {
        break missingId;
      }

      id = R.id.chat_message_item_time;
      TextView chatMessageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageItemTime == null) {
        break missingId;
      }

      // Found last, so its absence is reported only when text and time were both found.
      id = R.id.chat_message_item_timestamp;
      TextView chatMessageItemTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageItemTimestamp == null) {
        break missingId;
      }

      return new ViewChatMessageItemOwnBinding((LinearLayout) rootView, chatMessageItemText,
          chatMessageItemTime, chatMessageItemTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
