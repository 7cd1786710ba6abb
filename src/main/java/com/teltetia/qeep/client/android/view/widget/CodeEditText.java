/*
 * A code-entry widget built as a row of single-digit numeric EditTexts, one per maxDigits. Each
 * field's tag holds its index. A text watcher moves focus forward when a digit is typed and clears
 * and focuses the previous field when a field empties. A key listener handles delete. The
 * disableTextWatcher flag suppresses that focus logic during programmatic changes, and the
 * text-change listener gets the concatenated code after every change.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class CodeEditText extends LinearLayout {

    /**
     * These defaults are pixel fallbacks for the width and text size when the attributes are
     * absent.
     */
    protected static int EDITTEXT_WIDTH = 36;
    /**
     * Each field's LengthFilter caps it at this many characters.
     */
    protected static int EDITTEXT_MAX_LENGTH = 1;
    protected static int EDITTEXT_TEXTSIZE = 16;
    /**
     * Stays 0 when no attributes are given, because setupView then returns without adding fields.
     */
    public int digitCount = 0;
    /**
     * Index of the field last edited or deleted in; requestFocus and showKeyboard target this
     * field.
     */
    protected int currentIndex = 0;
    protected TextWatcher txtWatcher;
    protected OnTextEditListener mListener;
    protected TextView.OnEditorActionListener mEditorActionListener;
    /**
     * While true, the watcher's focus moves are skipped, but the listener is still notified.
     */
    protected boolean disableTextWatcher = false;
    protected int editTextWidth;
    protected int editTextTextSize;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context, attrs, defStyleAttr);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView(context, attrs, defStyleAttr);
    }

    private void setupView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attributes the layout stays empty.
        if (attrs == null) {
            return;
        }

        TypedArray attributes = null;
        try {
            attributes = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText, defStyleAttr, 0);
            // For example, maxDigits=4 creates four fields tagged 0 to 3, and a missing maxDigits
            // gives one field.
            digitCount = attributes.getInteger(R.styleable.CodeEditText_maxDigits, 1);
            editTextWidth = attributes.getDimensionPixelSize(R.styleable.CodeEditText_digitsWidth, EDITTEXT_WIDTH);
            editTextTextSize = attributes.getDimensionPixelSize(R.styleable.CodeEditText_textSize, EDITTEXT_TEXTSIZE);

            View editext;
            for (int i = 0; i < digitCount; i++) {
                editext = initialiseAndAddChildInLayout(context, i);
                addView(editext, i);
            }
        } finally {
            // The TypedArray is recycled even if creating a field throws.
            if (attributes != null) {
                attributes.recycle();
            }
        }
    }

    private View initialiseAndAddChildInLayout(Context context, final int index) {
        EditText editText = new EditText(context);

        editText.setMaxWidth(1);
        // The watcher and key listener read this index back with Integer.parseInt.
        editText.setTag(index);
        editText.setHint("0");
        editText.setGravity(Gravity.CENTER);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextTextSize);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // With one character allowed, a typed digit always brings the length to exactly 1, which
        // triggers the forward move.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EDITTEXT_MAX_LENGTH)});
        // Width 0 with weight 1 splits the row equally among all fields.
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Each field gets its own watcher, and this field keeps only the last one created.
        txtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Taking the index from this field's tag keeps the shared currentIndex following
                // the field being edited.
                CodeEditText.this.currentIndex = Integer.parseInt(editText.getTag().toString());
                // For example, typing 7 into field 1 of 4 focuses field 2. If field 2 empties
                // outside a guarded path, field 1 is cleared and focused.
                if (editText.getText().toString().length() == 1 && !disableTextWatcher) {
                    focusNextEditText(CodeEditText.this.currentIndex);
                } else if (editText.getText().toString().length() == 0 && !disableTextWatcher) {
                    clearAndFocusPreviousEditText(CodeEditText.this.currentIndex);
                }
                // The listener is called on every change, guarded or not, with the string from
                // getText.
                if (mListener != null) {
                    mListener.onTextChanged(getText());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        editText.addTextChangedListener(txtWatcher);

        // The action is not checked, so a hardware delete's down and up events both come here. On
        // a filled field, the down event clears the digit, and the up event then sees it empty and
        // moves focus back.
        editText.setOnKeyListener((view, i, keyEvent) -> {

            // delete key
            if (i == KeyEvent.KEYCODE_DEL) {
                CodeEditText.this.currentIndex = Integer.parseInt(editText.getTag().toString());
                // Delete on an empty field only moves focus back and leaves the previous digit. On
                // a filled field it clears the digit with the watcher disabled, so focus stays
                // where it is.
                if (editText.getText().toString().length() == 0 && !disableTextWatcher) {
                    focusPreviousEditText(CodeEditText.this.currentIndex);
                } else {
                    disableTextWatcher = true;
                    editText.setText("");
                    disableTextWatcher = false;
                }
                // Consuming the key stops the EditText's own deletion from also running.
                return true;
            }
            return false;
        });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (mEditorActionListener != null) {
                mEditorActionListener.onEditorAction(v, actionId, event);
            }
            // The forwarded result is ignored and false is returned, so the EditText's default
            // editor-action handling still runs.
            return false;
        });

        return editText;
    }

    private void clearAndFocusPreviousEditText(int index) {
        // Index 0 has no previous field, so nothing happens there.
        if (index > 0) {
            EditText editTextPrevious = (EditText) getChildAt(index - 1);
            // Without this guard, clearing the previous field would fire its watcher, which would
            // clear the field before it, and so on back to the first.
            disableTextWatcher = true;
            editTextPrevious.setText("");
            editTextPrevious.requestFocus();
            disableTextWatcher = false;
        }
    }

    private void focusPreviousEditText(int index) {
        if (index > 0) {
            EditText editTextPrevious = (EditText) getChildAt(index - 1);
            disableTextWatcher = true;
            editTextPrevious.requestFocus();
            disableTextWatcher = false;
        }
    }

    private void focusNextEditText(int index) {
        // The last field has no next one, so focus stays on it after the final digit.
        if (index < digitCount - 1) {
            EditText editTextNext = (EditText) getChildAt(index + 1);
            editTextNext.requestFocus();
        }
    }

    public String getText() {
        String value = "";
        EditText editText;
        for (int i = 0; i < getChildCount(); i++) {
            editText = (EditText) getChildAt(i);
            // Empty fields are skipped, not padded. For example, digits 1, empty, 3 give "13", so
            // the result can be shorter than digitCount.
            if (editText.getText() != null && editText.getText().toString().length() > 0) {
                value = value + editText.getText().toString();
            }
        }
        return value;
    }

    public void clearText() {
        EditText editText;
        for (int i = 0; i < getChildCount(); i++) {
            editText = (EditText) getChildAt(i);
            // The watcher is not disabled here, so its focus handling and the listener can run as
            // each field is emptied. Focus is then put on the first field.
            editText.setText("");
        }
        ((EditText) getChildAt(0)).requestFocus();
    }

    /**
     * Container focus requests go to the field at currentIndex. getChildAt returns null outside
     * the child range, and then the default handling runs.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        EditText editText = (EditText) getChildAt(currentIndex);
        if (editText != null) {
            return editText.requestFocus();
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * A positive delay posts the keyboard request on the field at currentIndex. Zero or a negative
     * delay shows it at once.
     */
    public void showKeyboard(Context context, int showKeyboardDelayInMillis) {
        if (context != null) {
            final EditText editText = (EditText) getChildAt(currentIndex);
            if (editText != null) {
                if (showKeyboardDelayInMillis > 0) {
                    editText.postDelayed(() -> {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    }, showKeyboardDelayInMillis);
                } else {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }
        }
    }

    public void setTextChangeListener(OnTextEditListener listener) {
        this.mListener = listener;
    }

    public void removeTextChangeListener() {
        this.mListener = null;
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        this.mEditorActionListener = listener;
    }

    public void removeEditorActionListener() {
        this.mEditorActionListener = null;
    }

    /**
     * Receives the concatenated code from getText after each change in any field.
     */
    public interface OnTextEditListener {
        void onTextChanged(String value);
    }
}
