/*
 * Shows the settings screen: a user header with nickname, bean count and avatar, plus rows for
 * sharing, feedback, cache clearing, version check, theme choice and logout. Views are looked up
 * in initViewFromXML, helpers are built in initData, fillView and onResume fill the header from
 * the "islogin" preference and the user kept in MainApplication, and initListener wires each row.
 * Logout and theme changes write flags back to PreferenceHelper. Results of DataProvider calls
 * come back through handleActionSuccess, keyed by action name: "checkVersion" may open the
 * download dialog and "getUserInfo" refreshes the header.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.ThemeGridAdapter;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PicPattern;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.helpers.ThemeHelper;
import com.belnonex.gameguider.model.CheckVersion;
import com.belnonex.gameguider.model.Pic;
import com.belnonex.gameguider.model.UserInfo;
import com.belnonex.gameguider.net.ImageUpLoader;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.CircleImageView;
import com.belnonex.gameguider.view.MyDialog;
import com.zenberex.kkp.zs.R;

import java.io.File;

public class SettingActivity extends BaseActivity{
	
	private RelativeLayout feedbackLayout;
	private RelativeLayout friendsLayout;
	private RelativeLayout pengyouquanLayout;
	private RelativeLayout clearcacheLayout;
	private RelativeLayout versionLayout;
	private TextView cacheTextView;
	private TextView versionTextView;
	private CircleImageView userlogo;
	private LinearLayout userinfoLayout;
	private RelativeLayout logoutLayout;
	private RelativeLayout usersettingLayout;
	private RelativeLayout collectLayout;
	private RelativeLayout goldbeanLayout;
	private ImageView backImageView;
	private TextView username;
	private TextView goldbeancount;
	private RelativeLayout userinfoRelativeLayout;
	private RelativeLayout themeLayout;
	/**
	 * Kept in a field because the grid item listener is created before the dialog exists and must
	 * dismiss it after a pick.
	 */
	private MyDialog themedialog;
	private ImageUpLoader imageUpLoader;
	private ImageViewLoader imageViewLoader;
	private Pic peddingPic;
	/**
	 * Target file the crop activity writes into; each cropImage call sets a new value.
	 */
	private String picCorePath ;
	private long photoTime;
	private DataProvider provider;
	@SuppressLint("ResourceAsColor")
	@Override
	public void initViewFromXML() {
		// image_back is looked up right after the title bar layout is set; the other views are
		// looked up after setContent.
		setTitelBar(R.layout.titlebar_setting);
		backImageView = (ImageView) findViewById(R.id.image_back);
		setContent(R.layout.fragment_setting);		
		friendsLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_sharefriend);
		pengyouquanLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_sharepengyouquan);
		feedbackLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_feedback);
		clearcacheLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_clearcache);
		versionLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_version);
		cacheTextView = (TextView) findViewById(R.id.text_fragment_setting_imagecache);
		versionTextView = (TextView) findViewById(R.id.text_fragment_setting_version);
		userinfoLayout = (LinearLayout) findViewById(R.id.lin_act_setting_useinfo);
		logoutLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_logout);
		usersettingLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_userinfo);
		goldbeanLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_mygold);
		collectLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_mycollect);
		username = (TextView) findViewById(R.id.text_act_setting_username);
		goldbeancount = (TextView) findViewById(R.id.text_act_setting_glodbeancount);
		userlogo = (CircleImageView) findViewById(R.id.image_act_setting_userlogo);
		userinfoRelativeLayout = (RelativeLayout) findViewById(R.id.relative_personcenter_enter);
		themeLayout = (RelativeLayout) findViewById(R.id.layout_setting_fragment_theme);
	}

	@Override
	public void initData() {
		imageViewLoader = ImageViewLoader.getinstance(this);
		imageUpLoader = new ImageUpLoader(this);
		provider = new DataProvider(this, this);
	}

	@Override
	public void fillView() {
		// The login flag comes from preferences, but the user object may still be null; the header
		// text is then left as is and only the panel is shown.
		boolean isLogin = PreferenceHelper.getBoolean("islogin", false);
		if (isLogin) {
			UserInfo userinfo = ((MainApplication) getApplicationContext()).getUserInfo();
			if(userinfo!=null){
				username.setText(userinfo.getNick());
				// Logged in, the count comes from "loginBeancount" (default 0); logged out, from
				// "nologinBeancount" (default 24).
				goldbeancount.setText(PreferenceHelper.getInt("loginBeancount",0)+"");
				imageViewLoader.loadImageFromUrl(userlogo, PicPattern.displayUrl(userinfo.getPicsrc(), PicPattern.UserLogo));
			}
			userinfoLayout.setVisibility(View.VISIBLE);
		}else{
			userinfoLayout.setVisibility(View.GONE);
			goldbeancount.setText(PreferenceHelper.getInt("nologinBeancount",24)+"");
		}
		// The image cache folder's total size is formatted into a display string; onResume does
		// not recompute it, so only fillView and clearing the cache change this label.
		long size = FileHelper.getFolderSize(new File(Constants.ImageCachePath));
		String sizeString = FileHelper.getFormatSize(size);
		cacheTextView.setText(sizeString);
		versionTextView.setText(CommonFuncationHelper.getVersionName(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeats the header part of fillView so that a login or a profile edit made in another
		// screen shows up when this screen returns to the front.
		boolean isLogin = PreferenceHelper.getBoolean("islogin", false);
		if (isLogin) {
			UserInfo	userinfo = ((MainApplication)getApplicationContext()).getUserInfo();
			if(userinfo!=null){
				username.setText(userinfo.getNick());
				goldbeancount.setText(PreferenceHelper.getInt("loginBeancount",0)+"");
				imageViewLoader.loadImageFromUrl(userlogo, PicPattern.displayUrl(userinfo.getPicsrc(), PicPattern.UserLogo));
			}
			userinfoLayout.setVisibility(View.VISIBLE);
		}else{
			userinfoLayout.setVisibility(View.GONE);
			goldbeancount.setText(PreferenceHelper.getInt("nologinBeancount",24)+"");
		}
	}

	@Override
	public void initListener() {
		userinfoRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap on the header starts login only when the islogin flag is false; when
				// logged in the tap has no effect.
				boolean islogin = PreferenceHelper.getBoolean("islogin", false);
				if(!islogin)
				{
					login(new DataProvider.LoginSucess() {
						
						@Override
						public void ifSuccessThen() {
							
						}
					});
				}
				
			}
		});
		logoutLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean islogin = PreferenceHelper.getBoolean("islogin", false);
				// Without a login only a toast is shown; otherwise logout waits for the user to
				// confirm.
				if (!islogin)
				{
					Toast.makeText(SettingActivity.this, "您还未登录", 1000).show();
				}
				else
				{
					MyDialog.Builder builder = new MyDialog.Builder(SettingActivity.this);
					builder.setTitle("注销");
					builder.setMessage("是否注销？");
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									((MainApplication) getApplicationContext()).setUserInfo(null);
									PreferenceHelper.putBoolean("islogin",false);
									PreferenceHelper.putString("sessionid","");
									PreferenceHelper.putString("uid","");
									PreferenceHelper.putBoolean("refreshUserInfo",true);
									username.setText("请先登录");
									goldbeancount.setText(PreferenceHelper.getInt("nologinBeancount",24)+"");
									userlogo.setImageResource(R.drawable.default_userlogo);
									userinfoLayout.setVisibility(View.GONE);
		
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					MyDialog dialog = builder.create();
					// Touching outside does not close the dialog, so only its two buttons end it.
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					
				}
			}
		});
		usersettingLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, UserInfoSetingActivity.class);
				startActivity(intent);
				
			}
		});
		
		collectLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, CollectListActivity.class);
				startActivity(intent);
				
			}
		});
		
		goldbeanLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this,GoldBeanLogActivity.class);
				startActivity(intent);
				
			}
		});
		
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		PreferenceHelper.registerOnPrefChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				// Filters preference changes down to the refreshUserInfo key.
				if("refreshUserInfo".equals(key)){
					boolean res = PreferenceHelper.getBoolean("refreshUserInfo",false);
					if(res){
					} 
				}
			}
		});
		
		
		friendsLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String txt = "分享给微信好友";
			
				// Both share rows pass the same image and link; only the text and the target
				// (friend or moments) differ.
				String imgUrl = "http://images.example/share/share_logo.jpg";
				String url = "http://baidu.com";

				setShareData(txt, imgUrl, url);
				shareWeChat();
			}
		});
		pengyouquanLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String txt = "分享至朋友圈";
				
				String imgUrl = "http://images.example/share/share_logo.jpg";
				String url = "http://baidu.com";

				setShareData(txt, imgUrl, url);
				shareWechatMoments();
				
			}
		});
		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this,FeedBackActivity.class);
				startActivity(intent);
			}
		});
		clearcacheLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDeleteImageCache();
				
			}
		});
		versionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The answer arrives in handleActionSuccess under the action name "checkVersion".
				provider.checkVersion();
				
				
			}
		});
		themeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showTheme();
			}
		});
	}
	/**
	 * 显示主题选择
	 */
	public void showTheme(){
		// The tapped grid position is used directly as the theme index for ThemeHelper.
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("选择主题颜色");
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_theme, null);
		GridView gridView = (GridView) view.findViewById(R.id.gridview_dialog_theme);
		ThemeGridAdapter adapter = new ThemeGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int current = ThemeHelper.getCurrentTheme(SettingActivity.this);
				// Picking the current theme only closes the dialog; a different one switches the
				// theme and sets "themechange" to true.
				if(current!=position){
					ThemeHelper.changeToTheme(SettingActivity.this, position);
					PreferenceHelper.putBoolean("themechange", true);
				}
				themedialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setContentView(view);
		themedialog = builder.create();
		themedialog.setCanceledOnTouchOutside(false);
		themedialog.show();
	}
	/**
	 * 显示下载对话框
	 */
	public void showDownDialog(final String downUrl){
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("更新");
		builder.setMessage("下载更新？");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					
						// enqueue hands the URL to the system DownloadManager, which downloads on
						// its own and keeps going after the dialog closes; no destination is set
						// on the request.
						DownloadManager downloadManager =(DownloadManager)SettingActivity.this.getSystemService(DOWNLOAD_SERVICE);
						Uri uri = Uri.parse(downUrl);
						DownloadManager.Request request = new DownloadManager.Request(uri);
						request.setTitle("游戏攻略更新中");
						downloadManager.enqueue(request);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		MyDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	
	}
	
	/**
	 * 删除图片缓存
	 */
	public void showDeleteImageCache(){
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setMessage("清除图片缓存？");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The progress dialog is shown, the cache folder is deleted and the dialog
						// is dismissed within this one click handler.
						showProgressDialog("缓存清理中");
						FileHelper.deleteFolderFile(Constants.ImageCachePath, false);
						dismissProgressDialog();
						// The size label is blanked rather than recomputed after deletion.
						cacheTextView.setText("");
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		MyDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri, int requestCode) {
		// The output name is the camera temp path plus the current millisecond count and ".jpg",
		// so each crop writes a new file.
		picCorePath = Constants.CameraTempFilePath + (System.currentTimeMillis()) + ".jpg";
		// Width and height come from preferences (default 300 each) and serve as both the aspect
		// ratio and the output size; with the defaults the crop box is 1:1 and the output is
		// 300x300. The result returns to onActivityResult with the given requestCode.
		int width = PreferenceHelper.getInt("pictureWidth", 300);
		int outputx = width;
		int outputy = PreferenceHelper.getInt("pictureHeight", 300);
		int aspectY = outputy;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);// 裁剪宽度
		intent.putExtra("aspectY", aspectY);// 裁剪高度
		intent.putExtra("outputX", outputx);
		intent.putExtra("outputY", outputy);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picCorePath)));
		// With return-data false the crop result is not passed back as data in the returned
		// intent; it is written to picCorePath.
		intent.putExtra("return-data", false);
		startActivityForResult(intent, requestCode);
	}
	@Override
	public void handleActionSuccess(String actionName, Object successObject) {
		super.handleActionSuccess(actionName, successObject);
		// Every action first goes to the base class; only "checkVersion" and "getUserInfo" get
		// extra handling here.
		if(actionName.equals("checkVersion")){
			   
			               CheckVersion version = (CheckVersion)successObject;  
			                // A hasnewversion value of 1 offers the download; any other value
			                // shows the "already latest" toast.
			                if(version.getHasnewversion()==1)  
			               	showDownDialog(version.getDownloadurl());  
			             else  
			               	Toast.makeText(this, "已经是最新版本了", 1000).show();  
			          }else if(actionName.equals("getUserInfo"))  
			         {  
			          // Same header refresh as onResume, but the panel is made visible only when a
			          // user object exists.
			          UserInfo userinfo = ((MainApplication)getApplicationContext()).getUserInfo();  
			          if(userinfo!=null){  
			           username.setText(userinfo.getNick());  
			           goldbeancount.setText(PreferenceHelper.getInt("loginBeancount",0)+"");  
			           imageViewLoader.loadImageFromUrl(userlogo, PicPattern.displayUrl(userinfo.getPicsrc(), PicPattern.UserLogo));  
				        userinfoLayout.setVisibility(View.VISIBLE);  
				      
					}  
					}  
						     
	}
	
	@Override
	public void handleActionError(String actionName, Object errorObject) {
		super.handleActionError(actionName, errorObject);
	}

	@Override
	public void handleActionFinish(String actionName, Object finishObject) {
		super.handleActionFinish(actionName, finishObject);
	}
	
}
