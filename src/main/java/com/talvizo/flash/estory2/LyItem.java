/*
 * Holds one entry of the list parsed by LyItems. Each field is a string that Gson fills from the
 * JSON key named in its annotation, and plain getters and setters read or replace it. A missing
 * key leaves its field null.
 */
package com.talvizo.flash.estory2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LyItem implements Serializable {
	/**
	 * A fixed serialVersionUID keeps entries serialized earlier readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -3538221347876932761L;
	@SerializedName("mk")
	private String mk;
	@SerializedName("del")
	private String del;
	@SerializedName("ItemTitle")
	private String ItemTitle;
	@SerializedName("ItemText")
	private String ItemText;
	@SerializedName("ItemImage")
	private String ItemImage;
	@SerializedName("packet")
	private String packet;
	@SerializedName("main")
	private String main;
	@SerializedName("down")
	private String down;
	
	public String getMk() {
		return mk;
	}
	public void setMk(String mk) {
		this.mk = mk;
	}
	public String getDel() {
		return del;
	}
	public void setDel(String del) {
		this.del = del;
	}
	public String getItemTitle() {
		return ItemTitle;
	}
	/**
	 * The field name differs in case from the parameter, so the assignment needs no this prefix.
	 */
	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}
	public String getItemText() {
		return ItemText;
	}
	public void setItemText(String itemText) {
		ItemText = itemText;
	}
	public String getItemImage() {
		return ItemImage;
	}
	public void setItemImage(String itemImage) {
		ItemImage = itemImage;
	}
	public String getPacket() {
		return packet;
	}
	public void setPacket(String packet) {
		this.packet = packet;
	}
	public String getMain() {
		return main;
	}
	public void setMain(String main) {
		this.main = main;
	}
	public String getDown() {
		return down;
	}
	public void setDown(String down) {
		this.down = down;
	}
	
		
}
