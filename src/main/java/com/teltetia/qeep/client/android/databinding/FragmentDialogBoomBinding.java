/*
 * Gives typed access to the nine required views of the boom dialog layout, whose root is a
 * RelativeLayout. inflate builds the view tree from that layout and passes it to bind. bind looks
 * up each id among the root's descendants and either returns a fully populated object or throws a
 * NullPointerException naming the first missing id. The image is held as a SimpleDraweeView, so a
 * view of another type at image_view fails with ClassCastException instead.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentDialogBoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewBoom;

  private FragmentDialogBoomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardView, @NonNull EditText editText, @NonNull RelativeLayout header,
      @NonNull SimpleDraweeView imageView, @NonNull TextView secondButton,
      @NonNull ImageButton sendButton, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull TextView textViewBoom) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editText = editText;
    this.header = header;
    this.imageView = imageView;
    this.secondButton = secondButton;
    this.sendButton = sendButton;
    this.textView = textView;
    this.textView1 = textView1;
    this.textViewBoom = textViewBoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; a caller that later adds the root to a
    // container does so itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so addView below is the only attach step; attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_dialog_boom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets every failed lookup jump to one shared throw after it, instead of
    // repeating the throw nine times.
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      // findChildViewById returns its result through an unchecked generic cast, so a mismatched
      // type at image_view throws ClassCastException here rather than reporting a missing id.
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_button;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // text_view_1 is a separate required id from text_view and text_view_boom; all three must be
      // present.
      id = R.id.text_view_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_boom;
      TextView textViewBoom = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoom == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // RelativeLayout fails last.
      return new FragmentDialogBoomBinding((RelativeLayout) rootView, cardView, editText, header,
          imageView, secondButton, sendButton, textView, textView1, textViewBoom);
    }
    // Reached only by a break. If both edit_text and header are absent, the checks stop at
    // edit_text and the message ends in its id/edit_text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
