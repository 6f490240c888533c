/*
 * Sets up process-wide state when the application starts. It keeps the application context in a
 * static field, records device details, registers push when shouldInit allows it, loads the
 * installed-app list and creates a DataProvider whose callbacks do nothing. Other classes then
 * read the user info, the menu red-point map, the gid and the channel through this object's
 * getters. The gid and the push keys come from the manifest meta-data, read through
 * PackageManager.
 */
package com.belnonex.gameguider;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.download.AppListManager;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.model.UserInfo;
import com.belnonex.gameguider.provider.DataProvider;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

public class MainApplication extends Application {
	
	/**
	 * Set in onCreate, so getContext returns null before that has run.
	 */
	private static Context context;
	private String imei;
	private String phonetype;
	private String phonebrand;
	private String osversion;
	private DataProvider provider;
	
	public int num;
	
	private Map<String, Integer> menuRedPoint;
	
	private UserInfo userInfo;
	
	public static boolean showNotice = true;
	
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		
		// Runs after context is set, because getDeviceInfo reads the telephony service through
		// that static field.
		getDeviceInfo();
		
		// 注册push服务
		if (CommonFuncationHelper.shouldInit(context)) {
			Bundle metaData = getMetaData();
			if(metaData!=null){
				String xiaomi_appId = metaData.getString("MIPUSH_APP_ID");
				String xiaomi_appKey = metaData.getString("MIPUSH_APP_KEY");
				// 元数据中的值末尾多一个字符，去掉后使用
				MiPushClient.registerPush(this, xiaomi_appId.substring(0, xiaomi_appId.length()-1), xiaomi_appKey.substring(0, xiaomi_appKey.length()-1));
			}
		}
		AppListManager.getInstance(context).initInstalledAppList();
		provider = new DataProvider(context, new ViewActionHandle() {
			
			@Override
			public void handleActionSuccess(String actionName, Object object) {
				
			}
			
			@Override
			public void handleActionStart(String actionName, Object object) {
				
			}
			
			@Override
			public void handleActionFinish(String actionName, Object object) {
				
			}
			
			@Override
			public void handleActionError(String actionName, Object object) {
				
			}
		});
	}
	
	public static Context getContext(){
		return context;
	}
	
	/**
	 * When no user is held, this asks the provider for one but still returns the field as it
	 * stands. A value only lands here through setUserInfo.
	 */
	public UserInfo getUserInfo() {
		if(userInfo==null){
			provider.getUserInfo();
		}
		return userInfo;
	}
	
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	public Map<String, Integer> getMenuRedPoint() {
		return menuRedPoint;
	}
	
	public void setMenuRedPoint(Map<String, Integer> menuRedPoint) {
		this.menuRedPoint = menuRedPoint;
	}
	
	/**
	 * Zero means not yet read. A missing KKP_GID key reads as 0, so the meta-data is read again on
	 * each call.
	 */
	private int gid;
	
	public int getGid() {
		if(gid==0){
			Bundle metaData = getMetaData();
			if(metaData!=null){
				gid = metaData.getInt("KKP_GID");
			}
		}
		return gid;
	}
	
	/**
	 * Returns null when the package lookup fails. It can also be null when the manifest declares
	 * no meta-data.
	 */
	private Bundle getMetaData(){
		ApplicationInfo appInfo = null;
		Bundle metaData = null;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			metaData = appInfo.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData;
	}
	
	/**
	 * The empty string is returned only when the package lookup throws; otherwise the
	 * UMENG_CHANNEL value is returned as read.
	 */
	public String getMarket(){
		ApplicationInfo appInfo = null;
		String market = "";
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			market = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return market;
	}
	

	public void getDeviceInfo(){
        //获取系统服务TelephonyManager 
        TelephonyManager mTm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
        // 获取手机串号，即IMEI号
        imei = mTm.getDeviceId(); 
        //获取手机卡号
        mTm.getSubscriberId();
        //手机型号
        phonetype = Build.MODEL;   // 手机型号
        phonebrand = Build.BRAND;
        
        //系统版本号
        osversion = Build.VERSION.RELEASE; // android系统版本号
    }

	public String getImei() {
		return imei;
	}

	public String getPhoneType() {
		return phonetype;
	}
	
	public String getPhoneBrand() {
		return phonebrand;
	}

	public String getOsVersion() {
		return osversion;
	}
}
