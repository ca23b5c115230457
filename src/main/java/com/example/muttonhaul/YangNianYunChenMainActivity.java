/*
 * Shows fortune text for one of twelve animals picked in a horizontal image gallery, loading it
 * from a bundled JSON asset. Each load runs getsxInfo on a background thread, which parses one
 * entry into arrListAll and posts message 0 to the main-thread handler to fill the headline views.
 * The four section buttons then slice arrListAll into three lists and post messages 1 to 3 so the
 * handler attaches adapters. The preference flag "isDeblocking" is written through the static han
 * handler, read in onClick for the list adapters, and read in onResume to close or show the banner
 * ad.
 */
package com.example.muttonhaul;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adapter.YangNianQuanChenAdapter;
import com.example.adapter.YangNianYunChenAdapter;
import com.example.adapter.YangNianZhuYiAdapter;
import com.example.bean.YunShiBean;
import com.example.gongju.ImageAdapter;
import com.example.gongju.MyExpandableListView;
import com.example.gongju.ShareConton;
import com.example.uitll.TypeFaceUtil;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvBannerAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 羊年运程
 * 
 */
public class YangNianYunChenMainActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private TextView cnyc_title;
	private Gallery gallery;
	private ImageAdapter adapter;
	private ImageView mBack;
	private LinearLayout one, two, three, four, ynyc_linearcnyc_;
	private MyExpandableListView sy_list, qn_list, zy_list;
	private List<YunShiBean> arrListsy, arrListAll, arrListqn, arrListzy;
	private YangNianYunChenAdapter aChenAdapter;
	private YangNianQuanChenAdapter qcAdapter;
	private YangNianZhuYiAdapter zyAdapter;
	private ProgressDialog dialog;
	private boolean isDeblocking;
	/**
	 * Static so that the static han can reach it; han, onClick and onResume all read it, so it
	 * must be assigned in setContentView before any of them runs.
	 */
	public static SharedPreferences sharedPreferences;
	private static SharedPreferences.Editor editor;
	/**
	 * Any message posted here, whatever its what value, stores true under "isDeblocking"; the
	 * activity picks the value up on the next click or resume.
	 */
	public static Handler han = new Handler() {

		public void handleMessage(android.os.Message msg) {
			editor = sharedPreferences.edit();
			editor.putBoolean("isDeblocking", true);
			editor.commit();
		};
	};
	private TextView tv_cnyc;
	private Button bt_share;
	private IMvBannerAd bannerad = null;
	private RelativeLayout adContainer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * 字体样式
		 */
		TypeFaceUtil.setTypeface(this);
		/**
		 * 加载默认羊年数据
		 */
		getsxInfo(7);

		/*
		 * 加载进度条
		 */
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setTitle("");
		dialog.setCancelable(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(true);
		dialog.show();

		bannerad = Mvad.showBanner(adContainer, this, "YOUR_AD_SPACE_ID", false);
		MobclickAgent.onEvent(this, "Page_id", "羊年运程");

	}

	/**
	 * Image index i here selects JSON entry (i + 4) % 12 in onItemSelected, so the gallery order
	 * and the JSON order are shifted by four.
	 */
	private Integer[] mImageIds = { R.drawable.dlong, R.drawable.dshe, R.drawable.dma,
			R.drawable.dyang, R.drawable.dhou, R.drawable.dji, R.drawable.dgou,
			R.drawable.dzhu, R.drawable.dshu, R.drawable.dniu, R.drawable.dhu,
			R.drawable.dtu };
	/**
	 * Created on the main thread, so messages from the loader thread run on the UI thread, only
	 * after onCreate has returned and dialog is assigned.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent once a whole entry is parsed. Dismissing an already hidden dialog is harmless, so
			// a 0 message of an earlier load only refreshes the text.
			case 0:
				dialog.dismiss();

				tv_cnyc.setText(arrListAll.get(0).getContent());
				cnyc_title.setText(arrListAll.get(0).getTitle());
				break;
			// Messages 1 to 3 come from onClick and run after it returns, so each new adapter gets
			// the isDeblocking value read at the end of onClick.
			case 1:
				aChenAdapter = new YangNianYunChenAdapter(
						YangNianYunChenMainActivity.this, arrListsy,
						isDeblocking);
				sy_list.setAdapter(aChenAdapter);
				break;
			case 2:
				zyAdapter = new YangNianZhuYiAdapter(
						YangNianYunChenMainActivity.this, arrListzy,
						isDeblocking);
				zy_list.setAdapter(zyAdapter);

				break;
			case 3:
				qcAdapter = new YangNianQuanChenAdapter(
						YangNianYunChenMainActivity.this, arrListqn,
						isDeblocking);
				qn_list.setAdapter(qcAdapter);
				break;
			// Posted on each gallery selection to hide all three lists, so sections built from the
			// previous animal's entry are not left open.
			case 4:
				qn_list.setVisibility(View.GONE);
				sy_list.setVisibility(View.GONE);
				zy_list.setVisibility(View.GONE);
				break;

			}
		};
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_ynyc_main);
		sharedPreferences = getSharedPreferences("deblocking", MODE_PRIVATE);
	}

	@Override
	public void findViewById() {

		gallery = (Gallery) findViewById(R.id.Gallery01);
		adContainer = (RelativeLayout) findViewById(R.id.banner_adcontainer);
		mBack = (ImageView) findViewById(R.id.title__back);
		mBack.setOnClickListener(this);
		one = (LinearLayout) findViewById(R.id.ynyc_linearone);
		one.setOnClickListener(this);
		two = (LinearLayout) findViewById(R.id.ynyc_lineartwo);
		two.setOnClickListener(this);
		three = (LinearLayout) findViewById(R.id.ynyc_linearthree);
		three.setOnClickListener(this);
		four = (LinearLayout) findViewById(R.id.ynyc_linearfour);
		four.setOnClickListener(this);
		ynyc_linearcnyc_ = (LinearLayout) findViewById(R.id.ynyc_linearcnyc_);
		ynyc_linearcnyc_.setOnClickListener(this);
		tv_cnyc = (TextView) findViewById(R.id.tv_adapter_zi_tv);
		cnyc_title = (TextView) findViewById(R.id.cnyc_title);

		bt_share = (Button) findViewById(R.id.adapter_zi_bt_bt);
		bt_share.setOnClickListener(this);

		sy_list = (MyExpandableListView) findViewById(R.id.ynyc_listView2_main);
        qn_list = (MyExpandableListView) findViewById(R.id.ynyc_listView3_main);
        zy_list = (MyExpandableListView) findViewById(R.id.ynyc_listView4_main);
        sy_list.setGroupIndicator(null);
		// Collapses every other group whenever one expands, so at most one group is open at a
		// time; qn_list and zy_list below get the same listener.
		sy_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				int count = sy_list.getExpandableListAdapter().getGroupCount();
				for (int i = 0; i < count; i++) {
					if (groupPosition != i) {
						sy_list.collapseGroup(i);
					}
				}
			}
		});
		qn_list.setGroupIndicator(null);
		qn_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				int count = qn_list.getExpandableListAdapter().getGroupCount();
				for (int i = 0; i < count; i++) {
					if (groupPosition != i) {
						qn_list.collapseGroup(i);
					}
				}
			}
		});
		zy_list.setGroupIndicator(null);
		zy_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				int count = zy_list.getExpandableListAdapter().getGroupCount();
				for (int i = 0; i < count; i++) {
					if (groupPosition != i) {
						zy_list.collapseGroup(i);
					}
				}
			}
		});

		adapter = new ImageAdapter(this, mImageIds);
		gallery.setAdapter(adapter);
		// Starts in the middle of the adapter's range; onItemSelected reduces positions modulo the
		// image count, so any position maps onto one of the twelve images.
		gallery.setSelection(gallery.getCount() / 2);
		gallery.setOnItemSelectedListener(this);
		// With this off, selection events, and so JSON reloads, fire only once a fling settles,
		// not for each item passed.
		gallery.setCallbackDuringFling(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title__back:
			finish();
			break;
		case R.id.adapter_zi_bt_bt:
			UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
			// Shares the headline title and text joined with no separator.
			mController.setShareContent(cnyc_title.getText() + "" + tv_cnyc.getText());
			mController.setShareMedia(new UMImage(this, R.drawable.logo));
			ShareConton.sharebt(mController, this, "http://fortune.example/");
			mController.openShare(this, false);
			break;
		// Toggles the headline panel; opening it hides all three lists.
		case R.id.ynyc_linearone: {

			if (ynyc_linearcnyc_.getVisibility() == View.VISIBLE) {
				ynyc_linearcnyc_.setVisibility(View.GONE);
			} else {
				ynyc_linearcnyc_.setVisibility(View.VISIBLE);
				sy_list.setVisibility(View.GONE);
				qn_list.setVisibility(View.GONE);
				zy_list.setVisibility(View.GONE);
			}

		}

			break;
		case R.id.ynyc_lineartwo: {
			// Entries 1 to 5 form this section; the slice is rebuilt on every click, opening or
			// closing, and needs arrListAll to hold a loaded entry.
			arrListsy = new ArrayList<YunShiBean>();
			for (int i = 1; i <= 5; i++) {
				arrListsy.add(arrListAll.get(i));
			}

			// Only opening posts a message, so a new adapter is attached just when the list
			// becomes visible.
			if (sy_list.getVisibility() == View.VISIBLE) {
				sy_list.setVisibility(View.GONE);
			} else {
				sy_list.setVisibility(View.VISIBLE);
				ynyc_linearcnyc_.setVisibility(View.GONE);
				qn_list.setVisibility(View.GONE);
				zy_list.setVisibility(View.GONE);
				handler.sendEmptyMessage(1);
			}

		}
			break;
		case R.id.ynyc_linearthree: {

			// Entries 12 to 23, so a loaded entry needs at least 24 objects or get throws
			// IndexOutOfBoundsException.
			arrListqn = new ArrayList<YunShiBean>();
			for (int i = 12; i <= 23; i++) {
				arrListqn.add(arrListAll.get(i));
			}

			if (qn_list.getVisibility() == View.VISIBLE) {
				qn_list.setVisibility(View.GONE);
			} else {
				qn_list.setVisibility(View.VISIBLE);
				sy_list.setVisibility(View.GONE);
				ynyc_linearcnyc_.setVisibility(View.GONE);
				zy_list.setVisibility(View.GONE);
				handler.sendEmptyMessage(3);
			}

		}
			break;
		case R.id.ynyc_linearfour: {

			// Entries 6 to 11 feed this section, which the handler attaches on message 2.
			arrListzy = new ArrayList<YunShiBean>();
			for (int i = 6; i <= 11; i++) {
				arrListzy.add(arrListAll.get(i));
			}

			if (zy_list.getVisibility() == View.VISIBLE) {
				zy_list.setVisibility(View.GONE);
			} else {
				zy_list.setVisibility(View.VISIBLE);
				sy_list.setVisibility(View.GONE);
				ynyc_linearcnyc_.setVisibility(View.GONE);
				qn_list.setVisibility(View.GONE);
				handler.sendEmptyMessage(2);
			}
		}
			break;

		}
		// Read after the switch; the messages queued above run later, so the adapters they build
		// see this fresh value.
		isDeblocking = sharedPreferences.getBoolean("isDeblocking", false);

	}

	private void getsxInfo(final int id) {
		// Each call starts a new thread, so quick selections can overlap, and the load that
		// finishes last leaves its entry in arrListAll.
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Read as a classpath resource; the top level is an array indexed by id, each
				// element an array of objects with "content" and "title".
				InputStream in = getClass().getResourceAsStream(
						"/assets/year.json");
				try {
					// Decodes the bytes with the platform default charset.
					String json = new String(InputStreamToByte(in));
					in.close();
					// Each load fills its own list and replaces arrListAll only once the whole entry
					// is parsed, so readers see the previous entry until then, never a part.
					List<YunShiBean> list = new ArrayList<YunShiBean>();

					YunShiBean bean = null;
					JSONArray jsonArray = new JSONArray(json).getJSONArray(id);
					// 解析
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// 需要解析的字段和对应的值
						String content, title;
						content = jsonObj.getString("content");
						title = jsonObj.getString("title");

						bean = new YunShiBean(content, title);
						list.add(bean);
					}
					arrListAll = list;
					// If parsing throws, no message is sent and the dialog stays up until
					// cancelled.
					handler.sendEmptyMessage(0);

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

	/**
	 * Reads one byte at a time until end of stream and leaves the stream open; the caller closes it.
	 */
	private byte[] InputStreamToByte(InputStream is) throws IOException {
		// Grows as needed, so the asset's size need not be known in advance.
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		while ((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Shown again for each selection; message 0 of the new load dismisses it.
		dialog.show();
		adapter.setSelectItem(position);
		// Every case loads entry (i + 4) % 12 for i = position % 12; for example position 15 gives
		// i = 3 and entry 7, the same entry onCreate loads.
		switch (position % mImageIds.length) {
		case 0:
			getsxInfo(4);// 龙
			break;
		case 1:
			getsxInfo(5);// 蛇
			break;
		case 2:
			getsxInfo(6);// 马
			break;
		case 3:
			getsxInfo(7);// 羊
			break;
		case 4:
			getsxInfo(8);// 猴
			break;
		case 5:
			getsxInfo(9);// 鸡
			break;
		case 6:
			getsxInfo(10);// 狗
			break;
		case 7:
			getsxInfo(11);// 猪
			break;
		case 8:
			getsxInfo(0);// 鼠
			break;
		case 9:
			getsxInfo(1);// 牛
			break;
		case 10:
			getsxInfo(2);// 虎
			break;
		case 11:
			getsxInfo(3);// 兔
			break;
		}
		// Queued right away, so it usually runs before the background load posts message 0.
		handler.sendEmptyMessage(4);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void finish() {
		super.finish();
		// Applies the exit animation on each call to finish, including the one from the title back
		// button.
		overridePendingTransition(R.anim.original, R.anim.slide_out_to_bottom);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("YangNianYunChenMainActivity"); // 统计页面
		MobclickAgent.onResume(this);
		// Checked on each resume, so a flag set through han while another screen is in front
		// closes the banner when this one returns.
		boolean isDeblockingSaved = sharedPreferences.getBoolean(
				"isDeblocking", false);
		if (isDeblockingSaved) {
			bannerad.closeAds();
		} else {
			bannerad.showAds(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume so the analytics page time is closed.
		MobclickAgent.onPageEnd("YangNianYunChenMainActivity");
		MobclickAgent.onPause(this);
	}

}
