/*
 * Backs an expandable list where each YunShiBean is a group showing its title, with exactly one
 * child below it. The child shows the bean's content when isDeblocking was true at construction,
 * and otherwise a fixed note asking for a share. textView builds both groups and children from the
 * item_title layout.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.bean.YunShiBean;
import com.example.muttonhaul.R;

import java.util.List;

/**
 * 羊年运程的列表: a group per bean shows its title, its one child the content, or while locked a
 * note that a share unlocks it.
 */
public class YangNianYunChenAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<YunShiBean> list;
	/**
	 * Read only when a child view is built and never changed here, so an unlock shows only in an
	 * adapter built after it.
	 */
	private boolean isDeblocking;

	public YangNianYunChenAdapter(Context context, List<YunShiBean> list, boolean isDeblocking) {
		this.context = context;
		this.list = list;
		this.isDeblocking = isDeblocking;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getContent();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Always 0, since every group has a single child.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		return textView(convertView, parent, list.get(groupPosition).getTitle());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// getChild still returns the content while the list is locked; only the text shown is
		// replaced.
		return textView(convertView, parent,
				isDeblocking ? list.get(groupPosition).getContent() : "分享后即可查看");
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children can't be selected, so a tap on one reports no child click.
		return false;
	}

	private View textView(View convertView, ViewGroup parent, String text) {
		TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(
				context).inflate(R.layout.item_title, parent, false));
		textView.setText(text);
		return textView;
	}
}
