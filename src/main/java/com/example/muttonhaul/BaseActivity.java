/*
 * Base for the app's screens: onCreate stores the application context in a static field, then
 * calls the subclass's setContentView() before findViewById(), so views exist by the time subclass
 * onCreate code runs.
 */
package com.example.muttonhaul;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 自己的父类
 * 
 */
public abstract class BaseActivity extends FragmentActivity {

	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getApplicationContext();// 赋值为应用程序的Context
		setContentView() ;
		findViewById();
	}

	/**
	 * 重写设置常量
	 */
	public abstract void setContentView();

	/**
	 * 重写绑定
	 */
	public abstract void findViewById();
	
	
	@Override
	public void finish() {
		super.finish();

	}
	

}
