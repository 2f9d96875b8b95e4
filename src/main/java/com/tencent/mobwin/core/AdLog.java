/*
 * Wraps android.util.Log so a message is written only when debugEnabled or
 * BannerAdView.isTestMode() is true. Any exception from that check or from Log is swallowed, so
 * logging can never break the caller.
 */
package com.tencent.mobwin.core;

import android.util.Log;

/**
 * @ingroup 日志
 *
 *
 * SDK日志类，每条日志都会检测广告SDK是否处于测试模式，仅当testMode为true时才会输出日志。
 *
 */
public class AdLog {
    /**
     * Private and never assigned in this class, so output depends on BannerAdView.isTestMode().
     */
    private static boolean debugEnabled = false;

    /**
    输出Verbose日志
    @param tag 日志标签
    @param msg 日志内容
    */
    public static void logVerbose(String tag, String msg) {
        try {
            // Test mode is checked on every call, so a change to it takes effect from the next
            // message.
            if (debugEnabled || BannerAdView.isTestMode())
                Log.v(tag, msg);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
    输出Info日志
    @param tag 日志标签
    @param msg 日志内容
    */
    public static void logInfo(String tag, String msg) {
        try {
            if (debugEnabled || BannerAdView.isTestMode()) {
                Log.i(tag, msg);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
    输出Warning日志
    @param tag 日志标签
    @param msg 日志内容
    */
    public static void logWarn(String tag, String msg) {
        try {
            if (debugEnabled || BannerAdView.isTestMode()) {
                Log.w(tag, msg);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
    输出Error日志
    @param tag 日志标签
    @param msg 日志内容
    */
    public static void logError(String tag, String msg) {
        try {
            if (debugEnabled || BannerAdView.isTestMode()) {
                Log.e(tag, msg);
            }
        }  catch (Exception e) {
            //do nothing
        }
    }
}
