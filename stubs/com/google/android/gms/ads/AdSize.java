// Stand-in for the ad SDK's ad size (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
