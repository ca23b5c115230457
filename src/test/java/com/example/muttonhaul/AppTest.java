/*
 * Runs real activities to check four things. Each launcher button starts its page, and the about
 * page shows its version. Traditional Chinese text gets the bundled font, and the free page opens
 * the store and drops its banner after an unlock.
 */
package com.example.muttonhaul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The launcher, 关于 and 免费请佛. */
public class AppTest extends PageTest {

	@Test
	public void eachLauncherButtonOpensItsPage() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.main_ynyc, R.id.main_mzyc, R.id.main_sxzx, R.id.main_mfqf,
				R.id.main_tjyy, R.id.main_gy };
		Class<?>[] pages = { YangNianYunChenMainActivity.class, MeiZhouYunChenActivity.class,
				ShenXiaoZiXunActivity.class, MianFeiQingFoActivity.class, OtherAppActivity.class,
				GuanYuActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// getNextStartedActivity takes each started intent off the queue, so every click is
			// checked against its own page.
			main.findViewById(buttons[i]).performClick();
			assertEquals(pages[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aboutShowsTheVersionName() {
		GuanYuActivity page = Robolectric.setupActivity(GuanYuActivity.class);
		assertEquals("版本号：1.0", ((TextView) page.findViewById(R.id.text_code)).getText().toString());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void traditionalChineseTextUsesTheBundledFont() {
		GuanYuActivity page = Robolectric.setupActivity(GuanYuActivity.class);
		Typeface font = ((TextView) page.findViewById(R.id.text_code)).getTypeface();
		assertEquals("fonts/DroidSansFallback.ttf", shadowOf(font).getFontDescription().getFamilyName());
	}

	@Test
	public void mianFeiQingFoOpensTheStoreAndClosesItsBannerOnceUnlocked() {
		ActivityController<MianFeiQingFoActivity> controller = Robolectric
				.buildActivity(MianFeiQingFoActivity.class).setup();
		MianFeiQingFoActivity page = controller.get();
		assertEquals("免费请佛", ((TextView) page.findViewById(R.id.title_name)).getText().toString());

		page.findViewById(R.id.bt_mfqf).performClick();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.android.xh.fsf", store.getDataString());
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		ViewGroup banner = (ViewGroup) page.findViewById(R.id.banner_adcontainer);
		assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
		// The unlock is written straight to the preferences instead of coming from a share. The
		// pause and resume then make the page check it again.
		page.getSharedPreferences("deblocking", 0).edit().putBoolean("isDeblocking", true).commit();
		controller.pause().resume();
		// Only the banner's content is removed; the container itself stays.
		assertEquals(0, banner.getChildCount());
	}
}
