/*
 * Binds the dialog_qeep_plus layout's views to typed fields, rooted in a ScrollView. inflate
 * builds the layout and hands its top view to bind. bind looks up each required child in order and
 * throws naming the first missing id. The dialogContainer field is not looked up at all: it is the
 * root itself, so it and getRoot return the same object. The fields span a card, a close icon,
 * loading and error containers, a shimmer, a progress bar, a RecyclerView and an
 * IndicatorViewPager, each held only as a reference. None of them is configured here.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.IndicatorViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class DialogQeepPlusBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as dialogContainer.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardDialog;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Assigned from the root itself in bind, not found by id, so it is identical to rootView.
   */
  @NonNull
  public final ScrollView dialogContainer;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final IndicatorViewPager indicatorViewPager;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final LinearLayout marginWrapperHotfix;

  @NonNull
  public final RecyclerView optionsContainer;

  @NonNull
  public final RelativeLayout paymentOptionTabs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private DialogQeepPlusBinding(@NonNull ScrollView rootView, @NonNull CardView cardDialog,
      @NonNull ImageView closeIcon, @NonNull ScrollView dialogContainer,
      @NonNull RelativeLayout errorContainer, @NonNull LinearLayout footer,
      @NonNull IndicatorViewPager indicatorViewPager, @NonNull RelativeLayout loadingContainer,
      @NonNull LinearLayout marginWrapperHotfix, @NonNull RecyclerView optionsContainer,
      @NonNull RelativeLayout paymentOptionTabs, @NonNull ProgressBar progressBar,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.cardDialog = cardDialog;
    this.closeIcon = closeIcon;
    this.dialogContainer = dialogContainer;
    this.errorContainer = errorContainer;
    this.footer = footer;
    this.indicatorViewPager = indicatorViewPager;
    this.loadingContainer = loadingContainer;
    this.marginWrapperHotfix = marginWrapperHotfix;
    this.optionsContainer = optionsContainer;
    this.paymentOptionTabs = paymentOptionTabs;
    this.progressBar = progressBar;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQeepPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQeepPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind casts to ScrollView.
    // Attaching then happens by hand, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_qeep_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and stop at the first null, so only one missing id is ever
   * reported per call.
   */
  @NonNull
  public static DialogQeepPlusBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, used for the error message below.
    int id;
    missingId: {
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

      // The container is the root itself, which findChildViewById would not return, since it
      // searches only the root's children. The cast runs here, after cardDialog and close_icon are
      // found, so a non-ScrollView root throws ClassCastException before error_container is
      // checked.
      ScrollView dialogContainer = (ScrollView) rootView;

      id = R.id.error_container;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.indicator_view_pager;
      // IndicatorViewPager is an app widget type; the generic lookup casts to it on assignment, so
      // a view with this id of another class throws ClassCastException.
      IndicatorViewPager indicatorViewPager = ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewPager == null) {
        break missingId;
      }

      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.margin_wrapper_hotfix;
      LinearLayout marginWrapperHotfix = ViewBindings.findChildViewById(rootView, id);
      if (marginWrapperHotfix == null) {
        break missingId;
      }

      id = R.id.options_container;
      RecyclerView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.payment_option_tabs;
      RelativeLayout paymentOptionTabs = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionTabs == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      // Last lookup; once it passes, every field of the binding has a non-null value.
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Casts the same root again; it cannot fail here, because the earlier cast on this object
      // already succeeded.
      return new DialogQeepPlusBinding((ScrollView) rootView, cardDialog, closeIcon, dialogContainer,
          errorContainer, footer, indicatorViewPager, loadingContainer, marginWrapperHotfix,
          optionsContainer, paymentOptionTabs, progressBar, shimmerView);
    }
    // getResourceName turns the last id tried into its full name, for example
    // "com.teltetia.qeep.client.android:id/shimmer_view" when only shimmer_view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
