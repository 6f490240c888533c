/*
 * Holds one download's saved file name, URL, byte counts and controller, plus the row views that
 * show its state, and redraws those views from the controller's status. The views are public
 * fields that DownloadService sets when a task is made and reassigns when a row is rebound; any of
 * them may be null. invalidate hides every control and shows just the one for the current status,
 * and acts only when the download icon's tag still names this task's file, so a recycled row now
 * showing another app is left alone.
 */
package com.belnonex.gameguider.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.view.circleprogress.DonutProgress;
import com.zenberex.kkp.zs.R;

public class DownloadTask {

    private Context context;
    private String storeFileName;//该文件保存的文件名
    private String url;//下载的地址
    public ImageView downloadImageView;
    public ImageView pauseImageView;
    public DonutProgress progress;//总进度
    public TextView sizeTextVie;//大小
    public TextView openTextView;
    public TextView updateTextView;
    public TextView installTextView;
    public TextView waitingTextView;
    /**
     * Byte counts from the latest progress callback: the total file size and the bytes received so
     * far.
     */
    long total;
    long loaded;
    /**
     * Set by DownloadService right after construction; invalidate reads its status, so it must be
     * set before invalidate is called.
     */
    public FileDownloader.DownloadController controller;

    public String getUrl() {
        return url;
    }

    public String getStoreFileName() {
        return storeFileName;
    }

    public DownloadTask(Context mContext, String storeFileName, String url) {
        this.context = mContext;
        this.storeFileName = storeFileName;
        this.url = url;
    }

    /**
     * Stores the counts, then redraws so the ring and size text follow each progress callback.
     */
    public void onProgressChange(long total, long loaded) {
        this.total = total;
        this.loaded = loaded;
        invalidate();
    }

    public void invalidate() {
        // If the download icon is missing or its download-name tag names a different file, the row
        // is left untouched.
        if (downloadImageView != null && TextUtils.equals((CharSequence) downloadImageView.getTag(R.id.tag_download_name), storeFileName)) {
            hideView();
            // Open and update are never shown from here, and a status with no case leaves every
            // control hidden.
            switch (controller.getStatus()) {
                case FileDownloader.DownloadController.STATUS_WAITING:
                    if (waitingTextView != null) {
                        waitingTextView.setVisibility(View.VISIBLE);
                    }
                    break;
                case FileDownloader.DownloadController.STATUS_DOWNLOADING:
                    if (progress != null && sizeTextVie != null) {
						 progress.setVisibility(View.VISIBLE);
	                        // The ring shows loaded over total times 100, truncated: 450 of 1000
	                        // bytes gives 45. A zero total or zero loaded shows 0 rather than
	                        // dividing by a zero total.
	                        sizeTextVie.setVisibility(View.VISIBLE);
	                        // 显示进度
	                        if (total > 0 && loaded > 0)
	                            progress.setProgress((int) (((loaded * 1.0f) / total) * 100));
	                        else
	                            progress.setProgress(0);
	                        // 显示大小
	                        String fileProgress = String.format("%s/%s",
	                                formatFileSize(loaded), formatFileSize(total));
	                        // The text reads loaded/total, so 512000 of 2097152 bytes shows
	                        // 500.00K/2.00M.
	                        sizeTextVie.setText(fileProgress);
                    }
                    break;
                case FileDownloader.DownloadController.STATUS_PAUSE:
                    if (pauseImageView != null) {
                        pauseImageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case FileDownloader.DownloadController.STATUS_SUCCESS:
                    if (installTextView != null) {
                        installTextView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides each of the eight controls that is present; used before showing one control, and by
     * the service when a download ends without a finished file.
     */
    public void hideView() {
        if (downloadImageView != null) {
            downloadImageView.setVisibility(View.GONE);
        }
        if (pauseImageView != null) {
            pauseImageView.setVisibility(View.GONE);
        }
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (sizeTextVie != null) {
            sizeTextVie.setVisibility(View.GONE);
        }
        if (openTextView != null) {
            openTextView.setVisibility(View.GONE);
        }
        if (updateTextView != null) {
            updateTextView.setVisibility(View.GONE);
        }
        if (installTextView != null) {
            installTextView.setVisibility(View.GONE);
        }
        if (waitingTextView != null) {
            waitingTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化>=0的文件大小
     */
    private String formatFileSize(long number) {
        // 900字节及以下显示为字节
        String back = "B";
        // Each step divides by 1024 once the value passes 900, so 900 stays 900.00B and 901
        // becomes 0.88K; units stop at M, so 5 GB prints as 5120.00M.
        float i = number;
        if (i > 900) {
            // 900字节以上显示为kb
            back = "K";
            i = i / 1024;
        }
        if (i > 900) {
            back = "M";
            i = i / 1024;
        }
        String value = String.format("%.2f", i);
        return String.format("%s%s", value, back);
    }
}
