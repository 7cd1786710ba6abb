/*
 * Gives typed access to the match_stack_card_initial_loading_view layout, a LinearLayout root with
 * a SimpleDraweeView and a RippleBackground among its children. Both inflate overloads end in
 * bind, which checks for each child by id in a fixed order and throws if either is absent.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skyfishjy.library.RippleBackground;

public final class MatchStackCardInitialLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView centerImage;

  @NonNull
  public final RippleBackground rippleBackground;

  private MatchStackCardInitialLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView centerImage, @NonNull RippleBackground rippleBackground) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.rippleBackground = rippleBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStackCardInitialLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, the same as calling the three-argument form with
    // null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStackCardInitialLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching waits until
    // after inflation, so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.match_stack_card_initial_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStackCardInitialLoadingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // center_image is checked before ripple_background, so when both are missing the error names
    // center_image.
    missingId: {
      id = R.id.center_image;
      SimpleDraweeView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.ripple_background;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      return new MatchStackCardInitialLoadingViewBinding((LinearLayout) rootView, centerImage,
          rippleBackground);
    }
    // Reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
