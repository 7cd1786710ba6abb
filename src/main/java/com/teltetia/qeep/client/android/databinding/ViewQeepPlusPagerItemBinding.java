/*
 * Binds view_qeep_plus_pager_item: a LinearLayout root with one ImageView and three TextViews for
 * title, message and time. Either inflate overload inflates the layout and forwards it to bind.
 * bind resolves the four children in order, throws naming the first absent id, and otherwise
 * constructs the binding. It uses the same child ids as ViewQeepPlusPagerProfileItemBinding but
 * types the image child as a plain ImageView.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewQeepPlusPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPagerItem;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  private ViewQeepPlusPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPagerItem, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTime, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imgPagerItem = imgPagerItem;
    this.textViewMessage = textViewMessage;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQeepPlusPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false during inflation; the root is added to parent afterwards only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ViewQeepPlusPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qeep_plus_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQeepPlusPagerItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Lookup order is image, message, time, title; with message and title both absent, for
    // example, the error names text_view_message.
    missingId: {
      id = R.id.img_pager_item;
      ImageView imgPagerItem = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerItem == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ViewQeepPlusPagerItemBinding((LinearLayout) rootView, imgPagerItem, textViewMessage,
          textViewTime, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
