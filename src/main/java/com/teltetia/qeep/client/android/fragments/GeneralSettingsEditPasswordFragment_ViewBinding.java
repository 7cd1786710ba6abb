/*
 * Binds two password edit texts on top of the settings text-input binding. The top field is
 * assigned to passwordText, and a watcher sends each new text to onTextChanged. A second watcher
 * on the detail edit text sends its text to onTextChangedRepeat. Unbind clears passwordText,
 * removes both watchers through the stored views, then calls the superclass.
 */
package com.teltetia.qeep.client.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class GeneralSettingsEditPasswordFragment_ViewBinding extends EditGeneralSettingsTextInputFragment_ViewBinding {
  private GeneralSettingsEditPasswordFragment target;

  private View view7f0a02fc;

  private View view7f0a02fb;

  /**
   * Each watcher is kept next to its own view, because each must be removed from the same view it
   * was added to.
   */
  private TextWatcher view7f0a02fcTextWatcher;

  private TextWatcher view7f0a02fbTextWatcher;

  public GeneralSettingsEditPasswordFragment_ViewBinding(
      final GeneralSettingsEditPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_edit_text_top, "field 'passwordText' and method 'onTextChanged'");
    target.passwordText = Utils.castView(view, R.id.settings_edit_detail_edit_text_top, "field 'passwordText'", EditText.class);
    view7f0a02fc = view;
    view7f0a02fcTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the field's full current text, not just the changed part, so the fragment can
        // compare whole values.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02fcTextWatcher);
    // The repeat field is only watched here, not assigned to a fragment field, so this binding
    // holds the reference used at unbind.
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_edit_text, "method 'onTextChangedRepeat'");
    view7f0a02fb = view;
    view7f0a02fbTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Sends the repeat field's full current text, so the fragment can compare it with the text
        // from the top field.
        target.onTextChangedRepeat(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02fbTextWatcher);
  }

  @Override
  public void unbind() {
    GeneralSettingsEditPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordText = null;

    ((TextView) view7f0a02fc).removeTextChangedListener(view7f0a02fcTextWatcher);
    view7f0a02fcTextWatcher = null;
    view7f0a02fc = null;
    ((TextView) view7f0a02fb).removeTextChangedListener(view7f0a02fbTextWatcher);
    view7f0a02fbTextWatcher = null;
    view7f0a02fb = null;

    // The superclass cleanup runs after both watchers have been detached.
    super.unbind();
  }
}
