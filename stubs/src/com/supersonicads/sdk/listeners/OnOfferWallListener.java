// Stand-in for the Supersonic Ads SDK (com.supersonicads.sdk), which no Maven repository serves.
// There is no offer wall to show: showOfferWall reports onOWShowFail, on the main thread.
package com.supersonicads.sdk.listeners;

public interface OnOfferWallListener {
    void onOWShowSuccess();

    void onOWShowFail(String description);

    boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onGetOWCreditsFailed(String description);

    void onOWAdClosed();

    void onOWGeneric(String name, String value);
}
