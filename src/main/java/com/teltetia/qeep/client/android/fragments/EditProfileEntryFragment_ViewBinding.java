/*
 * Binds the entry fragment's icon, text view and recycler view, and reads the mango color from the
 * source view's context into the fragment. Unbind clears only the three view fields; the color is
 * a plain int and is left as it is.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class EditProfileEntryFragment_ViewBinding implements Unbinder {
  private EditProfileEntryFragment target;

  public EditProfileEntryFragment_ViewBinding(EditProfileEntryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all three.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The color is resolved with the source view's context, so it follows that context's resources
    // and theme.
    Context context = source.getContext();
    target.mango = ContextCompat.getColor(context, R.color.mango);
  }

  @Override
  public void unbind() {
    EditProfileEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.recyclerView = null;
  }
}
