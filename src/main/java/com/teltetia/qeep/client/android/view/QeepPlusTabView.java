/*
 * Draws one purchase option as a tab: an optional best-value or most-popular header, a discount
 * badge, the amount, a description and a rate line. A caller builds it with a Context, fills it
 * through one of the two init overloads, then toggles setSelected, which swaps fonts and colours,
 * shows an overlay, and hides or restores the header and discount. When selected, the tab reads
 * back the text that init wrote, so init should run before the first setSelected call for the
 * header and discount to reappear.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.model.TabOption;
import com.teltetia.qeep.client.android.domain.rto.payment.Type;
import com.teltetia.qeep.client.android.model.rto.CreditProductRto;
import com.teltetia.qeep.client.android.model.rto.RechargeOptionRto;

public class QeepPlusTabView extends LinearLayout {
	RelativeLayout container;
	TextView textViewRate;
	TextView textViewDescription;
	TextView textViewAmount;
	TextView textViewDiscount;
	TextView textViewHeader;
	RelativeLayout overlay;

	Typeface tfNormal;
	Typeface tfSelected;

	/**
	 * Colour resources for the amount and description text: mango while the tab is selected,
	 * textColorNormal otherwise.
	 */
	int mango = R.color.mango;
	int textColorNormal = R.color.black_two_60;
	int orange_top;

	int unitSuperLikes = R.string.super_likes;
	int rateMonth = R.string.qeep_plus_tab_rate_month;
	int rateEach = R.string.qeep_plus_tab_rate_each;

	/**
	 * Only this constructor inflates view_tab_layout and binds the child views; the two
	 * attribute-set constructors run no setup, so their view fields stay null.
	 */
	public QeepPlusTabView(Context context) {
		super(context);
		setupLayout();
	}

	public QeepPlusTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QeepPlusTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void setupLayout() {
		View rootView = inflate(getContext(), R.layout.view_tab_layout, this);
		bindViews(rootView);
	}

	/**
	 * Fonts load only when a Context is present; if either stays null, setSelected keeps the
	 * current typeface instead of setting it.
	 */
	protected void bindViews(View rootView) {
		Context context = getContext();
		if (context != null) {
			tfNormal = ResourcesCompat.getFont(context, R.font.roboto_medium);
			tfSelected = ResourcesCompat.getFont(context, R.font.roboto_black);
		}
		container = rootView.findViewById(R.id.container_content);

		textViewRate = rootView.findViewById(R.id.tab_text_rate);
		textViewDescription = rootView.findViewById(R.id.tab_text_item_description);
		textViewAmount = rootView.findViewById(R.id.tab_text_amount);
		textViewDiscount = rootView.findViewById(R.id.tab_text_discount);
		textViewHeader = rootView.findViewById(R.id.tab_header_text);
		overlay = rootView.findViewById(R.id.tab_overlay);
	}

	public void init(RechargeOptionRto rto) {
		setHeaderText(getHeaderTextFrom(rto));

		setSale(rto.getDiscount());
		setAmount(rto.getAmount());
		// Only credit recharges get a description, a rate line and the gradient-end background;
		// for other types those views keep what the layout gives them. The description is a plural
		// string chosen by the amount, so 1 and 5 credits can use different word forms.
		if (rto.getType() == Type.CREDITS) {
			setDescriptionText(getContext().getResources().getQuantityString(R.plurals.qeep_plus_tab_credits, rto.getAmount()));
			setRateText(String.valueOf(rto.getBasicPriceFormatted()));
			Context context = getContext();
			if (context != null) {
				container.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_gradient_end));
			}
		}
	}

	/**
	 * Tab for a product bought with credits, such as super likes: the amount of the product and
	 * its price in credits each.
	 */
	public void init(CreditProductRto rto) {
		setHeaderText(getHeaderTextFrom(rto));

		setSale(rto.getDiscount());
		setAmount(rto.getAmount());
		setDescriptionText(getContext().getString(unitSuperLikes));
		setRateText(getContext().getString(rateEach, String.valueOf(rto.getPricePerUnit())));
	}

	private void setHeaderText(String headerText) {
		if (headerText != null) {
			textViewHeader.setText(headerText);
			textViewHeader.setVisibility(View.VISIBLE);
		} else {
			textViewHeader.setVisibility(View.GONE);
		}
	}

	/**
	 * A percentage above zero shows the formatted badge, for example 20 fills
	 * qeep_plus_tab_discount with 20; zero or a negative value hides it.
	 */
	private void setSale(int salePercentage) {
		if (salePercentage > 0) {
			textViewDiscount.setVisibility(View.VISIBLE);
			textViewDiscount.setText(getContext().getString(R.string.qeep_plus_tab_discount, salePercentage));
		} else {
			textViewDiscount.setVisibility(View.GONE);
		}
	}

	private void setRateText(final String text) {
		textViewRate.setText(text);
	}

	private void setDescriptionText(final String text) {
		textViewDescription.setText(text);
	}

	private void setAmount(int amount) {
		textViewAmount.setText(getContext().getString(R.string.qeep_plus_tab_amount, amount));
	}

	/**
	 * Best value wins when an option carries both flags; null means neither is set, which
	 * setHeaderText turns into a hidden header.
	 */
	private String getHeaderTextFrom(TabOption option) {
		if (option.isBestValue()) {
			return getContext().getString(R.string.qeep_plus_best_value);
		} else if (option.isPopular()) {
			return getContext().getString(R.string.qeep_plus_most_popular);
		}

		return null;
	}

	/**
	 * Selected: overlay on, heavier font and mango colour, and the header and discount shown again
	 * only if they hold text. Unselected: overlay and discount are gone, and the header ends
	 * INVISIBLE after the GONE call, so it keeps its space in the layout.
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			overlay.setVisibility(View.VISIBLE);

			if (tfSelected != null) {
				textViewAmount.setTypeface(tfSelected);
				textViewDescription.setTypeface(tfSelected);
			}
			textViewAmount.setTextColor(getSupportColor(mango));
			textViewDescription.setTextColor(getSupportColor(mango));
			if(!TextUtils.isEmpty(textViewHeader.getText())){
				textViewHeader.setVisibility(VISIBLE);
			}
			if(!TextUtils.isEmpty(textViewDiscount.getText())){
				textViewDiscount.setVisibility(VISIBLE);
			}

		} else {
			textViewHeader.setVisibility(GONE);
			overlay.setVisibility(GONE);
			textViewHeader.setVisibility(INVISIBLE);
			textViewDiscount.setVisibility(GONE);
			if (tfNormal != null) {
				textViewAmount.setTypeface(tfNormal);
				textViewDescription.setTypeface(tfNormal);
			}
			textViewAmount.setTextColor(getSupportColor(textColorNormal));
			textViewDescription.setTextColor(getSupportColor(textColorNormal));
		}
	}

	/**
	 * From API 23 the Context reads the colour directly; older versions go through ContextCompat
	 * for the same resource.
	 */
	private int getSupportColor(int colorRes) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return getContext().getColor(colorRes);
		} else {
			return ContextCompat.getColor(getContext(), colorRes);
		}
	}
}
