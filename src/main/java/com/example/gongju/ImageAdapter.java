/*
 * Supplies the zodiac images to a Gallery as an endless strip, mapping each position onto imageIds
 * by remainder. setSelectItem marks one position, and getView draws that position larger and fully
 * opaque while the others stay smaller and faded.
 */
package com.example.gongju;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 生肖 Gallery 的适配器: endless, so the middle slot getCount()/2 is slot 3 of 12 (羊); the
 * selected item is shown larger and brighter.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private Integer[] imageIds;
	private int selectItem;

	public ImageAdapter(Context context, Integer[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	public void setSelectItem(int selectItem) {
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE / 2 is 1073741823, and 1073741823 % 12 is 3, which is the middle slot
		// named above.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position % imageIds.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(imageIds[position % imageIds.length]);
		// Compared with the raw position rather than the remainder, so only one copy of an image
		// is enlarged. At density 2 that gives 160 pixels against 112.
		int size = (int) ((position == selectItem ? 80 : 56)
				* context.getResources().getDisplayMetrics().density);
		imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
		imageView.setAlpha(position == selectItem ? 1f : 0.6f);
		return imageView;
	}
}
