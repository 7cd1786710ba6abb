/*
 * Gives typed access to the fifteen child views of the match_stack_card_v2 layout, which has a
 * LinearLayout root: an image, name, age and photo-count texts, three image buttons, an info icon,
 * left, right and top overlay frames, and further overlay and hint views. inflate creates the view
 * tree and passes it to bind, which resolves every child by id. bind calls the private constructor
 * only once all fifteen are found, so one missing view stops the whole binding with an exception
 * and bind never passes null to the constructor.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MatchStackCardV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final TextView matchStackItemAge;

  @NonNull
  public final AppCompatImageButton matchStackItemButtonRevert;

  @NonNull
  public final AppCompatImageButton matchStackItemButtonSmile;

  @NonNull
  public final AppCompatImageButton matchStackItemButtonSuperLike;

  @NonNull
  public final ImageView matchStackItemIconInfo;

  @NonNull
  public final SimpleDraweeView matchStackItemImage;

  @NonNull
  public final TextView matchStackItemName;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View matchStackItemOverlay;

  @NonNull
  public final LinearLayout matchStackItemSuperLikeOverlay;

  @NonNull
  public final TextView matchStackItemUndoHint;

  @NonNull
  public final TextView photoCount;

  /**
   * Also a plain View, whatever View subclass the layout uses for it.
   */
  @NonNull
  public final View photoCountContainer;

  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final FrameLayout topOverlay;

  /**
   * Parameters arrive in the same order in which bind looks them up. Each is stored as given, with
   * no checks of its own, since bind has already ruled out null.
   */
  private MatchStackCardV2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftOverlay, @NonNull TextView matchStackItemAge,
      @NonNull AppCompatImageButton matchStackItemButtonRevert,
      @NonNull AppCompatImageButton matchStackItemButtonSmile,
      @NonNull AppCompatImageButton matchStackItemButtonSuperLike,
      @NonNull ImageView matchStackItemIconInfo,
      @NonNull SimpleDraweeView matchStackItemImage, @NonNull TextView matchStackItemName,
      @NonNull View matchStackItemOverlay, @NonNull LinearLayout matchStackItemSuperLikeOverlay,
      @NonNull TextView matchStackItemUndoHint, @NonNull TextView photoCount,
      @NonNull View photoCountContainer, @NonNull FrameLayout rightOverlay,
      @NonNull FrameLayout topOverlay) {
    this.rootView = rootView;
    this.leftOverlay = leftOverlay;
    this.matchStackItemAge = matchStackItemAge;
    this.matchStackItemButtonRevert = matchStackItemButtonRevert;
    this.matchStackItemButtonSmile = matchStackItemButtonSmile;
    this.matchStackItemButtonSuperLike = matchStackItemButtonSuperLike;
    this.matchStackItemIconInfo = matchStackItemIconInfo;
    this.matchStackItemImage = matchStackItemImage;
    this.matchStackItemName = matchStackItemName;
    this.matchStackItemOverlay = matchStackItemOverlay;
    this.matchStackItemSuperLikeOverlay = matchStackItemSuperLikeOverlay;
    this.matchStackItemUndoHint = matchStackItemUndoHint;
    this.photoCount = photoCount;
    this.photoCountContainer = photoCountContainer;
    this.rightOverlay = rightOverlay;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStackCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is left without parent layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStackCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never attaches and a given parent only supplies
    // layout params. The addView below does the attaching, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.match_stack_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStackCardV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in alphabetical order of their names, from left_overlay to top_overlay, and
    // the first absent one ends the block. For example, with both match_stack_item_name and
    // photo_count missing, the error names match_stack_item_name, since it is checked earlier.
    missingId: {
      id = R.id.left_overlay;
      FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.match_stack_item_age;
      TextView matchStackItemAge = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemAge == null) {
        break missingId;
      }

      // The result type is inferred from the variable. A view found under this id that is not an
      // AppCompatImageButton throws ClassCastException here instead of taking the missing-id path.
      id = R.id.match_stack_item_button_revert;
      AppCompatImageButton matchStackItemButtonRevert = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemButtonRevert == null) {
        break missingId;
      }

      id = R.id.match_stack_item_button_smile;
      AppCompatImageButton matchStackItemButtonSmile = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemButtonSmile == null) {
        break missingId;
      }

      id = R.id.match_stack_item_button_super_like;
      AppCompatImageButton matchStackItemButtonSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemButtonSuperLike == null) {
        break missingId;
      }

      id = R.id.match_stack_item_icon_info;
      ImageView matchStackItemIconInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemIconInfo == null) {
        break missingId;
      }

      id = R.id.match_stack_item_image;
      SimpleDraweeView matchStackItemImage = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemImage == null) {
        break missingId;
      }

      id = R.id.match_stack_item_name;
      TextView matchStackItemName = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemName == null) {
        break missingId;
      }

      id = R.id.match_stack_item_overlay;
      // Any View type passes for this id, so this lookup can only fail by the view being absent.
      View matchStackItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemOverlay == null) {
        break missingId;
      }

      id = R.id.match_stack_item_super_like_overlay;
      LinearLayout matchStackItemSuperLikeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemSuperLikeOverlay == null) {
        break missingId;
      }

      id = R.id.match_stack_item_undo_hint;
      TextView matchStackItemUndoHint = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemUndoHint == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photo_count_container;
      View photoCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoCountContainer == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      FrameLayout topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind was handed a root of
      // another class, even when all fifteen children were found.
      return new MatchStackCardV2Binding((LinearLayout) rootView, leftOverlay, matchStackItemAge,
          matchStackItemButtonRevert, matchStackItemButtonSmile, matchStackItemButtonSuperLike,
          matchStackItemIconInfo, matchStackItemImage, matchStackItemName, matchStackItemOverlay,
          matchStackItemSuperLikeOverlay, matchStackItemUndoHint, photoCount, photoCountContainer,
          rightOverlay, topOverlay);
    }
    // id is whatever lookup ran last, which on this path is the one that came back null.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
