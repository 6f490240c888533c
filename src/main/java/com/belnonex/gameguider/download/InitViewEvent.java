/*
 * Carries one item's download-related widgets together with the AppInfo they display, so a single
 * object can be handed to whatever code sets up those widgets. All nine values are fixed by the
 * constructor and are only read back through getters. No setter exists, so a different set of
 * widgets needs a new instance.
 */
package com.belnonex.gameguider.download;

import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.view.circleprogress.DonutProgress;

public class InitViewEvent {
	private ImageView downloadImageView;
	private ImageView pauseImageView;
	private DonutProgress progress;
	private TextView sizeTextView;
	private TextView openTextView;
	private TextView updateTextView;
	private TextView installTextView;
	private TextView waitingTextView;
	private AppInfo appInfo;

	public ImageView getDownloadImageView() {
		return downloadImageView;
	}

	public ImageView getPauseImageView() {
		return pauseImageView;
	}

	public DonutProgress getProgress() {
		return progress;
	}

	public TextView getSizeTextView() {
		return sizeTextView;
	}

	public TextView getOpenTextView() {
		return openTextView;
	}

	public TextView getUpdateTextView() {
		return updateTextView;
	}

	public TextView getInstallTextView() {
		return installTextView;
	}

	public TextView getWaitingTextView() {
		return waitingTextView;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	/**
	 * Arguments are stored exactly as given, with no null checks. A null widget therefore comes
	 * back unchanged from its getter, and callers must handle it.
	 */
	public InitViewEvent(ImageView mDownloadImageView,
			ImageView mPauseImageView, DonutProgress mProgress,
			TextView mSizeTextView, TextView mOpenTextView,
			TextView mUpdateTextView, TextView mInstallTextView,
			TextView mWaitingTextView, AppInfo mAppInfo) {
		downloadImageView = mDownloadImageView;
		pauseImageView = mPauseImageView;
		progress = mProgress;
		sizeTextView = mSizeTextView;
		openTextView = mOpenTextView;
		updateTextView = mUpdateTextView;
		installTextView = mInstallTextView;
		waitingTextView = mWaitingTextView;
		appInfo = mAppInfo;
	}
}
