/*
 * Gives typed access to six views of the view_conversations_matches_total_count_item layout. It
 * shares ids with the matches item binding, except that a TextView badge takes the place of the
 * add_sign ImageView. The inflate overloads inflate that layout and pass the root to bind. bind
 * finds each child by id in a fixed order and constructs the binding only when none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewConversationsMatchesTotalCountItemBinding implements ViewBinding {
  /**
   * Given out by getRoot; bind's cast means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.badge, the same id the conversation item binding uses; the lookup is scoped to
   * this item's root, so no clash arises.
   */
  @NonNull
  public final TextView badge;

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

  private ViewConversationsMatchesTotalCountItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badge, @NonNull RelativeLayout conversationMatchItem,
      @NonNull RelativeLayout imageContainer, @NonNull SimpleDraweeView profileImage,
      @NonNull TextView title, @NonNull View visitedCircle) {
    this.rootView = rootView;
    this.badge = badge;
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
  public static ViewConversationsMatchesTotalCountItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the inflated root keeps no parent layout params and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationsMatchesTotalCountItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value at this layout's root rather than parent, so bind
    // receives the right view; with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_conversations_matches_total_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationsMatchesTotalCountItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.badge;
      // The generic lookup is cast on assignment, so a badge view of a non-TextView type throws
      // ClassCastException instead of taking the break.
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.conversation_match_item;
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

      return new ViewConversationsMatchesTotalCountItemBinding((LinearLayout) rootView, badge,
          conversationMatchItem, imageContainer, profileImage, title, visitedCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
