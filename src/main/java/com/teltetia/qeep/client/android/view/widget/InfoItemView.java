/*
 * Shows one info row: a leading icon, or a short text badge in its place, followed by a title and
 * body text. setupView inflates the layout into this view and binds the children before it reads
 * XML attributes, so the setters always have views to act on.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

public class InfoItemView extends LinearLayout {


  ImageView imageView;
  TextView imageTextView;
  TextView textViewTitle;
  TextView textViewText;

  public InfoItemView(Context context) {
    this(context, null);
  }

  public InfoItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InfoItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupView(context, attrs, defStyle);
  }

  protected void setupView(Context context, AttributeSet attrs, int defStyle) {
    bindViews(
        LayoutInflater.from(context).inflate(R.layout.view_special_offer_info_item, this, true));
    // With no attributes, the children keep whatever the layout defines.
    if (attrs == null) {
      return;
    }
    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(
          attrs, R.styleable.InfoItemView, defStyle, 0);
      final String text = a.getString(R.styleable.InfoItemView_imageText);
      // imageText takes precedence. When it is present, the icon attribute is never read and the
      // image view is hidden.
      if (text != null) {
        setImageText(text);
      } else {
        setImage(a.getDrawable(R.styleable.InfoItemView_icon));
      }
      setTextTitle(a.getString(R.styleable.InfoItemView_title));
      setText(a.getString(R.styleable.InfoItemView_text));

    } finally {
      if (a != null) {
        a.recycle();
      }
    }
  }

  protected void bindViews(View root) {
    imageView = root.findViewById(R.id.image_view);
    imageTextView = root.findViewById(R.id.image_text_view);
    textViewTitle = root.findViewById(R.id.text1);
    textViewText = root.findViewById(R.id.text2);

  }

  /**
   * A null drawable hides the image view instead of leaving an empty gap.
   */
  public void setImage(Drawable drawable) {
    imageView.setImageDrawable(drawable);
    imageView.setVisibility(drawable == null ? GONE : VISIBLE);
  }

  /**
   * Unlike the Drawable overload, this leaves the image view's visibility unchanged.
   */
  public void setImage(int resId) {
    imageView.setImageResource(resId);
  }

  /**
   * The badge and the icon exclude each other: non-null text shows the badge and hides the icon,
   * and null does the reverse.
   */
  public void setImageText(final String text) {
    imageTextView.setText(text);
    imageTextView.setVisibility(text == null ? GONE : VISIBLE);
    imageView.setVisibility(text == null ? VISIBLE : GONE);
  }

  public void setTextTitle(final String text) {
    textViewTitle.setText(text);
  }

  public void setText(final String text) {
    textViewText.setText(text);
  }
}
