/*
 * Pairs a captcha type with its response token for JSON, under captcha_type and response_token;
 * two named type strings are kept as static fields.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.google.gson.annotations.SerializedName;

public class CaptchaRto {
    public static String VERIFICATION_CODE="verification_code";
    public static String VERIFICATION_CODE_EMAIL="verification_code_email";

    @SerializedName("captcha_type")
    String captchaType;

    @SerializedName("response_token")
    String responseToken;

    public  CaptchaRto(String captchaType, String responseToken) {
        this.captchaType=captchaType;
        this.responseToken=responseToken;

    }
}
