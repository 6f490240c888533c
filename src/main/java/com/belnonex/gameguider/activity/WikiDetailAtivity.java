/*
 * Shows one wiki article and its ad banner. The article id arrives as the "wid" extra. A cached
 * JSON copy on disk is used when it parses; otherwise the article is requested from DataProvider,
 * whose replies come back through handleActionSuccess. The article HTML is turned into a vertical
 * layout of text and image views on a worker thread. Message 1 then attaches that layout on the UI
 * thread and starts loading the images. The bottom buttons stay disabled until setupView has
 * filled the header from mWikiModle, so their handlers can read it.
 */
package com.belnonex.gameguider.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.WikiModle;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.WindowManagerAnimation;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenberex.kkp.zs.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Startup work runs in the BaseActivity hooks initViewFromXML, initData, fillView and
 * initListener. Network results arrive through handleActionSuccess and handleActionFinish, which
 * are keyed by action name.
 */
public class WikiDetailAtivity extends BaseActivity{

	/**
	 * Stays null until the offline copy parses or getWikiDetail succeeds. The comment and useful
	 * handlers read it and rely on the buttons staying disabled before then.
	 */
	private WikiModle mWikiModle;
	private String mWid;
	private DataProvider provider;
	private TextView titleTextView;
	private TextView authorTextView;
	private TextView timeTextView;
	private LinearLayout contentLayout;
	private RelativeLayout progressLayout;
	private LinearLayout relativeContainLayout;
	private TextView relativeTagTextView;
	private LinearLayout buttomlayout;
	private TextView usefullTextView;
	private ImageView imgcomments;
	private ImageView imgstart;
	private ImageView imgusefull;
	private ImageView backImageView;
	private TextView commentcnTextView;
	private ImageViewLoader imageViewLoader;
	private LayoutInflater mInflater;
	private ImageView advImageView;
	/**
	 * Only the first element is ever shown or opened. It is replaced only by a non-null list, so a
	 * null reply keeps the previous ads.
	 */
	private List<Adv> mAd;
	/**
	 * Filled by adddetailView in document order, so position i here matches position i in
	 * imageUrlList once messageHand has run.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Receives each image URL in messageHand and is handed whole to the gallery together with the
	 * tapped index.
	 */
	private List<String> imageUrlList = new ArrayList<String>();

	@Override
	public void initViewFromXML() {
		setContent(R.layout.activity_wikidetail);
		hideBackTitleBar();
		hideFrontTitleBar();
		contentLayout = (LinearLayout)findViewById(R.id.linear_content);
		backImageView = (ImageView)findViewById(R.id.image_act_wikidetail_buttom_back);
		titleTextView = (TextView)findViewById(R.id.text_act_wikidetail_title);
		authorTextView = (TextView)findViewById(R.id.text_act_wikidetail_author);
		timeTextView = (TextView)findViewById(R.id.text_act_wikidetail_time);
		relativeContainLayout = (LinearLayout)findViewById(R.id.linear_act_wikidetail_relative_contain);
		relativeTagTextView = (TextView)findViewById(R.id.text_act_wikidetail_relative_tag);
		buttomlayout = (LinearLayout)findViewById(R.id.linear_act_wikidetail_buttom);
		usefullTextView = (TextView)findViewById(R.id.text_act_wikidetail_usefull);
		imgcomments = (ImageView)findViewById(R.id.image_act_wikidetail_buttom_comments);
		imgstart = (ImageView)findViewById(R.id.image_act_wikidetail_buttom_start);
		imgusefull = (ImageView)findViewById(R.id.image_act_wikidetail_buttom_usefull);
		progressLayout = (RelativeLayout)findViewById(R.id.relative_progress);
		commentcnTextView = (TextView)findViewById(R.id.text_act_wikidetaill_buttom_commentcnt);
		advImageView = (ImageView)findViewById(R.id.img_act_wikidetail_adv);
		// Sizes the banner to full screen width at 16:9 with integer division. For example, a 1080
		// px wide screen gives a height of 1080*9/16 = 607.
		ViewGroup.LayoutParams layoutParams = advImageView.getLayoutParams();
		int width = getWindowManager().getDefaultDisplay().getWidth(); //手机屏幕宽度
		layoutParams.width = width;
		layoutParams.height = width * 9 / 16;
		advImageView.setLayoutParams(layoutParams);
		// Stays hidden until a non-empty ad list arrives from the cache file or the provider.
		advImageView.setVisibility(View.GONE);
	}
	
