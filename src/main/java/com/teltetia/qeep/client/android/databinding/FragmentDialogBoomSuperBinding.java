/*
 * Holds typed references to the views of the super boom dialog layout, under a RelativeLayout
 * root. It covers the same nine ids as FragmentDialogBoomBinding plus icon_super_match. bind
 * resolves the ten ids in order, with icon_super_match checked between header and image_view. It
 * builds the object only when all ten are present; otherwise it throws with the name of the first
 * missing one. The two classes share no type beyond ViewBinding, so code written against one
 * cannot take the other.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentDialogBoomSuperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout header;

  /**
   * The one field FragmentDialogBoomBinding lacks; it is required too, so a layout without
   * icon_super_match cannot be bound by this class.
   */
  @NonNull
  public final ImageView iconSuperMatch;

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

  /**
   * Private and given only non-null views by bind, so every field of a returned object can be used
   * without null checks.
   */
  private FragmentDialogBoomSuperBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardView, @NonNull EditText editText, @NonNull RelativeLayout header,
      @NonNull ImageView iconSuperMatch, @NonNull SimpleDraweeView imageView,
      @NonNull TextView secondButton, @NonNull ImageButton sendButton, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textViewBoom) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editText = editText;
    this.header = header;
    this.iconSuperMatch = iconSuperMatch;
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
  public static FragmentDialogBoomSuperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBoomSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching is a separate step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_boom_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBoomSuperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A missing view breaks out to the shared throw below; id holds whichever lookup failed last.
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

      // Checked after header, so if both header and icon_super_match are missing, header is the
      // one reported.
      id = R.id.icon_super_match;
      ImageView iconSuperMatch = ViewBindings.findChildViewById(rootView, id);
      if (iconSuperMatch == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The unchecked generic lookup means a non-SimpleDraweeView at image_view throws
      // ClassCastException on this assignment.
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

      // The RelativeLayout cast runs after all ten lookups, so a wrong root type surfaces only
      // once every child has been found.
      return new FragmentDialogBoomSuperBinding((RelativeLayout) rootView, cardView, editText,
          header, iconSuperMatch, imageView, secondButton, sendButton, textView, textView1,
          textViewBoom);
    }
    // getResourceName turns the failing int id into its package:type/entry form for the message,
    // and can itself throw Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
