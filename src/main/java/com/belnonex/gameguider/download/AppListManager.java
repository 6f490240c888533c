/*
 * Keeps a map from package name to version code for the non-system apps installed on the device,
 * filled by initInstalledAppList and read by getVersionCode. The map is empty until
 * initInstalledAppList runs, so lookups made before that return 0. The singleton keeps the Context
 * passed on the first getInstance call.
 */
package com.belnonex.gameguider.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public class AppListManager
{

	private static volatile AppListManager instance;
	private Context context;

	private HashMap<String, String> installedAppMap;

	private AppListManager()
	{

	}

	private AppListManager(Context mContext)
	{
		context = mContext;
		installedAppMap = new HashMap<String, String>();
	}

	public static AppListManager getInstance(Context mContext)
	{
		// Double-checked creation; a Context given on any later call is ignored.
		if (instance == null)
		{
			synchronized (AppListManager.class)
			{
				if (instance == null)
				{
					instance = new AppListManager(mContext);
				}
			}
		}
		return instance;
	}

	public void initInstalledAppList()
	{
		// Cleared first so packages uninstalled since the last scan drop out of the map.
		installedAppMap.clear();
		PackageManager pkm = context.getPackageManager();
		// 存储机器上已经安装包的对象
		List<ApplicationInfo> appList = pkm.getInstalledApplications(0);
		for (ApplicationInfo info : appList)
		{
			// Only apps without FLAG_SYSTEM are recorded.
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
			{
				// 获取应用的包名
				String pkgName = info.packageName;
				PackageManager pManager = context.getPackageManager();
				try
				{
					// A package removed between the list call and this lookup throws
					// NameNotFoundException; it is logged and skipped.
					PackageInfo packageInfo = pManager.getPackageInfo(pkgName, 0);
					String versionCode = packageInfo.versionCode + "";
					installedAppMap.put(pkgName, versionCode);
				} catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns 0 for a package not in the map or with an unparseable code, which callers read as
	 * not installed; a stored "57" returns 57.
	 */
	public int getVersionCode(String packname)
	{
		if (installedAppMap.containsKey(packname))
		{
			String code = installedAppMap.get(packname);
			if (!TextUtils.isEmpty(code))
			{
				try
				{
					return Integer.parseInt(code);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return 0;
	}

}
