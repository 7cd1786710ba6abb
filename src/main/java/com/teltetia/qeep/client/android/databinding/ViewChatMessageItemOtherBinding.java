/*
 * Gives typed access to the three TextViews of the view_chat_message_item_other layout. Both
 * inflate overloads inflate that layout and finish in bind, which can also take a view inflated
 * elsewhere. bind finds each child by id below the root and passes them, with the root, to the
 * private constructor.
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

public final class ViewChatMessageItemOtherBinding implements ViewBinding {
  /**
   * Served by getRoot; bind casts its argument to LinearLayout, so a layout with another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatMessageItemText;

  @NonNull
  public final TextView chatMessageItemTime;

  @NonNull
  public final TextView chatMessageItemTimestamp;

  private ViewChatMessageItemOtherBinding(@NonNull LinearLayout rootView,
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
  public static ViewChatMessageItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, while
    // parent still supplies its layout params; addView then attaches it by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_message_item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageItemOtherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // Lookups stop at the first miss: if chat_message_item_time is absent, id still holds it
      // when the block is left, and the timestamp lookup never runs.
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

      id = R.id.chat_message_item_timestamp;
      TextView chatMessageItemTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageItemTimestamp == null) {
        break missingId;
      }

      return new ViewChatMessageItemOtherBinding((LinearLayout) rootView, chatMessageItemText,
          chatMessageItemTime, chatMessageItemTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