	/**
	 * Written by the worker thread in addContentView and read here only after that thread sends
	 * message 1, so the handoff goes through the handler.
	 */
	private LinearLayout linearLayout;
	
	/**
	 * Message 1 means the parsed article layout is ready. It attaches the layout, hides the
	 * spinner, and wires click and load behavior for every image.
	 */
	protected void messageHand(Message msg) {
		if(msg.what == 1){
			contentLayout.addView(linearLayout);
			contentLayout.invalidate();
			progressLayout.setVisibility(View.GONE);
			for(int i=0;i<imageViews.size();i++){
				// Copied into a final local so each click listener remembers its own image
				// position.
				final int index = i;
				final ImageView imageView = imageViews.get(i);
				// The tag holds the img src that adddetailView stored.
				imageUrlList.add((String)imageView.getTag());
				imageViews.get(i).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WikiDetailAtivity.this,TouchViewPagerActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("index", index);
						// The gallery gets every image URL plus the tapped position, so it can
						// open at that image and page through the rest.
						bundle.putSerializable("imageUrlList", (Serializable) imageUrlList);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				imageViewLoader.loadImageFromUrlWithSize(imageView, (String)imageView.getTag(), new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						if(bitmap != null){
							int ow = bitmap.getWidth();
							int oh = bitmap.getHeight();
							// Fits the image to the screen width minus
							// CommonFuncationHelper.dip2px(this, 32) and keeps the aspect ratio.
							// For example, with a 96 px margin on a 1080 px screen, w = 984, and a
							// 500x300 bitmap gives h = 300*984/500 = 590.
							int w = getWindowManager().getDefaultDisplay().getWidth()-CommonFuncationHelper.dip2px(WikiDetailAtivity.this, 32);
							int h = (oh * w)/ow;
							imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
							imageView.setImageBitmap(bitmap);
							contentLayout.invalidate();
						}
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
			}
		}
		// The base handler still receives every message, including message 1.
		super.messageHand(msg);
	}
	
	@Override
	public void initData() {
		mInflater = LayoutInflater.from(this);
		imageViewLoader = ImageViewLoader.getinstance(this);
		// Comment, useful and start stay disabled until setupView runs with article data.
		setEnable(false);
		provider = new DataProvider(this, this);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			mWid = bundle.getString("wid");
			if(mWid != null){
				// The offline copy is named "wiki_" plus the MD5 file name that
				// Md5FileNameGenerator derives from the wid.
				if(FileHelper.checkFileExists(Constants.OfflineDatePath, "wiki_"+new Md5FileNameGenerator().generate(mWid))){
					String result = FileHelper.getStringFromFile(Constants.OfflineDatePath,"wiki_"+new Md5FileNameGenerator().generate(mWid));
					Gson gson = new MyGsonBuilder().createGson();
					WikiModle wikiModle = null;
					// A parse failure leaves wikiModle null, which sends control to the network
					// request below.
					try {
						wikiModle = gson.fromJson(result, WikiModle.class);
					} catch (JsonParseException e) {
						// A truncated or malformed copy counts as not parsing.
					}
					if(wikiModle != null){
						mWikiModle = wikiModle;
						// Header first, then body. In the network path handleActionSuccess runs
						// the same two calls in the other order.
						setupView();
						addContentView();
					}else{
						provider.getWikiDetail(mWid);
					}
				}else{
					provider.getWikiDetail(mWid);
				}
			}
		}
		// The ad list is refetched once the time since the stored timestamp exceeds
		// Constants.ADCacheTime. A missing timestamp reads as 0, so the elapsed time is the whole
		// epoch time. Otherwise a per-game cache file keyed by getGid() is used, and the ads are
		// fetched if that file is absent.
		if(System.currentTimeMillis()-PreferenceHelper.getLong("artciledetailadtime", 0) > Constants.ADCacheTime){
			provider.getArtcileDeatilAdv();
		}else{
			if(FileHelper.checkFileExists(Constants.ViewDataCachePath, "getArtcileDeatilAdv"+((MainApplication)getApplicationContext()).getGid())){
				String result = FileHelper.getStringFromFile(Constants.ViewDataCachePath, "getArtcileDeatilAdv"+((MainApplication)getApplicationContext()).getGid());
				Gson gson = new MyGsonBuilder().createGson();  
				Type type = new TypeToken<List<Adv>>(){}.getType();  
				List<Adv> advs = gson.fromJson(result,type);
				// A null parse result leaves mAd as it was.
				if(advs != null){
					mAd = advs;
				}
				if(mAd == null || mAd.isEmpty()){
					advImageView.setVisibility(View.GONE);
				}else{
					advImageView.setVisibility(View.VISIBLE);
					// Only the first ad's image is loaded into the banner.
					imageViewLoader.loadImageFromUrl(advImageView, mAd.get(0).getPicurl().getArticleListTopUrl());
				}
			}else{
				provider.getArtcileDeatilAdv();
			}
		}
	}

