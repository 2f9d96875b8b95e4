package com.talvizo.flash.estory2;

/**
 * 一个故事: its name, which is also its file name on the server and on storage, and its picture.
 */
public class ItemInfo {
	public String name;
	public int icon;

	public ItemInfo(String name, int icon) {
		this.name = name;
		this.icon = icon;
	}

	public String getFileName() {
		return name + ".swf";
	}
}
