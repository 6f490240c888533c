/*
 * Started service that turns the database's pending image list into download tasks. actionStart
 * and actionUpDate send intents whose actions do the same thing: read getPendDownImg and pass each
 * URL to ImageDowner. Binding is not supported, and each start asks the system to redeliver its
 * intent.
 */
package com.belnonex.gameguider.offlinedown;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.belnonex.gameguider.provider.DBProvider;

import java.util.List;

/**
 * 离线阅读图片下载的service，根据数据库的待下载列表进行图片下载
 */
public class OfflineImageDownService extends Service {
	private static final String ACTION_START = "OfflineImageDown_start";
	private static final String ACTION_UPDATE = "OfflineImageDown_update";
	private ImageDowner imageDowner;
	private DBProvider dbProvider;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		imageDowner = ImageDowner.getInstance(this);
		dbProvider = DBProvider.getinstance(this);
	}

	public static void actionStart(Context context) {
		Intent i = new Intent(context, OfflineImageDownService.class);
		i.setAction(OfflineImageDownService.ACTION_START);
		context.startService(i);
	}

	public static void actionUpDate(Context context) {
		Intent i = new Intent(context, OfflineImageDownService.class);
		i.setAction(OfflineImageDownService.ACTION_UPDATE);
		context.startService(i);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		System.err.println("-------offlineservice----" + intent.getAction());
		// An intent without an action does nothing.
		if (intent.getAction()!=null) {			
			if (intent.getAction().equals(ACTION_START)) {
				updateDownList();
			} else if (intent.getAction().equals(ACTION_UPDATE)) {
				updateDownList();
			}
		}
		// If the process is killed, the system restarts the service and redelivers the last
		// intent, so the pending list is read again.
		return Service.START_REDELIVER_INTENT;
	}

	/**
	 * 添加一个离线图片下载任务
	 */
	private void addDownTask(String url) {
		imageDowner.downImage(url);
	}

	/**
	 * 根据数据库中的列表生成下载任务
	 */
	private void updateDownList() {
		// Each call queues every pending URL again. A URL still queued or running from an earlier
		// call gets a second task, which writes to the same file.
		List<String> urls = dbProvider.getPendDownImg();
		for (String url : urls) {
			addDownTask(url);// 添加下载任务
			System.err.println("-------url-------" + url);
		}
	}

}