	@Override
	public void fillView() {
		// Makes the bottom action bar visible.
		buttomlayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void initListener() {
		advImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first ad picks the target screen by type. Type 1 opens ADDetailActivity with
				// content as a URL. Type 3 opens ContextDetailNativeActivity with content as an
				// aid. Type 2 parses content as AppInfo JSON for GameInfoActivity. Any other type
				// does nothing.
				Adv adv = mAd.get(0);
				if(adv.getType()==1){
					Intent intent = new Intent(WikiDetailAtivity.this,ADDetailActivity.class);
					intent.putExtra("url", adv.getContent());
					startActivity(intent);
				}else if(adv.getType()==3){
					Intent intent = new Intent(WikiDetailAtivity.this,ContextDetailNativeActivity.class);
					intent.putExtra("aid", adv.getContent());
					startActivity(intent);
				}else if(adv.getType()==2){
					Intent intent = new Intent(WikiDetailAtivity.this,GameInfoActivity.class);
					Gson gson = new MyGsonBuilder().createGson();
					AppInfo appInfo = gson.fromJson(adv.getContent(), AppInfo.class);
					intent.putExtra("appinfo", appInfo);
					startActivity(intent);
				}
			}
		});
		imgcomments.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WikiDetailAtivity.this,WikiDetailCommentsActivity.class);
				intent.putExtra("id", mWikiModle.getWid());
				intent.putExtra("title", mWikiModle.getTitle());
				startActivity(intent);
			}
		});
		imgstart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no stored package name, game info is requested and a progress dialog is
				// shown. The result continues in handleActionSuccess under "getGameInfo".
				if(PreferenceHelper.getString("packageName", "").equals("")){
					provider.getGameInfo();
					showProgressDialog("");
				}else{
					// Because appInfo is null, openAPPbyPackageName also just requests game info.
					// Only this branch disables the button for 5000 ms, so taps during that time
					// are ignored.
					openAPPbyPackageName(PreferenceHelper.getString("packageName", ""), null);
					imgstart.setEnabled(false);
					handler.postDelayed(new Runnable() {
						public void run() {
							imgstart.setEnabled(true);
						}
					}, 5000);
				}
			}
		});
		imgusefull.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the local count changes here. The label shows useful over useful plus not
				// useful, so 4 and 1 become 5/6 after one tap.
				mWikiModle.setUsefulcnt(mWikiModle.getUsefulcnt()+1);
				usefullTextView.setText(mWikiModle.getUsefulcnt()+"/"+(mWikiModle.getUnusefulcnt()+mWikiModle.getUsefulcnt())+"有用");
				TextView textView = new TextView(WikiDetailAtivity.this);
				textView.setText("+1");
				textView.setTextColor(Color.parseColor("#cc4d4d"));
				textView.setTextSize(12);
				int[] location = new int[2];
				imgusefull.getLocationOnScreen(location);
				// Shows the floating "+1" label at the icon's on-screen location, passing 1500 and
				// the icon width to WindowManagerAnimation.
				WindowManagerAnimation windowManagerAnimation = new WindowManagerAnimation(WikiDetailAtivity.this);
				windowManagerAnimation.show(textView,location,1500,imgusefull.getWidth());
			}
		});
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	/**
	 * A null appInfo only triggers a game info request, whose success calls back here with an
	 * AppInfo. With an AppInfo, the installed package's first launcher activity is started. If the
	 * package has no launcher activity or is not installed, the game info page opens instead.
	 */
	public void openAPPbyPackageName(String packname,AppInfo appInfo){
		// 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
		try {
			if(appInfo == null){
				provider.getGameInfo();
				showProgressDialog("");
			}else{
				PackageInfo packageinfo = getPackageManager().getPackageInfo(
						packname, 0);
				// Stops without starting anything if the package manager returns no info.
				if (packageinfo == null) {
					return;
				}
				// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
				Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
				resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				resolveIntent.setPackage(packageinfo.packageName);

				// 通过getPackageManager()的queryIntentActivities方法遍历
				List<ResolveInfo> resolveinfoList = getPackageManager()
						.queryIntentActivities(resolveIntent, 0);

				// Takes the first launcher activity of the package. If the package has none, the
				// game info page opens instead.
				ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
				if (resolveinfo != null) {
					// packagename = 参数packname
					String packageName = resolveinfo.activityInfo.packageName;
					// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
					String className = resolveinfo.activityInfo.name;
					// LAUNCHER Intent
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					// Needed so the other app's activity starts in its own task rather than this
					// app's.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// 设置ComponentName参数1:packagename参数2:MainActivity路径 
					ComponentName cn = new ComponentName(packageName,
							className);

					intent.setComponent(cn);
					startActivity(intent);
				}else{
					// appInfo is always non-null here, because the null case took the first
					// branch.
					if(appInfo != null){
						Intent intent = new Intent(this,GameInfoActivity.class);
						intent.putExtra("appinfo", appInfo);
						startActivity(intent);
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The package is not installed, so the game info page is shown when an AppInfo is
			// available.
			e.printStackTrace();
			if(appInfo != null){
				Intent intent = new Intent(this,GameInfoActivity.class);
				intent.putExtra("appinfo", appInfo);
				startActivity(intent);
			}
		}
	}

	/**
	 * Closes the progress dialog opened for a game info request whatever the outcome, because this
	 * runs for finish rather than only for success.
	 */
	@Override
	public void handleActionFinish(String actionName, Object result) {
		super.handleActionFinish(actionName, result);
		if(actionName.equals("getGameInfo")){
			dismissProgressDialog();
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object result) {
		super.handleActionSuccess(actionName, result);
		// The spinner is hidden here, whereas the offline path hides it in messageHand.
		if(actionName.equals("getWikiDetail")){
			progressLayout.setVisibility(View.GONE);
			WikiModle wikiModle = (WikiModle)result;
			mWikiModle = wikiModle;
			addContentView();
			setupView();
		}else if(actionName.equals("getGameInfo")){
			AppInfo appInfo = (AppInfo)result;
			// An empty package name means the game has no installable package yet, so only a toast
			// is shown.
			if(appInfo.getPackagename().equals("")){
				Toast.makeText(this, "游戏还未上线,敬请期待！", 1500).show();
			}else{
				// The AppInfo is passed along so the game info fallback has data to show.
				openAPPbyPackageName(appInfo.getPackagename(),appInfo);
			}
		}else if(actionName.equals("getArtcileDeatilAdv")){
			if(result != null){
				// A null result keeps any previously loaded ads.
				mAd = (List<Adv>)result;
			}
			if(mAd==null || mAd.isEmpty()){
				advImageView.setVisibility(View.GONE);
			}else{
				advImageView.setVisibility(View.VISIBLE);
				imageViewLoader.loadImageFromUrl(advImageView, mAd.get(0).getPicurl().getArticleListTopUrl());
			}
		}
	}
	
	/**
	 * Rebuilds the related-articles list. Each row opens a new instance of this activity with that
	 * article's wid, and an empty list hides the section and its label.
	 */
	public void initRelativeWki(List<WikiModle> wikiModles){
		if(!wikiModles.isEmpty()){
			// Clears old rows so a repeat call does not duplicate entries.
			relativeContainLayout.removeAllViews();
			for(final WikiModle wikiModle : wikiModles){
				View view = mInflater.inflate(R.layout.cell_cxtdetail_relative, null);
				TextView titleTextView = (TextView)view.findViewById(R.id.text_cell_cxtdetail_relative_title);
				titleTextView.setText(wikiModle.getTitle());
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WikiDetailAtivity.this,WikiDetailAtivity.class);
						intent.putExtra("wid", wikiModle.getWid());
						startActivity(intent);
					}
				});
				relativeContainLayout.addView(view);
			}
			relativeContainLayout.setVisibility(View.VISIBLE);
			relativeTagTextView.setVisibility(View.VISIBLE);
		}else{
			relativeContainLayout.setVisibility(View.GONE);
			relativeTagTextView.setVisibility(View.GONE);
		}
	}
	
	public void setupView(){
		timeTextView.setText(mWikiModle.getCreatetime());
		authorTextView.setText(mWikiModle.getUserinfo().getNick());
		String title = mWikiModle.getTitle();
		// The title may carry HTML markup, which is rendered rather than shown literally.
		titleTextView.setText(Html.fromHtml(title));
		initRelativeWki(mWikiModle.getRelate());
		// The comment count badge appears only when the count is positive.
		if(mWikiModle.getCommentcnt() > 0){
			commentcnTextView.setText(""+mWikiModle.getCommentcnt());
			commentcnTextView.setVisibility(View.VISIBLE);
		}else{
			commentcnTextView.setVisibility(View.GONE);
		}
		usefullTextView.setText(mWikiModle.getUsefulcnt()+"/"+(mWikiModle.getUnusefulcnt()+mWikiModle.getUsefulcnt())+"有用");
		// Safe to enable now, because mWikiModle and the header are in place.
		setEnable(true);
	}
	
	private void addContentView(){
		// Nothing is built for empty content, so message 1 is never sent and no images are wired.
		if(mWikiModle.getContent()!=null && !TextUtils.isEmpty(mWikiModle.getContent())){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The HTML is parsed off the UI thread. The result is handed over through the
					// field, and message 1 attaches it.
					linearLayout = adddetailView(mWikiModle.getContent());
					handler.sendEmptyMessage(1);
				}
			}).start();
		}
	}
	
	/**
	 * Only direct children of body are read, and only p, h3, img and table produce views; other
	 * tags are dropped. Each image is tagged with its src, added to imageViews, and followed by a
	 * 16 dp spacer. Bitmaps are loaded later in messageHand.
	 */
	private LinearLayout adddetailView(String html){
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Document doc = Jsoup.parse(html);
		org.jsoup.nodes.Element bodyElement = doc.body();
		Elements childElements = bodyElement.children();
		for(org.jsoup.nodes.Element childelement : childElements){
			String tag = childelement.tagName();
			if(tag.equals("p")){
				// A p with no text still gets its images scanned below.
				if(!childelement.text().equals("")){
					TextView textView = (TextView)mInflater.inflate(R.layout.cell_html_p_layout, null);
					Elements brElements = childelement.getElementsByTag("br");
					// Without br tags the plain text is enough. With them, Html.fromHtml keeps the
					// line breaks.
					if(brElements.isEmpty()){
						textView.setText(childelement.text());
					}else{
						textView.setText(Html.fromHtml(childelement.html()));
					}
					layout.addView(textView);
				}
				Elements imgElements = childelement.getElementsByTag("img");
				for(org.jsoup.nodes.Element img : imgElements){
					ImageView imageView = (ImageView)mInflater.inflate(R.layout.cell_html_img_layout, null);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setTag(img.attr("src"));
					imageViews.add(imageView);
					layout.addView(imageView);
					View view = new View(this);
			        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommonFuncationHelper.dip2px(this, 16));
			        view.setLayoutParams(layoutParams);
			        layout.addView(view);
				}
			}else if(tag.equals("h3")){
				if(!childelement.text().equals("")){
					TextView textView = (TextView)mInflater.inflate(R.layout.cell_html_h_layout, null);
					textView.setText(childelement.text());
					layout.addView(textView);
				}
			}else if(tag.equals("img")){
				ImageView imageView = (ImageView)mInflater.inflate(R.layout.cell_html_img_layout, null);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setTag(childelement.attr("src"));
				imageViews.add(imageView);
				layout.addView(imageView);
				View view = new View(this);
		        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommonFuncationHelper.dip2px(this, 16));
		        view.setLayoutParams(layoutParams);
		        layout.addView(view);
			}else if(tag.equals("table")){
				// Tables are flattened into one styled text view through Html.fromHtml.
				if(!childelement.text().equals("")){
					TextView textView = (TextView)mInflater.inflate(R.layout.cell_html_p_layout, null);
					textView.setText(Html.fromHtml(childelement.html()));
					layout.addView(textView);
				}
			}
		}
		return layout;
	}
	
	/**
	 * Rounds to the nearest pixel and returns 0 for a null context. For example, 16 dp at density
	 * 2.75 is 44.0 + 0.5, which becomes 44.
	 */
	public static int dip2px(Context context, float dpValue) {
        int pxValue = 0;
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            pxValue = (int) (dpValue * scale + 0.5f);
        }
        return pxValue;
    }
	
	/**
	 * Toggles the comment, useful and start buttons together.
	 */
	public void setEnable(boolean enable){
		imgcomments.setEnabled(enable);
		imgusefull.setEnabled(enable);
		imgstart.setEnabled(enable);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the built article layout and its drawing cache when the activity is destroyed.
		if(linearLayout!=null){
			linearLayout.destroyDrawingCache();
			linearLayout = null;
		}
	}
	
	/**
	 * Truncates instead of rounding, so 3 dp at density 1.5 gives 4, where dip2px gives 5.
	 */
	private int dipToPixels(int dip) {
		Resources r = getResources();
		float px =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
		return (int)px;
	}
}
