/*
 * Binds view_settings_logo, whose root LinearLayout doubles as the item container, plus one title
 * TextView. With a single lookup, bind throws directly instead of breaking out of a labelled
 * block.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewSettingsLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so this field and getRoot return one instance.
   */
  @NonNull
  public final LinearLayout grpItemContainer;

  @NonNull
  public final TextView txtOptionsItemTitle;

  private ViewSettingsLogoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout grpItemContainer, @NonNull TextView txtOptionsItemTitle) {
    this.rootView = rootView;
    this.grpItemContainer = grpItemContainer;
    this.txtOptionsItemTitle = txtOptionsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params. The later addView runs only for attachToParent true and
   * then needs a non-null parent.
   */
  @NonNull
  public static ViewSettingsLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_settings_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsLogoBinding bind(@NonNull View rootView) {
    // The root view itself is the item container.
    LinearLayout grpItemContainer = (LinearLayout) rootView;

    // The only required child; when it is absent, the message names txt_options_item_title.
    int id = R.id.txt_options_item_title;
    TextView txtOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtOptionsItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast a second time here, and that cast already succeeded for grpItemContainer
    // above.
    return new ViewSettingsLogoBinding((LinearLayout) rootView, grpItemContainer,
        txtOptionsItemTitle);
  }
}
