/*
 * Shows one guide article natively. The article comes either from a cached JSON copy on disk or
 * from a network request through DataProvider, and its HTML body is parsed with Jsoup into a stack
 * of TextViews and ImageViews on a worker thread. The finished layout goes back to the main thread
 * through handler message 1, where messageHand attaches it and loads each image. The bottom
 * buttons stay disabled from initData until setupView has filled the header; after that they rate,
 * collect, open comments or launch the game. A banner ad is read from a time-limited file cache or
 * fetched, and DataProvider results arrive in handleActionSuccess and handleActionFinish, keyed by
 * action name.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.helpers.BussinessHelper;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PicPattern;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.model.ContentDetail;
import com.belnonex.gameguider.model.UserInfo;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DBProvider;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.MyDialog;
import com.belnonex.gameguider.view.MyToast;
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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Holds the current ContentDetail and the ad list as shared state. Most click handlers read
 * mContentDetail, so the four bottom image buttons stay disabled until setupView has run.
 */
@SuppressLint("NewApi")
public class ContextDetailNativeActivity extends BaseActivity {

    private ScrollView scollview;

    private LinearLayout relativeContainLayout;
    private LinearLayout buttomlayout;
    private TextView relativeTagTextView;

    private DataProvider provider;

    /**
     * Body layout built by adddetailView on a worker thread and attached to contentLayout when
     * message 1 arrives.
     */
    private LinearLayout linearLayout;

    /**
     * Ads for this screen; only the first entry is displayed and opened on click. It is replaced
     * only by a non-null list, so a null result keeps the previous one.
     */
    private List<Adv> mAd;

    private TextView titleTextView;
    private TextView authorTextView;
    private TextView timeTextView;
    private TextView usefullcountTextView;
    private ImageView advImageView;

    private ImageView imgcollect;
    private ImageView imgcomments;
    private ImageView imgusefull;
    private ImageView imgstart;

    private TextView shareWeibo;
    private TextView shareWeixin;
    private TextView shareWeixinMoment;

    private ImageView backImageView;

    /**
     * Article currently shown. It is set from the offline copy in initData or from the
     * getArticleDetail result, and read by setupView, setWebView and most click handlers.
     */
    private ContentDetail mContentDetail;
    private LinearLayout contentLayout;
    private TextView commentcnTextView;

    /**
     * Article id as a string, taken from the passed Article or the "aid" extra. It keys the
     * offline file, the local read, useful and collect records, and the server requests.
     */
    private String mAid;
    /**
     * Gold beans this article costs, from the "needgoldbean" extra; 0, the default, means
     * setupView charges nothing.
     */
    private int needgoldbean;

    private LayoutInflater mInflater;

    private ImageViewLoader imageViewLoader;

    private DBProvider dbProvider;

    private RelativeLayout progressLayout;

    /**
     * Image views created by adddetailView in document order, each carrying its source URL as its
     * tag; messageHand binds their clicks and loads them.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * Image URLs in the same order as imageViews, so a tapped view's index selects the same
     * picture in the pager.
     */
    private List<String> imageUrlList = new ArrayList<String>();

