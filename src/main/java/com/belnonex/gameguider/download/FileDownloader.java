package com.belnonex.gameguider.download;

import java.util.LinkedList;

/**
 * Keeps the download tasks and runs at most parallelTaskCount of them at once; the others wait in
 * order. All methods, and all controller methods, are called on the main thread, where the
 * Listener callbacks also arrive.
 */
public class FileDownloader {
    private final RequestQueue mRequestQueue;
    private final int mParallelTaskCount;
    private final LinkedList<DownloadController> mTasks = new LinkedList<DownloadController>();

    /**
     * parallelTaskCount must be smaller than the queue's thread count: a paused request keeps its
     * thread until it notices the pause, while the next task already starts.
     */
    public FileDownloader(RequestQueue requestQueue, int parallelTaskCount) {
        if (parallelTaskCount >= requestQueue.getThreadPoolSize()) {
            throw new IllegalArgumentException("parallelTaskCount must be smaller than the queue's thread pool size");
        }
        mRequestQueue = requestQueue;
        mParallelTaskCount = parallelTaskCount;
    }

    /** Queues a download of url into storeFilePath (through storeFilePath + ".tmp"). */
    public DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
        // A new task waits at the end of the list and starts as soon as a slot is free.
        DownloadController controller = new DownloadController(storeFilePath, url, listener);
        mTasks.add(controller);
        schedule();
        return controller;
    }

    public FileDownloadRequest buildRequest(String storeFilePath, String url) {
        return new FileDownloadRequest(storeFilePath, url);
    }

    private void schedule() {
        // Counts running tasks, then starts waiting ones in list order until parallelTaskCount are
        // running.
        int running = 0;
        for (DownloadController controller : mTasks) {
            if (controller.mStatus == DownloadController.STATUS_DOWNLOADING) {
                running++;
            }
        }
        for (DownloadController controller : mTasks) {
            if (running >= mParallelTaskCount) {
                break;
            }
            if (controller.mStatus == DownloadController.STATUS_WAITING) {
                controller.start();
                running++;
            }
        }
    }

    /**
     * One download task. Status: waiting (0), downloading (1), paused (2, also after an error),
     * done (3), discarded (4).
     */
    public class DownloadController {
        public static final int STATUS_WAITING = 0;
        public static final int STATUS_DOWNLOADING = 1;
        public static final int STATUS_PAUSE = 2;
        public static final int STATUS_SUCCESS = 3;
        public static final int STATUS_DISCARD = 4;

        private final String mStoreFilePath;
        private final String mUrl;
        private final Listener<Void> mListener;
        private int mStatus = STATUS_WAITING;
        private FileDownloadRequest mRequest;

        private DownloadController(String storeFilePath, String url, Listener<Void> listener) {
            mStoreFilePath = storeFilePath;
            mUrl = url;
            mListener = listener;
        }

        public int getStatus() {
            return mStatus;
        }

        /** Stops a waiting or running download; its .tmp file stays for resume(). */
        public boolean pause() {
            if (mStatus != STATUS_WAITING && mStatus != STATUS_DOWNLOADING) {
                return false;
            }
            // mRequest is null only if the task never started.
            if (mRequest != null) {
                mRequest.cancel();
            }
            // Frees the slot at once. mRequest is kept, so the cancelled request's callbacks still
            // reach the listener until resume() starts a new request.
            mStatus = STATUS_PAUSE;
            schedule();
            return true;
        }

        /** Queues a paused download again; it goes on from the end of its .tmp file. */
        public boolean resume() {
            if (mStatus != STATUS_PAUSE) {
                return false;
            }
            // The task keeps its place in the list, so it may start before tasks added after it.
            mStatus = STATUS_WAITING;
            schedule();
            return true;
        }

        /** Drops the task for good; no more callbacks arrive. The .tmp file stays. */
        public boolean discard() {
            // Done and discarded are final states.
            if (mStatus == STATUS_DISCARD || mStatus == STATUS_SUCCESS) {
                return false;
            }
            if (mRequest != null) {
                mRequest.cancel();
                // Clearing mRequest makes every later callback of the old request fail the check
                // in start(), so nothing more reaches the listener.
                mRequest = null;
            }
            mStatus = STATUS_DISCARD;
            mTasks.remove(this);
            schedule();
            return true;
        }

        private void start() {
            mStatus = STATUS_DOWNLOADING;
            // Each start builds a fresh request, so its Range header is taken from the temp file
            // at that moment.
            final FileDownloadRequest request = buildRequest(mStoreFilePath, mUrl);
            mRequest = request;
            // callbacks of a request that was replaced (resumed again) or discarded are dropped
            request.setListener(new Listener<Void>() {
                @Override
                public void onPreExecute() {
                    if (mRequest == request) {
                        mListener.onPreExecute();
                    }
                }

                @Override
                public void onProgressChange(long fileSize, long downloadedSize) {
                    if (mRequest == request) {
                        mListener.onProgressChange(fileSize, downloadedSize);
                    }
                }

                @Override
                public void onSuccess(Void response) {
                    if (mRequest == request) {
                        // Removed from the list so it no longer counts toward running tasks.
                        mStatus = STATUS_SUCCESS;
                        mTasks.remove(DownloadController.this);
                        mListener.onSuccess(response);
                    }
                }

                @Override
                public void onError(NetroidError error) {
                    if (mRequest == request) {
                        // A paused task whose cancelled request then fails stays paused; a failed
                        // download becomes paused.
                        if (mStatus == STATUS_DOWNLOADING) {
                            mStatus = STATUS_PAUSE;
                        }
                        mListener.onError(error);
                    }
                }

                @Override
                public void onFinish() {
                    if (mRequest == request) {
                        mListener.onFinish();
                    }
                    // Runs even when the callback above is dropped, so a request's finish always
                    // lets waiting tasks start.
                    schedule();
                }
            });
            mRequestQueue.add(request);
        }
    }
}
