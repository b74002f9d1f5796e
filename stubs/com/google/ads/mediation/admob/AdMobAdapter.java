// Stand-in for the ad SDK's mediation adapter (ad services are not rebuilt here): the app only
// names its class as the key of its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
