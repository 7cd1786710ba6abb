/*
 * Binds a layout that is inflated straight into a caller-given parent, so the parent itself
 * becomes the binding's root and the looked-up views sit inside it. inflate adds the layout's
 * views to the parent and then calls bind on that parent. bind resolves the error, loading,
 * options and progress views in order and throws on the first one that is absent.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewPaymentOptionTabsBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, rather than a view
   * created from the layout. It stays a plain View because no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final RecyclerView optionsContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ViewPaymentOptionTabsBinding(@NonNull View rootView,
      @NonNull RelativeLayout errorContainer, @NonNull RelativeLayout loadingContainer,
      @NonNull RecyclerView optionsContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.optionsContainer = optionsContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentOptionTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent becomes a NullPointerException with the message parent before any inflation,
    // since bind is later called on the parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because lookups start from parent.
    inflater.inflate(R.layout.view_payment_option_tabs, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPaymentOptionTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_container;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      RecyclerView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewPaymentOptionTabsBinding(rootView, errorContainer, loadingContainer,
          optionsContainer, progressBar);
    }
    // Example: if the three containers resolve but the spinner does not, the message names
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
