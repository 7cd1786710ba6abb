/*
 * Binds the fragment_chat_chat_request layout, a ScrollView holding an image, a title and message
 * text, a content container, and a send icon with a progress bar. inflate creates the view tree
 * and always passes it to bind. bind checks each required id in turn and either returns a fully
 * populated binding or throws naming the first missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentChatChatRequestBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleDraweeView DialogImage;

  @NonNull
  public final TextView DialogMessage;

  @NonNull
  public final TextView DialogTitle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView sendChatRequestIcon;

  @NonNull
  public final ProgressBar sendChatRequestProgressBar;

  /**
   * Reached only from bind, and only once all six child views are non-null.
   */
  private FragmentChatChatRequestBinding(@NonNull ScrollView rootView,
      @NonNull SimpleDraweeView DialogImage, @NonNull TextView DialogMessage,
      @NonNull TextView DialogTitle, @NonNull LinearLayout content,
      @NonNull ImageView sendChatRequestIcon, @NonNull ProgressBar sendChatRequestProgressBar) {
    this.rootView = rootView;
    this.DialogImage = DialogImage;
    this.DialogMessage = DialogMessage;
    this.DialogTitle = DialogTitle;
    this.content = content;
    this.sendChatRequestIcon = sendChatRequestIcon;
    this.sendChatRequestProgressBar = sendChatRequestProgressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than by the inflater, so parent is used only for
    // layout params here. It must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_chat_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatChatRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. After a break it identifies exactly the view that was
    // not found, and later lookups are skipped.
    missingId: {
      id = R.id.DialogImage;
      SimpleDraweeView DialogImage = ViewBindings.findChildViewById(rootView, id);
      if (DialogImage == null) {
        break missingId;
      }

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

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.send_chat_request_icon;
      ImageView sendChatRequestIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendChatRequestIcon == null) {
        break missingId;
      }

      id = R.id.send_chat_request_progress_bar;
      ProgressBar sendChatRequestProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendChatRequestProgressBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ScrollView throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentChatChatRequestBinding((ScrollView) rootView, DialogImage, DialogMessage,
          DialogTitle, content, sendChatRequestIcon, sendChatRequestProgressBar);
    }
    // Converts the failing id to its resource name for the message. The exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
