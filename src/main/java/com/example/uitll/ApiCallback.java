/*
 * onSuccess receives the parsed result, and onFailure receives the error and the raw response
 * text.
 */
package com.example.uitll;

/**
 * FSFApi 请求的结果, 在主线程回调
 */
public interface ApiCallback {
	void onSuccess(Object object);

	void onFailure(Throwable error, String content);
}
