/*
 * Binds a variant of the empty-data layout that adds a title text, mapping its NestedScrollView
 * root, button, image, message text and title to typed fields. inflate builds the layout and calls
 * bind, which checks four child ids in order and reuses the root as emptyDataContainer. bind
 * throws, naming the first id it could not find. Unlike EmptyDataContainerBinding, the button here
 * is a plain Button found directly rather than a nested binding.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class EmptyDataTitleContainerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A plain android Button, so methods specific to the PrimaryButton widget used by other dialogs
   * are not available on it.
   */
  @NonNull
  public final Button PrimaryButton;

  /**
   * Same object as the private root. bind assigns it by casting rootView rather than by an id
   * lookup.
   */
  @NonNull
  public final NestedScrollView emptyDataContainer;

  @NonNull
  public final SimpleDraweeView emptyDataContainerImage;

  @NonNull
  public final TextView emptyDataContainerText;

  @NonNull
  public final TextView emptyDataContainerTitle;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private EmptyDataTitleContainerBinding(@NonNull NestedScrollView rootView,
      @NonNull Button PrimaryButton, @NonNull NestedScrollView emptyDataContainer,
      @NonNull SimpleDraweeView emptyDataContainerImage, @NonNull TextView emptyDataContainerText,
      @NonNull TextView emptyDataContainerTitle) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.emptyDataContainer = emptyDataContainer;
    this.emptyDataContainerImage = emptyDataContainerImage;
    this.emptyDataContainerText = emptyDataContainerText;
    this.emptyDataContainerTitle = emptyDataContainerTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataTitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDataTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A supplied parent only affects the root's LayoutParams.
    View root = inflater.inflate(R.layout.empty_data_title_container, parent, false);
    if (attachToParent) {
      // Only for attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDataTitleContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.PrimaryButton;
      Button PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }

      // The cast needs a NestedScrollView root. Otherwise ClassCastException is thrown here, after
      // the button lookup has passed.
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

      id = R.id.empty_data_container_title;
      TextView emptyDataContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataContainerTitle == null) {
        break missingId;
      }

      // rootView has already passed this same cast above, so this one cannot fail.
      return new EmptyDataTitleContainerBinding((NestedScrollView) rootView, PrimaryButton,
          emptyDataContainer, emptyDataContainerImage, emptyDataContainerText,
          emptyDataContainerTitle);
    }
    // getResourceName turns the failed id into a readable resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
