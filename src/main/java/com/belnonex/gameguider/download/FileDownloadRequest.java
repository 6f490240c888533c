/*
 * Downloads a url into a temp file next to the target and moves it into place once complete.
 * prepare must run before the request is sent, because it reads the temp file's length and asks
 * for the remainder with a Range header. handleResponse writes the body from that offset, or from
 * zero when the server sends the whole file, and reports progress through the Delivery after each
 * chunk. A cancel, a short body or a failed rename ends the request with an IOException and leaves
 * the temp file for a later try.
 */
package com.belnonex.gameguider.download;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Downloads a url into storeFilePath + ".tmp", continuing after the bytes already there
 * (Range: bytes=N-), and renames the temp file to storeFilePath once the body is complete.
 */
public class FileDownloadRequest extends Request<Void> {
    private final File mStoreFile;
    private final File mTemporaryFile;
    /**
     * Bytes already in the temp file when prepare ran. This is 0 when the file does not exist,
     * since File.length returns 0 in that case.
     */
    private long mRangeStart;

    public FileDownloadRequest(String storeFilePath, String url) {
        super(url);
        mStoreFile = new File(storeFilePath);
        mTemporaryFile = new File(storeFilePath + ".tmp");
    }

    @Override
    public void prepare() {
        // For example, a 4096-byte temp file gives "bytes=4096-", and a missing file gives
        // "bytes=0-", which asks for the whole file.
        mRangeStart = mTemporaryFile.length();
        addHeader("Range", "bytes=" + mRangeStart + "-");
    }

    @Override
    public byte[] handleResponse(HttpResponse response, Delivery delivery) throws IOException, NetroidError {
        HttpEntity entity = response.getEntity();
        long contentLength = entity.getContentLength();
        // a server that ignores the Range header sends the whole file with 200
        long start = response.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT ? mRangeStart : 0;
        // Total size for progress reports. A 206 with 4096 bytes kept and 1000 sent gives 5096,
        // and an unknown length of -1 stays -1.
        long fileSize = contentLength < 0 ? -1 : start + contentLength;

        InputStream in = entity.getContent();
        RandomAccessFile out = new RandomAccessFile(mTemporaryFile, "rw");
        long received = 0;
        try {
            if (start == 0) {
                // When starting over, old bytes are cut off so that a longer leftover temp file
                // leaves no tail behind.
                out.setLength(0);
            }
            out.seek(start);
            // The first report shows what is already on disk, for example 4096 of 5096.
            delivery.postDownloadProgress(this, fileSize, start);
            byte[] buffer = new byte[8 * 1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                // Checked once per 8 KB chunk, so a pause stops the loop at the next read, and the
                // bytes written so far stay in place for a resume.
                if (isCanceled()) {
                    throw new IOException("download canceled");
                }
                out.write(buffer, 0, count);
                received += count;
                delivery.postDownloadProgress(this, fileSize, start + received);
            }
        } finally {
            out.close();
            in.close();
        }
        // A body shorter than announced keeps the temp file and fails, so the next try resumes
        // from its end. When no length was announced, any end of stream counts as complete.
        if (contentLength >= 0 && received < contentLength) {
            throw new IOException("download incomplete: " + received + " of " + contentLength);
        }
        // renameTo reports failure through its return value, so it is turned into an exception
        // here.
        if (!mTemporaryFile.renameTo(mStoreFile)) {
            throw new IOException("cannot rename " + mTemporaryFile + " to " + mStoreFile);
        }
        // The bytes went to the file rather than into memory, so there is no body to return, and
        // parseNetworkResponse yields a null result.
        return null;
    }

    @Override
    public Response<Void> parseNetworkResponse(NetworkResponse response) {
        return Response.success(null, response);
    }
}
