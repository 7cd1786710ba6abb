/*
 * Formats a money amount for display. Twelve currency codes have fixed patterns with their own
 * symbol placement and decimal count. Any other valid ISO code falls back to its code as a prefix,
 * with the currency's standard number of fraction digits. Grouping and decimal signs always come
 * from the device's default locale.
 */
package com.teltetia.qeep.client.android.domain.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public class CurrencyFormatUtils {

    /**
     * Currencies written with #,##0 and no decimals, such as ZAR, round to whole units: 1234.56 in
     * ZAR gives R1,235 with English symbols.
     */
    private static final HashMap<String, String> patterns = new HashMap<String, String>() {{

        put("BRL", "R$ #,##0.00;");
        put("EUR", "#,##0.00 €;");
        put("USD", "$#,##0.00;");
        put("GBP", "£#,##0.00;");
        put("MXN", "MX$ #,##0.00;");
        put("ZAR", "R#,##0;");
        put("AUD", "A$#,##0.00;");
        put("ARS", "AR$ #,##0;");
        put("VEF", "'Bs. '#,##0.00;");
        put("INR", "'₹'#,##0;");
        put("TRY", "#,##0.00 TL;");
        put("RUB", "#,##0 руб;");
    }};


    public static String formatAmount(Double value, String currencyCode) throws IllegalArgumentException {

        // An unknown currency code throws IllegalArgumentException here, before any pattern is
        // looked up.
        Currency currency = Currency.getInstance(currencyCode);

        String pattern = patterns.get(currencyCode);

        boolean useFallbackPattern = false;

        if (pattern == null) {
            // The Currency's string form is its ISO code, so CHF gets the pattern CHF #,##0.00.
            pattern = currency + " #,##0.00;";
            useFallbackPattern = true;
        }

        // The locale's symbols replace the separators in every pattern: under a German default
        // locale, 1234.5 in EUR becomes 1.234,50 €.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.getDefault());

        DecimalFormat formatter = new DecimalFormat(pattern, symbols);

        // The fallback pattern's two decimals are replaced by the currency's default, so a
        // zero-decimal currency such as JPY prints 1234.6 as JPY 1,235.
        if (useFallbackPattern) {
            // fix fraction digits with default value on pattern end
            int fractionDigits = currency.getDefaultFractionDigits();
            formatter.setMinimumFractionDigits(fractionDigits);
            formatter.setMaximumFractionDigits(fractionDigits);
        }

        return formatter.format(value);
    }
}
