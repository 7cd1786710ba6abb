/*
 * Wraps a RelativeLayout item that carries a title and a subtitle TextView, exposing the root both
 * as getRoot and as grpItemContainer. The inflate overloads build the view_text_options_item
 * layout, optionally add it to a parent, and pass the root to bind. bind finds the two text views
 * by ID and returns the binding, or throws naming the first one missing.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewTextOptionsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it from the root itself rather than
   * looking it up.
   */
  @NonNull
  public final RelativeLayout grpItemContainer;

  @NonNull
  public final TextView txtOptionsItemSubtitle;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewTextOptionsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout grpItemContainer, @NonNull TextView txtOptionsItemSubtitle,
      @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.grpItemContainer = grpItemContainer;
    this.txtOptionsItemSubtitle = txtOptionsItemSubtitle;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching is done separately, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_text_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextOptionsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // No ID check is needed because the container is the root itself, but a root that is not a
      // RelativeLayout throws a ClassCastException before any lookup.
      RelativeLayout grpItemContainer = (RelativeLayout) rootView;

      // The subtitle is checked before the title, so if both are missing the message names
      // txt_options_item_subtitle.
      id = R.id.txt_options_item_subtitle;
      TextView txtOptionsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      return new ViewTextOptionsItemBinding((RelativeLayout) rootView, grpItemContainer,
          txtOptionsItemSubtitle, txtOptionsItemTitle);
    }
    // Resolves the int ID of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
