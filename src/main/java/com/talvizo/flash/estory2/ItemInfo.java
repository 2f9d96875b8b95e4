/*
 * getFileName appends ".swf", so "abc" maps to abc.swf both in the download URL and on storage.
 */
package com.talvizo.flash.estory2;

/**
 * 一个故事: its name, which is also its file name on the server and on storage.
 */
public class ItemInfo {
	public String name;

	public ItemInfo(String name) {
		this.name = name;
	}

	public String getFileName() {
		return name + ".swf";
	}
}
