/*
 * Binds the views of the subscription campaign dialog layout, whose root is a ScrollView, into one
 * object of typed final fields. inflate creates the layout and hands its root to bind, and bind
 * can also be called on a tree built elsewhere. bind checks fourteen child ids in order and takes
 * dialogContainer from the root itself without a lookup. When any lookup fails it throws, naming
 * the first missing id. Fields are set once by the private constructor and never reassigned.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class DialogSubscriptionCampaignBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardDialog;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Not looked up by id; it is the root ScrollView, so it can never be reported as missing.
   */
  @NonNull
  public final ScrollView dialogContainer;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final LinearLayout footer;

  /**
   * A ConstraintLayout helper view with no content. It is bound like the others, so a missing
   * guideline still stops bind.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Checked right after guideline. If both are missing, only guideline is reported.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * SimpleDraweeView is the Fresco image view, so images for it are set through that library's API
   * and not through ImageView's.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final LinearLayout marginWrapperHotfix;

  /**
   * A RecyclerView shows nothing until a caller sets an adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView optionsContainer;

  @NonNull
  public final RelativeLayout paymentOptionTabs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TextView textHintFooter;

  /**
   * Private, so every instance is built by bind after every lookup has passed.
   */
  private DialogSubscriptionCampaignBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardDialog, @NonNull ImageView closeIcon,
      @NonNull ScrollView dialogContainer, @NonNull RelativeLayout errorContainer,
      @NonNull LinearLayout footer, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull SimpleDraweeView imageView, @NonNull RelativeLayout loadingContainer,
      @NonNull LinearLayout marginWrapperHotfix, @NonNull RecyclerView optionsContainer,
      @NonNull RelativeLayout paymentOptionTabs, @NonNull ProgressBar progressBar,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull TextView textHintFooter) {
    this.rootView = rootView;
    this.cardDialog = cardDialog;
    this.closeIcon = closeIcon;
    this.dialogContainer = dialogContainer;
    this.errorContainer = errorContainer;
    this.footer = footer;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.imageView = imageView;
    this.loadingContainer = loadingContainer;
    this.marginWrapperHotfix = marginWrapperHotfix;
    this.optionsContainer = optionsContainer;
    this.paymentOptionTabs = paymentOptionTabs;
    this.progressBar = progressBar;
    this.shimmerView = shimmerView;
    this.textHintFooter = textHintFooter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only shapes the root's
    // LayoutParams here.
    View root = inflater.inflate(R.layout.dialog_subscription_campaign, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionCampaignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Order matters only for error reporting: the first id in this sequence that is missing is
      // the one named.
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

      // Taken from rootView with no lookup and no change to id. A root that is not a ScrollView
      // throws ClassCastException here, after cardDialog and close_icon were found and before the
      // remaining lookups.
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.text_hint_footer;
      TextView textHintFooter = ViewBindings.findChildViewById(rootView, id);
      if (textHintFooter == null) {
        break missingId;
      }

      // rootView already passed this same cast when dialogContainer was set, so this second cast
      // cannot fail.
      return new DialogSubscriptionCampaignBinding((ScrollView) rootView, cardDialog, closeIcon,
          dialogContainer, errorContainer, footer, guideline, guideline1, imageView, loadingContainer,
          marginWrapperHotfix, optionsContainer, paymentOptionTabs, progressBar, shimmerView,
          textHintFooter);
    }
    // id still holds the failed lookup because each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
