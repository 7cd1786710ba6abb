/*
 * Binds the fragment_refill_credits layout and exposes twelve views as final fields for a fragment
 * to show, hide or wire up: app bar, tabs, headline, close icon, card dialog, overlay, and
 * separate loading and error containers. inflate creates the tree and passes its root to bind.
 * bind looks up each child by ID in a fixed order, stops at the first one absent and reports its
 * resource name in a NullPointerException. dialogContainer is not looked up: it is the root
 * RelativeLayout itself, so getRoot() and dialogContainer return the same object.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRefillCreditsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so only generic View operations such as visibility and click handling are
   * available without a cast.
   */
  @NonNull
  public final View blockingOverlay;

  @NonNull
  public final CardView cardDialog;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final LinearLayout marginWrapperHotfix;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textViewHeadline;

  /**
   * Arguments arrive in field declaration order; bind passes the root for both rootView and
   * dialogContainer.
   */
  private FragmentRefillCreditsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View blockingOverlay,
      @NonNull CardView cardDialog, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout dialogContainer, @NonNull RelativeLayout errorContainer,
      @NonNull LinearLayout header, @NonNull RelativeLayout loadingContainer,
      @NonNull LinearLayout marginWrapperHotfix, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabs, @NonNull TextView textViewHeadline) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.blockingOverlay = blockingOverlay;
    this.cardDialog = cardDialog;
    this.closeIcon = closeIcon;
    this.dialogContainer = dialogContainer;
    this.errorContainer = errorContainer;
    this.header = header;
    this.loadingContainer = loadingContainer;
    this.marginWrapperHotfix = marginWrapperHotfix;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.textViewHeadline = textViewHeadline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefillCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefillCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself rather than the parent, which bind
    // requires; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_refill_credits, parent, false);
    // Passing true with a null parent throws from addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefillCreditsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // IDs are checked in field order, and when several are missing only the first in this order
      // is reported; if both header and tabs are absent, the message names header.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.blocking_overlay;
      View blockingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blockingOverlay == null) {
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

      // dialogContainer needs no lookup or null check because it is the root; the cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      id = R.id.error_container;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_view_headline;
      TextView textViewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadline == null) {
        break missingId;
      }

      // The root appears twice: once as the private root returned by getRoot() and once as the
      // public dialogContainer field.
      return new FragmentRefillCreditsBinding(dialogContainer, appBarLayout, blockingOverlay,
          cardDialog, closeIcon, dialogContainer, errorContainer, header, loadingContainer,
          marginWrapperHotfix, progressBar, tabs, textViewHeadline);
    }
    // Reached only through a break; id still holds the last ID assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
