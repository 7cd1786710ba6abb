/*
 * Enum whose constant names, read through name(), serve as keys into incoming parameter maps, so
 * renaming a constant changes the key that is looked up.
 */
package com.teltetia.qeep.client.android.actions;

public enum ParamKeys {
    storyTitle,
    popupText,
    popupTime,
    vibrate,
    url,
    // pld
    status,
    removeLoadingCircle,

    receiverUserName,
    removeOfflineMessage,

    // chat ab hier
    chatRefUrl,
    chatVibrate,
    snippetUrl,

    newIndicatorToken,

    androidStaticPageCacheExpire,

    notifyUpdatedData,

    // event stuff
    eventFundAdded,
    fundAmount,
    currency
    ;
}
