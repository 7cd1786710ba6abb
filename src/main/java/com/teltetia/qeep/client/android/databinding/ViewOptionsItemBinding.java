/*
 * Binds a view_options_item row: a RelativeLayout root that also acts as the item container, with
 * a progress bar, a switch, a toggle button, and subtitle and title text views. inflate creates
 * the row and hands its root to bind, which is also the entry point for views inflated elsewhere.
 * bind resolves the five children one after another and constructs the instance only after all of
 * them are found. The first missing child ends the lookup, and its resource name goes into a
 * NullPointerException.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewOptionsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken directly from the root in bind.
   */
  @NonNull
  public final RelativeLayout grpItemContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat switchOptionsItemSelected;

  @NonNull
  public final ToggleButton tglOptionsItemSelected;

  @NonNull
  public final TextView txtOptionsItemSubtitle;

  @NonNull
  public final TextView txtOptionsItemTitle;

  /**
   * Its only caller is bind, which passes each view after checking that it is non-null.
   */
  private ViewOptionsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout grpItemContainer, @NonNull ProgressBar progressBar,
      @NonNull SwitchCompat switchOptionsItemSelected,
      @NonNull ToggleButton tglOptionsItemSelected, @NonNull TextView txtOptionsItemSubtitle,
      @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.grpItemContainer = grpItemContainer;
    this.progressBar = progressBar;
    this.switchOptionsItemSelected = switchOptionsItemSelected;
    this.tglOptionsItemSelected = tglOptionsItemSelected;
    this.txtOptionsItemSubtitle = txtOptionsItemSubtitle;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachment off during inflation lets parent contribute layout params without adding
    // the row. Attachment then happens only through the addView call below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout grpItemContainer = (RelativeLayout) rootView;

      // Lookups run in a fixed order: progress_bar, switch_options_item_selected,
      // tgl_options_item_selected, txt_options_item_subtitle, txt_options_item_title. If both the
      // switch and the toggle are absent, only the switch's id reaches the exception, because the
      // search stops at the first failure.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_options_item_selected;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // SwitchCompat fails with ClassCastException at this assignment.
      SwitchCompat switchOptionsItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (switchOptionsItemSelected == null) {
        break missingId;
      }

      id = R.id.tgl_options_item_selected;
      ToggleButton tglOptionsItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tglOptionsItemSelected == null) {
        break missingId;
      }

      id = R.id.txt_options_item_subtitle;
      TextView txtOptionsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_options_item_title;
      TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsItemTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as grpItemContainer, so both fields
      // refer to the same view.
      return new ViewOptionsItemBinding((RelativeLayout) rootView, grpItemContainer, progressBar,
          switchOptionsItemSelected, tglOptionsItemSelected, txtOptionsItemSubtitle,
          txtOptionsItemTitle);
    }
    // For example, with the progress bar and switch present but the toggle missing, id holds
    // tgl_options_item_selected and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
