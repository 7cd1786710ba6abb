/*
 * Holds the logging parameter key for the user id.
 */
package com.teltetia.qeep.client.android.utils;

public class BuildVariantLogging {
    public class Params {
        public static final String QEEP_UID = "qeep_uid";
    }
}
