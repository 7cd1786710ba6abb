// Stand-in for the Smaato SOMA ad SDK (com.smaato.soma), which no Maven repository serves. No ad
// server is reached: each banner load reports NO_AD_AVAILABLE to the ad listeners, on the main
// thread after the call returns.
package com.smaato.soma;

/** Publisher and ad space a banner is requested for. */
public class AdSettings {

    private Integer publisherId;
    private Integer adspaceId;

    public void setPublisherId(Integer publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(Integer adspaceId) {
        this.adspaceId = adspaceId;
    }

    boolean isComplete() {
        return publisherId != null && adspaceId != null;
    }
}
