/*
 * Opens the weekly fortune page against FortuneServer. The page shows the sheep's fortune for this
 * week and fetches the week once for all zodiacs. It shares the start of its text with two links
 * and closes with its slide-out animation.
 */
package com.example.muttonhaul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;
import android.widget.TextView;

import com.example.stubs.FortuneServer;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 每周运程: this week's fortunes from the server, the week cache and the share. */
public class MeiZhouTest extends PageTest {

	/**
	 * The week number the page is expected to use, with weeks counted from Monday.
	 */
	private static int week() {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	@Test
	public void showsThisWeeksFortunesAndCachesTheWeek() throws Exception {
		MeiZhouYunChenActivity page = Robolectric.setupActivity(MeiZhouYunChenActivity.class);
		TextView text = (TextView) page.findViewById(R.id.meizhou_conten);
		waitFor(() -> text.length() > 0);
		assertTrue(text.getText().toString().startsWith("羊 第" + week() + "周："));
		assertEquals("/api/v1/socialusers/yuncheng/" + week(), FortuneServer.paths.get(0));

		Gallery gallery = (Gallery) page.findViewById(R.id.Gallery02);
		gallery.setSelection(gallery.getSelectedItemPosition() + 1);
		waitFor(() -> text.getText().toString().startsWith("猴 第" + week() + "周："));
		// Moving to the next zodiac makes no second request, because the one request covers all
		// twelve.
		assertEquals(1, FortuneServer.paths.size());
	}

	@Test
	public void shareSendsTheTextsStartAndUnlocksBeforeTheYangNianPageOpens() throws Exception {
		MeiZhouYunChenActivity page = Robolectric.setupActivity(MeiZhouYunChenActivity.class);
		TextView text = (TextView) page.findViewById(R.id.meizhou_conten);
		waitFor(() -> text.length() > 0);
		page.findViewById(R.id.meizhou_share).performClick();
		// The expected start is the first seven characters of the shown text after its spaces are
		// removed.
		String start = text.getText().toString().replace(" ", "").substring(0, 7);
		assertEquals(start + "http://fortune.example/yc/ http://fortune.example/yc/7/"
				+ week(), sharedText(page));
		// PageTest has reset the static preferences, so the unlock here has to set them up itself.
		waitFor(() -> unlocked(page));
	}

	@Test
	public void backClosesThisPageOnlyWithItsSlideOut() {
		MeiZhouYunChenActivity page = Robolectric.setupActivity(MeiZhouYunChenActivity.class);
		page.findViewById(R.id.title__back).performClick();
		assertTrue(page.isFinishing());
		assertEquals(R.anim.slide_out_to_bottom,
				shadowOf(page).getPendingTransitionExitAnimationResourceId());
	}
}
