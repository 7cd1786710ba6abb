/*
 * Extends the settings-detail binding with a required text input and its TextInputLayout for
 * EditGeneralSettingsTextInputFragment. Every text change in that input is forwarded to the
 * fragment through a TextWatcher. Unbind detaches the watcher and clears this level's fields
 * before the superclass releases the buttons.
 */
package com.teltetia.qeep.client.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditGeneralSettingsTextInputFragment_ViewBinding extends  EditGeneralSettingsDetailFragment_ViewBinding {
  private EditGeneralSettingsTextInputFragment target;

  private View view7f0a02fb;
  private TextWatcher view7f0a02fbTextWatcher;

  public EditGeneralSettingsTextInputFragment_ViewBinding(
      final EditGeneralSettingsTextInputFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_edit_text, "field 'editText', method 'onTextChanged', and method 'onUserInputChanged'");
    target.editText = Utils.castView(view, R.id.settings_edit_detail_edit_text, "field 'editText'", ClickableDrawableTextInputEditText.class);
    view7f0a02fb = view;
    // One anonymous watcher serves both handler methods, so a single add and a single remove cover
    // them.
    view7f0a02fbTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change calls onTextChanged with the new text first, then onUserInputChanged with no
        // arguments.
        target.onTextChanged(s);
        target.onUserInputChanged();
      }

      // Only the during-change callback is used; the before and after hooks stay empty.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02fbTextWatcher);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_input_layout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EditGeneralSettingsTextInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.textInputLayout = null;

    ((TextView) view7f0a02fb).removeTextChangedListener(view7f0a02fbTextWatcher);
    // Dropped only after the removal above, which needs this exact instance; from then on edits to
    // the view no longer reach the fragment.
    view7f0a02fbTextWatcher = null;
    view7f0a02fb = null;

    super.unbind();
  }
}
