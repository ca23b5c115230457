/*
 * Lists recommended apps: each row gets a title, a description and an image downloaded from the
 * model's image URL on a thread of its own. Bitmaps are kept per URL in images for the adapter's
 * lifetime. A download hands its result back through handler, which stores it in images and puts
 * it on the row if the row still shows that URL. A tap on a row starts an ACTION_VIEW intent for
 * the app's url.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gongju.TuiJianYingYongModle;
import com.example.muttonhaul.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐应用列表: image (loaded off the main thread), title and desc; a tap opens the app's url.
 */
public class TuiJianYiungYongAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TuiJianYingYongModle> list;
	/**
	 * Keyed by image URL; a key mapped to null means its download has started or produced nothing,
	 * so a failed download is never tried again.
	 */
	private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
	/**
	 * Bound to the thread that builds the adapter, so the bitmap is stored and shown there instead
	 * of on the download thread.
	 */
	private Handler handler = new Handler();

	public TuiJianYiungYongAdapter(Context context, ArrayList<TuiJianYingYongModle> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tuijian, parent, false);
		}
		final TuiJianYingYongModle modle = list.get(position);
		((TextView) convertView.findViewById(R.id.tuijian_title)).setText(modle.gettitle());
		((TextView) convertView.findViewById(R.id.tuijian_desc)).setText(modle.getdesc());
		final ImageView image = (ImageView) convertView.findViewById(R.id.tuijian_image);
		// The tag records which URL this row wants now; the finished download checks it.
		image.setTag(modle.getimage());
		// While this URL is still loading, get returns null, which clears the old picture from a
		// recycled row.
		image.setImageBitmap(images.get(modle.getimage()));
		if (!images.containsKey(modle.getimage())) {
			// Marked as loading, so that the row's next getView starts no second download.
			images.put(modle.getimage(), null);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						InputStream in = new URL(modle.getimage()).openStream();
						final Bitmap bitmap = BitmapFactory.decodeStream(in);
						in.close();
						handler.post(new Runnable() {
							@Override
							public void run() {
								images.put(modle.getimage(), bitmap);
								// A recycled row may show another app by now.
								if (modle.getimage().equals(image.getTag())) {
									image.setImageBitmap(bitmap);
								}
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		// Set on every call because a recycled row still carries the listener of the app it showed
		// before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(modle.geturl())));
			}
		});
		return convertView;
	}
}
