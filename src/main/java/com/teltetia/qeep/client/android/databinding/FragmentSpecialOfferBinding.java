/*
 * Binds the special-offer layout to typed fields. Its root is a scroll view containing an app bar
 * with a toolbar, an image, a shimmer container, count and message texts, a footer hint, and
 * button and option containers. Both inflate methods end in bind, which resolves ten child ids in
 * a fixed order and throws an exception naming the first one that is absent. The dialogContainer
 * field is the root itself rather than a separate child, so it and getRoot return the same object.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up, so no id check
   * applies to it.
   */
  @NonNull
  public final ScrollView dialogContainer;

  @NonNull
  public final SimpleDraweeView imageView;

  /**
   * Typed as a plain View, so callers get only View methods and must cast to use anything specific
   * to its actual class.
   */
  @NonNull
  public final View lowerContainer;

  @NonNull
  public final LinearLayout optionsContainerWrapper;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TextView specialOfferCount;

  @NonNull
  public final TextView specialOfferMessage;

  @NonNull
  public final TextView textHintFooter;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSpecialOfferBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttonContainer,
      @NonNull ScrollView dialogContainer, @NonNull SimpleDraweeView imageView,
      @NonNull View lowerContainer, @NonNull LinearLayout optionsContainerWrapper,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull TextView specialOfferCount,
      @NonNull TextView specialOfferMessage, @NonNull TextView textHintFooter,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContainer = buttonContainer;
    this.dialogContainer = dialogContainer;
    this.imageView = imageView;
    this.lowerContainer = lowerContainer;
    this.optionsContainerWrapper = optionsContainerWrapper;
    this.shimmerView = shimmerView;
    this.specialOfferCount = specialOfferCount;
    this.specialOfferMessage = specialOfferMessage;
    this.textHintFooter = textHintFooter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the inflated root as the
    // value handed to bind. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialOfferBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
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

      // No lookup happens here: the root is reused as dialogContainer. This cast already throws a
      // ClassCastException if the root is not a ScrollView, before image_view and the later ids
      // are checked.
      ScrollView dialogContainer = (ScrollView) rootView;

      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lower_container;
      // The lookup is typed as View, so it can only fail on absence, never on the class of the
      // found view.
      View lowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerContainer == null) {
        break missingId;
      }

      id = R.id.options_container_wrapper;
      LinearLayout optionsContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerWrapper == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.special_offer_count;
      TextView specialOfferCount = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferCount == null) {
        break missingId;
      }

      id = R.id.special_offer_message;
      TextView specialOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferMessage == null) {
        break missingId;
      }

      id = R.id.text_hint_footer;
      TextView textHintFooter = ViewBindings.findChildViewById(rootView, id);
      if (textHintFooter == null) {
        break missingId;
      }

      // Last of the ten lookups; if only toolbar is missing, id is left at R.id.toolbar and the
      // message ends with that entry's resource name.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The second cast of the same root gives the same object as dialogContainer, so two
      // constructor arguments refer to one view.
      return new FragmentSpecialOfferBinding((ScrollView) rootView, appBarLayout, buttonContainer,
          dialogContainer, imageView, lowerContainer, optionsContainerWrapper, shimmerView,
          specialOfferCount, specialOfferMessage, textHintFooter, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
