/*
 * Binds a layout that has no views with ids, so the binding holds only its LinearLayout root.
 * inflate creates R.layout.match_stack_card_empty_data_view, adds it to parent when asked, and
 * passes it to bind.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

public final class MatchStackCardEmptyDataViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MatchStackCardEmptyDataViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStackCardEmptyDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStackCardEmptyDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_stack_card_empty_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStackCardEmptyDataViewBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at runtime. A null root is
    // reported as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups, so the only other failure is a ClassCastException when the root
    // is not a LinearLayout.
    return new MatchStackCardEmptyDataViewBinding((LinearLayout) rootView);
  }
}
