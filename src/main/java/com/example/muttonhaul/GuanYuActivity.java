/*
 * About screen that shows the installed version name read from the package manager and closes when
 * the back icon is tapped. View fields are already bound when onCreate uses them, because
 * BaseActivity calls findViewById() inside super.onCreate. Umeng page and session tracking is
 * paired across onResume and onPause.
 */
package com.example.muttonhaul;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.uitll.TypeFaceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于界面
 * 
 */
public class GuanYuActivity extends BaseActivity {
	private ImageView back;
	private TextView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "Page_id", "关于页面");// 友盟统计
		TypeFaceUtil.setTypeface(this);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		PackageInfo packageInfo;
		try {
			// Looks up this app's own package with no extra flags; if the lookup throws
			// NameNotFoundException, the stack trace is printed and the version label keeps its
			// layout text.
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// 当前应用的版本名称
			textView.setText("版本号："+packageInfo.versionName);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_guanyu);
	}

	@Override
	public void findViewById() {
		back =(ImageView) findViewById(R.id.guanyutitle__back);
		textView =(TextView) findViewById(R.id.text_code);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuanYuActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuanYuActivity"); // 保证 onPageEnd 在onPause
													// 之前调用,因为 onPause 中会保存信息.
		MobclickAgent.onPause(this);
	}
}
