package com.teltetia.qeep.client.android.fragments.auth;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the input layout and its edit text and wires every text change to
 * target.onEditTextChanged(). The clear drawable is loaded once, here, and unbind() does not clear
 * it.
 */
public class TextInputValidationFragment_ViewBinding extends InputValidationFragment_ViewBinding {
  private TextInputValidationFragment target;

  private View editTextView;

  private TextWatcher editTextWatcher;

  public TextInputValidationFragment_ViewBinding(final TextInputValidationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'inputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_edit_text, "field 'editText' and method 'onEditTextChanged'");
    target.editText = Utils.castView(view, R.id.input_edit_text, "field 'editText'", ClickableDrawableTextInputEditText.class);
    editTextView = view;
    // Only onTextChanged forwards. onEditTextChanged() therefore runs on each edit, including text
    // set from code, before the Editable settles in afterTextChanged.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    Context context = source.getContext();
    target.clear = ContextCompat.getDrawable(context, R.drawable.ic_close_grey);
  }

  @Override
  public void unbind() {
    TextInputValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.editText = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;

    super.unbind();
  }
}
