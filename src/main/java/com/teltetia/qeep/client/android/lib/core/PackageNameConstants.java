/*
 * Package-name strings for the apps built on this library, gathered in one interface so code can
 * compare against or launch these packages.
 */
package com.teltetia.qeep.client.android.lib.core;

public interface PackageNameConstants {

    String AREAEIGHT_APP = "com.teltetia.qeep.client.android.areaeight";

    String DRAGONTALE_APP = "com.teltetia.qeep.client.android.dragontale";

    String DARKVILLE_APP = "com.teltetia.qeep.client.android.darkville";

    String TICTACTOE_APP = "com.teltetia.qeep.client.android.tictactoe";

    String CRAZYEIGHT_APP = "com.teltetia.qeep.client.android.crazy8s";

    String GAME_APP = "com.teltetia.qeep.client.android.gameapp";

}
