/*
 * Base for sign-up steps with a single text field. It binds a TextInputLayout and its edit text,
 * shows a clear icon while text is present, and reports every edit to the validation parent
 * through setCurrentValue and onUserInputChanged. Listeners are built in setup, which BaseFragment
 * calls before inflating the view; they are attached in onResume and removed in onPause. The
 * keyboard's next or done action clicks the step's button when it is enabled. Subclasses fill the
 * field before calling super.setupLayout, because the TextWatcher is added there and would
 * otherwise fire for the pre-filled text.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.EditTextUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.ClickableDrawableTextInputEditText;
import com.teltetia.qeep.client.android.view.DrawableClickListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TextInputValidationFragment extends InputValidationFragment {

  protected ClickableDrawableTextInputEditText editText;
  protected TextInputLayout inputLayout;
  /**
   * Stays null when no context was available in bindViews; in that case the right drawable slot is
   * simply set to nothing.
   */
  Drawable clear;
  protected DrawableClickListener clickListener;
  protected TextView.OnEditorActionListener actionListener;

  @Override
  protected void bindViews(View view) {
    super.bindViews(view);
    inputLayout = (TextInputLayout) view.findViewById(R.id.text_input_layout);
    editText = (ClickableDrawableTextInputEditText) view.findViewById(R.id.input_edit_text);
    Context context = getContext();
    if (context != null) {
      clear = ContextCompat.getDrawable(context, R.drawable.ic_close_grey);
    }
  }

  @Override
  protected void setup() {
    super.setup();
    clickListener =
        drawablePosition -> {
          if (drawablePosition == DrawableClickListener.DrawablePosition.RIGHT) {
            if (editText != null) {
              // Emptying the text also fires the TextWatcher, so the current value, the clear icon
              // and the input-changed callback update just as they do for typed input.
              editText.setText(null);
              clearErrors();
            }
          }
        };
    actionListener =
        (v, actionId, event) -> {
          if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            if (button != null && button.isEnabled()) {
              button.performClick();
            } else {
              StaticMethods.hideSoftKeyboard(activity());
            }
          }
          // Returning false leaves the action unconsumed, so the editor's default handling for it
          // still runs.
          return false;
        };
  }

  @Override
  protected int layoutRes() {
    return R.layout.fragment_text_input;
  }

  @Override
  protected void setupLayout() {
    super.setupLayout();
    editText.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            onEditTextChanged();
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {}
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    if (editText != null) {
      editText.setDrawableClickListener(clickListener);
      editText.setOnEditorActionListener(actionListener);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (editText != null) {
      editText.setDrawableClickListener(null);
      editText.setOnEditorActionListener(null);
    }
  }

  protected void onEditTextChanged() {
    setCurrentValue(EditTextUtils.getTextFrom(editText));
    setDrawableVisibility();
    onUserInputChanged();
  }

  /**
   * Controls the right-side drawable only, the same RIGHT position the click listener reacts to.
   * It is shown when the field has text and removed when the text is empty or null.
   */
  protected void setDrawableVisibility() {
    if (editText == null) return;
    if (TextUtils.isEmpty(editText.getText())) {
      editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else {
      editText.setCompoundDrawablesWithIntrinsicBounds(null, null, clear, null);
    }
  }

  @Override
  protected List<View> getInputFields() {
    ArrayList<View> list = new ArrayList<>();
    list.add(inputLayout);
    list.add(this.editText);

    return list;
  }

  @Override
  protected void setError(String error) {
    inputLayout.setError(error);
  }
}
