// Stand-in for the mediav ad SDK's banner (stubs/, see README): no ad network is called.
package com.mediav.ads.sdk.interfaces;

import android.app.Activity;

public interface IMvBannerAd {
	void showAds(Activity activity);

	void closeAds();
}
