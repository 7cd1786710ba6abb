/*
 * Gives typed access to the views of the match_stack_card_explanatory layout, a LinearLayout root
 * holding an image view and a button. The inflate overloads create the tree and end in bind, or a
 * caller hands an already inflated root straight to bind. bind finds both children by id and
 * builds an instance only when both exist; otherwise it throws.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MatchStackCardExplanatoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView matchStackCardExplanatoryImageView;

  @NonNull
  public final Button matchStackItemButton;

  private MatchStackCardExplanatoryBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView matchStackCardExplanatoryImageView,
      @NonNull Button matchStackItemButton) {
    this.rootView = rootView;
    this.matchStackCardExplanatoryImageView = matchStackCardExplanatoryImageView;
    this.matchStackItemButton = matchStackItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStackCardExplanatoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root gets none
    // from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStackCardExplanatoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params and the view
    // is added by hand below; attachToParent true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.match_stack_card_explanatory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStackCardExplanatoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.match_stack_card_explanatory_image_view;
      SimpleDraweeView matchStackCardExplanatoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (matchStackCardExplanatoryImageView == null) {
        break missingId;
      }

      id = R.id.match_stack_item_button;
      Button matchStackItemButton = ViewBindings.findChildViewById(rootView, id);
      if (matchStackItemButton == null) {
        break missingId;
      }

      return new MatchStackCardExplanatoryBinding((LinearLayout) rootView,
          matchStackCardExplanatoryImageView, matchStackItemButton);
    }
    // id still holds the lookup that failed. For example, when the image view was found but the
    // button was not, it holds R.id.match_stack_item_button, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
