/*
 * Adds nothing to YangNianYunChenAdapter: it has the same one-child groups and the same share lock
 * under another type name.
 */
package com.example.adapter;

import android.content.Context;

import com.example.bean.YunShiBean;

import java.util.List;

/**
 * 羊年全年的列表, the same as YangNianYunChenAdapter
 */
public class YangNianQuanChenAdapter extends YangNianYunChenAdapter {

	public YangNianQuanChenAdapter(Context context, List<YunShiBean> list, boolean isDeblocking) {
		super(context, list, isDeblocking);
	}
}
