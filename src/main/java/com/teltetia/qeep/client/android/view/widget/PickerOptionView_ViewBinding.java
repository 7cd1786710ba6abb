/*
 * Binds a picker option's title, subtitle, progress bar and icon from the option's own view, and
 * reads a normal and a highlight color from resources. The four views are required. Unbind nulls
 * them but leaves the two colors, which are ints and hold no view reference.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class PickerOptionView_ViewBinding implements Unbinder {
  private PickerOptionView target;

  @UiThread
  public PickerOptionView_ViewBinding(PickerOptionView target) {
    // The option view itself is the lookup root.
    this(target, target);
  }

  @UiThread
  public PickerOptionView_ViewBinding(PickerOptionView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.option_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.option_subtitle, "field 'subtitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.option_icon, "field 'imageView'", ImageView.class);
    // The colors resolve against the source view's context, once at bind time.
    Context context = source.getContext();
    target.colorNormal = ContextCompat.getColor(context, R.color.black_30);
    target.colorHighlight = ContextCompat.getColor(context, R.color.mango);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, because target was already nulled.
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.progressBar = null;
    target.imageView = null;
  }
}
