/*
 * Launches one page per button. buttons and pages are parallel arrays, so a click starts the page
 * at the same index as the clicked id.
 */
package com.example.muttonhaul;

import android.content.Intent;
import android.view.View;

import com.example.uitll.TypeFaceUtil;

/**
 * 启动页面: one button per page
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	private int[] buttons = { R.id.main_ynyc, R.id.main_mzyc, R.id.main_sxzx, R.id.main_mfqf,
			R.id.main_tjyy, R.id.main_gy };
	private Class<?>[] pages = { YangNianYunChenMainActivity.class, MeiZhouYunChenActivity.class,
			ShenXiaoZiXunActivity.class, MianFeiQingFoActivity.class, OtherAppActivity.class,
			GuanYuActivity.class };

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_main);
		// Runs after the layout is set because the typeface walk starts at the decor view, which
		// holds no text before that.
		TypeFaceUtil.setTypeface(this);
	}

	@Override
	public void findViewById() {
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == v.getId()) {
				startActivity(new Intent(this, pages[i]));
			}
		}
	}
}
