/*
 * Runs APK downloads in the background and keeps the download controls of list rows in step with
 * each download's state. It listens on the shared event bus: InitViewEvent asks which control a
 * row should show, OperateEvent carries a tap on a control, and a posted AppInfo starts a download
 * with no views. Each download is a DownloadTask keyed by its file name in downloadMap and also
 * recorded through DBProvider, which onCreate reads to queue unfinished downloads again. A
 * finished download opens the package installer and reports a reward through DataProvider.
 */
package com.belnonex.gameguider.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.provider.DBProvider;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.circleprogress.DonutProgress;
import com.squareup.otto.Subscribe;
import com.zenberex.kkp.zs.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DownloadService extends Service
{
	private AppListManager appListManager;
	/**
	 * Folder under the external storage root where files are saved; the saved file name alone
	 * identifies each task.
	 */
	private static final String mSaveDirPath = "/kkp/";
	private FileDownloader mDownloder;
	private File downloadDir;
	private DataProvider provider;
	/**
	 * Live tasks keyed by saved file name; an entry is added when a task is queued and removed on
	 * success or when a waiting task is discarded.
	 */
	private HashMap<String, DownloadTask> downloadMap;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding is refused, so the service is driven only through bus events.
		throw new UnsupportedOperationException("Cannot bind to Download Manager Service");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.i("LMD", "DownloadService===onCreate");
		// Registering lets the @Subscribe methods below receive events; onDestroy unregisters.
		BusProvider.getInstance().register(this);

		provider = new DataProvider(this, new ViewActionHandle()
		{

			@Override
			public void handleActionSuccess(String actionName, Object object)
			{
				// Only the signReward result is used: its map carries num and total, copied into
				// the application object and the user's bean count.
				if (actionName.equals("signReward"))
				{
					Map<String, Integer> map = (Map<String, Integer>) object;
					((MainApplication) getApplication()).num = map.get("num").intValue();
					((MainApplication) getApplication()).getUserInfo().setGoldenbeannum(map.get("total").intValue());
				}
			}

			@Override
			public void handleActionStart(String actionName, Object object)
			{

			}

			@Override
			public void handleActionFinish(String actionName, Object object)
			{

			}

			@Override
			public void handleActionError(String actionName, Object object)
			{

			}
		});

		// Without mounted external storage, downloadDir and mDownloder stay null; isInDownloadDir
		// then rejects every name, so addDownloadTask returns before touching the downloader.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String path = Environment.getExternalStorageDirectory().getPath();
			downloadDir = new File(path + mSaveDirPath);
			if (!downloadDir.exists())
			{
				downloadDir.mkdir();
			}
			RequestQueue queue = Netroid.newRequestQueue(this, null);
			mDownloder = new FileDownloader(queue, 1)
			{
				@Override
				public FileDownloadRequest buildRequest(String storeFilePath, String url)
				{
					return new FileDownloadRequest(storeFilePath, url)
					{
						@Override
						public void prepare()
						{
							// Every request asks for the identity encoding, so the body arrives
							// without content coding.
							addHeader("Accept-Encoding", "identity");
							super.prepare();
						}
					};
				}
			};
		}
		appListManager = AppListManager.getInstance(this);

		downloadMap = new HashMap<String, DownloadTask>();
		// Each file name still recorded in the database is queued again with no views; rows attach
		// their views later through initView.
		HashMap<String, String> tmpMap = DBProvider.getinstance(this).getAllDownFile();

		if (tmpMap != null && tmpMap.size() > 0)
		{
			for (String key : tmpMap.keySet())
			{
				addDownloadTask(null, null, null, null, null, null, null, null, key, tmpMap.get(key));
			}
		}
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		Log.i("LMD", "DownloadService===onStart");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
		Log.i("LMD", "DownloadService===onDestroy");
	}

	private void pause(String key)
	{
		DownloadTask task = downloadMap.get(key);
		if (task != null)
		{
			// Pausing removes the database entry, so a paused download is not queued again by the
			// next onCreate; the task stays in downloadMap so a later tap can resume it.
			task.controller.pause();
			task.invalidate();
			DBProvider.getinstance(this).deleteDownFile(key);
		}
	}

	private void waittng(String key)
	{
		DownloadTask task = downloadMap.get(key);
		if (task != null)
		{
			// Unlike pause, a waiting task is discarded and dropped from the map entirely.
			task.controller.discard();
			downloadMap.remove(key);
			DBProvider.getinstance(this).deleteDownFile(key);
		}
	}

	private void resume(String key)
	{
		DownloadTask task = downloadMap.get(key);
		if (task != null)
		{
			task.controller.resume();
			task.invalidate();
			// Resuming writes the database entry back so the download is queued again if the
			// service is recreated.
			DBProvider.getinstance(this).addDownFile(key, task.getUrl());
		}
	}

	private void addDownloadTask(final ImageView mDownloadImageView,
			final ImageView mPauseImageView, final DonutProgress mProgress, final TextView mSizeTextVie,
			final TextView mOpenTextView, final TextView mUpdateTextView, final TextView mInstallTextView,
			final TextView mWaitingTextVie, final String saveFileName, String url)
	{
		// A name that resolves outside downloadDir, or any name when there is no download folder,
		// creates no task.
		if (!isInDownloadDir(saveFileName))
		{
			return;
		}
		final DownloadTask task = new DownloadTask(this, saveFileName, url);
		task.downloadImageView = mDownloadImageView;
		task.pauseImageView = mPauseImageView;
		task.progress = mProgress;
		task.sizeTextVie = mSizeTextVie;
		task.openTextView = mOpenTextView;
		task.updateTextView = mUpdateTextView;
		task.installTextView = mInstallTextView;
		task.waitingTextView = mWaitingTextVie;

		// The target path is downloadDir joined with the file name; the listener drives the task's
		// views through the download's life.
		task.controller = mDownloder.add(String.format("%s/%s", downloadDir.getPath(), saveFileName),
				url, new Listener<Void>()
		{
			@Override
			public void onPreExecute()
			{
				task.invalidate();
			}

			@Override
			public void onSuccess(Void response)
			{
				// On success the installer is opened, the reward call is made with the file name,
				// and the task and its database entry are dropped so the same name can be queued
				// again.
				install(saveFileName);
				provider.signReward(2, saveFileName);
				downloadMap.remove(saveFileName);
				DBProvider.getinstance(DownloadService.this).deleteDownFile(saveFileName);
			}

			@Override
			public void onError(NetroidError error)
			{
				NetroidLog.e(error.getMessage());
			}

			@Override
			public void onFinish()
			{
				// If the finished file exists the row shows the task's state; otherwise all
				// controls hide and the row offers pause when a .tmp partial file remains, or
				// download when nothing is on disk.
				if (isExistFile(saveFileName))
				{
					task.invalidate();
				} else
				{
					task.hideView();
					String tmpFileName = String.format("%s.tmp", saveFileName);
					if (isExistFile(tmpFileName))
					{
						if (mPauseImageView != null)
						{
							mPauseImageView.setVisibility(View.VISIBLE);
						}
					} else
					{
						if (mDownloadImageView != null)
						{
							mDownloadImageView.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			@Override
			public void onProgressChange(long fileSize, long downloadedSize)
			{
				task.onProgressChange(fileSize, downloadedSize);
			}
		});

		// invalidate reads task.controller, which is set just above; the database and map entries
		// are written last, and a task already under this name is replaced in the map.
		task.invalidate();
		DBProvider.getinstance(this).addDownFile(saveFileName, url);
		downloadMap.put(saveFileName, task);
	}

	private boolean isInDownloadDir(String fileName)
	{
		if (downloadDir == null)
		{
			return false;
		}
		try
		{
			// Comparing canonical paths against the folder path plus a separator rejects names
			// that resolve outside the folder; "../x" resolves next to the folder, so its path
			// does not start with the folder prefix and false is returned.
			String base = downloadDir.getCanonicalPath() + File.separator;
			File file = new File(String.format("%s/%s", downloadDir.getPath(), fileName));
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e)
		{
			return false;
		}
	}

	private boolean isExistFile(String fileName)
	{
		// A name outside the folder counts as absent.
		if (!isInDownloadDir(fileName))
		{
			return false;
		}
		File file = new File(String.format("%s/%s", downloadDir.getPath(), fileName));
		if (file.exists())
		{
			return true;
		} else
		{
			return false;
		}
	}

	private boolean isExistTask(String saveFileName)
	{
		return downloadMap.containsKey(saveFileName);
	}

	private DownloadTask getDownloadTask(String saveFileName)
	{
		return downloadMap.get(saveFileName);
	}

	@Subscribe
	public void initView(InitViewEvent event)
	{
		// Picks the one control to show for a row, in this order: installed and older than the
		// offered version shows update, otherwise installed shows open, a live task takes over the
		// row's views, a finished file shows install, a .tmp file shows pause, and anything else
		// shows download.
		if (event.getAppInfo() != null)
		{
			int versionCode = appListManager.getVersionCode(event.getAppInfo().getPackagename());
			// A versionCode of 0 means not installed; installed 3 with 5 offered shows update,
			// while installed 5 with 5 offered shows open.
			if (versionCode > 0)
			{
				// 安装
				if (versionCode < event.getAppInfo().getVersioncode())
				{
					// 更新
					TextView tmp = event.getUpdateTextView();
					if (tmp != null)
					{
						tmp.setVisibility(View.VISIBLE);
					}
				} else
				{
					// 打开
					TextView tmp = event.getOpenTextView();
					if (tmp != null)
					{
						tmp.setVisibility(View.VISIBLE);
					}
				}
			} else
			{
				if (isExistTask(event.getAppInfo().getFileName()))
				{
					// Rebinding the row's current views to the running task lets a recycled row
					// follow that download's progress.
					DownloadTask task = getDownloadTask(event.getAppInfo().getFileName());
					task.downloadImageView = event.getDownloadImageView();
					task.pauseImageView = event.getPauseImageView();
					task.progress = event.getProgress();
					task.sizeTextVie = event.getSizeTextView();
					task.openTextView = event.getOpenTextView();
					task.updateTextView = event.getUpdateTextView();
					task.installTextView = event.getInstallTextView();
					task.waitingTextView = event.getWaitingTextView();
					task.invalidate();
				} else
				{
					if (isExistFile(event.getAppInfo().getFileName()))
					{
						// 已下载的显示安装
						TextView tmp = event.getInstallTextView();
						if (tmp != null)
						{
							tmp.setVisibility(View.VISIBLE);
						}
					} else
					{
						if (isExistFile(event.getAppInfo().getTmpFileName()))
						{
							// 已暂停的显示暂停
							ImageView tmp = event.getPauseImageView();
							if (tmp != null)
							{
								tmp.setVisibility(View.VISIBLE);
							}
						} else
						{
							// 什么都没有，显示下载
							ImageView tmp = event.getDownloadImageView();
							if (tmp != null)
							{
								tmp.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}

	}

	@Subscribe
	public void operate(OperateEvent event)
	{
		// The tapped view's id picks the action; ids from the info fragment and from the list cell
		// map to the same actions.
		switch (event.getView().getId())
		{
		case R.id.fragment_goodgame_info_download_iv:
		case R.id.cell_goodgame_download_iv:
		{
			// The click is reported with the game id before the task is queued.
			provider.clickDown("" + event.getAppInfo().getGid());
			addDownloadTask(event.getDownloadImageView(), event.getPauseImageView(),
					event.getProgress(), event.getSizeTextView(), event.getOpenTextView(),
					event.getUpdateTextView(), event.getInstallTextView(), event.getWaitingTextView(),
					event.getAppInfo().getFileName(), event.getAppInfo().getAndroidurl());
		}
			break;
		case R.id.fragment_goodgame_info_pause_iv:
		case R.id.cell_goodgame_pause_iv:
		{
			// A paused task still in the map is resumed; if it is absent, a new task is queued for
			// the same file name.
			if (isExistTask(event.getAppInfo().getFileName()))
			{
				resume(event.getAppInfo().getFileName());
			} else
			{
				addDownloadTask(event.getDownloadImageView(), event.getPauseImageView(),
						event.getProgress(), event.getSizeTextView(), event.getOpenTextView(),
						event.getUpdateTextView(), event.getInstallTextView(), event.getWaitingTextView(),
						event.getAppInfo().getFileName(), event.getAppInfo().getAndroidurl());
			}
		}
			break;
		case R.id.fragment_goodgame_info_progress:
		case R.id.fragment_goodgame_info_size_tv:
		case R.id.cell_goodgame_progress:
		case R.id.cell_goodgame_size_tv:
		{
			// Tapping the progress ring or size text pauses the download.
			pause(event.getAppInfo().getFileName());
		}
			break;
		case R.id.fragment_goodgame_info_open_tv:
		case R.id.cell_goodgame_open_tv:
		{
			CommonFuncationHelper.openAPPbyPackageName(this, event.getAppInfo().getPackagename());
		}
			break;
		case R.id.fragment_goodgame_info_update_tv:
		case R.id.cell_goodgame_update_tv:
		{
			// Update queues a download of the offered package under the same file name.
			addDownloadTask(event.getDownloadImageView(), event.getPauseImageView(),
					event.getProgress(), event.getSizeTextView(), event.getOpenTextView(),
					event.getUpdateTextView(), event.getInstallTextView(), event.getWaitingTextView(),
					event.getAppInfo().getFileName(), event.getAppInfo().getAndroidurl());
		}
			break;
		case R.id.fragment_goodgame_info_install_tv:
		case R.id.cell_goodgame_install_tv:
		{
			install(event.getAppInfo().getFileName());
		}
			break;
		case R.id.fragment_goodgame_info_waiting_tv:
		case R.id.cell_goodgame_waiting_tv:
		{
			// Here the waiting, pause and download views must be non-null; after the waiting task
			// is discarded the row offers pause if a .tmp partial file exists, otherwise download.
			event.getWaitingTextView().setVisibility(View.GONE);
			waittng(event.getAppInfo().getFileName());
			if (isExistFile(event.getAppInfo().getTmpFileName()))
			{
				event.getPauseImageView().setVisibility(View.VISIBLE);
			} else
			{
				event.getDownloadImageView().setVisibility(View.VISIBLE);
			}
		}
			break;
		default:
			break;
		}
	}

	@Subscribe
	public void downloadApp(AppInfo event)
	{
		// A download with no views is started only when no task with that file name is already in
		// the map.
		if (downloadMap != null && !downloadMap.containsKey(event.getFileName()))
			addDownloadTask(null, null, null, null, null, null, null, null, event.getFileName(),
					event.getAndroidurl());
	}

	private boolean install(String fileName)
	{
		boolean isOk = true;
		if (!isInDownloadDir(fileName))
		{
			return false;
		}
		String filePath = String.format("%s/%s", downloadDir.getPath(), fileName);
		Intent i = new Intent(Intent.ACTION_VIEW);
		File file = new File(filePath);
		// Only a non-empty regular file opens the installer, so the result is false for a missing
		// or empty file; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
		if (file != null && file.length() > 0 && file.exists() && file.isFile())
		{
			i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else
		{
			isOk = false;
		}
		return isOk;
	}

}
