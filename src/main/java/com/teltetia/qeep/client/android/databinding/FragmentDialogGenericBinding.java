/*
 * Binds the generic dialog layout, whose root is a ConstraintLayout, to typed fields. The fields
 * cover its content, title, image, description and navigation areas and its header. bind resolves
 * the ids among the root's descendants and throws with the first missing name. The dialogContainer
 * field is not looked up but is the root itself, so it and getRoot return the same object.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentDialogGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout dialogContainer;

  /**
   * Typed as LinearLayout and exposed as a group; none of its children are bound here, so callers
   * reach or add them through this field.
   */
  @NonNull
  public final LinearLayout dlgDescription;

  @NonNull
  public final ImageView dlgImageView;

  /**
   * Also a bare LinearLayout; any views placed in it are managed by the caller, not by this
   * binding.
   */
  @NonNull
  public final LinearLayout dlgNavigation;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final RelativeLayout header;

  private FragmentDialogGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull ConstraintLayout dialogContainer,
      @NonNull LinearLayout dlgDescription, @NonNull ImageView dlgImageView,
      @NonNull LinearLayout dlgNavigation, @NonNull TextView dlgTitle,
      @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.content = content;
    this.dialogContainer = dialogContainer;
    this.dlgDescription = dlgDescription;
    this.dlgImageView = dlgImageView;
    this.dlgNavigation = dlgNavigation;
    this.dlgTitle = dlgTitle;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no null check. id still holds
      // content here, and the next assignment moves it on before any further break can happen.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dlg_description;
      LinearLayout dlgDescription = ViewBindings.findChildViewById(rootView, id);
      if (dlgDescription == null) {
        break missingId;
      }

      id = R.id.dlg_image_view;
      ImageView dlgImageView = ViewBindings.findChildViewById(rootView, id);
      if (dlgImageView == null) {
        break missingId;
      }

      id = R.id.dlg_navigation;
      LinearLayout dlgNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dlgNavigation == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts fail with ClassCastException on a root
      // that is not a ConstraintLayout.
      return new FragmentDialogGenericBinding((ConstraintLayout) rootView, content, dialogContainer,
          dlgDescription, dlgImageView, dlgNavigation, dlgTitle, header);
    }
    // Only a break reaches this line. If, say, dlg_title and header are both missing, the checks
    // stop at dlg_title and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
