/*
 * Fetches from the fortune server with plain HTTP GET. sendGet reads the whole body as UTF-8 and
 * turns any I/O failure into an empty string. showally runs sendGet on a new thread and parses the
 * yunchengs array. It then posts either the list or the parse error to the main thread through a
 * Handler on the main looper.
 */
package com.example.uitll;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fortune.example 服务器的接口
 */
public class FSFApi {

	/**
	 * The body of a GET, or "" when the request fails, so that the caller's JSON parse throws
	 * JSONException.
	 */
	public static String sendGet(String url) {
		StringBuilder result = new StringBuilder();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// Line breaks are dropped while joining the lines; JSON between tokens is
				// unaffected by this.
				result.append(line);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return result.toString();
	}

	/**
	 * That week's fortunes of the twelve zodiacs, 鼠 first, fetched off the main thread; the
	 * callback runs on the main thread.
	 */
	public void showally(final int week, final ApiCallback callback) {
		// Created on the main looper rather than the calling thread, so the callback always runs
		// on the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String body = sendGet("http://fortune.example/api/v1/socialusers/yuncheng/" + week);
				try {
					JSONArray array = new JSONObject(body).getJSONArray("yunchengs");
					final ArrayList<String> list = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						list.add(array.getString(i));
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(list);
						}
					});
				} catch (final JSONException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// body goes to onFailure, so after a failed request the content passed
							// on is empty.
							callback.onFailure(e, body);
						}
					});
				}
			}
		}).start();
	}
}
