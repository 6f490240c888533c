package com.belnonex.gameguider.download;

import com.squareup.otto.Bus;

/**
 * The one otto bus of the app: screens post InitViewEvent/OperateEvent, DownloadService
 * subscribes. Posting and registering happen on the main thread.
 */
public class BusProvider {
    /**
     * A Bus built this way enforces the main thread, so posting from another thread throws.
     */
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
