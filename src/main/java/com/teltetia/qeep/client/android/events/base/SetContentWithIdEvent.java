/*
 * Base content event holding the Content code, a numeric content id and an optional Rto. It
 * implements IFragmentContentTypes so the codes and @Content can be used unqualified.
 */
package com.teltetia.qeep.client.android.events.base;

import com.teltetia.qeep.client.android.domain.rto.Rto;

public class SetContentWithIdEvent implements IFragmentContentTypes {

    private final long contentId;
    private final Rto rto;


    public Rto getRto() {
        return rto;
    }

    protected final int fragmentType;

    public SetContentWithIdEvent(@Content final int fragmentType, final long contentId) {
        this.fragmentType = fragmentType;
        this.contentId = contentId;
        this.rto = null;
    }

    public SetContentWithIdEvent(@Content final int fragmentType, final long contentId, final Rto rto) {
        this.fragmentType = fragmentType;
        this.contentId = contentId;
        this.rto = rto;
    }

    /**
     * Without an id, the content id is -1, the same value SetContentEvent passes when it has none.
     */
    public SetContentWithIdEvent(@Content final int fragmentType, Rto rto) {
        this.fragmentType = fragmentType;
        this.contentId = -1;
        this.rto = rto;
    }

    public
    @Content
    int getFragmentType() {
        return fragmentType;
    }


    public long getContentId() {
        return contentId;
    }

}
