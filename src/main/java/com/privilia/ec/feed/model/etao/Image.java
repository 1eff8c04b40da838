/*
 * Holds one image URL together with the Long id it belongs to.
 */
package com.privilia.ec.feed.model.etao;

/**
 * 商品图片
 */
public class Image {

	private Long pid;

	private String url;

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
