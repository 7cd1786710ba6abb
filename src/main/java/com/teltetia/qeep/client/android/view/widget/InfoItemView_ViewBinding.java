/*
 * Binds an info item's image, image text, title and body text from the item's own view, then nulls
 * them on unbind. Every lookup is required, so the layout must contain all four ids with matching
 * types.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class InfoItemView_ViewBinding implements Unbinder {
  private InfoItemView target;

  @UiThread
  public InfoItemView_ViewBinding(InfoItemView target) {
    this(target, target);
  }

  @UiThread
  public InfoItemView_ViewBinding(InfoItemView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.imageTextView = Utils.findRequiredViewAsType(source, R.id.image_text_view, "field 'imageTextView'", TextView.class);
    // textViewTitle is found under text1 and textViewText under text2. The ids a layout assigns
    // therefore decide which field gets which view.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textViewTitle'", TextView.class);
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textViewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.imageView = null;
    target.imageTextView = null;
    target.textViewTitle = null;
    target.textViewText = null;
  }
}
