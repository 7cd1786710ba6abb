/*
 * Carries a status string and optional details and is typed as an OkHttp ResponseBody. As a body
 * it reports zero length, no media type and a null source. The named constants are status strings
 * that code elsewhere can compare against, since the class exposes no accessor for status or
 * details.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.Rto;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class StatusRto extends ResponseBody implements Rto {

    public static final String STATUS_UNCONFIRMED = "UNCONFIRMED";
    public static final String STATUS_CONFIRMED   = "CONFIRMED";
    public static final String STATUS_DECLINED    = "DECLINED";
    public static final String STATUS_FRIENDS     = "FRIENDS";
    public static final String STATUS_CREATED     = "CREATED";
    public static final String STATUS_DAILY_LIMIT = "DAILY_LIMIT";
    public static final String STATUS_OFFENSIVE   = "OFFENSIVE";
    public static final String STATUS_BLOCKED     = "BLOCKED";
    public static final String STATUS_IGNORED     = "IGNORED";
    public static final String STATUS_NONE        = "NONE";
    public static final String STATUS_NO_AVATAR   = "NO_AVATAR";

    String status;
    // attributes
    String details;

    @Override
    public long contentLength() {
        return 0;
    }

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public BufferedSource source() {
        return null;
    }

}
