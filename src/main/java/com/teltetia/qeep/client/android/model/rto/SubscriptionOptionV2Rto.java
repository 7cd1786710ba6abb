/*
 * Describes one in-app subscription offer, built from the billing library's SkuDetails or from
 * Gson and Parceler data. The SkuDetails constructor derives the decimal price, the formatted
 * price, the period, and the price per single period unit. The PaymentObject getters expose these
 * values. getBasicPriceFormatted can convert the unit price between months and weeks using 52
 * weeks per 12 months. discount, bestValue and popular start unset and are filled through their
 * setters.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.model.base.Exclude;
import com.teltetia.qeep.client.android.model.rto.payment.PaymentObject;
import com.teltetia.qeep.client.android.model.rto.payment.Provider;
import com.teltetia.qeep.client.android.model.rto.payment.Type;
import com.teltetia.qeep.client.android.utils.CurrencyFormatUtils;
import com.teltetia.qeep.client.android.utils.PDurationUnit;
import com.teltetia.qeep.client.android.utils.SubscriptionPeriod;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SubscriptionOptionV2Rto implements Rto, PaymentObject {
  public static final String SUBSCRIPTION_REGEX_PERIOD_i_p = "com\\.qeep\\.v[\\d]+\\.plus\\.([\\d]+)?([mw])";
  public static final String SUBSCRIPTION_TRIAL_REGEX = "com\\.qeep\\.v[\\d]+\\.free\\.([\\d]+d)?\\.plus\\.([\\d]+[mw])?";
  public static final String SUBSCRIPTION_TRIAL_REGEX_p_i_p = "com\\.qeep\\.v[\\d]+\\.free\\.([\\d]+)?d\\.plus\\.([\\d]+)?([mw])";
  public static final String SUBSCRIPTION_REGEX = "com\\.qeep\\.v[\\d]+\\.plus\\.([\\d]+m)?";

  public MembershipType membershipType;
  @SerializedName(value = "product_id")
  public String productId;
  @Exclude
  public String priceFormatted;
  @Exclude
  public int discount = 0;
  @Exclude
  public String priceCurrency;
  @Exclude
  public SubscriptionPeriod subscriptionPeriod;
  public Provider provider;
  @Exclude
  public String trialPeriod;
  @Exclude
  public double price = 0d;
  @Exclude
  public double basicPrice;
  @Exclude
  public String basicPriceFormatted;
  @Exclude
  boolean bestValue;

  public boolean popular;

  public SubscriptionOptionV2Rto() {
  }

  public SubscriptionOptionV2Rto(SkuDetails skuDetails){
    this.productId = skuDetails.getSku();
    // Billing reports prices in micros, so 4990000 becomes 4.99.
    this.price = (double)skuDetails.getPriceAmountMicros() / 1_000_000.0;
    this.priceCurrency = skuDetails.getPriceCurrencyCode();
    this.priceFormatted = this.getFormattedPrice(price, priceCurrency);
    this.trialPeriod = skuDetails.getFreeTrialPeriod();
    subscriptionPeriod = new SubscriptionPeriod(skuDetails.getSubscriptionPeriod());
    // Price per single period unit: 14.97 over a 3-month period gives 4.99; getAmount returns the
    // same duration.
    basicPrice = price / (double) subscriptionPeriod.getDuration();
    basicPriceFormatted = this.getFormattedPrice( basicPrice, priceCurrency );
  }

  /**
   * Any IllegalArgumentException from the formatter is logged and turned into an empty string, so
   * callers get "" rather than an exception.
   */
  private String getFormattedPrice( double price, String priceCurrency ) {
    try {
      return CurrencyFormatUtils.formatAmount( price, priceCurrency );
    } catch ( IllegalArgumentException e ) {
      Log.d( "SubscriptionOptionV2", "getFormattedPrice", e );
      return "";
    }
  }

  @Override
  public double getBasicPrice() {
    return basicPrice;
  }

  @Override
  public void setDiscount( int discount ) {
    this.discount = discount;
  }

  @Override
  public String getProductId() {
    return productId;
  }

  @Override
  public void setBestValue( boolean bestValue ) {
    this.bestValue = bestValue;
  }

  @Override
  public void setPopular( boolean popular ) {
    this.popular = popular;
  }

  @Override
  public int getAmount() {
    // Reads the period's duration field directly, so this requires subscriptionPeriod to have been
    // set by the SkuDetails constructor or by unparceling.
    return subscriptionPeriod.duration;
  }

  @Override
  public String getBasicPriceFormatted() {
    // Asks for the period's own unit, so it always returns the stored basicPriceFormatted.
    return getBasicPriceFormatted(subscriptionPeriod.getUnit(), false);
  }

  public String getBasicPriceFormatted( PDurationUnit targetDurationUnit ) {
    return getBasicPriceFormatted( targetDurationUnit, false );
  }

  /**
   * Only month-to-week and week-to-month are converted, each freshly formatted; the same unit and
   * every other unit pairing return the stored basicPriceFormatted.
   */
  public String getBasicPriceFormatted( PDurationUnit targetDurationUnit, boolean forceRecalculation ) {
    //convert the given basic price to the target month / week
    if ( targetDurationUnit != this.subscriptionPeriod.getUnit() ) {
      //calculate week
      if (this.subscriptionPeriod.getUnit() == PDurationUnit.MONTH
          && targetDurationUnit == PDurationUnit.WEEK) {
        // Monthly to weekly scales by 12/52: a unit price of 10 per month gives about 2.31 per
        // week.
        return this.getFormattedPrice((basicPrice * 12d / 52d), this.priceCurrency);
      }
      //calculate month
      if (this.subscriptionPeriod.getUnit() == PDurationUnit.WEEK
          && targetDurationUnit == PDurationUnit.MONTH) {
        // Weekly to monthly scales by 52/12: 2.31 per week gives about 10.01 per month.
        return this.getFormattedPrice((basicPrice * 52d / 12d), this.priceCurrency);
      }
    }
    return basicPriceFormatted;
  }

  @Override
  public Provider getProvider() {
    // Returns GOOGLE_INAPP regardless of what the provider field holds.
    return Provider.GOOGLE_INAPP;
  }

  @Override
  public Type getType() {
    return Type.SUBSCRIPTION;
  }

  @Override
  public String getPriceFormatted() {
    return priceFormatted;
  }

  @Override
  public int getDiscount() {
    return discount;
  }

  @Override
  public String getPriceCurrency() {
    return priceCurrency;
  }

  @Override
  public double getPrice() {
    return price;
  }

  @Override
  public String getTrialPeriod() {
    return trialPeriod;
  }

  @Override
  public boolean isPopular() {
    return popular;
  }

  public boolean isBestValue() {
    return bestValue;
  }

  public SubscriptionPeriod getSubscriptionPeriod() {
    return subscriptionPeriod;
  }
}
