/*
 * Points the share service at url and registers a callback. When that callback runs, it makes sure
 * YangNianYunChenMainActivity.sharedPreferences holds the deblocking preferences, then sends
 * message 0 to that page's han.
 */
package com.example.gongju;

import android.app.Activity;
import android.content.Context;

import com.example.muttonhaul.YangNianYunChenMainActivity;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享解锁: a share that has gone out stores the unlock through YangNianYunChenMainActivity.han.
 */
public class ShareConton {

	public static void sharebt(UMSocialService mController, final Activity activity, String url) {
		mController.setTargetUrl(url);
		mController.registerListener(new Runnable() {
			@Override
			public void run() {
				// han writes to the preferences that only the 羊年运程 page assigns, and that page
				// may not have been opened yet.
				if (YangNianYunChenMainActivity.sharedPreferences == null) {
					YangNianYunChenMainActivity.sharedPreferences = activity
							.getSharedPreferences("deblocking", Context.MODE_PRIVATE);
				}
				YangNianYunChenMainActivity.han.sendEmptyMessage(0);
			}
		});
	}
}
