/*
 * Gives typed access to the views of the fragment_plus_store_overview layout: a ScrollView root
 * and eleven descendant views found by ID. Either inflate overload creates the layout and passes
 * its root to bind. bind looks up each view in a fixed order and hands them all to the private
 * constructor, so an instance exists only when every view was found. A caller that already has an
 * inflated tree can call bind directly. The fields are final and set once, so a binding keeps the
 * same view objects for as long as it lives.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances come only from bind, because the constructor is private. Each public field is the view
 * that bind found for the matching layout ID.
 */
public final class FragmentPlusStoreOverviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the given view
   * to ScrollView to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NestedScrollView emptyDataContainer;

  @NonNull
  public final SimpleDraweeView emptyDataContainerImage;

  @NonNull
  public final TextView emptyDataContainerText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PrimaryButton specialOfferButton;

  @NonNull
  public final ConstraintLayout specialOfferContainer;

  @NonNull
  public final TextView specialOfferDescription;

  @NonNull
  public final ImageView specialOfferIcon;

  @NonNull
  public final TextView specialOfferRedLabel;

  @NonNull
  public final TextView specialOfferTitle;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, which is why only bind
   * may call it.
   */
  private FragmentPlusStoreOverviewBinding(@NonNull ScrollView rootView,
      @NonNull NestedScrollView emptyDataContainer,
      @NonNull SimpleDraweeView emptyDataContainerImage, @NonNull TextView emptyDataContainerText,
      @NonNull Guideline guideline, @NonNull RecyclerView recyclerView,
      @NonNull PrimaryButton specialOfferButton,
      @NonNull ConstraintLayout specialOfferContainer,
      @NonNull TextView specialOfferDescription, @NonNull ImageView specialOfferIcon,
      @NonNull TextView specialOfferRedLabel, @NonNull TextView specialOfferTitle) {
    this.rootView = rootView;
    this.emptyDataContainer = emptyDataContainer;
    this.emptyDataContainerImage = emptyDataContainerImage;
    this.emptyDataContainerText = emptyDataContainerText;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.specialOfferButton = specialOfferButton;
    this.specialOfferContainer = specialOfferContainer;
    this.specialOfferDescription = specialOfferDescription;
    this.specialOfferIcon = specialOfferIcon;
    this.specialOfferRedLabel = specialOfferRedLabel;
    this.specialOfferTitle = specialOfferTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlusStoreOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlusStoreOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens separately
    // below, so bind always receives the root view itself.
    View root = inflater.inflate(R.layout.fragment_plus_store_overview, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ScrollView. Otherwise the cast in the final return throws
   * ClassCastException, and that happens only after every lookup has passed.
   */
  @NonNull
  public static FragmentPlusStoreOverviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // id is set before each lookup, so when a lookup returns null, id still holds that view's ID,
    // and only the first missing view in this order is reported. For example, if every view up to
    // special_offer_container is present but special_offer_description is missing, the break
    // leaves id at R.id.special_offer_description and the later lookups never run.
    missingId: {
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.special_offer_button;
      PrimaryButton specialOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferButton == null) {
        break missingId;
      }

      id = R.id.special_offer_container;
      ConstraintLayout specialOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferContainer == null) {
        break missingId;
      }

      id = R.id.special_offer_description;
      TextView specialOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferDescription == null) {
        break missingId;
      }

      id = R.id.special_offer_icon;
      ImageView specialOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferIcon == null) {
        break missingId;
      }

      id = R.id.special_offer_red_label;
      TextView specialOfferRedLabel = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferRedLabel == null) {
        break missingId;
      }

      id = R.id.special_offer_title;
      TextView specialOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentPlusStoreOverviewBinding((ScrollView) rootView, emptyDataContainer,
          emptyDataContainerImage, emptyDataContainerText, guideline, recyclerView,
          specialOfferButton, specialOfferContainer, specialOfferDescription, specialOfferIcon,
          specialOfferRedLabel, specialOfferTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, such
    // as one ending in id/special_offer_description for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never hold a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
