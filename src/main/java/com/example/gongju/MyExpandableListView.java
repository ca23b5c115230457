/*
 * Measures with an AT_MOST height as large as the 30 size bits of a measure spec can hold. The
 * list then takes the height of all its rows instead of scrolling inside a parent that scrolls.
 */
package com.example.gongju;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 在 ScrollView 里显示全部行的 ExpandableListView
 */
public class MyExpandableListView extends ExpandableListView {

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
