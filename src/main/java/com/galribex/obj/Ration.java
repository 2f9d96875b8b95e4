/*
 * A plain holder: the adapter reads key when it asks the network for an ad.
 */
package com.galribex.obj;

/**
 * One ad network in the mediation: the key the network gave the app.
 */
public class Ration {
	public String key;

	public Ration(String key) {
		this.key = key;
	}
}
