/*
 * Holds offer tag strings that are matched against Play Billing offer tags.
 */
package com.teltetia.qeep.client.android.utils.converter;

public class SubscriptionTags {
    public static final String POPULAR = "popular";
    public static final String HIDDEN = "hidden";
}
