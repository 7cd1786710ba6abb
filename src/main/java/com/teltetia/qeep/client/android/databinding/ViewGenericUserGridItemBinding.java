/*
 * Holds typed references to a DynamicHeightRelativeLayout root and eleven children. These are five
 * TextViews, a SimpleDraweeView, two ImageViews, a RelativeLayout, a LinearLayout and a
 * ShimmerFrameLayout. Both inflate overloads pass through bind, which checks all eleven ids in
 * field order and builds the binding only when every one is present. Because the root keeps its
 * own class, callers can use its methods through getRoot without casting.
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
import com.teltetia.qeep.client.android.view.DynamicHeightRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewGenericUserGridItemBinding implements ViewBinding {
  /**
   * Declared as DynamicHeightRelativeLayout, so getRoot returns it without a cast; bind requires
   * the root it receives to be of that class.
   */
  @NonNull
  private final DynamicHeightRelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final ImageView linesBot;

  @NonNull
  public final ImageView linesTop;

  @NonNull
  public final RelativeLayout lowerTextContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView onlineStateView;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final LinearLayout photoCountContainer;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final ShimmerFrameLayout viewShimmer;

  /**
   * Parameters follow the lookup order in bind, so each found view lands in the field of the same
   * name.
   */
  private ViewGenericUserGridItemBinding(@NonNull DynamicHeightRelativeLayout rootView,
      @NonNull TextView age, @NonNull SimpleDraweeView imageView, @NonNull ImageView linesBot,
      @NonNull ImageView linesTop, @NonNull RelativeLayout lowerTextContainer,
      @NonNull TextView name, @NonNull TextView onlineStateView, @NonNull TextView photoCount,
      @NonNull LinearLayout photoCountContainer, @NonNull TextView tagTextView,
      @NonNull ShimmerFrameLayout viewShimmer) {
    this.rootView = rootView;
    this.age = age;
    this.imageView = imageView;
    this.linesBot = linesBot;
    this.linesTop = linesTop;
    this.lowerTextContainer = lowerTextContainer;
    this.name = name;
    this.onlineStateView = onlineStateView;
    this.photoCount = photoCount;
    this.photoCountContainer = photoCountContainer;
    this.tagTextView = tagTextView;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public DynamicHeightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenericUserGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent for layout params only. A caller can pass a parent with false to get
   * correct params without adding the item, or pass true to have it added at once through addView.
   */
  @NonNull
  public static ViewGenericUserGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_generic_user_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenericUserGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups run in order from age to view_shimmer, and each sets id first, so a break
    // leaves id on the failing one. For instance, if every view through photo_count is present but
    // photo_count_container is not, nine lookups run and the last two are skipped. The message
    // then names photo_count_container.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lines_bot;
      ImageView linesBot = ViewBindings.findChildViewById(rootView, id);
      if (linesBot == null) {
        break missingId;
      }

      id = R.id.lines_top;
      ImageView linesTop = ViewBindings.findChildViewById(rootView, id);
      if (linesTop == null) {
        break missingId;
      }

      id = R.id.lower_text_container;
      RelativeLayout lowerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerTextContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online_state_view;
      TextView onlineStateView = ViewBindings.findChildViewById(rootView, id);
      if (onlineStateView == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photo_count_container;
      LinearLayout photoCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoCountContainer == null) {
        break missingId;
      }

      id = R.id.tag_text_view;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      ShimmerFrameLayout viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      // Reached only when all eleven views are non-null; the cast then requires a
      // DynamicHeightRelativeLayout root.
      return new ViewGenericUserGridItemBinding((DynamicHeightRelativeLayout) rootView, age,
          imageView, linesBot, linesTop, lowerTextContainer, name, onlineStateView, photoCount,
          photoCountContainer, tagTextView, viewShimmer);
    }
    // Resolves the integer id to its package:type/entry name so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
