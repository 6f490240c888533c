/*
 * Shared string keys, the app's folder paths under external storage and two cache durations, all
 * fixed once when the class is first loaded.
 */
package com.belnonex.gameguider;

import com.belnonex.gameguider.helpers.EnvironmentStateHelper;

public class Constants {
	public static final String ViewActionHandle_Error_Exception = "exception";
	public static final String ViewActionHandle_Error_Server = "serverError";
	public static final String ViewActionHandle_Error_VOLLEY = "volleyError";
	
	public static final String ExternalStorageRootPath = EnvironmentStateHelper.getExternalStorageDirectory().getPath();
	
	/**
	 * Every folder path ends with a slash, so file names can be appended directly, and all of them
	 * sit under the one app folder.
	 */
	public static final String SDFilePath = ExternalStorageRootPath+"/gameguider/";
	public static final String CameraTempFilePath = SDFilePath + "CameraFile/";
	public static final String ImageCachePath = SDFilePath + "ImageCache/";
	public static final String OfflineDatePath = SDFilePath + "OfflineDate/";
	public static final String ViewDataCachePath = SDFilePath + "ViewDataCache/";
	
	/*3600000*/
	public static final long ADCacheTime = 3600000;
	public static final long CacheTime = ADCacheTime*2;

}
