/*
 * Holds one promoted item; ExchangeDataService.parse fills its public int, long and String fields
 * from JSON keys of the same name, so renaming a field changes which key fills it.
 */
package com.umeng.xp;

/**
 * One promoted app or link, as the exchange server describes it.
 */
public class PromoterInfo {
	/** 1 gallery picture, 2 text link; others are list rows */
	public int type;
	/** 2, 3, 4 open a page; anything else downloads */
	public int actionType;
	public String packageName;
	public String sourceId;
	public String iconUrl;
	public String imageUrl;
	public String title;
	public String subtitle;
	public String description;
	public String customTitle;
	/** bytes */
	public long size;
	public String developer;
	public String name;
	public String text;
	public String url;
	public String fontSize;
	public String textColor;

	/**
	 * toString gives "tel", which ClickHandler compares with a URI's scheme ignoring case.
	 */
	public enum Scheme {
		TEL;

		@Override
		public String toString() {
			return "tel";
		}
	}
}
