/*
 * Gives typed access to the views of view_campaign_trial_option_item under a RelativeLayout root:
 * a container, a header flag layout and four text views. bind resolves six children by ID and
 * takes dialogContainer from the root itself, so that field and getRoot return the same object. A
 * missing child aborts with NullPointerException naming it, and only a fully resolved tree becomes
 * a binding.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewCampaignTrialOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * This is the same instance as rootView, but exposed as a public field, while rootView stays
   * private behind getRoot.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final LinearLayout headerFlag;

  @NonNull
  public final TextView textMainPt1;

  @NonNull
  public final TextView textViewPeriod;

  @NonNull
  public final TextView textViewPricePerPeriod;

  @NonNull
  public final TextView textViewThen;

  private ViewCampaignTrialOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout dialogContainer,
      @NonNull LinearLayout headerFlag, @NonNull TextView textMainPt1,
      @NonNull TextView textViewPeriod, @NonNull TextView textViewPricePerPeriod,
      @NonNull TextView textViewThen) {
    this.rootView = rootView;
    this.container = container;
    this.dialogContainer = dialogContainer;
    this.headerFlag = headerFlag;
    this.textMainPt1 = textMainPt1;
    this.textViewPeriod = textViewPeriod;
    this.textViewPricePerPeriod = textViewPricePerPeriod;
    this.textViewThen = textViewThen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCampaignTrialOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no parent layout parameters applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignTrialOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_campaign_trial_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignTrialOptionItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    missingId: {
      // findChildViewById searches only the root's children, so it could not find an ID set on the
      // root itself. That is why dialogContainer is not looked up this way.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root view itself carries the dialog_container ID.
      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      // id is not changed by the dialogContainer step. That step's cast runs before header_flag is
      // checked, so a root that is not a RelativeLayout throws ClassCastException even when a
      // later child is missing.
      id = R.id.header_flag;
      LinearLayout headerFlag = ViewBindings.findChildViewById(rootView, id);
      if (headerFlag == null) {
        break missingId;
      }

      id = R.id.text_main_pt1;
      TextView textMainPt1 = ViewBindings.findChildViewById(rootView, id);
      if (textMainPt1 == null) {
        break missingId;
      }

      id = R.id.text_view_period;
      TextView textViewPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_price_per_period;
      TextView textViewPricePerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricePerPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_then;
      TextView textViewThen = ViewBindings.findChildViewById(rootView, id);
      if (textViewThen == null) {
        break missingId;
      }

      return new ViewCampaignTrialOptionItemBinding((RelativeLayout) rootView, container,
          dialogContainer, headerFlag, textMainPt1, textViewPeriod, textViewPricePerPeriod,
          textViewThen);
    }
    // For example, with container and header_flag found but text_main_pt1 missing, the message
    // names text_main_pt1 and the three later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
