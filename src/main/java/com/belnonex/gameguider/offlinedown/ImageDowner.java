/*
 * Singleton that downloads images by URL on MyThreadPool workers, but only while Wi-Fi is
 * connected. Each URL becomes a DownWorker that fetches it with HttpURLConnection. The worker
 * writes the body to a file named by the URL's MD5 under Constants.OfflineDatePath, then marks the
 * URL as downloaded in DBProvider.
 */
package com.belnonex.gameguider.offlinedown;

import android.content.Context;

import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.helpers.EnvironmentStateHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.provider.DBProvider;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载图片的类
 */
public class ImageDowner {
	private static ImageDowner instance;
	private DBProvider dbProvider;
	private MyThreadPool threadPool;
	private Context mContext;

	/**
	 * Lazy and unsynchronized. The context from the first call is kept for as long as the instance
	 * lives.
	 */
	public static ImageDowner getInstance(Context context) {
		if (instance == null) {
			instance = new ImageDowner(context);
		}
		return instance;
	}

	private ImageDowner(Context context) {
		this.threadPool = MyThreadPool.getInstance();
		this.dbProvider = DBProvider.getinstance(context);
		this.mContext = context;
	}

	public void downImage(String url) {
		// Without network and Wi-Fi the URL is not queued at all and stays unmarked in the
		// database.
		if (EnvironmentStateHelper.isNetworkAvailable(mContext)
				&& EnvironmentStateHelper.isWifiConnected(mContext)) {
			DownWorker downWorker = new DownWorker(url);
			threadPool.addTask(downWorker);
		}
	}

	public class DownWorker implements MyThreadPool.MyThreadTask {
		private String downUrl;
		private String imagename;

		public DownWorker(String downUrl) {
			this.downUrl = downUrl;
			Md5FileNameGenerator md5 = new Md5FileNameGenerator();
			// The MD5 name depends only on the URL, so downloading the same URL again writes to
			// the same file name.
			this.imagename = md5.generate(downUrl);
		}

		@Override
		public void startTask() {
			URL url;
			try {
				url = new URL(downUrl);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// A 60000 ms read timeout; no connect timeout is set.
				connection.setReadTimeout(60000);
				// Any status other than 200 is ignored, and the URL is left unmarked.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream is = connection.getInputStream();
					FileHelper.saveInputStreamToFile(
							is, Constants.OfflineDatePath,
							imagename);
					// The URL is marked only after saveInputStreamToFile returns.
					dbProvider.updateDownImage(downUrl);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
