package com.zalvonex.tipcalc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android does under Robolectric, waits for its background work, and (for
 * tests) serves its remote config from a loopback HTTP server that config.url points at.
 */
public final class AppRunner {
	/**
	 * A cached pool gives every AsyncTask its own thread, so tasks that wait on one another cannot
	 * deadlock on a fixed pool size.
	 */
	static final ExecutorService pool = Executors.newCachedThreadPool();
	/**
	 * Copy-on-write, because tasks are added from other threads while settle iterates the list.
	 */
	static final List<Future<?>> tasks = new CopyOnWriteArrayList<>();

	static HttpServer server;
	/**
	 * Volatile because the HTTP handler thread reads it while tests replace it.
	 */
	static volatile String config;
	/** The query strings of the stats uploads the server received. */
	public static final List<String> statsRequests = new CopyOnWriteArrayList<>();

	/** Serves this JSON as the remote config, or answers 404 when it is null. */
	public static synchronized void serve(String json) throws Exception {
		config = json;
		statsRequests.clear();
		// One server per JVM; later calls only swap the config and clear the recorded stats.
		if (server != null)
			return;
		// Port 0 picks a free port. Binding to loopback keeps the server off other interfaces.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = new byte[0];
			int status = 404;
			if (path.equals("/stats")) {
				statsRequests.add(exchange.getRequestURI().getRawQuery());
				status = 200;
			} else if (config != null && path.endsWith(".js")) {
				body = config.getBytes("UTF-8");
				status = 200;
			}
			// A length of -1 tells HttpServer there is no body; 0 would mean a chunked body.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Set after start so the URL carries the real bound port.
		System.setProperty("config.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Launches the launcher activity with the config fetch and launch prompts done. */
	public static ActivityController<TipCalcFreeActivity> launch() throws Exception {
		return launch(new Intent());
	}

	public static ActivityController<TipCalcFreeActivity> launch(Intent intent) throws Exception {
		// AsyncTask work runs on threads whose end can be awaited.
		ShadowPausedAsyncTask.overrideExecutor(r -> tasks.add(pool.submit(r)));
		intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.zalvonex.tipcalc", TipCalcFreeActivity.class.getName());
		ActivityController<TipCalcFreeActivity> controller =
				Robolectric.buildActivity(TipCalcFreeActivity.class, intent).setup();
		settle();
		return controller;
	}

	/** Waits for the AsyncTasks started so far and delivers what they post to the main thread. */
	public static void settle() throws Exception {
		// Repeats until nothing is pending, since work posted to the main thread can start more
		// tasks. The 60 s get turns a hang into a TimeoutException and rethrows task failures.
		do {
			for (Future<?> task : tasks)
				task.get(60, TimeUnit.SECONDS);
			tasks.removeIf(Future::isDone);
			shadowOf(Looper.getMainLooper()).idle();
		} while (!tasks.isEmpty());
	}

	/** Presses a button of the latest dialog as a user does. */
	public static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for work on the app's own threads (ads) until done holds, at most 10 s. */
	public static void waitFor(BooleanSupplier done) throws Exception {
		// 200 polls of 50 ms make 10 s. Running out of time does not fail here; the caller's
		// assertion reports it.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			settle();
		}
	}
}
