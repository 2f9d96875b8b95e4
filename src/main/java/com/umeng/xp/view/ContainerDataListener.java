/*
 * Receives the promoter list for an EmbededContainer. It reports the count to the data service's
 * initialize listener if one is set and runs the optional completion callback. On a non-zero
 * status it then stores the list in the container and calls setInteraction(0).
 */
package com.umeng.xp.view;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.XpListenersCenter;

import java.util.List;

class ContainerDataListener implements XpListenersCenter.ExchangeDataRequestListener {
    final EmbededContainer container;
    private final CompletionCallback completionCallback;
    ContainerDataListener(EmbededContainer embededContainer,
            CompletionCallback completionCallback) {
        container = embededContainer;
        this.completionCallback = completionCallback;
    }
    @Override
    public void dataReceived(int status, List<PromoterInfo> promoters) {
        if (container.dataService.initializeListener != null) {
            container.dataService.initializeListener
                    .onReceived(promoters == null ? 0 : promoters.size());
        }

        if (completionCallback != null) {
            completionCallback.onComplete();
        }

        if (status != 0) {
            container.ads = promoters;
            container.setInteraction(0);
        }
    }
}
