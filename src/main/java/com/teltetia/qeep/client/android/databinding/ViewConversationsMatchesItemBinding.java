/*
 * Gives typed access to six views of the view_conversations_matches_item layout: an ImageView, two
 * RelativeLayouts, a Fresco SimpleDraweeView, a TextView and a plain View. An inflate overload
 * inflates the layout and calls bind. bind can also wrap a view already inflated, looking up each
 * id below the root and building the binding only when all six are found.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewConversationsMatchesItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSign;

  @NonNull
  public final RelativeLayout conversationMatchItem;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final View visitedCircle;

  /**
   * conversationMatchItem and imageContainer are both RelativeLayout, so swapping those two
   * arguments compiles yet binds each field to the other's view.
   */
  private ViewConversationsMatchesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addSign, @NonNull RelativeLayout conversationMatchItem,
      @NonNull RelativeLayout imageContainer, @NonNull SimpleDraweeView profileImage,
      @NonNull TextView title, @NonNull View visitedCircle) {
    this.rootView = rootView;
    this.addSign = addSign;
    this.conversationMatchItem = conversationMatchItem;
    this.imageContainer = imageContainer;
    this.profileImage = profileImage;
    this.title = title;
    this.visitedCircle = visitedCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationsMatchesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationsMatchesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent; attaching
    // happens via addView, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.view_conversations_matches_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationsMatchesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.add_sign;
      ImageView addSign = ViewBindings.findChildViewById(rootView, id);
      if (addSign == null) {
        break missingId;
      }

      id = R.id.conversation_match_item;
      // Ids such as image_container, profile_image and visited_circle also appear in other
      // bindings; the search is confined to rootView's descendants, so only this item's views are
      // matched.
      RelativeLayout conversationMatchItem = ViewBindings.findChildViewById(rootView, id);
      if (conversationMatchItem == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Example: if add_sign through profile_image are found but title is not, the error names
      // title and visited_circle is never looked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visited_circle;
      View visitedCircle = ViewBindings.findChildViewById(rootView, id);
      if (visitedCircle == null) {
        break missingId;
      }

      return new ViewConversationsMatchesItemBinding((LinearLayout) rootView, addSign,
          conversationMatchItem, imageContainer, profileImage, title, visitedCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
