/*
 * A plain holder for one recommended app as the adapter reads it: an image URL, a title, a
 * description and the url a tap opens. Each field stays null until its setter runs.
 */
package com.example.gongju;

/**
 * 推荐应用
 */
public class TuiJianYingYongModle {
	private String image;
	private String title;
	private String desc;
	private String url;

	public String getimage() {
		return image;
	}

	public void setimage(String image) {
		this.image = image;
	}

	public String gettitle() {
		return title;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public String getdesc() {
		return desc;
	}

	public void setdesc(String desc) {
		this.desc = desc;
	}

	public String geturl() {
		return url;
	}

	public void seturl(String url) {
		this.url = url;
	}
}
