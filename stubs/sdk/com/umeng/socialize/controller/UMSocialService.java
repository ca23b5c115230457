// Stand-in for the umeng share SDK (stubs/, see README): openShare hands the share to Android's
// ACTION_SEND chooser and reports it as sent; no share platform is called.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	private String shareContent;
	private UMImage shareMedia;
	private String targetUrl;
	private Runnable listener;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareMedia(UMImage shareMedia) {
		this.shareMedia = shareMedia;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** Runs once each share has gone out. */
	public void registerListener(Runnable listener) {
		this.listener = listener;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		// Only text goes out, the content followed by the target URL when one is set; shareMedia
		// is stored but never attached, whereas the umeng SDK shares the image along with the
		// text.
		send.putExtra(Intent.EXTRA_TEXT, targetUrl == null ? shareContent : shareContent + " " + targetUrl);
		activity.startActivity(Intent.createChooser(send, "分享"));
		// The listener runs as soon as the chooser is started, before the user picks a target or
		// cancels, so it fires even when nothing is shared; the umeng SDK's listener instead gets
		// the outcome the platform reports.
		if (listener != null) {
			listener.run();
		}
	}
}
