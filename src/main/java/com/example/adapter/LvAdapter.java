/*
 * Feeds a ListView one TextView row per YunShiBean, showing only its title. The list is kept by
 * reference, so later changes to it appear once the adapter is notified.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bean.YunShiBean;
import com.example.muttonhaul.R;

import java.util.List;

/**
 * 生肖资讯列表: a row per article shows its title
 */
public class LvAdapter extends BaseAdapter {
	private List<YunShiBean> list;
	private Context context;

	public LvAdapter(List<YunShiBean> list, Context context) {
		this.list = list;
		this.context = context;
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
		// A recycled row is reused as it is, so the root of item_title must itself be a TextView
		// or this cast fails.
		TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(
				context).inflate(R.layout.item_title, parent, false));
		textView.setText(list.get(position).getTitle());
		return textView;
	}
}
