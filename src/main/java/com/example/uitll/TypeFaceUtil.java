/*
 * Applies the bundled font to every TextView under an activity's decor view, but only when the
 * locale's display name is the Traditional Chinese one. The private overload recurses through
 * ViewGroups, so only views that exist at the time of the call get the font.
 */
package com.example.uitll;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 字体样式: 繁体中文 (台灣) 时页面的文字用 assets 里的字体, 其他语言不变
 */
public class TypeFaceUtil {

	public static void setTypeface(Activity activity) {
		String language = activity.getResources().getConfiguration().locale.getDisplayName();
		if (language.equals("中文 (台灣)")) {
			setTypeface(activity.getWindow().getDecorView(), Typeface.createFromAsset(
					activity.getAssets(), "fonts/DroidSansFallback.ttf"));
		}
	}

	private static void setTypeface(View view, Typeface typeface) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setTypeface(group.getChildAt(i), typeface);
			}
		}
	}
}