    /**
     * Article passed in by the caller, if any; its useful and unuseful counts override those in
     * the offline copy.
     */
    private Article proArticle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViewFromXML() {
        setContent(R.layout.activity_contextdetailnative);

        hideBackTitleBar();
        hideFrontTitleBar();
        contentLayout = (LinearLayout) findViewById(R.id.linear_content);
        backImageView = (ImageView) findViewById(R.id.image_act_detail_buttom_back);
        titleTextView = (TextView) findViewById(R.id.text_act_contextdetail_title);
        authorTextView = (TextView) findViewById(R.id.text_act_cxtdetail_author);
        timeTextView = (TextView) findViewById(R.id.text_act_cxtdetail_time);
        relativeContainLayout = (LinearLayout) findViewById(R.id.linear_act_cxtdetail_relative_contain);
        relativeTagTextView = (TextView) findViewById(R.id.text_act_cxtdetail_relative_tag);
        buttomlayout = (LinearLayout) findViewById(R.id.linear_act_cxtdetail_buttom);
        scollview = (ScrollView) findViewById(R.id.scollview_act_cxt_detail);
        usefullcountTextView = (TextView) findViewById(R.id.text_act_cxtdetail_usefull);

        imgcollect = (ImageView) findViewById(R.id.image_act_detail_buttom_collection);
        imgcomments = (ImageView) findViewById(R.id.image_act_detail_buttom_comments);
        imgstart = (ImageView) findViewById(R.id.image_act_detail_buttom_start);
        imgusefull = (ImageView) findViewById(R.id.image_act_detail_buttom_usefull);

        progressLayout = (RelativeLayout) findViewById(R.id.relative_progress);

        shareWeibo = (TextView) findViewById(R.id.text_act_detail_shareweibo);
        shareWeixin = (TextView) findViewById(R.id.text_act_detail_shareweixin);
        shareWeixinMoment = (TextView) findViewById(R.id.text_act_detail_shareweixinmoments);

        commentcnTextView = (TextView) findViewById(R.id.text_act_detail_buttom_commentcnt);

        advImageView = (ImageView) findViewById(R.id.img_act_detail_adv);
        LayoutParams params = advImageView.getLayoutParams();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        params.width = width;
        // Gives the banner a 16:9 box over the full screen width. For example, 1080 px wide gives
        // 1080 * 9 / 16 = 607 px after integer division. It stays hidden until an ad list is
        // known.
        params.height = width * 9 / 16;
        advImageView.setLayoutParams(params);
        advImageView.setVisibility(View.GONE);

    }

