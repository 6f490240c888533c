/*
 * Serves added requests in arrival order from one blocking queue, using a fixed number of daemon
 * threads that start() creates. Requests added before start() only wait in the queue. Each thread
 * loops: it takes a request and skips it with a cancel notice if it is already cancelled.
 * Otherwise it announces pre-execute, lets the request prepare, runs it through the Network and
 * posts the parsed Response. Failures go through deliverError, which reports a request cancelled
 * in the meantime as cancelled, not as failed.
 */
package com.belnonex.gameguider.download;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * FIFO queue of requests served by a fixed number of network threads. Each thread takes a
 * request, runs it through the Network and reports every step through the Delivery.
 */
public class RequestQueue {
    public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    private final BlockingQueue<Request<?>> mQueue = new LinkedBlockingQueue<Request<?>>();
    private final Network mNetwork;
    private final Delivery mDelivery;
    private final int mThreadPoolSize;

    public RequestQueue(Network network, int threadPoolSize, Delivery delivery) {
        mNetwork = network;
        mThreadPoolSize = threadPoolSize;
        mDelivery = delivery;
        // The Network gets the same Delivery, so a running request reports through the same
        // channel as the queue.
        mNetwork.setDelivery(delivery);
    }

    public void start() {
        for (int i = 0; i < mThreadPoolSize; i++) {
            Thread dispatcher = new Thread(new Runnable() {
                @Override
                public void run() {
                    dispatch();
                }
            }, "Netroid-" + i);
            // Daemon threads do not keep the process alive; each one blocks on take() and ends
            // only when interrupted.
            dispatcher.setDaemon(true);
            dispatcher.start();
        }
    }

    public void add(Request<?> request) {
        mQueue.add(request);
    }

    public int getThreadPoolSize() {
        return mThreadPoolSize;
    }

    private void dispatch() {
        while (true) {
            Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            // A request cancelled while it waits is never sent; its listener gets only the cancel
            // notice.
            if (request.isCanceled()) {
                mDelivery.postCancel(request);
                continue;
            }
            mDelivery.postPreExecute(request);
            try {
                request.prepare();
                NetworkResponse networkResponse = mNetwork.performRequest(request);
                mDelivery.postResponse(request, request.parseNetworkResponse(networkResponse));
            } catch (NetroidError e) {
                deliverError(request, e);
            } catch (RuntimeException e) {
                // Runtime failures, for example in prepare or parsing, are wrapped so that one bad
                // request cannot end the thread and stop it serving the queue.
                deliverError(request, new NetroidError(e));
            }
        }
    }

    private void deliverError(Request<?> request, NetroidError error) {
        if (request.isCanceled()) {
            mDelivery.postCancel(request);
        } else {
            mDelivery.postError(request, error);
        }
    }
}
