/*
 * Handles the HTTP result of an image download. The bytes are saved under a file name made from
 * the URL. A message is then posted whose code depends on the image type, carrying the URL in a
 * Bundle and either the raw bytes for a GIF or a decoded Bitmap. Errors post message 8 with the
 * status in arg1. Type 2 gives code 17, which ActivityMessageHandler reads from exactly these
 * fields to cache the bitmap.
 */
package com.tencent.mobwin.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobwin.core.http.RequestCallback;
import com.tencent.mobwin.core.http.RequestInfo;
import com.tencent.mobwin.utils.AppUtils;

import org.apache.http.HttpResponse;

class ImageDownloadCallback implements RequestCallback {

  private final Handler handler;
  private final Context context;
  final AdRequestSender adManager;
  private final int type;

  ImageDownloadCallback(AdRequestSender sender, Context context,
      int bitmapType, Handler handler) {
    adManager = sender;
    this.context = context;
    type = bitmapType;
    this.handler = handler;
  }

  public void onError(int status, RequestInfo requestInfo) {
    Message msg = handler.obtainMessage(8);
    msg.arg1 = status;
    handler.sendMessage(msg);
  }

  public void onResponse(HttpResponse response, RequestInfo requestInfo) throws MilerioException {
    try {
      byte[] bytes = AdRequestSender.readStream(response.getEntity()
          .getContent());
      String imagePath = AppUtils.toSafeFileName(requestInfo.url);
      MilerioStorage.saveBitmap(imagePath, bytes, context);
      // the message code tells the receiver which kind of image finished
      Message msg = Message.obtain();
      if (type == 1) {
        msg.what = 13;
      } else if (type == 2) {
        msg.what = 17;
      } else if (type == 3) {
        msg.what = 15;
      } else {
        msg.what = 7;
      }
      String uriPath = AppUtils
          .getUriPath(requestInfo.url);
      // arg1 tells the receiver what obj holds: 1 means the raw GIF bytes, 0 means a Bitmap.
      // decodeByteArray returns null for data it cannot decode, so obj can be null when arg1 is 0.
      if (uriPath.toLowerCase().endsWith(".gif")) {
        msg.arg1 = 1;
        msg.obj = bytes;
      } else {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
            bytes.length);
        msg.arg1 = 0;
        msg.obj = bitmap;
      }
      Bundle bundle = new Bundle();
      bundle.putString("url", requestInfo.url);
      msg.setData(bundle);
      handler.sendMessage(msg);
    } catch (Exception e) {
      // Any failure is rethrown as a bare MilerioException and the cause is dropped.
      throw new MilerioException();
    }
  }
}
