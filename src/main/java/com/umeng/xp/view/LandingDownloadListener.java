/*
 * Passes the landing dialog to CloudDownloadListener unchanged, so downloads there are handled the
 * same way.
 */
package com.umeng.xp.view;

/**
 * 落地页中的下载
 */
class LandingDownloadListener extends CloudDownloadListener {

    LandingDownloadListener(LandingWebViewDialog dialog) {
        super(dialog);
    }
}
