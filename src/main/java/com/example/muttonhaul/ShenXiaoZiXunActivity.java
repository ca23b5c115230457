/*
 * Shows a list of items fetched page by page from ShengXiaoZiXunService, and opens
 * ShengXiaoContenActivity for a tapped item. A refresh runs getJson and then three handlers in a
 * chain. Each handler takes the page just fetched from the shared field arr and starts the next
 * fetch on an AsyncTask. The first screen therefore holds three pages, and only the last handler
 * builds the adapter over arrall. A load-more runs a shorter chain of two pages. The page field
 * counts up across every fetch, arrall only grows, and a stored flag decides on resume whether the
 * banner ad shows.
 */
package com.example.muttonhaul;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.LvAdapter;
import com.example.bean.YunShiBean;
import com.example.gongju.BooleaNetWorking;
import com.example.gongju.LoadMoreListView;
import com.example.uitll.ShengXiaoZiXunService;
import com.example.uitll.TypeFaceUtil;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvBannerAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShenXiaoZiXunActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView mTitleName;
	private ImageView mBack;
	private LoadMoreListView list;
	
	/**
	 * Holds only the page fetched last. A worker thread replaces it and the next handler reads it,
	 * so each fetch must be appended before the following one overwrites it.
	 */
	private List<YunShiBean> arr;
	/**
	 * Every item shown, in fetch order; both the adapter and onItemClick index into this list.
	 */
	private List<YunShiBean> arrall;
	private LvAdapter adapter;
	
	private ProgressDialog dialog;
	
	/**
	 * Number of the next page to request. It is raised only after a successful fetch, so a failed
	 * page is asked for again. Starting from 1, a full refresh fetches pages 1, 2 and 3 and leaves
	 * this at 4.
	 */
	private int page = 1;
	
	/**
	 * Created in onCreate and used in onResume to show or close the banner.
	 */
	private IMvBannerAd bannerad = null;
	private RelativeLayout adContainer = null;
	
	private SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		TypeFaceUtil.setTypeface(this);
 		dialog = new ProgressDialog(this);
 		dialog.setMessage("加载中...");
    	dialog.setTitle("");
    	dialog.setCancelable(true);//设置是否可以通过点击Back键取消
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
 		dialog.setIndeterminate(true);
 		dialog.show();
 		
 		
 		sharedPreferences = getSharedPreferences("deblocking", MODE_PRIVATE);
 		
 		// adContainer and list are set only in findViewById, which must have run before this
 		// point, because list is used below without a check.
 		bannerad = Mvad.showBanner(adContainer, this, "YOUR_AD_SLOT_ID", false);
 		
 		arr = new ArrayList<YunShiBean>();
 		arrall = new ArrayList<YunShiBean>();
 		Boolean isNet = BooleaNetWorking.booleaNetWorking(this);		
 		if (isNet) {
 			
 			
 			// true starts the three-page refresh chain; the loading dialog is dismissed only when
 			// thirdPageHandler runs.
 			getJson(true);
  
		}else {
			// Without a network nothing is fetched, and the dialog stays until Back cancels it.
			Toast.makeText(this, "网络失败", Toast.LENGTH_LONG).show();
		}
 		
 		// Each load-more adds two pages. With page at 4 after a refresh, getJson fetches page 4
 		// and firstPageHandler fetches page 5, leaving page at 6.
 		list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				getJson(false);
			}
		});
		//统计
 		MobclickAgent.onEvent(this, "Page_id", "生肖质询");
	}
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_sxzx);
	}
	/**
	 * isRefresh true是刷新，
	 */
	private void getJson(Boolean isRefresh) {
		// Fetches the current page on a worker thread and passes it on to firstPageHandler, with
		// what 1 for a refresh and 2 for a load-more. onPostExecute is empty, so the list changes
		// only through the handlers.
		new AsyncTask<Void, Void, Void>() {
			
			@Override
			protected Void doInBackground(Void... params) {
				if (!isCancelled()) {
					try {
						arr = ShengXiaoZiXunService.shengXiaoZiXunService(page+"");
						// Skipped when the call throws, so page is not advanced past a failed
						// page.
						page ++;
					} catch (Exception e) {
						// A failed fetch brings no items, and the message is still sent, so a
						// refresh ends with the list shown and a load-more completes.
						arr = new ArrayList<YunShiBean>();
						if (!Thread.currentThread().isInterrupted()) {
							Thread.currentThread().interrupt();
						}
						e.printStackTrace();	
					}
					if (isRefresh) {
						firstPageHandler.sendEmptyMessage(1);
					}else {
						firstPageHandler.sendEmptyMessage(2);
					}
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
			}
		}.execute(null, null, null);
	}
	
	@Override
	public void findViewById() {
		adContainer = (RelativeLayout) findViewById(R.id.banner_adcontainer);
		mTitleName  = (TextView) findViewById(R.id.title_name);
		mBack = (ImageView) findViewById(R.id.title__back);
		mBack.setOnClickListener(this);
		mTitleName.setText(getString(R.string.tab_san));
		
		list = (LoadMoreListView) findViewById(R.id.sxyun_listView1);
		list.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title__back:
			finish();
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		page = 1;
		// Called right after finish so that this closing uses the given exit animation.
		overridePendingTransition(R.anim.original,R.anim.slide_out_to_bottom);  
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(this, ShengXiaoContenActivity.class);
		// position indexes arrall directly, matching the adapter that thirdPageHandler builds over
		// the same list.
		intent.putExtra("content", arrall.get(position).getContent());
		intent.putExtra("title", arrall.get(position).getTitle());
		intent.putExtra("url", arrall.get(position).getUrl());
		startActivity(intent);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart("ShenXiaoZiXunActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
		
		// The flag defaults to false, so ads are shown unless "isDeblocking" was stored as true in
		// the "deblocking" preferences.
		boolean isDeblocking = sharedPreferences.getBoolean("isDeblocking", false);
		if (isDeblocking) {
			bannerad.closeAds();
		}else {
			bannerad.showAds(this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page and time tracking begun in onResume under the same page name.
		MobclickAgent.onPageEnd("ShenXiaoZiXunActivity"); 
	    MobclickAgent.onPause(this);
	}
	
	
	
	
	
	/**
	 * Last step of a refresh: it appends the third page, closes the loading dialog and sets a new
	 * adapter over arrall on the list.
	 */
	private Handler thirdPageHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			arrall.addAll(arr);
			dialog.dismiss();
			adapter = new LvAdapter(arrall, ShenXiaoZiXunActivity.this);
			list.setAdapter(adapter);
		}; 	
	}; 
	/**
	 * With what 1 it is the second step of a refresh, adding page two and fetching page three for
	 * thirdPageHandler. With any other what it ends a load-more by adding the second page and
	 * refreshing the adapter.
	 */
	private Handler secondPageHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			arrall.addAll(arr);
			if (msg.what ==1) {
				new AsyncTask<Void, Void, Void>() {
					
					@Override
					protected Void doInBackground(Void... params) {
						if (!isCancelled()) {
							try {
								arr = ShengXiaoZiXunService.shengXiaoZiXunService(page+"");
								page ++;
								
							} catch (Exception e) {
								arr = new ArrayList<YunShiBean>();
								if (!Thread.currentThread().isInterrupted()) {
									Thread.currentThread().interrupt();
								}
								e.printStackTrace();	
							}
							thirdPageHandler.sendEmptyMessage(1);
						}
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						adapter.notifyDataSetChanged();
						 list.onLoadMoreComplete();
					}
					@Override
					protected void onCancelled(){
						list.onLoadMoreComplete();
					}
				}.execute(null,null,null);
				
			}else {
				adapter.notifyDataSetChanged();
			}
		}; 	
	}; 
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there. what 1 continues a refresh and what 2 continues a load-more, each fetching one more
	 * page. Each of the three handlers first adds the page just fetched to arrall here, on the
	 * thread that the list reads it from.
	 */
	private Handler firstPageHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			arrall.addAll(arr);
			if (msg.what == 1) {
				// Fetches the second page of a refresh, which secondPageHandler appends.
				new AsyncTask<Void, Void, Void>() {
					
					@Override
					protected Void doInBackground(Void... params) {
						if (!isCancelled()) {
							try {
								arr = ShengXiaoZiXunService.shengXiaoZiXunService(page+"");
								page ++;
								
							} catch (Exception e) {
								arr = new ArrayList<YunShiBean>();
								if (!Thread.currentThread().isInterrupted()) {
									Thread.currentThread().interrupt();
								}
								e.printStackTrace();	
							}
							secondPageHandler.sendEmptyMessage(1);
						}
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						 list.onLoadMoreComplete();
					}
					@Override
					protected void onCancelled(){
						list.onLoadMoreComplete();
					}
				}.execute(null,null,null);
			}else if (msg.what == 2) {
				// Shows the page from getJson(false) at once, then fetches one more page.
				adapter.notifyDataSetChanged();
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						if (!isCancelled()) {
							try {
								arr = ShengXiaoZiXunService.shengXiaoZiXunService(page+"");
								page ++;
								
							} catch (Exception e) {
								arr = new ArrayList<YunShiBean>();
								if (!Thread.currentThread().isInterrupted()) {
									Thread.currentThread().interrupt();
								}
								e.printStackTrace();	
							}
							// what 0 makes secondPageHandler only append and notify, which ends
							// the chain without another fetch.
							secondPageHandler.sendEmptyMessage(0);
						}
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						 list.onLoadMoreComplete();
					}
					@Override
					protected void onCancelled(){
						list.onLoadMoreComplete();
					}
				}.execute(null,null,null);
			}
		}; 	
	}; 

	
	
}