    @Override
    protected void messageHand(Message msg) {
        // Message 1 is sent by setWebView's worker thread once linearLayout is built. The layout
        // is attached here because views in the window may only be changed on the main thread.
        if (msg.what == 1) {
            contentLayout.addView(linearLayout);
            contentLayout.invalidate();
            progressLayout.setVisibility(View.GONE);
            // Walks the image views in document order. index is copied to a final local so each
            // click listener opens the pager at its own picture.
            for (int i = 0; i < imageViews.size(); i++) {
                final int index = i;
                ImageView imageView = imageViews.get(i);
                // Builds the URL list in step with the loop, so position i here matches imageViews
                // position i.
                imageUrlList.add((String) imageView.getTag());
                imageViews.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ContextDetailNativeActivity.this, TouchViewPagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", index);
                        bundle.putSerializable("imageUrlList", (Serializable) imageUrlList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Loads each picture from the URL stored in its tag. Once loaded, the view is
                // resized to the content width with the bitmap's aspect ratio.
                imageViewLoader.loadImageFromUrlWithSize(imageView, (String) imageView.getTag(), new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            int w = loadedImage.getWidth();
                            int h = loadedImage.getHeight();
                            // Target width is the screen width less 32 dp. Height keeps the ratio:
                            // a 400 x 300 image on a 1080 px screen where 32 dp is 96 px becomes
                            // 984 px wide and 300 * 984 / 400 = 738 px tall.
                            int width = getWindowManager().getDefaultDisplay().getWidth() - CommonFuncationHelper.dip2px(ContextDetailNativeActivity.this, 32.0F);
                            int height = h * width / w;

                            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                            imageView.setImageBitmap(loadedImage);
                            contentLayout.invalidate();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
        // Every message, including message 1, is passed on to the base class as well.
        super.messageHand(msg);
    }

    @Override
    public void initData() {
        mInflater = LayoutInflater.from(this);
        imageViewLoader = ImageViewLoader.getinstance(this);
        // Disables the bottom buttons until setupView runs, since their handlers read
        // mContentDetail.
        setEnable(false);
        provider = new DataProvider(this, this);
        dbProvider = DBProvider.getinstance(this);
        final Bundle bundle = getIntent().getExtras();
        // Posting defers the article loading to a later pass of the main looper instead of running
        // it inside initData.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (bundle != null) {
                    proArticle = (Article) bundle.getSerializable("article");
                    if (proArticle != null) {
                        // A passed Article takes precedence over the "aid" string extra.
                        mAid = "" + proArticle.getAid();
                    } else {
                        mAid = bundle.getString("aid");
                    }
                    needgoldbean = bundle.getInt("needgoldbean", 0);
                    if (mAid != null) {
                        // The offline copy is stored under the MD5 file name of the article id. If
                        // it is missing or parses to nothing, the article is requested from the
                        // network and arrives in handleActionSuccess.
                        if (FileHelper.checkFileExists(Constants.OfflineDatePath,
                                new Md5FileNameGenerator().generate(mAid))) {
                            String result = FileHelper.getStringFromFile(Constants.OfflineDatePath, new Md5FileNameGenerator().generate(mAid));
                            Gson gson = new MyGsonBuilder().createGson();
                            ContentDetail contentDetail = null;
                            try {
                                contentDetail = gson.fromJson(result, ContentDetail.class);
                            } catch (JsonParseException e) {
                                // A truncated or malformed copy is treated like one that parses to null.
                            }
                            if (contentDetail != null) {
                                mContentDetail = contentDetail;
                                // Counts from the passed Article replace those read from the
                                // offline copy.
                                if (proArticle != null) {
                                    mContentDetail.setUnusefulcnt(proArticle.getUnusefulcnt());
                                    mContentDetail.setUsefulcnt(proArticle.getUsefulcnt());
                                }
                                // On the offline path the header is filled before the body, and no
                                // read record is added here, unlike the network path.
                                setupView();
                                setWebView();
                            } else {
                                provider.getArticleDetail(mAid);
                            }
                        } else {
                            provider.getArticleDetail(mAid);
                        }
                    }

                }
            }
        });
        // The ad list is fetched again once more than ADCacheTime milliseconds have passed since
        // the time stored under "artciledetailadtime"; a missing time reads as 0.
        if (System.currentTimeMillis() - PreferenceHelper.getLong("artciledetailadtime", 0L) > Constants.ADCacheTime) {
            provider.getArtcileDeatilAdv();
        } else {
            // Within that window the list is read from a cache file whose name ends with the
            // application's getGid() value. Without that file the list is fetched.
            if (FileHelper.checkFileExists(Constants.ViewDataCachePath, "getArtcileDeatilAdv" + ((MainApplication) getApplicationContext()).getGid())) {
                String result = FileHelper.getStringFromFile(Constants.ViewDataCachePath, "getArtcileDeatilAdv" + ((MainApplication) getApplicationContext()).getGid());
                Gson gson = new MyGsonBuilder().createGson();
                // The anonymous TypeToken subclass carries the List<Adv> type past generic
                // erasure, so Gson can build Adv elements.
                Type type = new TypeToken<List<Adv>>() {
                }.getType();
                List<Adv> advs = gson.fromJson(result, type);
                if (advs != null) {
                    this.mAd = advs;
                }
                if (mAd != null && !mAd.isEmpty()) {
                    advImageView.setVisibility(View.VISIBLE);
                    imageViewLoader.loadImageFromUrl(advImageView, mAd.get(0).getPicurl().getArticleListTopUrl());
                } else {
                    advImageView.setVisibility(View.GONE);
                }
            } else {
                provider.getArtcileDeatilAdv();
            }
        }

    }


    @Override
    public void fillView() {

    }

