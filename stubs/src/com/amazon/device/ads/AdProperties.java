// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no Maven repository
// serves. No ad network is reached: every load ends with a NO_FILL error, delivered on the main
// thread after the call returns.
package com.amazon.device.ads;

/** Properties of a loaded ad. */
public class AdProperties {
}
