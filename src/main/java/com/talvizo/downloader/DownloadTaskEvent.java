/*
 * An immutable snapshot for listeners. DownloadTask builds one only when the total is positive, so
 * received * 100 / total never divides by zero.
 */
package com.talvizo.downloader;

/**
 * A task's progress: bytes received so far out of the file's total.
 */
public class DownloadTaskEvent {
	private long receivedCount;
	private long totalCount;

	public DownloadTaskEvent(long receivedCount, long totalCount) {
		this.receivedCount = receivedCount;
		this.totalCount = totalCount;
	}

	public long getReceivedCount() {
		return receivedCount;
	}

	public long getTotalCount() {
		return totalCount;
	}
}
