/*
 * Gives typed access to the fragment_processing_pager layout: a LinearLayout root holding a
 * ViewPager2 and a ProgressBar, both found by ID. inflate builds the layout and calls bind. bind
 * returns a binding only when both views exist and otherwise throws a NullPointerException naming
 * the first missing ID.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;

public final class FragmentProcessingPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 BaseViewPager;

  @NonNull
  public final ProgressBar registrationProgressBar;

  /**
   * Private and unchecking, so instances come only from bind after both lookups succeed.
   */
  private FragmentProcessingPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 BaseViewPager, @NonNull ProgressBar registrationProgressBar) {
    this.rootView = rootView;
    this.BaseViewPager = BaseViewPager;
    this.registrationProgressBar = registrationProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. It is attached below only on request.
    View root = inflater.inflate(R.layout.fragment_processing_pager, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentProcessingPagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // BaseViewPager is checked first, so if both views are missing, only its ID appears in the
    // message.
    missingId: {
      id = R.id.BaseViewPager;
      ViewPager2 BaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (BaseViewPager == null) {
        break missingId;
      }

      id = R.id.registration_progress_bar;
      ProgressBar registrationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (registrationProgressBar == null) {
        break missingId;
      }

      return new FragmentProcessingPagerBinding((LinearLayout) rootView, BaseViewPager,
          registrationProgressBar);
    }
    // Resolves the ID left in id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
