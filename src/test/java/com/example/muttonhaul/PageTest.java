/*
 * Gives each test a running FortuneServer whose recorded paths and failing paths start empty. It
 * also provides helpers to wait on background work, read a shared text and check the unlock flag.
 */
package com.example.muttonhaul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.stubs.FortuneServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test runs the real activities with the server stand-in answering their requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {

	@Before
	public void startServer() throws Exception {
		FortuneServer.start();
		FortuneServer.paths.clear();
		FortuneServer.failing.clear();
		// han's preferences are static and would outlive the test that assigned them.
		YangNianYunChenMainActivity.sharedPreferences = null;
	}

	/** Runs the main looper until the background work has brought the page to done. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 400 rounds of 25 ms, about ten seconds in all. Each round idles the main looper so
		// posted callbacks run, and the final assert fails the test on timeout.
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/** The text an ACTION_SEND chooser started from the activity carries. */
	static String sharedText(Activity activity) {
		// Takes the next started intent, so this must be read straight after the share click,
		// before any other start is read.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	static boolean unlocked(Activity activity) {
		// Uses the same preferences name and key that ShareConton writes through.
		return activity.getSharedPreferences("deblocking", 0).getBoolean("isDeblocking", false);
	}
}
