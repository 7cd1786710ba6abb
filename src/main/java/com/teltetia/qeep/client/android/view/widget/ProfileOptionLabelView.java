/*
 * Profile row variant with a top hairline, a "new" label and an arrow, inflated from
 * view_arrow_red_label_item through the layoutRes override. Construction runs the superclass
 * setupLayout, which calls the overridden bindViews. This class then reads its own styleable, so
 * its values replace those set in the first pass.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.teltetia.qeep.client.android.R;

public class ProfileOptionLabelView extends ProfileOptionView {

  /**
   * These fields have no initializers, so the values that bindViews assigns from inside the
   * superclass constructor are not reset afterwards.
   */
  View hairLineTop;
  View labelNew;
  View arrow;

  public ProfileOptionLabelView(Context context) {
    super(context);
  }

  public ProfileOptionLabelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProfileOptionLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ProfileOptionLabelView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int layoutRes() {
    return R.layout.view_arrow_red_label_item;
  }

  @Override
  protected void bindViews(View view) {

    // The superclass binds the title, subtitle, icon and hairline, so this layout must contain
    // those IDs too.
    super.bindViews(view);

    this.hairLineTop = view.findViewById(R.id.profile_options_hairline_top);

    this.labelNew = view.findViewById(R.id.profile_options_label);
    this.arrow = view.findViewById(R.id.profile_options_arrow);
  }

  @Override
  protected void setupLayout(Context context, AttributeSet attrs, int defStyle) {
    super.setupLayout(context, attrs, defStyle);

    // Same early return as the superclass: without attrs, all three extra views keep their layout
    // visibility.
    if (attrs == null) {
      return;
    }

    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(attrs, R.styleable.ProfileOptionLabelView, defStyle, 0);

      // Title and subtitle are set again from this styleable; a missing attribute yields null,
      // which setTitle passes on as is.
      setTitle(a.getString(R.styleable.ProfileOptionLabelView_optionTitle));
      setSubtitle(a.getString(R.styleable.ProfileOptionLabelView_optionSubtitle));
      setSubtitleColor(a.getColor(R.styleable.ProfileOptionLabelView_optionColor,
          context.getResources().getColor(R.color.black_30)));
      // The top line and the arrow default to hidden, and the bottom line defaults to shown.
      setHairlineTopEnabled(a.getBoolean(R.styleable.ProfileOptionLabelView_optionHasLineTop,
          false));
      setHairlineEnabled(a.getBoolean(R.styleable.ProfileOptionLabelView_optionHasLine, true));

      setArrowEnabled(a.getBoolean(R.styleable.ProfileOptionLabelView_hasArrow, false));

      setDrawable(a.getDrawable(R.styleable.ProfileOptionLabelView_optionIcon));
    } finally {
      if (a != null) {
        a.recycle();
      }
    }
  }

  public void setHairlineTopEnabled(boolean isEnabled) {

    // This setter and the two below use INVISIBLE rather than GONE, so a hidden view keeps its
    // space.
    if (isEnabled) {
      this.hairLineTop.setVisibility(View.VISIBLE);
    } else {
      this.hairLineTop.setVisibility(View.INVISIBLE);
    }
  }

  public void setArrowEnabled(boolean isEnabled) {

    if (isEnabled) {
      this.arrow.setVisibility(View.VISIBLE);
    } else {
      this.arrow.setVisibility(View.INVISIBLE);
    }
  }

  public void setLabelNewEnabled(boolean isEnabled) {

    if (isEnabled) {
      this.labelNew.setVisibility(View.VISIBLE);
    } else {
      this.labelNew.setVisibility(View.INVISIBLE);
    }
  }
}
