/*
 * Binds the fragment_chat_recycler_view layout, a RelativeLayout holding a RecyclerViewEx and an
 * included empty-state layout. The included part is wrapped in its own ViewEmptyChatBinding
 * instead of being kept as a plain view. inflate always ends in bind, which either returns a
 * complete binding or throws naming the missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.RecyclerViewEx;

public final class FragmentChatRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for an included layout. Callers reach its inner views through this object
   * rather than through fields here.
   */
  @NonNull
  public final ViewEmptyChatBinding emptyDataContainer;

  @NonNull
  public final RecyclerViewEx recyclerView;

  private FragmentChatRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewEmptyChatBinding emptyDataContainer, @NonNull RecyclerViewEx recyclerView) {
    this.rootView = rootView;
    this.emptyDataContainer = emptyDataContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_data_container;
      View emptyDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataContainer == null) {
        break missingId;
      }
      // The include is bound as soon as its container is found, before recycler_view is checked.
      // Any failure inside ViewEmptyChatBinding.bind therefore propagates from here, even if
      // recycler_view is also missing.
      ViewEmptyChatBinding binding_emptyDataContainer = ViewEmptyChatBinding.bind(emptyDataContainer);

      id = R.id.recycler_view;
      RecyclerViewEx recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The nested binding, not the raw container view, is what gets stored.
      return new FragmentChatRecyclerViewBinding((RelativeLayout) rootView,
          binding_emptyDataContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
