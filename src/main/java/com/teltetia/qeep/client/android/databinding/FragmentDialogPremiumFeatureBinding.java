/*
 * Holds typed references to the views of the fragment_dialog_premium_feature layout, from its two
 * buttons and tabs to the title, message and time texts. Either inflate overload builds the layout
 * and hands the root to bind, which resolves each child by id in a fixed order and passes them all
 * to the private constructor. The first absent child ends bind with a NullPointerException naming
 * its id, so a binding is never returned with a null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.teltetia.qeep.client.android.view.widget.button.DoubleTextButton;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDialogPremiumFeatureBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed as dialogContainer, since bind stores the same root view
   * in both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the id's spelling, PrimaryButton, which is also the name of its widget type;
   * inside bind a local of that same name holds the found view.
   */
  @NonNull
  public final PrimaryButton PrimaryButton;

  @NonNull
  public final DoubleTextButton SecondaryButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardDialog;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Set in bind from the root view, not by id, so changes made through it, such as padding or
   * visibility, act on the whole dialog root.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView dialogIconView;

  @NonNull
  public final MotionLayout dialogImageContainer;

  @NonNull
  public final DividerLabel divider;

  @NonNull
  public final SimpleDraweeView imgPagerItem;

  @NonNull
  public final LinearLayout marginWrapperHotfix;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  private FragmentDialogPremiumFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton PrimaryButton, @NonNull DoubleTextButton SecondaryButton,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardDialog,
      @NonNull ImageView closeIcon, @NonNull LinearLayout dialogContainer,
      @NonNull ImageView dialogIconView, @NonNull MotionLayout dialogImageContainer,
      @NonNull DividerLabel divider, @NonNull SimpleDraweeView imgPagerItem,
      @NonNull LinearLayout marginWrapperHotfix, @NonNull TabLayout tabs,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.SecondaryButton = SecondaryButton;
    this.appBarLayout = appBarLayout;
    this.cardDialog = cardDialog;
    this.closeIcon = closeIcon;
    this.dialogContainer = dialogContainer;
    this.dialogIconView = dialogIconView;
    this.dialogImageContainer = dialogImageContainer;
    this.divider = divider;
    this.imgPagerItem = imgPagerItem;
    this.marginWrapperHotfix = marginWrapperHotfix;
    this.tabs = tabs;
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
  public static FragmentDialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns the layout root rather than parent, while a
   * non-null parent still supplies layout params; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FragmentDialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPremiumFeatureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // For example, if tabs is absent, id still holds R.id.tabs at the break, the lookups for
    // text_view_message and the later texts never run, and the message names tabs.
    missingId: {
      id = R.id.PrimaryButton;
      // ViewBindings.findChildViewById searches below rootView rather than matching rootView
      // itself, so every id here must belong to a descendant.
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      id = R.id.SecondaryButton;
      DoubleTextButton SecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (SecondaryButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardDialog;
      CardView cardDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardDialog == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Takes the root itself instead of searching, so this step sets no id and cannot break the
      // block; a root that is not a LinearLayout throws ClassCastException here, before the later
      // ids are checked.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.dialog_icon_view;
      ImageView dialogIconView = ViewBindings.findChildViewById(rootView, id);
      if (dialogIconView == null) {
        break missingId;
      }

      id = R.id.dialog_image_container;
      MotionLayout dialogImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      DividerLabel divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      // rootView is cast again for the root field; both casts yield the same object that
      // dialogContainer already holds.
      return new FragmentDialogPremiumFeatureBinding((LinearLayout) rootView, PrimaryButton,
          SecondaryButton, appBarLayout, cardDialog, closeIcon, dialogContainer, dialogIconView,
          dialogImageContainer, divider, imgPagerItem, marginWrapperHotfix, tabs, textViewMessage,
          textViewTime, textViewTitle);
    }
    // Reached only through a break, since a complete lookup returns inside the block;
    // getResourceName turns the stored int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
