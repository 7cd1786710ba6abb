/*
 * Exposes the views of the view_in_app_message layout: its LinearLayout root, a round ImageView
 * and two TextViews. The root also serves as the ContainerInAppNotification field, so bind casts
 * it instead of looking it up. bind then finds the three children by ID and reaches the private
 * constructor only when all of them are found.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewInAppMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout ContainerInAppNotification;

  @NonNull
  public final ImageView InAppNotificationRoundImage;

  @NonNull
  public final TextView inAppNotificationViewMessageView;

  @NonNull
  public final TextView watermark;

  private ViewInAppMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ContainerInAppNotification,
      @NonNull ImageView InAppNotificationRoundImage,
      @NonNull TextView inAppNotificationViewMessageView, @NonNull TextView watermark) {
    this.rootView = rootView;
    this.ContainerInAppNotification = ContainerInAppNotification;
    this.InAppNotificationRoundImage = InAppNotificationRoundImage;
    this.inAppNotificationViewMessageView = inAppNotificationViewMessageView;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than the parent.
    // Adding to the parent, when asked, follows, and the parent must then not be null.
    View root = inflater.inflate(R.layout.view_in_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppMessageBinding bind(@NonNull View rootView) {
    // The root view doubles as the notification container; the first missing child is reported by its ID.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      LinearLayout ContainerInAppNotification = (LinearLayout) rootView;

      // Children are checked in the order image, message text, watermark; if both the image and
      // the watermark are absent, only the image's ID appears in the error.
      id = R.id.InAppNotificationRoundImage;
      ImageView InAppNotificationRoundImage = ViewBindings.findChildViewById(rootView, id);
      if (InAppNotificationRoundImage == null) {
        break missingId;
      }

      id = R.id.in_app_notification_view_message_view;
      TextView inAppNotificationViewMessageView = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationViewMessageView == null) {
        break missingId;
      }

      id = R.id.watermark;
      TextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and ContainerInAppNotification.
      return new ViewInAppMessageBinding(ContainerInAppNotification,
          ContainerInAppNotification, InAppNotificationRoundImage, inAppNotificationViewMessageView,
          watermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
