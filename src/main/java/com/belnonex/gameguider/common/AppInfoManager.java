/*
 * Holds two process-wide lists of AppInfo, the general app list and the recommended list, behind a
 * lazily created singleton. Callers fill them with the add methods and empty them with the clear
 * methods. The getters return the live lists, so a change made by any caller is seen by all.
 */
package com.belnonex.gameguider.common;

import com.belnonex.gameguider.model.AppInfo;

import java.util.ArrayList;

/**
 * App应用信息状态管理
 */
public class AppInfoManager {
    private static volatile AppInfoManager instance;
    private ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
    private ArrayList<AppInfo> recommendAppList = new ArrayList<AppInfo>();

    public ArrayList<AppInfo> getAppList() {
        return appList;
    }

    public ArrayList<AppInfo> getRecommendAppList() {
        return recommendAppList;
    }

    private AppInfoManager() {
    }

    /**
     * Double-checked locking on the volatile field creates the single instance on first use and
     * skips the lock on later calls.
     */
    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    public void addAppInfoList(ArrayList<AppInfo> mAppList) {
        appList.addAll(mAppList);
    }

    public void clearAppInfo() {
        appList.clear();
    }

    public void addAppInfo(AppInfo mAppInfo) {
        appList.add(mAppInfo);
    }

    public void addRecommendAppList(ArrayList<AppInfo> mAppList) {
        recommendAppList.addAll(mAppList);
    }

    public void clearRecommendAppList() {
        recommendAppList.clear();
    }
}
