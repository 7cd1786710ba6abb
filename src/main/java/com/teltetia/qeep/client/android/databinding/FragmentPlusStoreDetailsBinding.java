/*
 * Binds the plus store details layout, rooted at a ScrollView, to its views. These include a
 * nested primary-button binding, a balance text, an empty-data container with its image and text,
 * two plain View fields, an indicator pager and a RecyclerView. Inflation goes through bind, which
 * resolves nine ids in order, wraps the button include in its own binding, and throws
 * NullPointerException naming the first id that is absent. The empty-data views and the list are
 * bound together, and nothing here changes their visibility, so choosing which one to show is left
 * to callers.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.IndicatorViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentPlusStoreDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as its own binding built from the view under the PrimaryButton id, so callers reach the
   * button through ViewPrimaryButtonBinding.
   */
  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final NestedScrollView emptyDataContainer;

  @NonNull
  public final SimpleDraweeView emptyDataContainerImage;

  @NonNull
  public final TextView emptyDataContainerText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View hairline;

  @NonNull
  public final View hairline2;

  @NonNull
  public final IndicatorViewPager2 indicatorViewPager;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind calls it only after all nine lookups have succeeded, passing the views in this
   * parameter order.
   */
  private FragmentPlusStoreDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ViewPrimaryButtonBinding PrimaryButton, @NonNull TextView balanceView,
      @NonNull NestedScrollView emptyDataContainer,
      @NonNull SimpleDraweeView emptyDataContainerImage,
      @NonNull TextView emptyDataContainerText, @NonNull View hairline, @NonNull View hairline2,
      @NonNull IndicatorViewPager2 indicatorViewPager, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.balanceView = balanceView;
    this.emptyDataContainer = emptyDataContainer;
    this.emptyDataContainerImage = emptyDataContainerImage;
    this.emptyDataContainerText = emptyDataContainerText;
    this.hairline = hairline;
    this.hairline2 = hairline2;
    this.indicatorViewPager = indicatorViewPager;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlusStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlusStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plus_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlusStoreDetailsBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this block to the throw below, with id left at the lookup
    // that failed.
    missingId: {
      id = R.id.PrimaryButton;
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // The include is wrapped immediately after its null check, so its binding exists before
      // balance_view is looked up.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      id = R.id.balance_view;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.empty_data_container;
      NestedScrollView emptyDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataContainer == null) {
        break missingId;
      }

      id = R.id.empty_data_container_image;
      SimpleDraweeView emptyDataContainerImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataContainerImage == null) {
        break missingId;
      }

      id = R.id.empty_data_container_text;
      TextView emptyDataContainerText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataContainerText == null) {
        break missingId;
      }

      id = R.id.hairline;
      // A plain View target needs no cast, so any view class with this id passes; only its absence
      // breaks out.
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.hairline2;
      View hairline2 = ViewBindings.findChildViewById(rootView, id);
      if (hairline2 == null) {
        break missingId;
      }

      id = R.id.indicator_view_pager;
      // The typed assignment throws ClassCastException if the view with this id is not an
      // IndicatorViewPager2, rather than reporting it missing.
      IndicatorViewPager2 indicatorViewPager = ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewPager == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView.
      return new FragmentPlusStoreDetailsBinding((ScrollView) rootView, binding_PrimaryButton,
          balanceView, emptyDataContainer, emptyDataContainerImage, emptyDataContainerText,
          hairline, hairline2, indicatorViewPager, recyclerView);
    }
    // Example: if hairline resolves but hairline2 is absent, id is R.id.hairline2, and
    // indicator_view_pager and recycler_view are never looked up. The message then ends with
    // id/hairline2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