    @Override
    public void initListener() {

        advImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ad clicks dispatch on the type field. Type 1 opens the content as a URL in
                // ADDetailActivity, 3 opens this activity for the article id in the content, and 2
                // parses the content as AppInfo JSON for GameInfoActivity. Other types do nothing.
                Adv adv = mAd.get(0);
                if (adv.getType() == 1) {
                    Intent intent = new Intent(ContextDetailNativeActivity.this, ADDetailActivity.class);
                    intent.putExtra("url", adv.getContent());
                    startActivity(intent);
                } else if (adv.getType() == 3) {
                    Intent intent = new Intent(ContextDetailNativeActivity.this, ContextDetailNativeActivity.class);
                    intent.putExtra("aid", adv.getContent());
                    startActivity(intent);
                } else if (adv.getType() == 2) {
                    Intent intent = new Intent(ContextDetailNativeActivity.this, GameInfoActivity.class);
                    Gson gson = new MyGsonBuilder().createGson();
                    AppInfo appInfo = gson.fromJson(adv.getContent(), AppInfo.class);
                    intent.putExtra("appinfo", appInfo);
                    startActivity(intent);
                }

            }
        });

        imgusefull.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // usefulTime gives when this article was last rated locally. A rating within the
                // last hour (3,600,000 ms) is refused, and the button is paused for 5 seconds.
                long time = dbProvider.usefulTime(mAid);
                if (System.currentTimeMillis() - time < 3600 * 1000L) {
                    Toast.makeText(ContextDetailNativeActivity.this, "每小时只能评价一次", 1000).show();
                    imgusefull.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgusefull.setEnabled(true);
                        }
                    }, 5000);
                } else {
                    provider.usefullOpearta(mAid, 1);
                    // Off until the request finishes and the time is recorded, so a second tap
                    // cannot vote again.
                    imgusefull.setEnabled(false);
                    // The count is raised locally before the server answers. For example, 5 useful
                    // and 3 not useful shows 5/8, then 6/9.
                    mContentDetail.setUsefulcnt(mContentDetail.getUsefulcnt() + 1);
                    usefullcountTextView.setText(mContentDetail.getUsefulcnt() + "/"
                            + (mContentDetail.getUnusefulcnt() + mContentDetail.getUsefulcnt()) + "有用");

                    // A small +1 label floats from the button's screen position for 1500 ms as
                    // feedback.
                    TextView textView = new TextView(ContextDetailNativeActivity.this);
                    textView.setText("+1");
                    textView.setTextColor(Color.parseColor("#cc4d4d"));
                    textView.setTextSize(12);
                    int[] location = new int[2];
                    imgusefull.getLocationOnScreen(location);
                    WindowManagerAnimation windowManagerAnimation = new WindowManagerAnimation(ContextDetailNativeActivity.this);
                    windowManagerAnimation.show(textView, location, 1500, imgusefull.getWidth());
                }
            }
        });
        shareWeibo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareSina();
            }
        });

        shareWeixin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWeChat();
            }
        });

        shareWeixinMoment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWechatMoments();
            }
        });

        imgcomments.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Comments are opened with the article's id and title from mContentDetail.
                Intent intent = new Intent(ContextDetailNativeActivity.this, CommentsActivity.class);
                intent.putExtra("id", mContentDetail.getAid());
                intent.putExtra("title", mContentDetail.getTitle());
                startActivity(intent);
            }
        });

        imgcollect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collect toggles on the current state. An already collected article is removed on
                // the server (operation 2) and locally. Otherwise collecting costs one gold bean
                // and needs at least one.
                if (PreferenceHelper.getBoolean("islogin", false)) {
                    if (mContentDetail.isIscollect()) {
                        provider.collectArticle(mAid, 2);
                        imgcollect.setImageResource(R.drawable.collect_nomal);
                        dbProvider.cancleCollection(mAid);
                        mContentDetail.setIscollect(false);
                    } else {
                        UserInfo userInfo = ((MainApplication) getApplication()).getUserInfo();
                        if (userInfo != null) {
                            if (1 <= userInfo.getGoldenbeannum()) {
                                // The guide dialog keeps appearing until its confirm button clears
                                // "isfristcollect".
                                if (PreferenceHelper.getBoolean("isfristcollect", true)) {
                                    showCollectGuide();
                                }
                                provider.collectArticle(mAid, 1);
                                dbProvider.addCollect(mContentDetail);
                                imgcollect.setImageResource(R.drawable.collect_press);
                                mContentDetail.setIscollect(true);
                                // The bean is taken from the in-memory user info at once, ahead of
                                // the server result.
                                userInfo.setGoldenbeannum(userInfo.getGoldenbeannum() - 1);
                                new MyToast(ContextDetailNativeActivity.this, "收藏消费金豆一个", 1000, getStatabar()).show();
                            } else {
                                Toast.makeText(ContextDetailNativeActivity.this, "没有足够的金豆！签到和下载推荐应用可获得金豆！", 2000).show();
                                imgcollect.setEnabled(false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgcollect.setEnabled(true);
                                    }
                                }, 5000);
                            }
                        }
                    }
                } else {

                    // When not logged in, the collect runs after a successful login with the same
                    // bean check. It also lowers the stored "loginBeancount" by one.
                    login(new DataProvider.LoginSucess() {
                        @Override
                        public void ifSuccessThen() {
                            UserInfo userInfo = ((MainApplication) getApplication()).getUserInfo();
                            if (userInfo != null) {
                                if (1 <= userInfo.getGoldenbeannum()) {
                                    if (PreferenceHelper.getBoolean("isfristcollect", true)) {
                                        showCollectGuide();
                                    }
                                    provider.collectArticle(mAid, 1);
                                    dbProvider.addCollect(mContentDetail);
                                    imgcollect.setImageResource(R.drawable.collect_press);
                                    mContentDetail.setIscollect(true);
                                    userInfo.setGoldenbeannum(userInfo.getGoldenbeannum() - 1);
                                    int count = PreferenceHelper.getInt("loginBeancount", 0);
                                    PreferenceHelper.putInt("loginBeancount", count - 1);
                                    new MyToast(ContextDetailNativeActivity.this, "收藏消费金豆1个", 1000, getStatabar()).show();
                                } else {
                                    Toast.makeText(ContextDetailNativeActivity.this, "没有足够的金豆！签到和下载推荐应用可获得金豆！", 2000).show();
                                    imgcollect.setEnabled(false);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgcollect.setEnabled(true);
                                        }
                                    }, 5000);
                                }
                            }
                        }
                    });

                }
            }
        });

        imgstart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored package name, game info is fetched first and handleActionSuccess
                // launches the game. With one, openAPPbyPackageName gets a null AppInfo and itself
                // requests game info, so both paths launch only after getGameInfo succeeds.
                if (PreferenceHelper.getString("packageName", "").equals("")) {
                    provider.getGameInfo();
                    showProgressDialog("");
                } else {
                    openAPPbyPackageName(PreferenceHelper.getString("packageName", ""), null);
                    imgstart.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgstart.setEnabled(true);
                        }
                    }, 5000);
                }
            }
        });

        backImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The bottom bar is shown once all listeners are attached.
        buttomlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
        super.handleActionFinish(actionName, object);
        // getArticleDetail needs no end-of-request work here; its result is handled in
        // handleActionSuccess.
        if (actionName.equals("getArticleDetail")) {

        } else if (actionName.equals("usefullOpearta")) {
            // Records the rating time that the once-per-hour check reads, and re-enables the
            // button that was disabled when it was tapped.
            dbProvider.addUseful(mAid);
            imgusefull.setEnabled(true);
        } else if (actionName.equals("getGameInfo")) {
            // Closes the progress dialog opened with the getGameInfo request.
            dismissProgressDialog();
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        super.handleActionSuccess(actionName, object);
        if (actionName.equals("getArticleDetail")) {
            progressLayout.setVisibility(View.GONE);
            ContentDetail contentDetail = (ContentDetail) object;
            mContentDetail = contentDetail;
            // Unlike the offline path, the body is started before the header. addRead runs last so
            // that the isRead check inside setupView still sees this visit as unread and the bean
            // charge applies.
            setWebView();
            setupView();
            dbProvider.addRead(mAid);
        } else if (actionName.equals("getGameInfo")) {
            AppInfo appInfo = (AppInfo) object;
            // An empty package name leaves nothing to launch, so only a notice is shown.
            if (appInfo.getPackagename().equals("")) {
                Toast.makeText(this, "游戏还未上线,敬请期待！", 1500).show();
            } else {
                openAPPbyPackageName(appInfo.getPackagename(), appInfo);
            }
        } else if (actionName.equals("getArtcileDeatilAdv")) {
            // A null result keeps any ads already loaded from the cache.
            if (object != null) {
                this.mAd = (List<Adv>) object;
            }
            if (mAd != null && !mAd.isEmpty()) {
                advImageView.setVisibility(View.VISIBLE);
                imageViewLoader.loadImageFromUrl(advImageView, mAd.get(0).getPicurl().getArticleListTopUrl());
            } else {
                advImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the related-articles list from scratch on each call; an empty list hides both the
     * list and its heading.
     */
    public void initRelativeArticle(List<Article> articles) {
        if (!articles.isEmpty()) {
            relativeContainLayout.removeAllViews();
            for (final Article article : articles) {
                View view = mInflater.inflate(R.layout.cell_cxtdetail_relative, null);
                TextView text = (TextView) view.findViewById(R.id.text_cell_cxtdetail_relative_title);
                // Each row shows the category in brackets, two spaces, then the title.
                text.setText("[" + article.getCategory() + "]  " + article.getTitle());

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BussinessHelper.jumpDetailType picks the target screen from the article.
                        BussinessHelper.jumpDetailType(article, ContextDetailNativeActivity.this);
                    }
                });

                relativeContainLayout.addView(view);

            }
            relativeContainLayout.setVisibility(View.VISIBLE);
            relativeTagTextView.setVisibility(View.VISIBLE);
        } else {
            relativeContainLayout.setVisibility(View.GONE);
            relativeTagTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation. For example, 16
     * dp at density 2.0 gives 32.5, so 32, and 3 dp at density 1.5 gives 5. A null context yields
     * 0.
     */
    public static int dip2px(Context context, float dpValue) {
        int pxValue = 0;
        if (context != null) {
            float scale = context.getResources().getDisplayMetrics().density;
            pxValue = (int) ((scale * dpValue) + 0.5F);
        }
        return pxValue;
    }

    public void setupView() {

        timeTextView.setText(mContentDetail.getCreatetime());
        authorTextView.setText(mContentDetail.getAuthor());
        // The category picks the colour of the bracket. An unlisted category keeps the default,
        // which equals the colour of the last listed category.
        String color = "#e7775d";
        if (mContentDetail.getCategory().equals("新闻")) {
            color = "#147c82";
        } else if (mContentDetail.getCategory().equals("公告")) {
            color = "#ffc301";
        } else if (mContentDetail.getCategory().equals("攻略")) {
            color = "#b6a5d5";
        } else if (mContentDetail.getCategory().equals("图鉴")) {
            color = "#33e9bc";
        } else if (mContentDetail.getCategory().equals("活动")) {
            color = "#30a5e2";
        } else if (mContentDetail.getCategory().equals("评测")) {
            color = "#e7775d";
        }
        // The bracketed category is coloured through a font tag that Html.fromHtml renders, with
        // the title appended after it.
        String title = "<font color=\"" + color + "\">[" + mContentDetail.getCategory() + "]</font>" + mContentDetail.getTitle();
        titleTextView.setText(Html.fromHtml(title));

        initRelativeArticle(mContentDetail.getRelate());

        // The comment badge is hidden when the count is zero or less.
        if (mContentDetail.getCommentcnt() > 0) {
            commentcnTextView.setText("" + mContentDetail.getCommentcnt());
            commentcnTextView.setVisibility(View.VISIBLE);
        } else {
            commentcnTextView.setVisibility(View.GONE);
        }

        // The collect icon is set only for logged-in users; otherwise the layout's default image
        // stays.
        if (PreferenceHelper.getBoolean("islogin", false)) {
            if (mContentDetail.isIscollect()) {
                imgcollect.setImageResource(R.drawable.collect_press);
            } else {
                imgcollect.setImageResource(R.drawable.collect_nomal);
            }
        }

        // Share text is the title followed by the article link. The picture URL comes from
        // PicPattern.displayUrl with UserLogo, and the link is the target.
        setShareData(mContentDetail.getTitle() + "http://www.gamesite.example/game/item?aid=" + mContentDetail.getAid(), PicPattern.displayUrl(mContentDetail.getPicsrc(), PicPattern.UserLogo),
                "http://www.gamesite.example/game/item?aid=" + mContentDetail.getAid());
        // Charge gold beans for paid articles that have not been read yet
        if (PreferenceHelper.getBoolean("islogin", false)) {
            // When logged in, a charge applies only if the article costs beans, the server reports
            // it unread (isIsread 0) and it is absent from the local read records. The cost comes
            // off the in-memory user info and "loginBeancount".
            if (needgoldbean != 0 && mContentDetail.isIsread() == 0 && !dbProvider.isRead(mAid)) {
                new MyToast(this, "查看金豆文章消耗" + needgoldbean + "个金豆", 2000, getStatabar()).show();
                UserInfo userInfo = ((MainApplication) getApplication()).getUserInfo();
                if (userInfo == null) {
                    return;
                }
                userInfo.setGoldenbeannum(userInfo.getGoldenbeannum() - needgoldbean);
                int count = PreferenceHelper.getInt("loginBeancount", 0);
                PreferenceHelper.putInt("loginBeancount", count - needgoldbean);
            }
        } else {
            // When logged out, only the local read record is checked, and the cost comes off
            // "nologinBeancount", read as 24 when unset. For example, a 2-bean article on a first
            // visit stores 22.
            if (needgoldbean != 0 && !dbProvider.isRead(mAid)) {
                new MyToast(this, "查看金豆文章消耗" + needgoldbean + "个金豆", 2000, getStatabar()).show();
                int count = PreferenceHelper.getInt("nologinBeancount", 24);
                PreferenceHelper.putInt("nologinBeancount", count - needgoldbean);
            }
        }
        // Only now are the bottom buttons enabled, because their handlers need mContentDetail.
        setEnable(true);
    }

    private void setWebView() {
        // Without body content nothing is parsed, and the useful-count text keeps its layout
        // value.
        if (mContentDetail.getContent() != null && !TextUtils.isEmpty(mContentDetail.getContent())) {
            usefullcountTextView.setText(mContentDetail.getUsefulcnt() + "/"
                    + (mContentDetail.getUnusefulcnt() + mContentDetail.getUsefulcnt()) + "有用");
            // Parsing and view building run on a new thread. The result reaches the main thread
            // through linearLayout and message 1.
            new Thread(new Runnable() {
                public void run() {
                    linearLayout = adddetailView(mContentDetail.getContent());
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
    }

    /**
     * Converts dp to pixels by truncation rather than rounding. For example, 3 dp at density 1.5
     * gives 4, where dip2px gives 5.
     */
    private int dipToPixels(int dip) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Turns article HTML into native views, reading only the direct children of body. p, h3, img
     * and table are rendered, and any other top-level tag is dropped. Each ImageView is added to
     * imageViews with its src as tag and is followed by a 16 dp spacer.
     */
    private LinearLayout adddetailView(String html) {

        LinearLayout linear_content = new LinearLayout(this);
        linear_content.setOrientation(LinearLayout.VERTICAL);
        Document doc = Jsoup.parse(html);
        Element bodyElement = doc.body();
        Elements childrElements = bodyElement.children();
        for (Element childelement : childrElements) {

            String tag = childelement.tagName();

            if (tag.equals("p")) {
                if (!childelement.text().equals("")) {
                    TextView paragraph = (TextView) mInflater.inflate(R.layout.cell_html_p_layout, null);
                    Elements brElements = childelement.getElementsByTag("br");
                    // A paragraph without br is shown as plain text. With br, its inner HTML is
                    // rendered so the line breaks survive.
                    if (brElements.isEmpty()) {
                        paragraph.setText(childelement.text());
                    } else {
                        paragraph.setText(Html.fromHtml(childelement.html()));
                    }
                    linear_content.addView(paragraph);
                }

                // Images nested in a paragraph are added after its whole text, even when that text
                // is empty, so text and pictures inside one p are not interleaved.
                Elements imgElements = childelement.getElementsByTag("img");
                for (Element element : imgElements) {
                    ImageView image = (ImageView) mInflater.inflate(R.layout.cell_html_img_layout, null);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setTag(element.attr("src"));
                    imageViews.add(image);
                    linear_content.addView(image);
                    View view = new View(this);
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, CommonFuncationHelper.dip2px(this, 16.0F)));
                    linear_content.addView(view);
                }
            } else if (tag.equals("h3")) {
                if (!childelement.text().equals("")) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.cell_html_h_layout, null);
                    tv.setText(childelement.text());
                    linear_content.addView(tv);
                }

            } else if (tag.equals("img")) {
                ImageView img = (ImageView) mInflater.inflate(R.layout.cell_html_img_layout, null);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setTag(childelement.attr("src"));
                imageViews.add(img);
                linear_content.addView(img);
                View view = new View(this);
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, CommonFuncationHelper.dip2px(this, 16.0F)));
                linear_content.addView(view);
            } else if (tag.equals("table")) {
                if (!childelement.text().equals("")) {
                    TextView paragraph = (TextView) mInflater.inflate(R.layout.cell_html_p_layout, null);
                    // A table is rendered through Html.fromHtml of its inner HTML.
                    paragraph.setText(Html.fromHtml(childelement.html()));
                    linear_content.addView(paragraph);
                }
            }
        }
        return linear_content;
    }

    /**
     * Offers three share targets in a dialog that also closes on a touch outside it; the moments
     * and Sina entries dismiss it after sharing.
     */
    public void showShareDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        View layoutView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        builder.setContentView(layoutView);
        final MyDialog dialog = builder.create();

        LinearLayout linear_wechat_moments = (LinearLayout) layoutView.findViewById(R.id.linear_dialog_share_wechat_moments);
        LinearLayout linear_wechat = (LinearLayout) layoutView.findViewById(R.id.linear_dialog_share_wechat);
        LinearLayout linear_sina = (LinearLayout) layoutView.findViewById(R.id.linear_dialog_share_sina);
        linear_wechat.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWeChat();
            }
        });

        linear_wechat_moments.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWechatMoments();
                dialog.dismiss();
            }
        });

        linear_sina.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareSina();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Toggles the four bottom image buttons together; the share texts and the back button are not
     * affected.
     */
    public void setEnable(boolean enable) {
        imgcollect.setEnabled(enable);
        imgcomments.setEnabled(enable);
        imgusefull.setEnabled(enable);
        imgstart.setEnabled(enable);
    };


    /**
     * Shows the first-collect guide; the content view and window attributes are applied after
     * show(). Width is five sixths of the screen, so 1080 px gives 900 px.
     */
    private void showCollectGuide() {
        final Dialog dialog = new Dialog(this, R.style.myDialogstyle);

        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_collect_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.text_iknow);
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing the flag stops the guide from appearing on later collects.
                PreferenceHelper.putBoolean("isfristcollect", false);
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.myDialogstyle); // 添加动画
    }


    /**
     * With an AppInfo, launches the package's launcher activity, falling back to GameInfoActivity
     * when the package is not installed or has no launcher activity. Without one, it only requests
     * game info and shows progress, and the launch happens when handleActionSuccess calls back
     * with the AppInfo.
     */
    public void openAPPbyPackageName(final String packname, final AppInfo appInfo) {
        PackageInfo packageInfo;
        try {
            if (appInfo != null) {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which leads to the catch block below.
                packageInfo = getPackageManager().getPackageInfo(packname, 0);
                if (packageInfo == null) {
                    return;
                } else {
                    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resolveIntent.setPackage(packageInfo.packageName);
                    List<ResolveInfo> resolveinfoList = getPackageManager()
                            .queryIntentActivities(resolveIntent, 0);
                    // Takes the first launcher activity of the package; with none, the game info
                    // page opens instead.
                    ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
                    if (resolveinfo != null) {
                        String packageName = resolveinfo.activityInfo.packageName;
                        String className = resolveinfo.activityInfo.name;
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // FLAG_ACTIVITY_NEW_TASK starts the game in its own task rather than on
                        // top of this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName cn = new ComponentName(packageName, className);
                        intent.setComponent(cn);
                        startActivity(intent);
                    } else {
                        if (appInfo != null) {
                            Intent intent = new Intent(this, GameInfoActivity.class);
                            intent.putExtra("appinfo", appInfo);
                            startActivity(intent);
                        }
                    }
                }
            } else {
                provider.getGameInfo();
                showProgressDialog("");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (appInfo != null) {
                Intent intent = new Intent(this, GameInfoActivity.class);
                intent.putExtra("appinfo", appInfo);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the parsed body layout so it is not held after the activity ends.
        if (linearLayout != null) {
            linearLayout.destroyDrawingCache();
            linearLayout = null;
        }
    }
}
