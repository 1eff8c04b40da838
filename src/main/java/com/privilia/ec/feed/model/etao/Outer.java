package com.privilia.ec.feed.model.etao;

/**
 * One entry of an index: a page or product file, its row count and the last psid it holds.
 */
public class Outer {

	private String index;

	private int num;

	private String action;

	private long lastId;

	public Outer() {
		super();
	}

	public Outer(String index, String action) {
		super();
		this.index = index;
		this.action = action;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}
}
