/*
 * Formats an amount as a currency string. Codes in the table keep their own pattern's symbol
 * placement and decimals. Any other valid code uses the code itself as a prefix, with that
 * currency's default number of decimals. Separators follow the device's default locale.
 */
package com.teltetia.qeep.client.android.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public class CurrencyFormatUtils {
    private static final HashMap<String, String> patterns = new HashMap<>();
    static {
        patterns.put("BRL", "R$ #,##0.00;");
        patterns.put("EUR", "#,##0.00 \u20ac;");
        patterns.put("USD", "$#,##0.00;");
        patterns.put("GBP", "\u00a3#,##0.00;");
        patterns.put("MXN", "MX$ #,##0.00;");
        patterns.put("ZAR", "R#,##0;");
        patterns.put("AUD", "A$#,##0.00;");
        patterns.put("ARS", "AR$ #,##0;");
        patterns.put("VEF", "'Bs. '#,##0.00;");
        patterns.put("INR", "'\u20b9'#,##0;");
        patterns.put("TRY", "#,##0.00 TL;");
        patterns.put("RUB", "#,##0 \u0440\u0443\u0431;");
    }

    public static String formatAmount(Double value, String currencyCode) throws IllegalArgumentException {
        // Throws IllegalArgumentException for a code that is not a known ISO 4217 currency, before
        // the table is consulted.
        Currency currency = Currency.getInstance(currencyCode);
        String pattern = patterns.get(currencyCode);
        boolean hasFractionDigits = false;
        if (pattern == null) {
            hasFractionDigits = true;
            // Currency.toString returns the code, so JPY gives JPY #,##0.00; and the fraction
            // setting below cuts it to 0 digits, printing 1234.6 as JPY 1,235 with English
            // symbols.
            pattern = currency + " #,##0.00;";
        }
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.getDefault()));
        if (hasFractionDigits){
            df.setMinimumFractionDigits(currency.getDefaultFractionDigits());
            df.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        }
        return df.format(value);
    }
}
