/*
 * Extends the base bottom sheet binding for BoomDialogFragment with image and text views, an edit
 * text whose changes reach onEditTextChanged, and send and later buttons calling onSend and
 * onLater. Every lookup here is required, so a missing id throws during construction. Views
 * carrying listeners are kept in fields so unbind can detach them before the base unbind runs.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomDialogFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  private BoomDialogFragment target;

  private View editTextView;
  private TextWatcher editTextWatcher;
  private View sendButtonView;
  private View laterButtonView;

  public BoomDialogFragment_ViewBinding(final BoomDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required here, unlike the optional base lookup of the same id, so a layout without
    // image_view, or with a view that is not a SimpleDraweeView, throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", SimpleDraweeView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'textView1'", TextView.class);
    target.textViewHollow = Utils.findRequiredViewAsType(source, R.id.text_view_boom, "field 'textViewHollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onEditTextChanged'");
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", EditText.class);
    editTextView = view;
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onSend'");
    target.sendButton = view;
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend(p0);
      }
    });
    // second_button only triggers a method. The view is kept solely so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.second_button, "method 'onLater'");
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLater(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.textView1 = null;
    target.textViewHollow = null;
    target.editText = null;
    target.sendButton = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    laterButtonView.setOnClickListener(null);
    laterButtonView = null;

    // Runs last, after this class's own cleanup; the base checks its own target field, so this
    // call does not trip the already-cleared check.
    super.unbind();
  }
}
