package com.belnonex.gameguider.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Builds the started request queue: HttpURLConnection stack, callbacks on the main thread.
 */
public class Netroid {

    /** The queue works without a cache; the given one is not used (DownloadService passes null). */
    public static RequestQueue newRequestQueue(Context context, DiskCache cache) {
        // Four network threads. Callbacks go through a handler on the main looper.
        RequestQueue queue = new RequestQueue(new BasicNetwork(new HurlStack()),
                RequestQueue.DEFAULT_NETWORK_THREAD_POOL_SIZE,
                new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        // The threads start here, so requests added later are taken without another call.
        queue.start();
        return queue;
    }
}
