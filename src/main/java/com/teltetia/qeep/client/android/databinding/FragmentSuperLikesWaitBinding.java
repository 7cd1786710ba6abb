/*
 * Binds the super-likes wait layout to typed fields. Its root is a linear layout holding an app
 * bar with tabs, a card with an image under a shimmer, title, message and time texts, a divider
 * label and two buttons. The two buttons are included sub-layouts: bind finds each container view
 * and wraps it in its own binding class, so PrimaryButton and SecondaryButton are bindings rather
 * than views. The inflate methods defer to bind, which stops at the first absent id and otherwise
 * returns an object whose fields are all set. The dialogContainer field is the root itself.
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
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSuperLikesWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a View; it wraps the view found under R.id.PrimaryButton.
   */
  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  @NonNull
  public final ViewSecondaryButtonDoubleTextBinding SecondaryButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardDialog;

  /**
   * Same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final DividerLabel divider;

  @NonNull
  public final ShimmerFrameLayout imageViewImageViewShimmer;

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

  private FragmentSuperLikesWaitBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPrimaryButtonBinding PrimaryButton,
      @NonNull ViewSecondaryButtonDoubleTextBinding SecondaryButton,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardDialog,
      @NonNull LinearLayout dialogContainer, @NonNull DividerLabel divider,
      @NonNull ShimmerFrameLayout imageViewImageViewShimmer, @NonNull SimpleDraweeView imgPagerItem,
      @NonNull LinearLayout marginWrapperHotfix, @NonNull TabLayout tabs,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.SecondaryButton = SecondaryButton;
    this.appBarLayout = appBarLayout;
    this.cardDialog = cardDialog;
    this.dialogContainer = dialogContainer;
    this.divider = divider;
    this.imageViewImageViewShimmer = imageViewImageViewShimmer;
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
  public static FragmentSuperLikesWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperLikesWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_super_likes_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperLikesWaitBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      // Found as a plain View because it is only handed to the nested binding's bind; the null
      // check here covers the include container, not the views inside it.
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // Runs right after the container is found, so the nested bind does its work before
      // SecondaryButton and the later ids are looked up. Any exception it throws leaves this
      // method unchanged, with no missing-id message built here.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      id = R.id.SecondaryButton;
      View SecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (SecondaryButton == null) {
        break missingId;
      }
      ViewSecondaryButtonDoubleTextBinding binding_SecondaryButton = ViewSecondaryButtonDoubleTextBinding.bind(SecondaryButton);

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

      // The root cast happens mid-sequence, so a root that is not a LinearLayout throws a
      // ClassCastException before divider and the later ids are checked.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.divider;
      // The lookup result is assigned straight to DividerLabel, so a view of another class with
      // this id fails on the cast instead of on the null check.
      DividerLabel divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_view_image_view_shimmer;
      ShimmerFrameLayout imageViewImageViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageViewShimmer == null) {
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

      // The root is cast again here; the result equals dialogContainer, so both constructor
      // arguments refer to the same view.
      return new FragmentSuperLikesWaitBinding((LinearLayout) rootView, binding_PrimaryButton,
          binding_SecondaryButton, appBarLayout, cardDialog, dialogContainer, divider,
          imageViewImageViewShimmer, imgPagerItem, marginWrapperHotfix, tabs, textViewMessage,
          textViewTime, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
