/*
 * Gives typed, non-null access to the views of the view_image_message_item_other layout: a Fresco
 * SimpleDraweeView, three text views, a card container and a wrapper. Both inflate overloads pass
 * the inflated root to bind. bind finds each child by ID and reaches the private constructor only
 * when all six are present, so an instance never holds a missing view.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewImageMessageItemOtherBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it so the caller can attach or show the whole item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView chatMessageItemImage;

  @NonNull
  public final TextView chatMessageItemText;

  @NonNull
  public final TextView chatMessageItemTime;

  @NonNull
  public final TextView chatMessageItemTimestamp;

  @NonNull
  public final CardView messageContainer;

  @NonNull
  public final RelativeLayout wrapper;

  private ViewImageMessageItemOtherBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView chatMessageItemImage, @NonNull TextView chatMessageItemText,
      @NonNull TextView chatMessageItemTime, @NonNull TextView chatMessageItemTimestamp,
      @NonNull CardView messageContainer, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.chatMessageItemImage = chatMessageItemImage;
    this.chatMessageItemText = chatMessageItemText;
    this.chatMessageItemTime = chatMessageItemTime;
    this.chatMessageItemTimestamp = chatMessageItemTimestamp;
    this.messageContainer = messageContainer;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageMessageItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root gets no layout parameters from its XML attributes until
    // it is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageMessageItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, because attaching inside inflate would return the
    // parent rather than this item's root.
    View root = inflater.inflate(R.layout.view_image_message_item_other, parent, false);
    if (attachToParent) {
      // Passing true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageMessageItemOtherBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the child that was not
      // found.
      id = R.id.chat_message_item_image;
      SimpleDraweeView chatMessageItemImage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageItemImage == null) {
        break missingId;
      }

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

      id = R.id.message_container;
      CardView messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The cast happens only once all six lookups have succeeded, so a root that is not a
      // LinearLayout gives ClassCastException instead of the missing-view error.
      return new ViewImageMessageItemOtherBinding((LinearLayout) rootView, chatMessageItemImage,
          chatMessageItemText, chatMessageItemTime, chatMessageItemTimestamp, messageContainer,
          wrapper);
    }
    // For example, a layout lacking only the timestamp view yields a name such as
    // package:id/chat_message_item_timestamp in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
