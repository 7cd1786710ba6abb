/*
 * Base profile settings row. Each constructor calls setupLayout, which inflates the layout from
 * layoutRes() into this view and binds the children through bindViews. When XML attributes exist,
 * it also applies the title, subtitle, color, hairline and icon. layoutRes and bindViews are hooks
 * for subclasses, and they run from the constructor, before subclass field initializers and
 * constructor bodies.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class ProfileOptionView extends LinearLayout {

  protected TextView title;
  protected TextView subtitle;
  protected ImageView icon;
  protected View hairline;

  public ProfileOptionView(Context context) {
    super(context);

    setupLayout(context, null, 0);
  }

  public ProfileOptionView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setupLayout(context, attrs, 0);
  }

  public ProfileOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setupLayout(context, attrs, defStyleAttr);
  }

  public ProfileOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    setupLayout(context, attrs, defStyleAttr);
  }

  protected void setupLayout(Context context, AttributeSet attrs, int defStyle) {

    // With this view as the root, inflate attaches the layout's children here and returns the
    // root, so findViewById on v searches the inflated children.
    final View v = inflate(context, layoutRes(), this);
    bindViews(v);

    if (attrs == null) {
      return;
    }

    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(attrs, R.styleable.ProfileOptionView, defStyle, 0);

      setTitle(a.getString(R.styleable.ProfileOptionView_optionTitle));
      setSubtitle(a.getString(R.styleable.ProfileOptionView_optionSubtitle));
      // Falls back to black_30 when optionColor is absent.
      setSubtitleColor(a.getColor(R.styleable.ProfileOptionView_optionColor,
          context.getResources().getColor(R.color.black_30)));
      // The bottom hairline shows unless optionHasLine is false.
      setHairlineEnabled(a.getBoolean(R.styleable.ProfileOptionView_optionHasLine, true));
      setDrawable(a.getDrawable(R.styleable.ProfileOptionView_optionIcon));
    } finally {
      if (a != null) {
        a.recycle();
      }
    }
  }

  protected void bindViews(View v) {
    title = (TextView) v.findViewById(R.id.profile_options_title);
    subtitle = (TextView) v.findViewById(R.id.profile_options_subtitle);
    icon = (ImageView) v.findViewById(R.id.profile_options_icon);
    hairline = v.findViewById(R.id.profile_options_hairline);
  }

  protected int layoutRes() {
    return R.layout.view_profile_option;
  }

  protected void setDrawable(Drawable drawable) {

    // A null drawable hides the icon with INVISIBLE, so its space is kept.
    if (drawable != null) {
      icon.setImageDrawable(drawable);
      icon.setVisibility(View.VISIBLE);
    } else {
      icon.setVisibility(View.INVISIBLE);
    }
  }

  protected void setHairlineEnabled(boolean isEnabled) {

    if (isEnabled) {
      hairline.setVisibility(View.VISIBLE);
    } else {
      hairline.setVisibility(View.INVISIBLE);
    }
  }

  protected void setSubtitleColor(int color) {
    this.subtitle.setTextColor(color);
  }

  /**
   * There is no null check, unlike PickerOptionView.setOptionTitle; null goes straight to setText.
   */
  public void setTitle(String strTitle) {
    this.title.setText(strTitle);
  }

  public void setSubtitle(String strSubtitle) {
    this.subtitle.setText(strSubtitle);
  }
}
