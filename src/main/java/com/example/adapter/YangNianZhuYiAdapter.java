/*
 * A second name for YangNianYunChenAdapter; its groups, single children and share lock are
 * unchanged.
 */
package com.example.adapter;

import android.content.Context;

import com.example.bean.YunShiBean;

import java.util.List;

/**
 * 羊年注意的列表, the same as YangNianYunChenAdapter
 */
public class YangNianZhuYiAdapter extends YangNianYunChenAdapter {

	public YangNianZhuYiAdapter(Context context, List<YunShiBean> list, boolean isDeblocking) {
		super(context, list, isDeblocking);
	}
}
