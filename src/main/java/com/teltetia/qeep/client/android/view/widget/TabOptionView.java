/*
 * A selectable tab showing one product option: amount, discount badge, a best value or most
 * popular header, rate, total, description and a selection overlay. The constructors chain into
 * setupView, which inflates layoutRes() into this view, binds the child views by id, and then
 * calls the empty setupLayout hook. init(T) fills the header, discount and amount from a
 * TabOption, and setSelected restyles the tab and shows or hides its parts. Every child reference
 * is checked for null before use, so a subclass layout may leave out any of these ids.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.model.TabOption;

public class TabOptionView<T extends TabOption> extends RelativeLayout {

    /**
     * Each field is null when the inflated layout has no view with the matching id.
     */
    TextView textViewAmount, textViewDiscount, textViewDescription, textViewRate, textViewTotal, textViewHeader;
    RelativeLayout container, overlay;

    public TabOptionView(Context context) {
        this(context, null);
    }

    public TabOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so setupView runs exactly once per instance.
     */
    public TabOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * Inflation and binding come before setupLayout, so that hook can use the bound views.
     */
    protected void setupView() {
        setupView(inflate(getContext(), layoutRes(), this));
        setupLayout();
    }

    protected void setupLayout() {

    }

    protected int layoutRes() {
        return R.layout.view_tab_premium_feature_product;
    }

    protected void setupView(View view) {
        container = view.findViewById(R.id.container_content);
        textViewRate = view.findViewById(R.id.tab_text_rate);
        textViewTotal = view.findViewById(R.id.tab_text_total);
        textViewDescription = view.findViewById(R.id.tab_text_item_description);
        textViewAmount = view.findViewById(R.id.tab_text_amount);
        textViewDiscount = view.findViewById(R.id.tab_text_discount);
        textViewHeader = view.findViewById(R.id.tab_header_text);
        overlay = view.findViewById(R.id.tab_overlay);
    }

    /**
     * tabOption must be non-null; the header comes from its flags, while the discount and amount
     * are taken directly from it.
     */
    public void init(T tabOption) {
        setHeaderText(getHeaderTextFrom(tabOption));
        setSale(tabOption.getDiscount());
        setAmount(tabOption.getAmount());
    }

    public void setHeaderText(final String text) {
        if (textViewHeader != null) {
            if (text != null) {
                textViewHeader.setText(text);
                textViewHeader.setVisibility(VISIBLE);
            } else {
                textViewHeader.setVisibility(GONE);
            }
        }
    }

    /**
     * Only a positive percent shows the badge; zero or a negative value hides it with GONE. The
     * number is formatted through the qeep_plus_tab_discount string.
     */
    public void setSale(int percent) {
        if (textViewDiscount != null) {
            if (percent > 0) {
                textViewDiscount.setVisibility(VISIBLE);
                textViewDiscount.setText(getContext().getString(R.string.qeep_plus_tab_discount, percent));
            } else {
                textViewDiscount.setVisibility(GONE);
            }
        }
    }

    public void setRateText(final String text) {
        if (textViewRate != null) {
            textViewRate.setText(text);
        }
    }

    public void setTextTotal(final String totalText) {
        if (textViewTotal != null) {
            textViewTotal.setText(totalText);
        }
    }

    public void setDescriptionText(final String text) {
        if (textViewDescription != null) {
            textViewDescription.setText(text);
        }
    }

    public void setAmount(int amount) {
        if (textViewAmount != null) {
            textViewAmount.setText(getContext().getString(R.string.qeep_plus_tab_amount, amount));
        }
    }

    /**
     * Best value takes precedence when both flags are set; with neither flag set it returns null,
     * which hides the header.
     */
    private String getHeaderTextFrom(TabOption productEntity) {
        if (productEntity.isBestValue()) {
            return getContext().getString(R.string.qeep_plus_best_value);
        } else if (productEntity.isPopular()) {
            return getContext().getString(R.string.qeep_plus_most_popular);
        }
        return null;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A selected tab shows the overlay, draws the amount and description in mango with the
        // black font, and brings back the header and discount only if they already hold text.
        if (selected) {
            if (overlay != null) {
                overlay.setVisibility(VISIBLE);
            }
            // getFont can return null, in which case the typeface is left as it was.
            Typeface fontBlack = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
            if (textViewAmount != null) {
                textViewAmount.setTextColor(getSupportColor(R.color.mango));
                if (fontBlack != null) {
                    textViewAmount.setTypeface(fontBlack);
                }
            }
            if (textViewDescription != null) {
                textViewDescription.setTextColor(getSupportColor(R.color.mango));
                if (fontBlack != null) {
                    textViewDescription.setTypeface(fontBlack);
                }
            }
            if (textViewHeader != null && !TextUtils.isEmpty(textViewHeader.getText())) {
                textViewHeader.setVisibility(VISIBLE);
            }
            if (textViewDiscount != null && !TextUtils.isEmpty(textViewDiscount.getText())) {
                textViewDiscount.setVisibility(VISIBLE);
            }
        } else {
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
            // The later INVISIBLE call is the one that takes effect, so a deselected header keeps
            // its space, while the discount below is removed with GONE.
            if (textViewHeader != null) {
                textViewHeader.setVisibility(GONE);
                textViewHeader.setVisibility(INVISIBLE);
            }
            if (textViewDiscount != null) {
                textViewDiscount.setVisibility(GONE);
            }
            // Deselected text goes back to the 60% dark color and the medium font.
            Typeface fontNormal = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
            if (textViewAmount != null) {
                textViewAmount.setTextColor(getSupportColor(R.color.black_two_60));
                if (fontNormal != null) {
                    textViewAmount.setTypeface(fontNormal);
                }
            }
            if (textViewDescription != null) {
                textViewDescription.setTextColor(getSupportColor(R.color.black_two_60));
                if (fontNormal != null) {
                    textViewDescription.setTypeface(fontNormal);
                }
            }
        }
    }

    /**
     * From API 23 on, the context resolves the color directly; earlier versions go through
     * ContextCompat.
     */
    private int getSupportColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(color);
        } else {
            return ContextCompat.getColor(getContext(), color);
        }
    }
}
