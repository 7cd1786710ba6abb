/*
 * Extends the text-input validation binding: the superclass binds its own views first, then this
 * class binds the subtext view, watches the input edit text and resolves the error and normal
 * colors. Every text change calls onUserInputChanged on the fragment. Unbind clears its own field,
 * removes its watcher and then hands off to the superclass.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.auth.TextInputValidationFragment_ViewBinding;

public class EditRegistrationEmailFragment_ViewBinding extends TextInputValidationFragment_ViewBinding {
  private EditRegistrationEmailFragment target;

  private View view7f0a01f3;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher view7f0a01f3TextWatcher;

  public EditRegistrationEmailFragment_ViewBinding(final EditRegistrationEmailFragment target,
      View source) {
    // The superclass binds its views before this class adds the subtext view and the watcher.
    super(target, source);

    this.target = target;

    View view;
    target.buttonSubtext = Utils.findRequiredViewAsType(source, R.id.subtext, "field 'buttonSubtext'", TextView.class);
    // The edit text is only watched and never assigned to a fragment field here, so this binding
    // is what keeps the reference.
    view = Utils.findRequiredView(source, R.id.input_edit_text, "method 'onUserInputChanged'");
    view7f0a01f3 = view;
    view7f0a01f3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, and without arguments; the fragment reads the input itself.
        target.onUserInputChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01f3TextWatcher);
    Context context = source.getContext();
    target.errorColor = ContextCompat.getColor(context, R.color.red_dark);
    target.normalColor = ContextCompat.getColor(context, R.color.black_two_60);
  }

  @Override
  public void unbind() {
    EditRegistrationEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSubtext = null;

    ((TextView) view7f0a01f3).removeTextChangedListener(view7f0a01f3TextWatcher);
    view7f0a01f3TextWatcher = null;
    view7f0a01f3 = null;

    // The superclass cleanup runs last, after this class has detached its own watcher.
    super.unbind();
  }
}
