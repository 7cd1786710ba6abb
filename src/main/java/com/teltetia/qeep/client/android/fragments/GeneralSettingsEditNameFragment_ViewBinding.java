/*
 * Adds a description title and a character-limit text to the settings text-input binding. The
 * superclass binds first, and unbind clears both fields before calling super.unbind. No listeners
 * are attached, so there is nothing else to detach.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class GeneralSettingsEditNameFragment_ViewBinding extends EditGeneralSettingsTextInputFragment_ViewBinding {
  private GeneralSettingsEditNameFragment target;

  public GeneralSettingsEditNameFragment_ViewBinding(GeneralSettingsEditNameFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_description_title, "field 'descriptionTitle'", TextView.class);
    // Throws if the character-limit view is missing or is not a TextView.
    target.charLimit = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_char_limit, "field 'charLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralSettingsEditNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTitle = null;
    target.charLimit = null;

    super.unbind();
  }
}
