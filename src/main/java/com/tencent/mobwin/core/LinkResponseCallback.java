/*
 * Turns the replies to protocol requests into handler messages. The request's actionType chooses
 * the reply type that decodeResponse builds and the message codes to post: 1 (ResAppLaunch) posts
 * 3 or 4, 2 (ResGetAD) posts 5 or 6, and 6 (ResActivateApp) posts 1 or 2. For 3
 * (ResReportAdPlayInfo) and 4 (ResClickAD) a reply posts only the success codes 11 and 9. Nothing
 * is posted when the request carries no handler.
 */
package com.tencent.mobwin.core;

import MileRio.ResActivateApp;
import MileRio.ResAppLaunch;
import MileRio.ResClickAD;
import MileRio.ResGetAD;
import MileRio.ResReportAdPlayInfo;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobwin.core.http.RequestCallback;
import com.tencent.mobwin.core.http.RequestInfo;

import org.apache.http.HttpResponse;

class LinkResponseCallback implements RequestCallback {
  final AdRequestSender adManager;

  LinkResponseCallback(AdRequestSender sender) {
    adManager = sender;
  }

  /**
   * For actions 1, 2 and 6, these are the same error codes onResponse posts for a rejected reply,
   * with the status in arg1; for example, action 2 with status 500 posts 6 with arg1 = 500. Action
   * 3 gets 12 and action 4 an empty 10, which onResponse never sends.
   */
  public void onError(int status, RequestInfo requestInfo) {
    Handler handler = requestInfo.handler;
    if (handler != null) {
      int actionType = requestInfo.actionType;
      switch (actionType) {
      case 1:
        Message launchError = handler
            .obtainMessage(4);
        launchError.arg1 = status;
        handler.sendMessage(launchError);
        break;
      case 2:
        Message getAdError = handler.obtainMessage(6);
        getAdError.arg1 = status;
        handler.sendMessage(getAdError);
        break;
      case 3:
        Message playError = handler.obtainMessage(12);
        playError.arg1 = status;
        handler.sendMessage(playError);
        break;
      case 4:
        // Message 10 carries no status, so the receiver learns that the click report failed but
        // not why.
        handler.sendEmptyMessage(10);
        break;
      case 6:
        Message activeError = handler
            .obtainMessage(2);
        activeError.arg1 = status;
        handler.sendMessage(activeError);
        break;
      default:
        break;
      }
    }
  }

