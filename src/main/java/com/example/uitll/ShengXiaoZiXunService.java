/*
 * Loads one page of articles from the server on the calling thread, so it must not be called on
 * the main thread. Each JSON object becomes a YunShiBean with its url set. A single missing field
 * throws JSONException and loses the whole page.
 */
package com.example.uitll;

import com.example.bean.YunShiBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生肖资讯列表
 */
public class ShengXiaoZiXunService {

	/**
	 * One page of articles; throws when the request or its parse fails.
	 */
	public static List<YunShiBean> shengXiaoZiXunService(String page) throws JSONException {
		JSONArray array = new JSONObject(FSFApi.sendGet(
				"http://fortune.example/api/v1/socialusers/zixun/" + page)).getJSONArray("zixuns");
		List<YunShiBean> list = new ArrayList<YunShiBean>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			YunShiBean bean = new YunShiBean(object.getString("content"), object.getString("title"));
			bean.setUrl(object.getString("url"));
			list.add(bean);
		}
		return list;
	}
}
