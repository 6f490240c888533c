/*
 * Bundles the same download-related widgets and AppInfo as InitViewEvent, plus one extra View,
 * into a single value that callers can pass around. Every field is set once in the constructor and
 * exposed only through a getter, so an instance's references never change after creation.
 */
package com.belnonex.gameguider.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.view.circleprogress.DonutProgress;

public class OperateEvent {
	/**
	 * This is the one field this class adds over InitViewEvent. It is stored as given and returned
	 * by getView.
	 */
	private View view;
	private ImageView downloadImageView;
	private ImageView pauseImageView;
	private DonutProgress progress;
	private TextView sizeTextView;
	private TextView openTextView;
	private TextView updateTextView;
	private TextView installTextView;
	private TextView waitingTextView;
	private AppInfo appInfo;

	public View getView() {
		return view;
	}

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
	 * No argument is checked or copied, so a null passes through to its getter as is.
	 */
	public OperateEvent(View mView, ImageView mDownloadImageView,
			ImageView mPauseImageView, DonutProgress mProgress,
			TextView mSizeTextView, TextView mOpenTextView,
			TextView mUpdateTextView, TextView mInstallTextView,
			TextView mWaitingTextView, AppInfo mAppInfo) {
		view = mView;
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
