/*
 * Binds the fragment_chat_request_wait layout, a LinearLayout holding a card, an image, an inner
 * wrapper layout, and title, message and time texts. inflate builds the tree and always hands it
 * to bind. bind looks up each required child by id and either returns a binding with every field
 * set or throws naming the first id it could not find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentChatRequestWaitBinding implements ViewBinding {
  /**
   * Exposed through getRoot; dialogContainer refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardDialog;

  /**
   * Filled from the root itself, not from an id lookup, so it is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final SimpleDraweeView imgPagerItem;

  @NonNull
  public final LinearLayout marginWrapperHotfix;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  private FragmentChatRequestWaitBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardDialog, @NonNull LinearLayout dialogContainer,
      @NonNull SimpleDraweeView imgPagerItem, @NonNull LinearLayout marginWrapperHotfix,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardDialog = cardDialog;
    this.dialogContainer = dialogContainer;
    this.imgPagerItem = imgPagerItem;
    this.marginWrapperHotfix = marginWrapperHotfix;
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
  public static FragmentChatRequestWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRequestWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the explicit addView does it, and a
    // null parent at that point fails.
    View root = inflater.inflate(R.layout.fragment_chat_request_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRequestWaitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was absent. The
    // block is left early on the first null.
    missingId: {
      id = R.id.cardDialog;
      CardView cardDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardDialog == null) {
        break missingId;
      }

      // Casting the root means a root that is not a LinearLayout throws ClassCastException here.
      // This happens after cardDialog has already been found but before the remaining lookups.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.img_pager_item;
      SimpleDraweeView imgPagerItem = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerItem == null) {
        break missingId;
      }

      id = R.id.margin_wrapper_hotfix;
      LinearLayout marginWrapperHotfix = ViewBindings.findChildViewById(rootView, id);
      if (marginWrapperHotfix == null) {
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

      // Reached only when all five searched views were found; rootView is cast a second time for
      // the root field.
      return new FragmentChatRequestWaitBinding((LinearLayout) rootView, cardDialog, dialogContainer,
          imgPagerItem, marginWrapperHotfix, textViewMessage, textViewTime, textViewTitle);
    }
    // Resolves the failing int id to its package:id/entry name so the exception message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
