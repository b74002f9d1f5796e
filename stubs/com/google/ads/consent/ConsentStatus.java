// Stand-in for the consent SDK's status (ad services are not rebuilt here).
package com.google.ads.consent;

public enum ConsentStatus {
	/**
	 * Only UNKNOWN here; the real enum also has PERSONALIZED and NON_PERSONALIZED.
	 */
	UNKNOWN
}
