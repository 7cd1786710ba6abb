/*
 * Tab for a store bundle. After the base TabOptionView setup, it writes the per-unit rate, the
 * credit total and an optional plural description from the bundle's fields.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;

public class PremiumFeatureTabView extends TabOptionView<StoreBundleRto> {

  public PremiumFeatureTabView(Context context) {
    super(context);
  }

  public PremiumFeatureTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PremiumFeatureTabView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void init(StoreBundleRto option) {

    super.init(option);

    final String priceText = String.valueOf(option.getPricePerUnit());
    setRateText(getContext().getString(R.string.qeep_plus_tab_rate_each, priceText));
    setTextTotal(getContext().getString(R.string.refill_credits_amount, option.getCredits()));

    final int descriptionRes = option.getDescriptionStringRes();
    // A description resource of 0 means none, since 0 is never a valid Android resource ID.
    // getQuantityString then picks the plural form from the amount, for example the singular form
    // for 1.
    if (descriptionRes != 0) {
      setDescriptionText(getContext().getResources()
          .getQuantityString(descriptionRes, option.getAmount()));
    }
  }
}
