/*
 * Read-only model of one log entry: an int amount plus description, title, aid and creation time,
 * with createtime kept as an unparsed string.
 */
package com.belnonex.gameguider.model;

/**
 * A gold-bean log entry; num is signed.
 */
public class GoldBeanLog extends BaseModel {
	private int num;
	private String desc;
	private String title;
	private String aid;
	private String createtime;

	public int getNum() {
		return num;
	}

	public String getDesc() {
		return desc;
	}

	public String getTitle() {
		return title;
	}

	public String getAid() {
		return aid;
	}

	public String getCreatetime() {
		return createtime;
	}

}
