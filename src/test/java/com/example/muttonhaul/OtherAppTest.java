/*
 * Opens the recommended apps page and waits for its three rows and for the image of row 1 to
 * download. It then checks that tapping that row starts an ACTION_VIEW for the app's url.
 */
package com.example.muttonhaul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 推荐应用: the server's app list and a tap on it. */
public class OtherAppTest extends PageTest {

	@Test
	public void listsTheAppsAndATapOpensItsUrl() throws Exception {
		OtherAppActivity page = Robolectric.setupActivity(OtherAppActivity.class);
		ListView list = (ListView) page.findViewById(R.id.otherreapp_listView1);
		// Three rows means the app list has arrived and been laid out.
		waitFor(() -> list.getChildCount() == 3);
		View row = list.getChildAt(1);
		assertEquals("生肖黄历", ((TextView) row.findViewById(R.id.tuijian_title)).getText().toString());
		assertEquals("每日宜忌，一查便知", ((TextView) row.findViewById(R.id.tuijian_desc)).getText().toString());
		// The image arrives after the text, once the download thread has posted back and the
		// looper has run.
		waitFor(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.tuijian_image)).getDrawable() != null);

		list.getChildAt(1).performClick();
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://fortune.example/app/huangli", open.getDataString());
	}
}
