package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltetia.qeep.client.android.R;

/**
 * Both shorter constructors funnel into the three-argument one, passing R.style.TextualButton as
 * its last argument.
 */
public class TernaryButton extends AppCompatTextView {

  public TernaryButton(Context context) {
    this(context, null);
  }

  public TernaryButton(Context context, AttributeSet attrs) {
    this(context, attrs, R.style.TextualButton);
  }

  public TernaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
