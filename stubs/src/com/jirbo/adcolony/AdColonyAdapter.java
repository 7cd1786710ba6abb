// Stand-in for the AdColony AdMob mediation adapter (com.jirbo.adcolony), which no Maven
// repository serves: the class that network extras are addressed to.
package com.jirbo.adcolony;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdColonyAdapter implements MediationExtrasReceiver {
}
