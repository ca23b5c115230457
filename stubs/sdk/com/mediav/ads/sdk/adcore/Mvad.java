// Stand-in for the mediav ad SDK (stubs/, see README): a banner is a plain placeholder marked 广告
// in its container; no ad network is called.
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mediav.ads.sdk.interfaces.IMvBannerAd;

public class Mvad {

	public static IMvBannerAd showBanner(final ViewGroup container, Activity activity,
			String adSpaceId, boolean isTest) {
		// adSpaceId and isTest are ignored and every banner is the same placeholder, while the
		// mediav SDK uses the ad space id to fetch an ad for that slot.
		return new IMvBannerAd() {
			private TextView banner;

			@Override
			public void showAds(Activity activity) {
				if (banner == null) {
					banner = new TextView(activity);
					banner.setText("广告");
					banner.setGravity(Gravity.CENTER);
					banner.setTextColor(0xFF333333);
					banner.setBackgroundColor(0xFFFFF59D);
					container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT,
							(int) (50 * activity.getResources().getDisplayMetrics().density));
				}
			}

			@Override
			public void closeAds() {
				container.removeView(banner);
				banner = null;
			}
		};
	}
}
