/*
 * Robolectric tests of how the app takes its settings from a config served over HTTP and sends its
 * event stats back. Each test sets what AppRunner.serve answers before AppRunner.launch.
 * AppRunner.settle is called after pause or resume and before asserting, so that fetches and
 * uploads started by the lifecycle have completed. Together the tests cover a served config, an
 * upload on pause, a fetch again after an hour, and no server at all.
 */
package com.zalvonex.tipcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
	@Test
	public void servedConfigOverridesTheBundledOneAndItsHostTakesTheStats() throws Exception {
		AppRunner.serve("{\"NAME\": \"Served Calc\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		assertEquals("Served Calc", a.app.lookupSetting("NAME"));
		// The served JSON has no APB.URL, so this value must still come from the bundled config
		// beneath it.
		assertEquals("market://details?id=com.zalvonex.tipcalcpro", a.app.lookupSetting("APB.URL"));
		// The host that answered must match the config.url system property.
		assertEquals(System.getProperty("config.url"), a.app.serverUrl);
	}

	@Test
	public void pauseUploadsTheRecordedEventsWhenStatsAreOn() throws Exception {
		AppRunner.serve("{\"AN.MY\": \"1\", \"AN\": \"1\"}");
		ActivityController<TipCalcFreeActivity> controller = AppRunner.launch();
		TipCalcTest.type(controller.get(), "5");
		controller.get().roundUpButton.performClick();
		controller.pause();
		AppRunner.settle();

		assertEquals(1, AppRunner.statsRequests.size());
		String query = AppRunner.statsRequests.get(0);
		assertTrue(query, query.startsWith("cfg=tipcalc-android&sid="));
		// The three events are the app start, the RoundUp click and the pause, as decoded below.
		assertTrue(query, query.contains("&events=3&"));
		// Everything after "&data=" (6 characters) is taken as the payload, so data must be the
		// last parameter of the query.
		String data = URLDecoder.decode(query.substring(query.indexOf("&data=") + 6), StandardCharsets.UTF_8);
		// The payload is Base64 of gzip bytes; the MIME decoder also accepts Base64 that is split
		// into lines.
		GZIPInputStream log = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)));
		// Each event carries a "~.~" prefix, so the log starts with the separator.
		assertEquals("~.~/app_start~.~/RoundUp~.~/app_pause", new String(log.readAllBytes(), StandardCharsets.UTF_8));
		// A successful upload empties the in-memory log.
		assertEquals("", controller.get().app.eventLog);
	}

	@Test
	public void resumeAfterAnHourFetchesTheConfigAgain() throws Exception {
		AppRunner.serve("{\"NAME\": \"First\"}");
		ActivityController<TipCalcFreeActivity> controller = AppRunner.launch();
		TipCalcFreeActivity a = controller.get();
		AppRunner.serve("{\"NAME\": \"Second\"}");
		controller.pause().resume();
		AppRunner.settle();
		// A pause and resume shortly after launch does not fetch the config again, so the second
		// answer is not used yet.
		assertEquals("First", a.app.lookupSetting("NAME"));

		a.launchTime -= 10;
		// 3601 is just past an hour in seconds, which makes the next resume fetch the config
		// again.
		a.lastFetchTime -= 3601;
		controller.pause().resume();
		AppRunner.settle();
		assertEquals("Second", a.app.lookupSetting("NAME"));
	}

	@Test
	public void withNoHostAnsweringOnlyTheBundledConfigIsUsedAndBonusAppsStayShut() throws Exception {
		// With no answer, primaryConfig and serverUrl stay null and only the bundled settings
		// apply.
		AppRunner.serve(null);
		TipCalcFreeActivity a = AppRunner.launch().get();
		assertNull(a.app.primaryConfig);
		assertNull(a.app.serverUrl);
		assertEquals("Tip Calculator", a.app.lookupSetting("NAME"));
		a.findViewById(R.id.t_action_bonus).performClick();
		// Bonus starts no activity when there is no served config.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
