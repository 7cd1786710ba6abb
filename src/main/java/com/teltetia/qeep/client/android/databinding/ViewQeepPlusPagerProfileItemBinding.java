/*
 * Binds view_qeep_plus_pager_profile_item with the same child ids as the plain pager item, except
 * that img_pager_item is typed as a SimpleDraweeView. inflate forwards to bind, which resolves
 * image, message, time and title in that order. bind throws naming the first absent id and
 * otherwise builds the binding around the LinearLayout root.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewQeepPlusPagerProfileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view at this id is some other type, the assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final SimpleDraweeView imgPagerItem;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  private ViewQeepPlusPagerProfileItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgPagerItem, @NonNull TextView textViewMessage,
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
  public static ViewQeepPlusPagerProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Adding to it is a separate addView step,
   * so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewQeepPlusPagerProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qeep_plus_pager_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQeepPlusPagerProfileItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so an absent image is reported even when the text views are absent too.
      id = R.id.img_pager_item;
      SimpleDraweeView imgPagerItem = ViewBindings.findChildViewById(rootView, id);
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

      return new ViewQeepPlusPagerProfileItemBinding((LinearLayout) rootView, imgPagerItem,
          textViewMessage, textViewTime, textViewTitle);
    }
    // id holds the first absent child's id, resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
