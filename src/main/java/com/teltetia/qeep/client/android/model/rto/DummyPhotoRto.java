/*
 * A profile photo whose id is set to 0 and url to an empty string after the parent constructor
 * runs.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;

public class DummyPhotoRto extends ProfilePhotoRto {
    public DummyPhotoRto() {
        super();
        this.id = 0;
        this.url = "";
    }
}
