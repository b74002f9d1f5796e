// Stand-in for the consent SDK's debug geography (ad services are not rebuilt here).
package com.google.ads.consent;

public enum DebugGeography {
	/**
	 * Only EEA here; the real enum also has DISABLED and NOT_EEA.
	 */
	DEBUG_GEOGRAPHY_EEA
}
