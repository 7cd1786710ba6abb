/*
 * Stand-in for com.torroza.android.TorrozaAdManager of the Torroza ad SDK (the SDK's own classes
 * are not served; the tree holds only some of its sources): the targeting shared by all ad views.
 */
package com.torroza.android;

public final class TorrozaAdManager {

    public enum Gender { Male, Female, Other }

    private static int age;
    private static Gender gender = Gender.Other;

    private TorrozaAdManager() {
    }

    public static void setAge(int value) {
        age = value;
    }

    public static void setGender(Gender value) {
        gender = value;
    }
}
