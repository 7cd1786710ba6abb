/*
 * Binds the edit options fragment's recycler view from its layout and clears it on unbind. It
 * implements Unbinder directly, so no parent binding runs.
 */
package com.teltetia.qeep.client.android.fragments.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class EditOptionsFragment_ViewBinding implements Unbinder {

  private EditOptionsFragment target;

  public EditOptionsFragment_ViewBinding(EditOptionsFragment target, View source) {
    this.target = target;

    // Required lookup that throws IllegalStateException if recycler_view is missing or is not a
    // RecyclerView.
    target.optionsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'optionsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditOptionsFragment target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsRecycler = null;
  }
}
