/*
 * Weekly fortune screen: a Gallery of twelve images picks a sign, and each selection loads that
 * sign's text for the current Monday-first week. The text comes from a per-week object cache, or
 * else from FSFApi, whose result then fills the cache. A progress dialog shown in onCreate is
 * dismissed once text arrives or the request fails. The selected sign and the week also build the
 * share link, and onResume shows or closes the banner ad according to the stored unlock flag.
 */
package com.example.muttonhaul;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.gongju.ImageAdapter;
import com.example.gongju.ShareConton;
import com.example.uitll.ApiCallback;
import com.example.uitll.FSFApi;
import com.example.uitll.ObjectCacheUtil;
import com.example.uitll.TypeFaceUtil;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvBannerAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 每周运程页面
 * 
 * 
 */
public class MeiZhouYunChenActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private Gallery gallery;
	private ImageAdapter adapter;
	private TextView mConten;
	private TextView title_name;
	private ImageView back;
	private Button share;
	/**
	 * Sign index from 0 to 11, set in onItemSelected and used as the path segment of the share
	 * link.
	 */
	private int shengxiaoId;
	private Typeface typeface;
	private SharedPreferences sharedPreferences;
	private ProgressDialog dialog;
	private UMSocialService mController;
	
	private IMvBannerAd bannerad = null;
	private RelativeLayout adContainer = null;

	// 定义Gallery对应的图片
	private Integer[] mImageIds = { R.drawable.dlong, R.drawable.dshe,
			R.drawable.dma, R.drawable.dyang, R.drawable.dhou, R.drawable.dji,
			R.drawable.dgou, R.drawable.dzhu, R.drawable.dshu, R.drawable.dniu,
			R.drawable.dhu, R.drawable.dtu };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TypeFaceUtil.setTypeface(this);
		MobclickAgent.onEvent(this, "Page_id", "每周运程");// 友盟统计

		// onResume reads the isDeblocking flag from this file.
		sharedPreferences = getSharedPreferences("deblocking", MODE_PRIVATE);

		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setTitle("");
		dialog.setCancelable(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(true);
		dialog.show();
		// adContainer is already bound here because BaseActivity runs findViewById() inside
		// super.onCreate.
		bannerad = Mvad.showBanner(adContainer, this,
				"MEIZHOU_BANNER_AD_ID", false);

	}

	/**
	 * Gives the view a font loaded from assets; it is created on first use and kept in the
	 * typeface field for later calls.
	 */
	@SuppressWarnings("static-access")
	private void setTypeface(TextView mTextView) {
		// 设置字体为字符串变量类型
		if (typeface == null) {
			// createFromAsset is static, so Java allows calling it through the still-null field
			// without any instance.
			typeface = typeface.createFromAsset(context.getAssets(),
					"fonts/DroidSansFallback.ttf");
		}
		;
		mTextView.setTypeface(typeface);
	}

	/**
	 * Shows the entry at index of the week's text list in mConten. The cache key is
	 * mzyuncheng-<year>-<week>, so each week gets its own cached list and a new week triggers a
	 * fresh request. The index must be below the list's size, or get throws
	 * IndexOutOfBoundsException.
	 */
	private void getsxInfo(final int index) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);// 设置周一为一周的第一天
		
		int week=calendar.get(Calendar.WEEK_OF_YEAR);// 请求的时候，当前周
		
		//本地缓存
		final String cache_key="mzyuncheng"+"-"+calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.WEEK_OF_YEAR);
		// The cast happens before the null check; casting null is legal, so a missing entry simply
		// falls through to the network path below.
		Serializable cached=ObjectCacheUtil.readObject(cache_key);
		final ArrayList<String> cachedTexts = (ArrayList<String>) cached;
		if (cached!=null){
			dialog.dismiss();
			mConten.setText(cachedTexts.get(index));
			Locale locale;
			locale = getResources().getConfiguration().locale;// 获取正在使用的语言环境
			String language = locale.getDisplayName(); // 获取正在使用的语言的国家名
			// The fallback font is applied only when the locale's display name exactly equals this
			// Traditional Chinese (Taiwan) string; any other locale keeps the default typeface.
			if (language.equals("中文 (台灣)")) {
				//设置字体为字符串变量类型
				setTypeface(mConten);
			}
			
			return;
		}
		
		FSFApi fsfApi = new FSFApi();
		
		
		
		// Asynchronous request for the whole week's list. index is final, so each callback shows
		// the entry for the sign that started its request; if several requests are in flight, the
		// last one to finish sets the text.
		fsfApi.showally(week, new ApiCallback() {
			

			@Override
			public void onSuccess(Object result) {
				// The full list is cached, not just this entry, so later selections in the same
				// week are served from the cache without a request.
				ArrayList<String> texts = (ArrayList<String>) result;
				dialog.dismiss();
				mConten.setText(texts.get(index));
				Locale locale;
				locale = getResources().getConfiguration().locale;// 获取正在使用的语言环境
				String language = locale.getDisplayName(); // 获取正在使用的语言的国家名
				if (language.equals("中文 (台灣)")) {
					//设置字体为字符串变量类型
					setTypeface(mConten);
				}
				//缓存
				ObjectCacheUtil.cache(cache_key, texts);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// On failure mConten is left unchanged and nothing is cached, so the next
				// selection tries the request again.
				dialog.dismiss();
				Toast.makeText(MeiZhouYunChenActivity.this, "网络失败", Toast.LENGTH_LONG).show();
			}
			
		});
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_meizhouyunc);
	}

	@Override
	public void findViewById() {
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText(getString(R.string.tab_yi));
		mConten = (TextView) findViewById(R.id.meizhou_conten);
		gallery = (Gallery) findViewById(R.id.Gallery02);
		adContainer = (RelativeLayout)findViewById(R.id.banner_adcontainer_mei);
		back = (ImageView) findViewById(R.id.title__back);
		back.setOnClickListener(this);

		adapter = new ImageAdapter(this, mImageIds);

		share = (Button) findViewById(R.id.meizhou_share);
		share.setOnClickListener(this);

		gallery.setAdapter(adapter);

		// 默认选中中间的一项
		gallery.setSelection(gallery.getCount() / 2);

		// 为Gallery添加响应的OnItemSelectedListener监听器
		gallery.setOnItemSelectedListener(this);

		// 使用setCallbackDuringFling(false)来避免选中项被多次调用
		gallery.setCallbackDuringFling(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meizhou_share:
			// Monday first, as in getsxInfo, so the link names the week of the text shown.
			Calendar calendar = Calendar.getInstance();
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			int week=calendar.get(Calendar.WEEK_OF_YEAR);// 请求的时候，当前周
			mController = UMServiceFactory
					.getUMSocialService("com.umeng.share");
			
			// Spaces are stripped and at most the first 7 characters kept, e.g. "a b c d e f g h
			// i" becomes "abcdefghi" and the excerpt "abcdefg"; an empty text gives an empty
			// excerpt.
			String shareText=mConten.getText().toString().replace(" ", "");
			String excerpt=shareText.substring(0, Math.min(7, shareText.length()));
			
			mController.setShareContent(excerpt+"http://fortune.example/yc/");
			mController.setShareMedia(new UMImage(this, R.drawable.logo));
			
			
			// The link path is the sign index followed by the week, e.g. sign 4 in week 12 gives
			// .../yc/4/12.
			ShareConton.sharebt(mController, this,"http://fortune.example/yc/"+shengxiaoId+"/"+week);

			mController.openShare(this, false);
			break;

		case R.id.title__back:
			finish();
			overridePendingTransition(R.anim.original,
					R.anim.slide_out_to_bottom);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectItem(position);// item选中刷新--获取选中的Item号
		// Positions wrap by the 12 images, and each slot maps to index (slot + 4) % 12; e.g.
		// position 13 gives 13 % 12 = 1, so index 5, and slot 8 gives index 0.
		switch (position % mImageIds.length) {
		case 0:
			getsxInfo(4);
			shengxiaoId = 4;
			break;

		case 1:
			getsxInfo(5);
			shengxiaoId = 5;
			break;
		case 2:
			getsxInfo(6);
			shengxiaoId = 6;
			break;
		case 3:
			getsxInfo(7);
			shengxiaoId = 7;
			break;
		case 4:
			getsxInfo(8);
			shengxiaoId = 8;
			break;
		case 5:
			getsxInfo(9);
			shengxiaoId = 9;
			break;
		case 6:
			getsxInfo(10);
			shengxiaoId = 10;
			break;
		case 7:
			getsxInfo(11);
			shengxiaoId = 11;
			break;
		case 8:
			getsxInfo(0);
			shengxiaoId = 0;
			break;
		case 9:
			getsxInfo(1);
			shengxiaoId = 1;
			break;
		case 10:
			getsxInfo(2);
			shengxiaoId = 2;
			break;
		case 11:
			getsxInfo(3);
			shengxiaoId = 3;
			break;

		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.original, R.anim.slide_out_to_bottom);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MeiZhouYunChenActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		//是否解锁
		boolean isDeblocking = sharedPreferences.getBoolean("isDeblocking",
				false);
		// The banner is created in onCreate; here it is closed when isDeblocking is true and
		// otherwise shown again, so a change to the flag takes effect on the next resume.
		if (isDeblocking) {
			bannerad.closeAds();
		} else {
			bannerad.showAds(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MeiZhouYunChenActivity"); // 保证 onPageEnd 在onPause
															// 之前调用,因为 onPause 中会保存信息.
		MobclickAgent.onPause(this);
	}
	
}
