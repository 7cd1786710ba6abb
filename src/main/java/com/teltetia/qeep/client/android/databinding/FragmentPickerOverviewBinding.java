/*
 * Binds a picker overview layout with a LinearLayout root, a description TextView and a
 * RecyclerView. Either inflate overload inflates the layout and delegates to bind. bind resolves
 * both children by id, in that order, and either builds the binding or throws NullPointerException
 * naming the first id it could not find.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentPickerOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionDescription;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPickerOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionDescription, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.optionDescription = optionDescription;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickerOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_picker_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickerOverviewBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block to the throw, with id still set to that lookup.
    missingId: {
      id = R.id.option_description;
      TextView optionDescription = ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPickerOverviewBinding((LinearLayout) rootView, optionDescription,
          recyclerView);
    }
    // If option_description is missing, id is R.id.option_description and recycler_view is never
    // looked up, so the message ends with id/option_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
