/*
 * Five bottom bar entries, whose ordinals 0 to 4 follow the declared order.
 */
package com.teltetia.qeep.client.android.activities.base;

public enum BottomBarItem {

    Match, PeopleNearby, Messages, ActivityArea, Profile
}
