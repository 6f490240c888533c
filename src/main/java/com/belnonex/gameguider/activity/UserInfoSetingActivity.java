/*
 * Shows the logged-in user's avatar, nickname and email, and opens separate screens to edit the
 * nickname, email and password. Changing the avatar is a chain of steps. The bottom dialog starts
 * the camera (request 3) or the gallery (request 4), and onActivityResult turns the result into a
 * file path and uploads a thumbnail of it. The upload callback then asks DataProvider to set the
 * new logo, and that callback updates the shared UserInfo and the view. A refreshUserInfo
 * preference flag lets other screens ask this one to redraw the user's details.
 */
package com.belnonex.gameguider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.helpers.BitmapHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PicPattern;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Pic;
import com.belnonex.gameguider.model.UserInfo;
import com.belnonex.gameguider.net.ImageUpLoader;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.CircleImageView;
import com.zenberex.kkp.zs.R;

import java.io.File;

public class UserInfoSetingActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
	private RelativeLayout userlogoLayout,nickNameLayout,emailLayout,pwdLayout;
	private CircleImageView userlogo;
	private ImageView backImageView;
	private TextView nickTextView,emailTextView;
	private DataProvider provider;
	private ImageViewLoader imageViewLoader;
	private ImageUpLoader imageUpLoader;
	/**
	 * Holds the Pic returned by the upload until modifyUesrLogo succeeds, when it is copied into
	 * the application's UserInfo.
	 */
	private Pic peddingPic;
	/**
	 * Set when the camera is launched and reused in onActivityResult to rebuild the same temp file
	 * name, so it must survive between the two calls.
	 */
	private long photoTime;
	private String picCorePath;
	@Override
	public void initViewFromXML() {
		setTitelBar(R.layout.titlebar_userinfosetting);
		setContent(R.layout.activity_userinfosetting);
		userlogoLayout=(RelativeLayout) findViewById(R.id.layout_act_userinfosetting_userlogo);
		nickNameLayout=(RelativeLayout) findViewById(R.id.layout_act_userinfosetting_nickname);
		emailLayout=(RelativeLayout) findViewById(R.id.layout_act_userinfosetting_email);	
		pwdLayout=(RelativeLayout) findViewById(R.id.layout_act_userinfosetting_pwd);
		userlogo=(CircleImageView) findViewById(R.id.imageview_act_userinfosetting_userlogo);
		nickTextView=(TextView) findViewById(R.id.text_act_userinfosetting_nick);
		emailTextView=(TextView) findViewById(R.id.text_act_userinfosetting_email);
		backImageView=(ImageView) findViewById(R.id.image_back);
	}

	@Override
	public void initData() {
		imageViewLoader=ImageViewLoader.getinstance(this);
		imageUpLoader=new ImageUpLoader(this);
		provider=new DataProvider(this, this);
	}

	@Override
	public void fillView() {
		// The view is filled only when the islogin preference is true and the application holds a
		// UserInfo; otherwise the fields keep their layout defaults.
		if(PreferenceHelper.getBoolean("islogin",false)){
			if(((MainApplication) getApplicationContext()).getUserInfo()!=null){
				UserInfo userinfo=((MainApplication) getApplicationContext()).getUserInfo();
				imageViewLoader.loadImageFromUrl(userlogo,PicPattern.displayUrl(userinfo.getPicsrc(),PicPattern.UserLogo));
				nickTextView.setText(userinfo.getNick());
				emailTextView.setText(""+userinfo.getEmail());
			}
		}
	}

	@Override
	public void initListener() {
		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		PreferenceHelper.registerOnPrefChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				if("refreshUserInfo".equals(key)){
					if(PreferenceHelper.getBoolean("refreshUserInfo",false)){
					}
				}
			}
		});
		userlogoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPhotoDialog();
			}
		});
		nickNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the current value to the edit screen as an extra, which assumes a
				// UserInfo is present.
				UserInfo info=((MainApplication) getApplicationContext()).getUserInfo();
				Intent intent=new Intent(UserInfoSetingActivity.this,ModifyNickNameActivity.class);
				intent.putExtra("nick",info.getNick());
				startActivity(intent);
			}
		});
		emailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UserInfo info=((MainApplication) getApplicationContext()).getUserInfo();
				Intent intent=new Intent(UserInfoSetingActivity.this,ModifyEmailActivity.class);
				intent.putExtra("email",info.getEmail());
				startActivity(intent);
			}
		});
		pwdLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(UserInfoSetingActivity.this,ModifyPwdActivity.class);
				startActivity(intent);
			}
		});
	}
	private void showPhotoDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		final AlertDialog dialog=builder.create();
		dialog.show();
		View view=LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
		TextView paizhao=(TextView) view.findViewById(R.id.text_paizhao_dialog);
		TextView zhaopian=(TextView) view.findViewById(R.id.text_zhaopian_dialog);
		zhaopian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent galleryIntent=new Intent(Intent.ACTION_GET_CONTENT);
				galleryIntent.setType("image/*");
				startActivityForResult(galleryIntent,4);
			}
		});
		paizhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent cameraIntent=new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					photoTime=System.currentTimeMillis();
					// The capture is written to a file named after photoTime, for example
					// 1700000000000.jpg under CameraTempFilePath, so onActivityResult can find it
					// without reading the returned intent.
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Constants.CameraTempFilePath+photoTime+".jpg")));
					startActivityForResult(cameraIntent,3);
				}else{
					Toast.makeText(UserInfoSetingActivity.this,"请检查内存卡",1500).show();
				}
			}
		});
		dialog.setContentView(view);
		Window dialogWindow=dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		// The dialog takes the full screen width and one fifth of its height, so a 1920-pixel
		// display gives 384. The product is formed before the division in integer arithmetic.
		lp.height=super.getWindowManager().getDefaultDisplay().getHeight()*1/5;
		lp.width=super.getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.fromButtomDialog);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// picPath stays empty when neither branch finds an image, and the upload below is then
		// skipped.
		String picPath="";
		if(requestCode==3){
			// The result code is not checked here; whether the temp file exists decides if a photo
			// was taken.
			if(FileHelper.checkFileExists(Constants.CameraTempFilePath, photoTime+".jpg")){
				picPath=Constants.CameraTempFilePath+photoTime+".jpg";
			}
		}else if(data!=null&&requestCode==4){
			Uri originalUri=data.getData();
			String[] proj={MediaStore.Images.Media.DATA};
			// Queries the DATA column of the picked content URI to get a file-system path, reading
			// the first row.
			Cursor cursor=managedQuery(originalUri,proj,null,null,null);
			int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			picPath=cursor.getString(column_index);
		}
		if(picPath!=null&&!picPath.equals("")){
			// Uploads the file at the path BitmapHelper.getThumbUploadPath returns for the picked
			// image rather than the original file. The progress dialog it opens is closed in
			// handleActionFinish for uploadImage.
			imageUpLoader.uploadImage(new File(BitmapHelper.getThumbUploadPath(picPath,"uploaduserlogo",280)));
			showProgressDialog("图片上传中");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void handleActionSuccess(String actionName, Object resultObj) {
		super.handleActionSuccess(actionName, resultObj);
		// Action names are matched as exact strings: uploadImage chains into modifyUesrLogo, whose
		// success is what changes the displayed logo.
		if(actionName.equals("uploadImage")){
			peddingPic=(Pic) resultObj;
			provider.modifyUesrLogo(((Pic)resultObj).getPicsrc());
		}else if(actionName.equals("modifyUesrLogo")){
			Toast.makeText(this, "头像修改成功", 1000).show();
			((MainApplication)getApplication()).getUserInfo().setPicsrc(peddingPic);
			imageViewLoader.loadImageFromUrl(userlogo,peddingPic.getUserLogoUrl());
		}
	}

	@Override
	public void handleActionError(String actionName, Object resultObj) {
		super.handleActionError(actionName, resultObj);
		// Only upload failures get a toast, while a failed modifyUesrLogo is left to the base
		// class.
		if(actionName.equals("uploadImage")){
			Toast.makeText(this,"图片上传失败",1000).show();
		}
	}

	@Override
	public void handleActionFinish(String actionName, Object resultObj) {
		super.handleActionFinish(actionName, resultObj);
		if(actionName.equals("uploadImage")){
			dismissProgressDialog();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is live only between onResume and onPause. A direct call follows at once so
		// that a refresh requested while this screen was paused is applied on return.
		PreferenceHelper.registerOnPrefChangeListener(this);
		onSharedPreferenceChanged(null, "refreshUserInfo");
	}
	@Override
	public void onPause() {
		super.onPause();
		PreferenceHelper.unregisterOnPrefChangeListener(this);
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		// Both the flag and the key must match, so the manual call from onResume does nothing
		// unless another screen set refreshUserInfo to true.
		if(PreferenceHelper.getBoolean("refreshUserInfo",false)){
			if("refreshUserInfo".equals(key)){
				UserInfo userInfo=((MainApplication) getApplicationContext()).getUserInfo();
				if(userInfo!=null){
					imageViewLoader.loadImageFromUrl(userlogo,PicPattern.displayUrl(userInfo.getPicsrc(),PicPattern.UserLogo));
					nickTextView.setText(userInfo.getNick());
					emailTextView.setText(""+userInfo.getEmail());
				}
				// Clearing the flag makes the refresh run once per request. If this write notifies
				// the listener again, the flag now reads false and the method stops.
				PreferenceHelper.putBoolean("refreshUserInfo",false);
			}
		}
	}
}
