/*
 * Stand-in for the Aduu ad network, which is not rebuilt here: one ad as the network hands it
 * to the mediation.
 */
package com.aduu.sdk;

public class AduuAd {
	public final String text;

	public AduuAd(String text) {
		this.text = text;
	}
}
