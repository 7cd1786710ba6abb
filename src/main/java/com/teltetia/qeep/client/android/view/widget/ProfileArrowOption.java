/*
 * ProfileOptionView that inflates view_profile_arrow_option instead of the default layout. The
 * superclass setupLayout calls layoutRes during construction, so this layout must hold every view
 * ID that bindViews looks up.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teltetia.qeep.client.android.R;

public class ProfileArrowOption extends ProfileOptionView {

  public ProfileArrowOption(Context context) {
    super(context);
  }

  public ProfileArrowOption(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProfileArrowOption(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ProfileArrowOption(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int layoutRes() {
    return R.layout.view_profile_arrow_option;
  }
}
