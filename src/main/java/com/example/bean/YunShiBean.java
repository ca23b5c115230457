/*
 * Holds one fortune or article. The constructor fixes content and title, and url stays null unless
 * setUrl is called.
 */
package com.example.bean;

/**
 * 一条运势或资讯: 标题, 内容, 资讯的网址
 */
public class YunShiBean {
	private String content;
	private String title;
	private String url;

	public YunShiBean(String content, String title) {
		this.content = content;
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
