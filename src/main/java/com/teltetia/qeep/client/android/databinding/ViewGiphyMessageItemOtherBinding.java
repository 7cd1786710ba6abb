/*
 * Gives typed, non-null access to the views of the view_giphy_message_item_other layout: a GIPHY
 * media view, three text views, a card container and a wrapper. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds every child by ID before it calls the private
 * constructor, so no instance can exist with one of these children absent.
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

public final class ViewGiphyMessageItemOtherBinding implements ViewBinding {
  /**
   * The object handed to bind; getRoot returns it so the caller can attach or display the whole
   * item.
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

  private ViewGiphyMessageItemOtherBinding(@NonNull LinearLayout rootView,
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
  public static ViewGiphyMessageItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from its XML attributes until it is
    // added to some ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiphyMessageItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below, because attaching inside inflate
    // would return the parent instead of the item's own root.
    View root = inflater.inflate(R.layout.view_giphy_message_item_other, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiphyMessageItemOtherBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Setting id before each lookup leaves it naming the view that was not found when a break
      // occurs.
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

      // The cast runs only after all six lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view error.
      return new ViewGiphyMessageItemOtherBinding((LinearLayout) rootView, chatMessageItemImage,
          chatMessageItemText, chatMessageItemTime, chatMessageItemTimestamp, messageContainer,
          wrapper);
    }
    // For example, if the image view is found but the text view is not, this gives a name such as
    // package:id/chat_message_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
