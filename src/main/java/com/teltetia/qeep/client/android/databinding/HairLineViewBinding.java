/*
 * Binds a layout that has no named views by inflating it straight into a required parent and using
 * that parent as the binding's root.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltetia.qeep.client.android.R;

public final class HairLineViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HairLineViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HairLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hair_line_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HairLineViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HairLineViewBinding(rootView);
  }
}
