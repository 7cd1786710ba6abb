/*
 * Holds typed references to the views of the view_giphy_message_item_own layout: a GIPHY media
 * view, three text views, a card container and a wrapper. Both inflate overloads hand the inflated
 * root to bind. bind looks up all six children and calls the private constructor only when none is
 * absent, so every field is non-null in any instance.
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
import com.giphy.sdk.ui.views.GPHMediaView;

public final class ViewGiphyMessageItemOwnBinding implements ViewBinding {
  /**
   * Refers to the same view given to bind, and getRoot returns it for the caller to place on
   * screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GPHMediaView chatMessageItemImage;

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

  private ViewGiphyMessageItemOwnBinding(@NonNull LinearLayout rootView,
      @NonNull GPHMediaView chatMessageItemImage, @NonNull TextView chatMessageItemText,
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
  public static ViewGiphyMessageItemOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from XML are not turned into layout
    // parameters until it joins a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiphyMessageItemOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies matching layout parameters; attachToRoot stays false so that the
    // returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.view_giphy_message_item_own, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiphyMessageItemOwnBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before every lookup so that a break leaves it holding the ID of the child
      // that was not found.
      id = R.id.chat_message_item_image;
      GPHMediaView chatMessageItemImage = ViewBindings.findChildViewById(rootView, id);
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

      // This line is reached only after all six children are found; a root of another type then
      // throws ClassCastException here.
      return new ViewGiphyMessageItemOwnBinding((LinearLayout) rootView, chatMessageItemImage,
          chatMessageItemText, chatMessageItemTime, chatMessageItemTimestamp, messageContainer,
          wrapper);
    }
    // For instance, a layout that has every child but the wrapper gives a name like
    // package:id/wrapper in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
