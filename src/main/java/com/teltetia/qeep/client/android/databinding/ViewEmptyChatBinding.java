/*
 * Holds typed references to a ScrollView root and four children: two TextViews, a SimpleDraweeView
 * and a ShimmerFrameLayout. Both inflate paths lead to bind, which checks for all four ids in a
 * fixed order and throws on the first absent one. The binding only stores these views and adds no
 * behaviour of its own.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewEmptyChatBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The capitalized field names follow the ids DialogMessage and DialogTitle as written, while
   * snake_case ids such as empty_data_container_image become camelCase fields.
   */
  @NonNull
  public final TextView DialogMessage;

  @NonNull
  public final TextView DialogTitle;

  @NonNull
  public final SimpleDraweeView emptyDataContainerImage;

  @NonNull
  public final ShimmerFrameLayout viewShimmer;

  private ViewEmptyChatBinding(@NonNull ScrollView rootView, @NonNull TextView DialogMessage,
      @NonNull TextView DialogTitle, @NonNull SimpleDraweeView emptyDataContainerImage,
      @NonNull ShimmerFrameLayout viewShimmer) {
    this.rootView = rootView;
    this.DialogMessage = DialogMessage;
    this.DialogTitle = DialogTitle;
    this.emptyDataContainerImage = emptyDataContainerImage;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve the root's layout params. The root is added by hand when
   * requested, so bind receives the ScrollView rather than the parent.
   */
  @NonNull
  public static ViewEmptyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run DialogMessage, DialogTitle, empty_data_container_image, then view_shimmer. When
    // several are absent, the exception reports only the earliest in that order, so fixing one id
    // can reveal the next.
    missingId: {
      id = R.id.DialogMessage;
      TextView DialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (DialogMessage == null) {
        break missingId;
      }

      id = R.id.DialogTitle;
      TextView DialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (DialogTitle == null) {
        break missingId;
      }

      id = R.id.empty_data_container_image;
      SimpleDraweeView emptyDataContainerImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataContainerImage == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      ShimmerFrameLayout viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      // The cast to ScrollView requires the root handed to bind to be that class.
      return new ViewEmptyChatBinding((ScrollView) rootView, DialogMessage, DialogTitle,
          emptyDataContainerImage, viewShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
