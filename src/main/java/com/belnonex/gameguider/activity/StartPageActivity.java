/*
 * Runs the startup screen: onCreate creates the working folders and asks DataProvider for the
 * game-show setting, initData starts background services and shows a splash image, and a Handler
 * opens the main screen. The jump to MainActivity happens either on a delayed message or at once
 * on a tap, which also posts an ad message. The ad branch reads splash JSON saved in preferences
 * and may open an ad page or a game page above the main screen.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.download.DownloadService;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.SplashInfo;
import com.belnonex.gameguider.offlinedown.OfflineImageDownService;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.receiver.CheckSplashUpdateReceiver;
import com.zenberex.kkp.zs.R;

import java.io.File;

/**
 * App启动界面
 */
public class StartPageActivity extends BaseActivity {

	private ImageView imageView;
	// 跳转到首页
	private static final int JUMP_MAIN = 1;
	// 广告页
	private static final int JUMP_ADV = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
		// Creates the camera temp, image cache, offline data and view cache folders at startup.
		FileHelper.creatDir(Constants.CameraTempFilePath);
		FileHelper.creatDir(Constants.ImageCachePath);
		FileHelper.creatDir(Constants.OfflineDatePath);
		FileHelper.creatDir(Constants.ViewDataCachePath);
		DataProvider provider = new DataProvider(this, this);
		provider.isGameShow();
	}

	@Override
	public void initViewFromXML() {
		hideBackStatuBar();
		hideBackTitleBar();
		hideFrontStatuBar();
		hideFrontTitleBar();
		setContent(R.layout.activity_startpage);
		imageView = (ImageView) findViewById(R.id.activity_splish_img);
	}

	@Override
	public void initData() {
		// Starts the download service, the splash update receiver and the offline image download
		// service.
		startService(new Intent(this, DownloadService.class));
		sendBroadcast(new Intent(this, CheckSplashUpdateReceiver.class));
		OfflineImageDownService.actionStart(this);
		// An automatic jump is scheduled after 3 * 1000 = 3000 ms unless a tap or leaving the
		// screen cancels it first.
		handler.sendEmptyMessageDelayed(JUMP_MAIN, 3*1000);
		// A splash.jpg saved under SDFilePath is preferred; if it is missing or fails to decode
		// (null bitmap) the bundled splash image is used.
		File file = new File(Constants.SDFilePath, "splash.jpg");
		if(file.exists()){
			Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
			if(bmp!=null){
				imageView.setImageBitmap(bmp);
				return;
			}
		}
		imageView.setImageResource(R.drawable.splash);
	}

	@Override
	public void fillView() {

	}

	@Override
	public void initListener() {
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delayed jump is removed so the main screen is not opened twice. Both new
				// messages are handled in the order sent, so MainActivity starts first and any ad
				// screen opens above it.
				handler.removeMessages(JUMP_MAIN);
				handler.sendEmptyMessage(JUMP_MAIN);
				handler.sendEmptyMessage(JUMP_ADV);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash before the jump cancels it, so the main screen does not open later.
		handler.removeMessages(JUMP_MAIN);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case JUMP_MAIN:
				Intent intent = new Intent(StartPageActivity.this,
						MainActivity.class);
				startActivity(intent);
				// Finishing the splash means pressing back from the main screen does not return
				// here.
				finish();
				break;
			case JUMP_ADV:
				String splashContent = PreferenceHelper.getString(
						"splash_content", "");
				// With no saved splash JSON, or an ad with empty content, no ad screen opens.
				if (TextUtils.isEmpty (splashContent))
					return;
				Gson gson = new MyGsonBuilder().createGson();
				SplashInfo info = gson.fromJson(splashContent, SplashInfo.class);
				Adv adv = info.getAdv();
				String content = adv.getContent();
				if (TextUtils.isEmpty(content))
					return;
				Intent advIntent = null;
				// Type 1 treats content as a URL for ADDetailActivity. Type 2 parses content as
				// AppInfo JSON and opens GameInfoActivity only when "isgameshow" equals "1". Other
				// types open nothing.
				if (adv.getType() == 1) {
					advIntent = new Intent(StartPageActivity.this,
							ADDetailActivity.class);
					advIntent.putExtra("url", adv.getContent());
				} else if (adv.getType() == 2) {
					if (PreferenceHelper.getString("isgameshow", "0")
							.equals("1")) {
						advIntent = new Intent(StartPageActivity.this,
								GameInfoActivity.class);
						AppInfo appinfo = gson.fromJson(adv.getContent(), AppInfo.class);
						advIntent.putExtra("appinfo", appinfo);
					}
				}
				if (advIntent != null) {
					StartPageActivity.this.startActivity(advIntent);
				}
				break;
			default:
				break;
			}
		}
	};

}
