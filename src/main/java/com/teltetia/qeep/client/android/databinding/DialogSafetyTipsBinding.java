/*
 * Holds typed references to the views of the safety tips dialog layout, so callers look each one
 * up only once. A caller gets an instance through inflate, which builds the layout and passes its
 * root to bind, or calls bind directly on a view tree that already exists. bind checks fourteen
 * child ids in a fixed order and builds the object only when every one is found. Otherwise it
 * throws, naming the first id it could not find. All fields are final and set only by the private
 * constructor, so an instance does not change after bind returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

public final class DialogSafetyTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton PrimaryButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textViewAbuseReport;

  @NonNull
  public final TextView textViewAbuseReportTitle;

  @NonNull
  public final TextView textViewFinances;

  @NonNull
  public final TextView textViewFinancesTitle;

  @NonNull
  public final TextView textViewPersonalData;

  @NonNull
  public final TextView textViewPersonalDataTitle;

  @NonNull
  public final TextView textViewPublic;

  @NonNull
  public final TextView textViewPublicTitle;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have succeeded. It only
   * stores the references it is given.
   */
  private DialogSafetyTipsBinding(@NonNull LinearLayout rootView, @NonNull PrimaryButton PrimaryButton,
      @NonNull RelativeLayout header, @NonNull TextView headline, @NonNull TextView headlineTitle,
      @NonNull LinearLayout innerContainer, @NonNull NestedScrollView scroll,
      @NonNull TextView textViewAbuseReport, @NonNull TextView textViewAbuseReportTitle,
      @NonNull TextView textViewFinances, @NonNull TextView textViewFinancesTitle,
      @NonNull TextView textViewPersonalData, @NonNull TextView textViewPersonalDataTitle,
      @NonNull TextView textViewPublic, @NonNull TextView textViewPublicTitle) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.header = header;
    this.headline = headline;
    this.headlineTitle = headlineTitle;
    this.innerContainer = innerContainer;
    this.scroll = scroll;
    this.textViewAbuseReport = textViewAbuseReport;
    this.textViewAbuseReportTitle = textViewAbuseReportTitle;
    this.textViewFinances = textViewFinances;
    this.textViewFinancesTitle = textViewFinancesTitle;
    this.textViewPersonalData = textViewPersonalData;
    this.textViewPersonalDataTitle = textViewPersonalDataTitle;
    this.textViewPublic = textViewPublic;
    this.textViewPublicTitle = textViewPublicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSafetyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSafetyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent only supplies LayoutParams for the
    // root, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_safety_tips, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSafetyTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one in this
      // sequence is reported.
      id = R.id.PrimaryButton;
      PrimaryButton PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      // Typed as NestedScrollView, so the view with this id must be that class or a subclass of
      // it.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_view_abuse_report;
      TextView textViewAbuseReport = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbuseReport == null) {
        break missingId;
      }

      id = R.id.text_view_abuse_report_title;
      TextView textViewAbuseReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbuseReportTitle == null) {
        break missingId;
      }

      id = R.id.text_view_finances;
      TextView textViewFinances = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinances == null) {
        break missingId;
      }

      id = R.id.text_view_finances_title;
      TextView textViewFinancesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinancesTitle == null) {
        break missingId;
      }

      id = R.id.text_view_personal_data;
      TextView textViewPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalData == null) {
        break missingId;
      }

      id = R.id.text_view_personal_data_title;
      TextView textViewPersonalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalDataTitle == null) {
        break missingId;
      }

      id = R.id.text_view_public;
      TextView textViewPublic = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublic == null) {
        break missingId;
      }

      id = R.id.text_view_public_title;
      TextView textViewPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublicTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new DialogSafetyTipsBinding((LinearLayout) rootView, PrimaryButton, header, headline,
          headlineTitle, innerContainer, scroll, textViewAbuseReport, textViewAbuseReportTitle,
          textViewFinances, textViewFinancesTitle, textViewPersonalData, textViewPersonalDataTitle,
          textViewPublic, textViewPublicTitle);
    }
    // Reached only through a break, with id still holding the view that was not found.
    // getResourceName turns that integer into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a successful call never yields null, and callers
    // need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
