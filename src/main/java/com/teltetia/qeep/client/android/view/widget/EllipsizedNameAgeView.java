package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

/**
 * This Textview combines a Name and age - it ellipsizes the name instead of the age.
 */
public class EllipsizedNameAgeView extends RelativeLayout {

    /**
     * Both references are filled in init, which every constructor calls before setupView.
     */
    protected TextView textViewName;
    protected TextView textViewAge;


    // Default values
    protected static int DEFAULT_SIZE_NAME = 19;
    /**
     * These defaults are used as given when the size attributes are absent.
     */
    protected static int DEFAULT_SIZE_AGE = 15;

    public EllipsizedNameAgeView(Context context) {
        this(context, null);
    }

    public EllipsizedNameAgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizedNameAgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setupView(context, attrs, defStyle);
    }

    /**
     * Protected and called from the constructor, so an override must still set both text views or
     * the setters will fail.
     */
    protected void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_name_age_ellipsized, this, true);

        textViewName = view.findViewById(R.id.name);
        textViewAge = view.findViewById(R.id.age);
    }


    protected void setupView(Context context, AttributeSet attrs, int defStyle) {
        // Without XML attributes both texts keep their layout defaults.
        if (attrs == null) {
            return;
        }

        TypedArray a = null;

        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.EllipsizedNameAgeView, defStyle, 0);

            // Name
            String name;
            int textColorName;
            int textSizeName;
            name = a.getString(R.styleable.EllipsizedNameAgeView_name);
            textColorName = a.getColor(R.styleable.EllipsizedNameAgeView_textColorName, getResources().getColor(R.color.black));
            textSizeName = a.getDimensionPixelSize(R.styleable.EllipsizedNameAgeView_textSizeName, DEFAULT_SIZE_NAME);

            textViewName.setText(name);
            textViewName.setTextColor(textColorName);
            if (a.hasValue(R.styleable.EllipsizedNameAgeView_textSizeName)) {
                textViewName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeName);
            } else {
                textViewName.setTextSize(textSizeName);
            }

            // Age
            String age;
            int textColorAge;
            int textSizeAge;
            age = a.getString(R.styleable.EllipsizedNameAgeView_age);
            textColorAge = a.getColor(R.styleable.EllipsizedNameAgeView_textColorAge, getResources().getColor(R.color.black));
            textSizeAge = a.getDimensionPixelSize(R.styleable.EllipsizedNameAgeView_textSizeAge, DEFAULT_SIZE_AGE);

            textViewAge.setText(age);
            textViewAge.setTextColor(textColorAge);
            if (a.hasValue(R.styleable.EllipsizedNameAgeView_textSizeAge)) {
                textViewAge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeAge);
            } else {
                textViewAge.setTextSize(textSizeAge);
            }

        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            if (a != null)
                a.recycle();
        }
    }

    /** SET TEXT COLORS **/
    public void setTextColor(int color) {
        textViewName.setTextColor(color);
        textViewAge.setTextColor(color);
    }


    public void setTextColor(ColorStateList textColor) {
        textViewName.setTextColor(textColor);
        textViewAge.setTextColor(textColor);
    }

    /** SET NAME **/

    /**
     * Set the text of the name text view.
     *
     * @param name text
     */
    public void setNameText(final String name) {
        textViewName.setText(name);
    }

    /**
     * Set the text of the name text view via a string resource id.
     *
     * @param nameRes text id
     */
    public void setNameText(final int nameRes) {
        textViewName.setText(getResources().getString(nameRes));
    }

    /**
     * Set the text size for the first text view in scaled pixels.
     *
     * @param sizePxName text size
     */
    public void setTextSizeName(final float sizePxName) {
        textViewName.setTextSize(sizePxName);
    }

    /**
     * Set the text size for the first text view via a dimension resource id.
     *
     * @param sizeResName text size
     */
    public void setTextSizeName(final int sizeResName) {
        textViewName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeResName));
    }

    /**
     * Set the color for the name text view via a color resource id.
     *
     * @param colorResName color id
     */
    public void setTextColorName(final int colorResName) {
        textViewName.setTextColor(getResources().getColor(colorResName));
    }

    /** SET AGE **/

    public void setAgeText(final int age) {
        textViewAge.setText(String.valueOf(age));
    }

    /**
     * Set the text size for the second text view in scaled pixels.
     *
     * @param sizePxAge text size
     */
    public void setTextSizeAge(final float sizePxAge) {
        textViewAge.setTextSize(sizePxAge);
    }

    /**
     * Set the text size for the second text view via a dimension resource id.
     *
     * @param sizeResAge text size
     */
    public void setTextSizeAge(final int sizeResAge) {
        textViewAge.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeResAge));
    }

    /**
     * Set the color for the age text view via a color resource id.
     *
     * @param colorResAge color id
     */
    public void setTextColorAge(final int colorResAge) {
        textViewAge.setTextColor(getResources().getColor(colorResAge));
    }
}
