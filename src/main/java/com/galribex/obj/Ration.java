package com.galribex.obj;

/**
 * One ad network in the mediation: its name and the key the network gave the app.
 */
public class Ration {
	public String name;
	public String key;

	public Ration(String name, String key) {
		this.name = name;
		this.key = key;
	}
}
