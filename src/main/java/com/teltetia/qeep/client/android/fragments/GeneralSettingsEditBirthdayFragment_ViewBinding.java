/*
 * Adds a date picker and a description title to the general-settings detail binding. The
 * superclass constructor binds first, and unbind clears these two fields before calling
 * super.unbind. No listeners are attached, so there is nothing else to detach.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class GeneralSettingsEditBirthdayFragment_ViewBinding extends EditGeneralSettingsDetailFragment_ViewBinding {
  private GeneralSettingsEditBirthdayFragment target;

  public GeneralSettingsEditBirthdayFragment_ViewBinding(
      GeneralSettingsEditBirthdayFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the date picker or if that view is not a DatePicker.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_date_picker, "field 'datePicker'", DatePicker.class);
    target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_description_title, "field 'descriptionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralSettingsEditBirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.descriptionTitle = null;

    super.unbind();
  }
}
