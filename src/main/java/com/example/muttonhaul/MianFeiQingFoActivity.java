/*
 * Screen with one button that opens an app store listing, and a back icon that closes it with a
 * slide-out animation. onCreate attaches a banner ad to the container bound during super.onCreate.
 * onResume closes or shows that ad according to the isDeblocking flag in the deblocking
 * preferences, next to Umeng page tracking.
 */
package com.example.muttonhaul;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.uitll.TypeFaceUtil;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvBannerAd;
import com.umeng.analytics.MobclickAgent;

/**
 * 免费请佛页面
 * 
 */
public class MianFeiQingFoActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mTitleName;
	private ImageView mBack;
	private Button bt_mfqf;
	private IMvBannerAd bannerad = null;
	private RelativeLayout adContainer = null;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TypeFaceUtil.setTypeface(this);
		sharedPreferences = getSharedPreferences("deblocking", MODE_PRIVATE);
		bannerad = Mvad.showBanner(adContainer, this,
				"MFQF_BANNER_AD_ID", false);
		MobclickAgent.onEvent(this, "Page_id", "免费请佛");// 友盟统计
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_mfqf);

	}

	@Override
	public void findViewById() {
		mTitleName = (TextView) findViewById(R.id.title_name);
		mBack = (ImageView) findViewById(R.id.title__back);
		adContainer = (RelativeLayout) findViewById(R.id.banner_adcontainer);

		mBack.setOnClickListener(this);

		mTitleName.setText(getString(R.string.tab_si));

		bt_mfqf = (Button) findViewById(R.id.bt_mfqf);
		bt_mfqf.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_mfqf:
			Uri uri = Uri.parse("market://details?id=" + "com.android.xh.fsf");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		case R.id.title__back:
			finish();
			break;

		}
	}

	@Override
	public void finish() {
		super.finish();
		// Overriding finish() makes every close, including the one from the back icon, use the
		// same slide-out-to-bottom transition.
		overridePendingTransition(R.anim.original, R.anim.slide_out_to_bottom);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MianFeiQingFoActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		
		boolean isDeblocking = sharedPreferences.getBoolean("isDeblocking",
				false);
		// The flag is read on each resume, so a value saved while this screen was in the
		// background applies when the user returns.
		if (isDeblocking) {
			bannerad.closeAds();
		} else {
			bannerad.showAds(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MianFeiQingFoActivity"); // 保证 onPageEnd 在onPause
															// 之前调用,因为 onPause 中会保存信息.
		MobclickAgent.onPause(this);
	}
}
