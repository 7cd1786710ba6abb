/*
 * Binds a LoginFragment to its layout. The constructor assigns the input layout, edit text and
 * primary button, and registers a TextWatcher on the edit text that calls onUserInputChanged on
 * every text change. It also loads the clear icon drawable. unbind nulls the three view fields,
 * removes that same watcher instance and then forgets both, so it must follow the constructor and
 * run only once.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view7f0a01f3;

  /**
   * Kept because removeTextChangedListener needs the exact object that was added.
   */
  private TextWatcher view7f0a01f3TextWatcher;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'inputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_edit_text, "field 'editText' and method 'onUserInputChanged'");
    target.editText = Utils.castView(view, R.id.input_edit_text, "field 'editText'", ClickableDrawableTextInputEditText.class);
    view7f0a01f3 = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the fragment gets
    // one call per edit and receives none of the text arguments.
    view7f0a01f3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUserInputChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01f3TextWatcher);
    target.button = Utils.findRequiredViewAsType(source, R.id.PrimaryButton, "field 'button'", PrimaryButton.class);

    Context context = source.getContext();
    // Fetched once at bind time and not cleared by unbind.
    target.clear = ContextCompat.getDrawable(context, R.drawable.ic_close_grey);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.editText = null;
    target.button = null;

    ((TextView) view7f0a01f3).removeTextChangedListener(view7f0a01f3TextWatcher);
    // Both references are dropped only after the watcher removal above, since that removal needs
    // the stored view and watcher.
    view7f0a01f3TextWatcher = null;
    view7f0a01f3 = null;
  }
}
