/*
 * Two callbacks, afterPerDown and downCompleted, each taking a DownloadThreadEvent; implementers
 * must supply both.
 */
package com.talvizo.downloader;

public interface DownloadThreadListener {

  public abstract void afterPerDown(DownloadThreadEvent event);

  public abstract void downCompleted(DownloadThreadEvent event);
  
}
