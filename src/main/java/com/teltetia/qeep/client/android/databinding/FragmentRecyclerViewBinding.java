/*
 * Wraps the fragment_recycler_view layout so callers reach its loader ProgressBar and its
 * RecyclerViewEx through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands the root to bind. bind finds both children under that root and
 * throws a NullPointerException naming the first absent ID. The binding holds only these
 * references and never changes after construction.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.RecyclerViewEx;

public final class FragmentRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar fragmentRecyclerViewLoader;

  @NonNull
  public final RecyclerViewEx recyclerView;

  private FragmentRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar fragmentRecyclerViewLoader, @NonNull RecyclerViewEx recyclerView) {
    this.rootView = rootView;
    this.fragmentRecyclerViewLoader = fragmentRecyclerViewLoader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout root, which bind needs; the
    // parent, if given, still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_recycler_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_recycler_view_loader;
      ProgressBar fragmentRecyclerViewLoader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerViewLoader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewEx recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentRecyclerViewBinding((RelativeLayout) rootView, fragmentRecyclerViewLoader,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