  public void onResponse(HttpResponse response, RequestInfo requestInfo) throws MilerioException {
    try {
      Handler handler = requestInfo.handler;
      if (handler != null) {
        // The body is read only when there is a handler to notify.
        byte[] bytes = AdRequestSender.readStream(response.getEntity()
            .getContent());
        int actionType = requestInfo.actionType;
        switch (actionType) {
        case 1:
          ResAppLaunch appLaunchInfo = (ResAppLaunch) adManager
              .decodeResponse(bytes,
                  1);
          AdLog.logError("LinkData", "==>App Start:" + appLaunchInfo);
          if (handler != null) {
            // A null decode and a nonzero code are both failures. arg1 carries the server's code,
            // or -1 when nothing decoded; for example, code 3 posts message 4 with arg1 = 3.
            if (appLaunchInfo == null || appLaunchInfo.code != 0) {
              if (appLaunchInfo != null) {
                AdLog.logError("LinkData", "errorCode =  "
                    + appLaunchInfo.errorCode);
              }
              Message appLaunchError = handler
                  .obtainMessage(4);
              appLaunchError.arg1 = appLaunchInfo == null ? -1 : appLaunchInfo.code;
              handler.sendMessage(appLaunchError);
            } else {
              Message appLaunchInfoMsg = handler
                  .obtainMessage(3);
              appLaunchInfoMsg.arg1 = appLaunchInfo.code;
              // On success, obj carries the decoded reply so the receiver need not decode again,
              // and arg1 is then always 0.
              appLaunchInfoMsg.obj = appLaunchInfo;
              handler.sendMessage(appLaunchInfoMsg);
            }
          }
          break;
        case 2:
          try {
            ResGetAD resGetAD = (ResGetAD) adManager.decodeResponse(bytes,
                2);
            AdLog.logError("LinkData", "==>Get Ad:" + resGetAD);
            // Same rule as action 1: message 5 with the ResGetAD on code 0, otherwise message 6
            // with the code or -1.
            if (resGetAD == null || resGetAD.code != 0) {
              if (resGetAD != null) {
                AdLog.logError("LinkData", "errorCode =  "
                    + resGetAD.errorCode);
              }
              Message appLaunchError = handler
                  .obtainMessage(6);
              appLaunchError.arg1 = resGetAD == null ? -1 : resGetAD.code;
              handler.sendMessage(appLaunchError);
            } else {
              Message appLaunchInfoMsg = handler
                  .obtainMessage(5);
              appLaunchInfoMsg.arg1 = resGetAD.code;
              appLaunchInfoMsg.obj = resGetAD;
              handler.sendMessage(appLaunchInfoMsg);
            }

          } catch (Exception e) {
            // This rethrow is caught by the outer catch and replaced by another bare
            // MilerioException, so the caller sees the same exception either way.
            throw new MilerioException();
          }
          break;
        case 3:
          try {
            ResReportAdPlayInfo resReportAdPlayInfo = (ResReportAdPlayInfo) adManager
                .decodeResponse(bytes,
                    3);
            AdLog.logWarn("LinkData", "==>Ad Play:" + resReportAdPlayInfo);
            // A rejected play report is only logged and posts nothing, so the handler hears of
            // success through message 11 but never of this failure.
            if (resReportAdPlayInfo == null || resReportAdPlayInfo.code != 0) {
              if (resReportAdPlayInfo != null) {
                AdLog.logError("LinkData", "errorCode =  "
                    + resReportAdPlayInfo.errorCode);
              }
            } else {
              handler.sendEmptyMessage(11);
            }
          } catch (Exception e) {
            throw new MilerioException();
          }
          break;
        case 6:
          try {
            ResActivateApp resActivateApp = (ResActivateApp) adManager
                .decodeResponse(bytes,
                    6);
            AdLog.logError("LinkData", "==>App Active:" + resActivateApp);
            // Activation follows the launch rule with codes 1 for success and 2 for failure.
            if (resActivateApp == null || resActivateApp.code != 0) {
              if (resActivateApp != null) {
                AdLog.logError("LinkData", "errorCode =  "
                    + resActivateApp.error_code);
              }
              Message appLaunchError = handler
                  .obtainMessage(2);
              appLaunchError.arg1 = resActivateApp == null ? -1 : resActivateApp.code;
              handler.sendMessage(appLaunchError);
            } else {
              Message appLaunchInfoMsg = handler
                  .obtainMessage(1);
              appLaunchInfoMsg.arg1 = resActivateApp.code;
              appLaunchInfoMsg.obj = resActivateApp;
              handler.sendMessage(appLaunchInfoMsg);
            }

          } catch (Exception e) {
            throw new MilerioException();
          }
          break;
        case 4:
          try {
            ResClickAD resClickInfo = (ResClickAD) adManager
                .decodeResponse(bytes,
                    4);
            AdLog.logInfo("LinkData", "==>Ad Click:" + resClickInfo);
            // Click replies are checked through getCode. On failure only a log line is written; on
            // success an empty message 9 is posted.
            if (resClickInfo == null || resClickInfo.getCode() != 0) {
              if (resClickInfo != null) {
                AdLog.logError("LinkData", "errorCode =  "
                    + resClickInfo.errorCode);
              }
            } else {
              handler.sendEmptyMessage(9);
            }
          } catch (Exception e) {
            throw new MilerioException();
          }
          break;
        default:
          break;
        }
      }
    } catch (Exception e) {
      // Any failure, including a decode error, surfaces as a bare MilerioException without its
      // cause.
      throw new MilerioException();
    }
  }
}
