/*
 * Minimal user view holding the user key, the username and the photo key.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.io.Serializable;

public class UserRto implements Serializable{
    public UserIdent uid;
    public String username;
    public PhotoDataIdent photoId;
}
