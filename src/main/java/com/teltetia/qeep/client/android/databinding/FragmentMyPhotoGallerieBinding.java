/*
 * Wraps an inflated photo gallery layout whose root is a ScrollView, and exposes its hint TextView
 * and RecyclerView as final fields. Both inflate overloads inflate the layout and pass the root to
 * bind, and bind can also be called on a view tree that is already inflated. The private
 * constructor runs only from bind, after both lookups have succeeded, so every instance holds
 * non-null children.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentMyPhotoGallerieBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyPhotoGallerieBinding(@NonNull ScrollView rootView, @NonNull TextView hint,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.hint = hint;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhotoGallerieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhotoGallerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_photo_gallerie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhotoGallerieBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the return and goes to the throw, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ScrollView.
      return new FragmentMyPhotoGallerieBinding((ScrollView) rootView, hint, recyclerView);
    }
    // If hint resolves but recycler_view does not, id is R.id.recycler_view and the message ends
    // with a name in package:id/recycler_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
