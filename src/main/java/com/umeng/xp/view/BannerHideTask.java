/*
 * Runnable that, when run, asks the given ExchangeViewManager to hide its banner.
 */
package com.umeng.xp.view;

class BannerHideTask implements Runnable {

    final ExchangeViewManager manager;

    BannerHideTask(ExchangeViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.hideBanner();
    }

}
