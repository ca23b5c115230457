/*
 * Shows one item's HTML content in a WebView and lets the user share its title and link. onCreate
 * reads the content, title and url extras that the list activity puts on its intent. It loads the
 * content and sets up the share service, and it relies on findViewById having already assigned the
 * web view. Tapping the back image finishes the activity, and tapping the share text opens the
 * share panel.
 */
package com.example.muttonhaul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gongju.ShareConton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

public class ShengXiaoContenActivity extends BaseActivity implements View.OnClickListener {

	private TextView share;
	
	private WebView webview;
	
	private ImageView mBack;
	
	private String mContent;
	
	private String title;
	
	private String mUrl;
	
	private UMSocialService mController;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		Intent intent = getIntent();
		// The content extra must be present, since toString is called on it below without a check.
		mContent = intent.getStringExtra("content");
		title = intent.getStringExtra("title");
		mUrl = intent.getStringExtra("url");
		
		// The string is loaded as UTF-8 HTML with no base URL and no history URL.
		webview.loadDataWithBaseURL(null, mContent.toString(), "text/html", "utf-8", null); 	
		
		//分享
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// Title and link are joined with nothing between them, so title "T" and url "U" give the
		// share text "TU".
		mController.setShareContent(title+mUrl);		
		mController.setShareMedia(new UMImage(this, R.drawable.logo));
		
		//一键分享网址
		ShareConton.sharebt(mController, this,mUrl);
		//统计
		MobclickAgent.onEvent(this, "Page_id", "生肖质询详细内容");
	}
	
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shengxiaoconten);
	}

	@Override
	public void findViewById() {
		share =  (TextView) findViewById(R.id.tv_zx_share);
		share.setOnClickListener(this);
		
		webview = (WebView) findViewById(R.id.webView1);
		
		LinearLayout.LayoutParams mWebViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT); //宽度，高度
        webview.setLayoutParams(mWebViewLP); 
        
        // The page opens at 170 percent scale.
        webview.setInitialScale(170); 
        WebSettings webset = webview.getSettings(); 
        // SINGLE_COLUMN lays the content out in one column as wide as the view.
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
        
        webview.getSettings().setLoadWithOverviewMode(true);// 设置WebView是否使用预览模式加载界面 
        webview.getSettings().setBuiltInZoomControls(false);// 不显示内置缩放控件 
        webview.getSettings().setSupportZoom(false);// 不支持缩放
        
		mBack = (ImageView) findViewById(R.id.sx_contenttitle__back);
		mBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sx_contenttitle__back:
			finish();
			break;

		case R.id.tv_zx_share:
			// mController is set in onCreate, which runs before any click can reach this method.
			mController.openShare(this, false);
			break;
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart("ShengXiaoContenActivity"); //统计页面
		// Starts page and time tracking, which onPause ends under the same page name.
		MobclickAgent.onResume(this);          //统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShengXiaoContenActivity"); 
	    MobclickAgent.onPause(this);
	}
	
	
}
