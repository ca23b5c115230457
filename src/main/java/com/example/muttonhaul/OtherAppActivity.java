/*
 * Recommended apps screen. setContentView() inflates the layout and starts a background thread
 * that fetches JSON with FSFApi.sendGet and parses it into arr. The thread then sends message 1 to
 * the handler, which dismisses the progress dialog on the main thread and shows arr in the list.
 * The back icon closes the screen, and Umeng tracks the page across onResume and onPause.
 */
package com.example.muttonhaul;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.adapter.TuiJianYiungYongAdapter;
import com.example.gongju.TuiJianYingYongModle;
import com.example.uitll.FSFApi;
import com.example.uitll.TypeFaceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private ImageView btn_Back;
	private TuiJianYiungYongAdapter adapter;
	private ProgressDialog dialog;

	/**
	 * The Handler is built during field initialization on the main thread that creates the
	 * activity, so handleMessage runs there and may touch views. Its message cannot be handled
	 * until onCreate returns, by which time listView and dialog are set.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dialog.dismiss();
				adapter = new TuiJianYiungYongAdapter(OtherAppActivity.this,
						arr);
				listView.setAdapter(adapter);
				break;
			default:
				break;
			}
		};
	};

	private ArrayList<TuiJianYingYongModle> arr = new ArrayList<TuiJianYingYongModle>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TypeFaceUtil.setTypeface(this);

		dialog = new ProgressDialog(this);
		dialog.setTitle("");
		dialog.setCancelable(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(true);
		dialog.show();
		MobclickAgent.onEvent(this, "Page_id", "推荐应用界面");// 友盟统计
	}

	/**
	 * Expects an object whose "tuijians" value holds a JSON array; each element needs image,
	 * title, desc and url strings. Parsed items are appended to arr without clearing it first.
	 */
	private void parseTuiJian(String string) throws JSONException {// 解析推荐应用列表
		JSONObject json = new JSONObject(string);
		String tuijian = json.getString("tuijians");
		JSONArray jsonArray = new JSONArray(tuijian);
		for (int i = 0; i < jsonArray.length(); ++i) {
			JSONObject object = jsonArray.getJSONObject(i);
			TuiJianYingYongModle yingyong_modle = new TuiJianYingYongModle();
			yingyong_modle.setimage(object.getString("image"));
			yingyong_modle.settitle(object.getString("title"));
			yingyong_modle.setdesc(object.getString("desc"));
			yingyong_modle.seturl(object.getString("url"));
			arr.add(yingyong_modle);
		}
	}

	@Override
	public void findViewById() {
		btn_Back = (ImageView) findViewById(R.id.yytitle__back);
		listView = (ListView) findViewById(R.id.otherreapp_listView1);
		btn_Back.setOnClickListener(this);
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.yytitle__back:
			finish();
			break;
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_othereapp);

		// Started from setContentView(), which BaseActivity calls before findViewById(), so the
		// request begins as soon as the layout is inflated; the thread only fills arr, and the
		// handler message hands it to the UI.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = FSFApi
						.sendGet("http://fortune.example/api/v1/socialusers/tuijian/android");
				try {
					parseTuiJian(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent after a failed parse too: the dialog closes and the list shows the apps
				// parsed before the error.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OtherAppActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OtherAppActivity"); // 保证 onPageEnd 在onPause
														// 之前调用,因为 onPause 中会保存信息.
		MobclickAgent.onPause(this);
	}

}
