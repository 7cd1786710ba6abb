/*
 * Holds typed references to the views of the fragment_campaign_circles layout, whose root is a
 * ScrollView containing an app bar, a toolbar, a shimmer placeholder, image views, and message,
 * counter and footer texts. Callers get an instance in one of two ways: inflate the layout through
 * inflate, which always ends by calling bind, or pass an existing root straight to bind. bind
 * resolves every required id first and builds the instance only when all of them were found, so a
 * constructed binding never holds a null view. getRoot hands back the same ScrollView that was
 * inflated or bound.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCampaignCirclesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RelativeLayout container;

  /**
   * Not looked up by id: bind assigns the root ScrollView itself here, so this field and getRoot()
   * are the same object.
   */
  @NonNull
  public final ScrollView dialogContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final View imageViewDummy;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ImageView shimmerViewInner;

  @NonNull
  public final TextView specialOfferCount;

  @NonNull
  public final TextView textHintFooter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout upperContainer;

  /**
   * Private, so instances come only from bind after every view has been found; each final field is
   * set once here and never changes.
   */
  private FragmentCampaignCirclesBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttonContainer,
      @NonNull RelativeLayout container, @NonNull ScrollView dialogContainer,
      @NonNull ImageView iconView, @NonNull SimpleDraweeView imageView,
      @NonNull View imageViewDummy, @NonNull TextView messageText,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull ImageView shimmerViewInner,
      @NonNull TextView specialOfferCount, @NonNull TextView textHintFooter, @NonNull Toolbar toolbar,
      @NonNull LinearLayout upperContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.dialogContainer = dialogContainer;
    this.iconView = iconView;
    this.imageView = imageView;
    this.imageViewDummy = imageViewDummy;
    this.messageText = messageText;
    this.shimmerView = shimmerView;
    this.shimmerViewInner = shimmerViewInner;
    this.specialOfferCount = specialOfferCount;
    this.textHintFooter = textHintFooter;
    this.toolbar = toolbar;
    this.upperContainer = upperContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params during
    // inflation and the addView below does the attaching. parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_campaign_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a required view is still added to parent
    // before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignCirclesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message then reports.
    int id;
    // Each step sets id, looks it up among rootView's descendants and breaks out of missingId on
    // null. Only a run where every lookup succeeds reaches the return inside the block.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a search. A root that is not a ScrollView fails
      // here with ClassCastException instead of the missing-view error.
      ScrollView dialogContainer = (ScrollView) rootView;

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_dummy;
      View imageViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDummy == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_inner;
      ImageView shimmerViewInner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewInner == null) {
        break missingId;
      }

      id = R.id.special_offer_count;
      TextView specialOfferCount = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferCount == null) {
        break missingId;
      }

      id = R.id.text_hint_footer;
      TextView textHintFooter = ViewBindings.findChildViewById(rootView, id);
      if (textHintFooter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_container;
      LinearLayout upperContainer = ViewBindings.findChildViewById(rootView, id);
      if (upperContainer == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several are missing, because the
      // first null breaks out. For example, with both toolbar and upper_container absent, the
      // message names toolbar.
      return new FragmentCampaignCirclesBinding((ScrollView) rootView, appBarLayout, buttonContainer,
          container, dialogContainer, iconView, imageView, imageViewDummy, messageText,
          shimmerView, shimmerViewInner, specialOfferCount, textHintFooter, toolbar, upperContainer);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // error names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
