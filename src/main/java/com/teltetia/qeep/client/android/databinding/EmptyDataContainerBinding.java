/*
 * Binds the empty-data layout, a NestedScrollView holding an image, a text and an included button
 * layout, to typed fields. bind finds the included button view, builds a ViewPrimaryButtonBinding
 * from it, then looks up the image and the text. A missing id stops bind with an exception naming
 * that id. emptyDataContainer is the root itself, and inflate builds the layout and hands its root
 * to bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class EmptyDataContainerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the binding object built from the found button view, not the view itself, so callers go
   * through that binding to reach it.
   */
  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  /**
   * The root, stored under a second name. It is never looked up, so it is never reported missing.
   */
  @NonNull
  public final NestedScrollView emptyDataContainer;

  @NonNull
  public final SimpleDraweeView emptyDataContainerImage;

  @NonNull
  public final TextView emptyDataContainerText;

  private EmptyDataContainerBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewPrimaryButtonBinding PrimaryButton, @NonNull NestedScrollView emptyDataContainer,
      @NonNull SimpleDraweeView emptyDataContainerImage, @NonNull TextView emptyDataContainerText) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.emptyDataContainer = emptyDataContainer;
    this.emptyDataContainerImage = emptyDataContainerImage;
    this.emptyDataContainerText = emptyDataContainerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDataContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if requested, is done by the next step.
    View root = inflater.inflate(R.layout.empty_data_container, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDataContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      // Found as a plain View, because it is only handed to the nested binding's bind and is not
      // stored directly.
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // Called before the image and text lookups, so whatever the nested bind does with this view
      // happens first.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      // A root that is not a NestedScrollView throws ClassCastException here, after the button was
      // found.
      NestedScrollView emptyDataContainer = (NestedScrollView) rootView;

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

      return new EmptyDataContainerBinding((NestedScrollView) rootView, binding_PrimaryButton,
          emptyDataContainer, emptyDataContainerImage, emptyDataContainerText);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
