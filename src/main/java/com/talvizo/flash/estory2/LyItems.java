/*
 * Wraps the JSON key "ly_list" so Gson can parse a whole response into LyItem objects; the list
 * stays null when the key is absent.
 */
package com.talvizo.flash.estory2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LyItems implements Serializable {
	private static final long serialVersionUID = -7319154306082547936L;
	
	@SerializedName("ly_list")
	private List<LyItem> lyItems;
	public List<LyItem> getLyItems() {
		return lyItems;
	}

	public void setLyItems(List<LyItem> lyItems) {
		this.lyItems = lyItems;
	}
}
