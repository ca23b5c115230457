/*
 * Drives the year fortune page through five checks. It opens on the sheep's summary, and another
 * zodiac shows its own summary and closes the lists. Each header opens its section alone, the
 * month list keeps one group open and shows content once unlocked, and sharing unlocks the page.
 */
package com.example.muttonhaul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 羊年运程: the summary, the gallery, the sections and the unlock. */
public class YangNianTest extends PageTest {
	private ActivityController<YangNianYunChenMainActivity> controller;
	private YangNianYunChenMainActivity page;

	private YangNianYunChenMainActivity open() throws Exception {
		controller = Robolectric.buildActivity(YangNianYunChenMainActivity.class).setup();
		page = controller.get();
		// The summary text comes from background work, so it signals that the page is ready.
		waitFor(() -> text(R.id.tv_adapter_zi_tv).length() > 0);
		return page;
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return page.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void opensOnTheSheepSummary() throws Exception {
		open();
		assertEquals("羊年总运", text(R.id.cnyc_title));
		assertEquals("羊：本命之年，慎行多福", text(R.id.tv_adapter_zi_tv));
	}

	@Test
	public void anotherZodiacShowsItsSummaryAndHidesTheLists() throws Exception {
		open();
		page.findViewById(R.id.ynyc_lineartwo).performClick();
		Gallery gallery = (Gallery) page.findViewById(R.id.Gallery01);
		// One step on from the sheep is the monkey.
		gallery.setSelection(gallery.getSelectedItemPosition() + 1);
		waitFor(() -> text(R.id.cnyc_title).equals("猴年总运"));
		assertEquals("猴：灵巧多变，机遇频来", text(R.id.tv_adapter_zi_tv));
		assertFalse(shown(R.id.ynyc_listView2_main));
	}

	@Test
	public void eachHeaderTogglesItsSectionAndHidesTheOthers() throws Exception {
		open();
		int[] headers = { R.id.ynyc_linearone, R.id.ynyc_lineartwo, R.id.ynyc_linearthree,
				R.id.ynyc_linearfour };
		int[] sections = { R.id.ynyc_linearcnyc_, R.id.ynyc_listView2_main,
				R.id.ynyc_listView3_main, R.id.ynyc_listView4_main };
		// The summary section is open when the page starts, so this first click closes it and the
		// loop begins with every section closed.
		page.findViewById(R.id.ynyc_linearone).performClick();
		assertFalse(shown(R.id.ynyc_linearcnyc_));
		for (int h = 0; h < headers.length; h++) {
			page.findViewById(headers[h]).performClick();
			for (int s = 0; s < sections.length; s++) {
				assertEquals(h + " " + s, h == s, shown(sections[s]));
			}
		}
		// A second click on the last header closes its section again.
		page.findViewById(R.id.ynyc_linearfour).performClick();
		assertFalse(shown(R.id.ynyc_listView4_main));
	}

	@Test
	public void listsKeepOneGroupOpenAndShowContentOnceUnlocked() throws Exception {
		open();
		ExpandableListView months = (ExpandableListView) page.findViewById(R.id.ynyc_listView3_main);
		page.findViewById(R.id.ynyc_linearthree).performClick();
		waitFor(() -> months.getChildCount() == 12);
		months.expandGroup(0);
		months.expandGroup(1);
		// Opening group 1 closed group 0, because the page keeps only one group open.
		assertFalse(months.isGroupExpanded(0));
		// Thirteen rows are the twelve month groups plus the one child of group 1.
		waitFor(() -> months.getChildCount() == 13);
		assertEquals("二月", ((TextView) months.getChildAt(1)).getText().toString());
		assertEquals("分享后即可查看", ((TextView) months.getChildAt(2)).getText().toString());

		page.getSharedPreferences("deblocking", 0).edit().putBoolean("isDeblocking", true).commit();
		// Closing and reopening the section shows the list again, now with the unlock set. The
		// adapter only reads the unlock when it is built.
		page.findViewById(R.id.ynyc_linearthree).performClick();
		page.findViewById(R.id.ynyc_linearthree).performClick();
		waitFor(() -> months.getChildCount() == 12);
		months.expandGroup(1);
		waitFor(() -> months.getChildCount() == 13);
		assertEquals("财气旺", ((TextView) months.getChildAt(2)).getText().toString());
	}

	@Test
	public void shareSendsTheSummaryAndUnlocks() throws Exception {
		open();
		page.findViewById(R.id.adapter_zi_bt_bt).performClick();
		// The shared text is the title, the summary and one link.
		assertEquals("羊年总运羊：本命之年，慎行多福 http://fortune.example/", sharedText(page));
		waitFor(() -> unlocked(page));

		// The pause and resume make the page notice the unlock and empty its banner.
		controller.pause().resume();
		assertEquals(0, ((ViewGroup) page.findViewById(R.id.banner_adcontainer)).getChildCount());
		ExpandableListView work = (ExpandableListView) page.findViewById(R.id.ynyc_listView2_main);
		page.findViewById(R.id.ynyc_lineartwo).performClick();
		// This list has five groups, and the one child below group 0 makes six rows.
		waitFor(() -> work.getChildCount() == 5);
		work.expandGroup(0);
		waitFor(() -> work.getChildCount() == 6);
		assertEquals("事业顺遂", ((TextView) work.getChildAt(1)).getText().toString());
	}
}
