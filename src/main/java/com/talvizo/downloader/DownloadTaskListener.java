/*
 * Single callback for receiving DownloadTaskEvent notifications; implementers supply autoCallback.
 */
package com.talvizo.downloader;

public interface DownloadTaskListener {
	
  public abstract void autoCallback(DownloadTaskEvent event);
  
}
