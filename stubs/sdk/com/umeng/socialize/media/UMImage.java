// Stand-in for the umeng share SDK's image (stubs/, see README).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private int resId;

	public UMImage(Context context, int resId) {
		// The context is ignored and only the resource id is kept, so no picture is ever loaded,
		// unlike the umeng SDK's UMImage, which reads the image so it can be shared.
		this.resId = resId;
	}
}
