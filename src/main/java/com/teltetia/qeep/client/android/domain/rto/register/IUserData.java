/*
 * Common view of a user profile, implemented by FacebookUserData and GoogleUserData.
 */
package com.teltetia.qeep.client.android.domain.rto.register;

public interface IUserData {

    String getName();

    String getFirstName();

    String getEmail();

    String getUserId();
}
