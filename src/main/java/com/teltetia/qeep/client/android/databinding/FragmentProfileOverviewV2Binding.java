/*
 * Gives typed access to the fragment_profile_overview_v2 layout, whose CoordinatorLayout root is
 * exposed both through getRoot and through the content field. bind looks up only the AppBarLayout
 * by ID. inflate creates the tree and calls bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentProfileOverviewV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Set from the root by a cast, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout content;

  private FragmentProfileOverviewV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout content) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOverviewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOverviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It is attached below only when asked.
    View root = inflater.inflate(R.layout.fragment_profile_overview_v2, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentProfileOverviewV2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // With a single lookup, the only ID the exception can ever name is app_bar_layout.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Runs only after app_bar_layout was found. A root of another type fails here with
      // ClassCastException, not with the missing-view exception.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      return new FragmentProfileOverviewV2Binding((CoordinatorLayout) rootView, appBarLayout,
          content);
    }
    // Resolves the ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
