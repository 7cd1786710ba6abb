package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltetia.qeep.client.android.R;

/**
 * Both shorter constructors funnel into the three-argument one, through a context themed with
 * R.style.TextualButtonTheme, whose text view style is R.style.TextualButton, passing the text view
 * style attribute as its last argument.
 */
public class TernaryButton extends AppCompatTextView {

  public TernaryButton(Context context) {
    this(context, null);
  }

  public TernaryButton(Context context, AttributeSet attrs) {
    this(new ContextThemeWrapper(context, R.style.TextualButtonTheme), attrs,
        android.R.attr.textViewStyle);
  }

  public TernaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
