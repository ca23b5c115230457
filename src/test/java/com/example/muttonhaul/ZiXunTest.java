/*
 * Exercises the article list page. Three pages load at start, and a drag past the end makes two
 * more requests. A failed page neither leaves the dialog showing nor stops later loads. Nothing is
 * requested without a network, and an article page shows its HTML and shares it.
 */
package com.example.muttonhaul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.stubs.FortuneServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 生肖资讯: the article list, its paging and the article page. */
public class ZiXunTest extends PageTest {

	private static String title(ListView list, int row) {
		return ((TextView) list.getChildAt(row)).getText().toString();
	}

	/** The user's finger pulls the list down, then up past its end; false, to drag until done. */
	private static boolean drag(ListView list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
		// The pull down comes first, then the push up runs past the end. The list thus scrolls by
		// touch rather than by layout, which LoadMoreListView needs before it loads more.
		for (int y = 320; y <= 600; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		for (int y = 580; y >= -300; y -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, -300, 0));
		return false;
	}

	@Test
	public void listsTheFirstPagesAndLoadsMoreAtTheEnd() throws Exception {
		ShenXiaoZiXunActivity page = Robolectric.setupActivity(ShenXiaoZiXunActivity.class);
		ListView list = (ListView) page.findViewById(R.id.sxyun_listView1);
		waitFor(() -> list.getAdapter() != null);
		// Three pages are requested when the page opens.
		assertEquals(3 * FortuneServer.PAGE_SIZE, list.getCount());
		assertEquals("属鼠的人性格特点", title(list, 0));

		drag(list);
		// A layout while the next pages are fetched still finds the items it was told of.
		while (FortuneServer.paths.size() < 4) {
			Thread.sleep(10);
		}
		// Gives the fetch time to start before the layout below.
		Thread.sleep(200);
		// Shrinking the list by one pixel forces a layout pass while the fetch is still running.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
		waitFor(() -> list.getCount() == 5 * FortuneServer.PAGE_SIZE);
		// Three requests at opening and two from the drag.
		assertEquals(5, FortuneServer.paths.size());
	}

	@Test
	public void aFailedPageStillEndsTheRefreshAndTheLoadMore() throws Exception {
		// Page 3 fails from the start, so only two pages are listed.
		FortuneServer.failing.add("/api/v1/socialusers/zixun/3");
		ShenXiaoZiXunActivity page = Robolectric.setupActivity(ShenXiaoZiXunActivity.class);
		ListView list = (ListView) page.findViewById(R.id.sxyun_listView1);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2 * FortuneServer.PAGE_SIZE, list.getCount());
		// The dialog shown for the refresh has closed even though a page failed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		drag(list);
		waitFor(() -> FortuneServer.paths.size() == 5);
		FortuneServer.failing.clear();
		// Drags again on each round until the retry succeeds and four pages are listed.
		waitFor(() -> list.getCount() == 4 * FortuneServer.PAGE_SIZE || drag(list));
		// The sixth request asks for page 3 again, so a failed page is fetched again rather than
		// skipped.
		assertEquals("/api/v1/socialusers/zixun/3", FortuneServer.paths.get(5));
	}

	@Test
	public void withoutNetworkNothingIsFetched() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, BooleaNetWorking answers false.
		shadowOf(manager).setActiveNetworkInfo(null);
		Robolectric.setupActivity(ShenXiaoZiXunActivity.class);
		assertEquals("网络失败", ShadowToast.getTextOfLatestToast());
		// Leaves time for any request that a thread might still make.
		Thread.sleep(200);
		assertTrue(FortuneServer.paths.isEmpty());
	}

	@Test
	public void aRowOpensItsArticleWhichSharesTitleAndUrl() throws Exception {
		ShenXiaoZiXunActivity list = Robolectric.setupActivity(ShenXiaoZiXunActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.sxyun_listView1);
		waitFor(() -> rows.getAdapter() != null);
		// Row 1 holds the second article.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ShengXiaoContenActivity.class.getName(), intent.getComponent().getClassName());

		ShengXiaoContenActivity page = Robolectric.buildActivity(ShengXiaoContenActivity.class, intent)
				.setup().get();
		// The article is shown as its title in an h3 followed by its content in a paragraph.
		assertEquals("<h3>属牛的人性格特点</h3><p>牛人勤恳踏实，做事有始有终，值得信赖。</p>",
				shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data);
		page.findViewById(R.id.tv_zx_share).performClick();
		// The shared text is the title, the url, a space and the url again.
		assertEquals("属牛的人性格特点http://fortune.example/zx/2 http://fortune.example/zx/2",
				sharedText(page));
		waitFor(() -> unlocked(page));
	}
}
