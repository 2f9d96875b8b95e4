/*
 * Immutable: a part thread sends one per written block, and one with a count of 0 when it
 * finishes.
 */
package com.talvizo.downloader;

/**
 * What one part thread reports: the bytes it has just written.
 */
public class DownloadThreadEvent {
	private long count;

	public DownloadThreadEvent(long count) {
		this.count = count;
	}

	public long getCount() {
		return count;
	}
}
