/*
 * Base activity that wraps every subclass screen in a shared frame of status-bar spacers, a title
 * bar and a content area, then runs the subclass's init hooks in a fixed order. It receives the
 * provider's action callbacks, toggling buttons and the progress dialog and turning errors into
 * toasts sized by message length. It builds a login/register dialog that flips between its two
 * layouts with a two-part rotation. It shares to Weibo and WeChat through ShareSDK, and those
 * platform callbacks go through UIHandler into handleMessage, where a finished authorization
 * starts an OAuth login through the provider. It also feeds Umeng page statistics on resume and
 * pause and cancels network requests on destroy.
 */
package com.belnonex.gameguider.activity.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.VolleyError;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.common.ViewInit;
import com.belnonex.gameguider.helpers.ThemeHelper;
import com.belnonex.gameguider.helpers.VolleyErrorHelper;
import com.belnonex.gameguider.net.ProviderClient;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.MyDialog;
import com.belnonex.gameguider.view.MyToast;
import com.belnonex.gameguider.view.Rotate3dAnimation;
import com.belnonex.gameguider.view.swipeback.SwipeBackActivity;
import com.zenberex.kkp.zs.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class implements the action callbacks and ShareSDK's listener itself, and passes itself to
 * UIHandler as the Handler.Callback, so platform results come back into handleMessage on this same
 * instance.
 */
public abstract class BaseActivity extends SwipeBackActivity implements ViewActionHandle, ViewInit,PlatformActionListener,Handler.Callback {
	/**
	 * Read only once, in onCreate; it defaults to true, so translucency is requested unless a
	 * subclass clears it before super.onCreate.
	 */
	private boolean fullScreenAble=true;
    /**
     * Set only when the translucent-status flag was actually added; setStatuBarTranslucent reads
     * it to decide whether the spacer views are removed.
     */
    private boolean stateBarTranslucent;
	//私有View集合 用于作为共派对象
	private View backStateBar;
	private View backTitleBar;
	private View frontStateBar;
	private RelativeLayout frontTitleBar;
	private FrameLayout framelayout_content;

	//加载dialog
	private MyDialog progressDialog;
	
	/**
	 * Each message is forwarded to messageHand, which is empty here, so subclasses override
	 * messageHand to react to messages they post to this handler.
	 */
	protected Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			messageHand(msg);
		}
	};
	/**
	 * Created in onCreate before any init hook runs, so subclasses may use it from initViewFromXML
	 * onward.
	 */
	protected DataProvider provider;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView below, because a theme set after inflation
		// would not restyle views that already exist.
		ThemeHelper.onActivityCreateSetTheme(this);
		provider=new DataProvider(this, this);
		ShareSDK.initSDK(this);
		//判断与设置全屏
		if(fullScreenAble)
		{
			if (Build.VERSION.SDK_INT >= 19) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				stateBarTranslucent=true;
			} 
		}
		//获取xml控件
		this.setContentView(R.layout.activity_base);
		backStateBar=findViewById(R.id.view_act_base_backstatebar);
		backTitleBar=findViewById(R.id.view_act_base_backtitlebar);
		frontStateBar=findViewById(R.id.view_act_base_frontstatebar);
		frontTitleBar=(RelativeLayout)findViewById(R.id.view_act_base_fronttitlebar);
		framelayout_content=(FrameLayout)findViewById(R.id.framelayout_content);
		//初始化
		initViewFromXML();
		// Runs after initViewFromXML, so when the status bar is not translucent, this hide
		// overrides any showFrontStatuBar call a subclass made in that hook.
		setStatuBarTranslucent();
		initData();
		fillView();
		initListener();
	}
	
	/** 是否全屏显示 只可在oncreate方法前调用*/
	protected void setFullScreenAble(boolean fullscreenable)
	{
		this.fullScreenAble=fullscreenable;
	}

	/** 若版本过低 隐藏上部留白*/
	public void setStatuBarTranslucent()
	{
		// Without a translucent status bar, both spacer views become GONE; when translucent, they
		// keep the visibility given by the layout.
		if(!stateBarTranslucent)
		{
			hideBackStatuBar();
			hideFrontStatuBar();
		}
	}
		
	/** 隐藏底层状态栏空白*/
	public void hideBackStatuBar()
	{
		backStateBar.setVisibility(View.GONE);
	}
	/** 隐藏前置状态栏空白*/
	public void hideFrontStatuBar()
	{
		frontStateBar.setVisibility(View.GONE);
	}
	/** 显示前置状态栏空白*/
	public void showFrontStatuBar()
	{
		frontStateBar.setVisibility(View.VISIBLE);
	}
	
	/** 隐藏底层标题栏*/
	public void hideBackTitleBar()
	{
		backTitleBar.setVisibility(View.GONE);
	}
	/** 隐藏顶部标题栏*/
	public void hideFrontTitleBar()
	{
		frontTitleBar.setVisibility(View.GONE);
	}
	/** 设置状态栏颜色*/
	public void setFrontStatuColor(int colorId)
	{
		// colorId is a color resource id, not a color value; getColor resolves it to the actual
		// color.
		frontStateBar.setBackgroundColor(getResources().getColor(colorId));
	}
	/** 给TitleBar插入布局*/
	public void setTitelBar(int layoutResID)
	{
		// Existing children are cleared first, so repeated calls replace the title layout instead
		// of stacking. Inflating with a root attaches the result to frontTitleBar.
		frontTitleBar.removeAllViews();
		LayoutInflater.from(this).inflate(layoutResID, frontTitleBar);
	}
	/** 给TitleBar插入View*/
	public void setTitleBar(View child)
	{
		// child must not already have a parent, because addView throws IllegalStateException in
		// that case.
		frontTitleBar.removeAllViews();
		frontTitleBar.addView(child);
	}
	/** 获取状态栏*/
	public View getStatabar()
	{
		return frontStateBar;
	}
	/** 获取标题栏*/
	public View getTitleBar()
	{
		return frontTitleBar;
	}
	/** 给主要内容区插入布局*/
	protected void setContent(int layoutResID)
	{
		// Unlike the title-bar setters, this does not clear framelayout_content, so each call adds
		// another layout on top of the earlier ones.
		LayoutInflater.from(this).inflate(layoutResID, framelayout_content);	
	}

	/**
	 * Empty hook called from handler for every message; subclasses override it to handle the
	 * messages they post.
	 */
	protected void messageHand(Message msg) {}
	

	/** 请求进行中禁止点击的登录按钮*/
	private TextView login_loginTextView;
	@Override
	public void handleActionStart(String actionName, Object object) 
	{
		// Matches exact action strings, including the "regsiter" spelling; any other name has no
		// effect. A login start also shows the progress dialog that handleActionFinish dismisses.
		if(actionName.equals("login"))
		{
			login_loginTextView.setEnabled(false);
			showProgressDialog("登录中");
		}
		else if(actionName.equals("regsiter"))
		{
			regsiter_regsiterTextView.setEnabled(false);
		}
	}
	@Override
	public void handleActionFinish(String actionName, Object object) 
	{
		// Mirrors handleActionStart by re-enabling the same button. Only login dismisses the
		// progress dialog, because registration never opened one.
		if(actionName.equals("login"))
		{
			login_loginTextView.setEnabled(true);
			dismissProgressDialog();
		}

		else if(actionName.equals("regsiter"))
		{
			regsiter_regsiterTextView.setEnabled(true);
		}
	}
	/** 服务器错误与网络错误提示*/
	@Override
	public void handleActionError(String actionName, Object object) 
	{
		// For "serverError" and "exception", object is cast to String, so callers must pass a
		// String or null.
		if(actionName.equals("serverError")||actionName.equals("exception"))
		{
			String error=(String)object;
			// showTime only chooses between the two Toast lengths, with 3500 or more meaning LONG.
			// A 25-character error reaches the >=20 branch (3500, LONG), a 12-character one gets
			// 2500 (SHORT), and null stays at 1500 (SHORT).
			int showTime =1500;
			if(error!=null&&error.length()>=30)
			{
				showTime =5000;
			}
			else if(error!=null&&error.length()>=20)
			{
				showTime =3500;
			}
			else if(error!=null&&error.length()>=10)
			{
				showTime =2500;
			}
			Toast.makeText(this, error, showTime >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
		}
		else if(actionName.equals("volleyError"))
		{
			// object must be a VolleyError here; the helper turns it into a message that may be
			// null.
			VolleyError error=(VolleyError) object;
			String message=VolleyErrorHelper.getMessage(error);
			int showTime = 1500;
			if(message!=null&&message.length()>=30){
				showTime =5000;
			}else if(message!=null&&message.length()>=20){
				showTime =3500;
			}else if(message!=null&&message.length()>=10){
				showTime =2500;
			}
			// The fallback text is put in after the length check, so a null message shows the
			// default text with showTime still 1500, which gives a short toast.
			if(message==null)
			{
				message="网络错误，请稍后再试！";
			}
			Toast.makeText(this, message, showTime >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();		
		}
	}
	@Override
	public void handleActionSuccess(String actionName, Object object) 
	{
		// All three success branches close the login dialog if one exists. Login and OAuth login
		// then fetch user info through the provider, while registration only shows a MyToast that
		// is passed frontStateBar.
		if(actionName.equals("login"))
		{
			if(loginDialog!=null)
			{
				loginDialog.dismiss();
			}
			provider.getUserInfo();
		}
		else if(actionName.equals("regsiter"))
		{
			if(loginDialog!=null)
			{
				loginDialog.dismiss();
			}
			new MyToast(this, "成功注册送见面礼24金豆", 1500, frontStateBar).show();
		}
		else if(actionName.equals("loginOauth"))
		{
			if(loginDialog!=null)
			{
				loginDialog.dismiss();
			}
			provider.getUserInfo();
		}
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		// The page name comes from the runtime class, so each subclass is counted separately.
		// onPageStart and onResume here pair with onPageEnd and onPause in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() 
	{
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
	
	
	
	
	//登录部分的代码===========================================
	
	/** 登录 注册界面对象*/
	private View loginRootView;
	private View loginLayout;
	private View regsiterLayoutView;
	private Dialog loginDialog;
	private TextView regsiter_regsiterTextView;
	
	/** 打开loginDialog 要传入登陆成功时需要的实现的SucessListener*/
	public void login(final DataProvider.LoginSucess loginSucess)
	{
		// Each call builds a new Dialog and inflates a fresh layout, overwriting loginDialog and
		// the view fields. The dialog is shown first; its content view and window size are applied
		// at the end of this method.
		loginDialog=new Dialog(this,R.style.myDialogstyle);
		loginDialog.show();
		//布局获取
		loginRootView=LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
		loginLayout = loginRootView.findViewById(R.id.layout_login);
		regsiterLayoutView=loginRootView.findViewById(R.id.layout_regsiter);
		//登录界面控件获取
		//右上角跳转按钮
		TextView login_regsiterTextView=(TextView)loginRootView.findViewById(R.id.text_login_regsiter);
		//邮箱 密码输入框
		final EditText login_emailEditText=(EditText)loginRootView.findViewById(R.id.edit_login_email);
		final EditText login_pwdEditText=(EditText)loginRootView.findViewById(R.id.edit_login_pwd);
		//登陆按钮
		login_loginTextView =(TextView)loginRootView.findViewById(R.id.text_login_login);
		//微博 微信 按钮
		ImageView login_weiboImageView=(ImageView)loginRootView.findViewById(R.id.image_login_weibo);
		ImageView login_weixinImageView=(ImageView)loginRootView.findViewById(R.id.image_login_weixin);	
		//注册界面控件获取
		ImageView regsiter_backImageView=(ImageView)regsiterLayoutView.findViewById(R.id.image_regsiter_back);
		final EditText regsiter_emailEditText = (EditText) regsiterLayoutView.findViewById(R.id.edit_regsiter_email);//读取邮箱
		final EditText regsiter_nickEditText= (EditText) regsiterLayoutView.findViewById(R.id.edit_regsiter_nick);//读取昵称
		final EditText regsiter_pwdEditText = (EditText) regsiterLayoutView.findViewById(R.id.edit_regsiter_pwd);//读取密码
		regsiter_regsiterTextView = (TextView) regsiterLayoutView.findViewById(R.id.text_regsiter_regsiter);//注册按钮
		//微博 微信 登录按钮
		login_weiboImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// authorize sends the result of this attempt back through this activity's
				// onComplete, onCancel and onError.
				authorize(new SinaWeibo(BaseActivity.this));
			}
		});
		login_weixinImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				authorize(new Wechat(BaseActivity.this));
				
			}
		});
		
		//登录界面右上角跳转动画
		login_regsiterTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			//点击后计算出动画中心点
			float centerX = loginRootView.getWidth() / 2.0f;
			float centerY = loginRootView.getHeight() / 2.0f;
			//传入动画开始结束度数 中心点 state
			Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90,centerX, centerY, 310.0f, true);
			rotation.setDuration(200);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			//给loginRootView绑定 动画结束后继续跳转
			rotation.setAnimationListener(new turnToRegsiter());
			loginRootView.startAnimation(rotation);
			}
		});
		regsiter_backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击后计算出动画中心点
				float centerX = loginRootView.getWidth() / 2.0f;
				float centerY = loginRootView.getHeight() / 2.0f;
				//传入动画开始结束度数 中心点 state 开始执行动画
				Rotate3dAnimation rotation = new Rotate3dAnimation(360, 270,centerX, centerY, 310.0f, true);
				rotation.setDuration(200);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new AccelerateInterpolator());
				//给loginRootView绑定 结束后进行跳转
				rotation.setAnimationListener(new turnToLogin());
				loginRootView.startAnimation(rotation);
			}
		});
		
		login_loginTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//读取登陆内容 
				if(login_emailEditText.getText().toString().equals(""))
				{
					Toast.makeText(BaseActivity.this, "邮箱不能为空", 1500).show();
				}
				else if(login_pwdEditText.getText().toString().equals(""))
				{
					Toast.makeText(BaseActivity.this, "密码不能为空", 1500).show();
				}
				else
				{
					//执行登陆
					provider.login(loginSucess, login_emailEditText.getText().toString().trim(), login_pwdEditText.getText().toString().trim());
				}			
			}
		});
		regsiter_regsiterTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// Checks run in order and stop at the first failure: empty email, empty
						// password, empty nickname, nickname length 4 to 16 after trim, an
						// all-digit nickname, password length 6 to 16 after trim, and finally the
						// email format.
						if(regsiter_emailEditText.getText().toString().equals(""))
						{
							Toast.makeText(BaseActivity.this, "邮箱不能为空", 1500).show();
						}
						else if(regsiter_pwdEditText.getText().toString().equals(""))
						{
							Toast.makeText(BaseActivity.this, "密码不能为空", 1500).show();
						}
						else if(regsiter_nickEditText.getText().toString().equals(""))
						{
							Toast.makeText(BaseActivity.this, "昵称不能为空", 1500).show();
						}
						else if(regsiter_nickEditText.getText().toString().trim().length()>16||regsiter_nickEditText.getText().toString().trim().length()<4)
						{
							Toast.makeText(BaseActivity.this, "昵称为4-16个字符", 1000).show();
						}
						else
						{
							// matches() must cover the whole trimmed nickname, so "12345" is
							// rejected while "abc12" passes. An empty nickname cannot reach this
							// point because the length check comes first.
							Pattern pattern=Pattern.compile("[0-9]*");
							Matcher matcher=pattern.matcher(regsiter_nickEditText.getText().toString().trim());
							if(matcher.matches()){
								Toast.makeText(BaseActivity.this, "昵称不能为纯数字！", 1000).show();
							}else
							{
								if(regsiter_pwdEditText.getText().toString().trim().length()<6||regsiter_pwdEditText.getText().toString().trim().length()>16)
								{
									Toast.makeText(BaseActivity.this, "密码长度为6-16个字符", 1000).show();
								}
								else
								{	
									 // The local part allows letters, digits, underscore, hyphen
									 // and dot. After the @ come either dotted name labels or a
									 // bracketed numeric prefix, then a final part of 2 to 4
									 // letters or 1 to 3 digits, and an optional closing bracket.
									 pattern=Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
									 matcher=pattern.matcher(regsiter_emailEditText.getText().toString().trim()); 
									if (!matcher.matches()) 
									{  
										Toast.makeText(BaseActivity.this, "请填写正确的邮箱格式！", 1000).show();
									}else
									{
										//从界面读取内容 执行注册
										String email = regsiter_emailEditText.getText().toString().trim();//读取邮箱
										String pwd = regsiter_pwdEditText.getText().toString().trim();//读取密码
										String nickname = regsiter_nickEditText.getText().toString().trim();//读取昵称
										provider.regsiter(email, pwd, nickname);
									}
								}
							}
						}
				}
			});
		
		// The window is configured after the dialog is shown. Its width is five sixths of the
		// display width, so a 1080 px display gives 900 px, and its height wraps the content.
		loginDialog.setContentView(loginRootView);
		
		Window dialogWindow = loginDialog.getWindow();  
		dialogWindow.setGravity(Gravity.CENTER); 
		//设置弹出界面尺寸
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = getWindowManager().getDefaultDisplay().getWidth()*5/6;//宽高可设置具体大小
		dialogWindow.setAttributes(lp);
		//给弹出界面加动画
		dialogWindow.setWindowAnimations(R.style.myDialogstyle); 
	}
	/** 上下文跳转登录 注册界面的动画实现*/
	private class turnToRegsiter implements Animation.AnimationListener
	{
		@Override
		public void onAnimationStart(Animation animation) {}
		@Override
		public void onAnimationEnd(Animation animation) 
		{
			float centerX = loginRootView.getWidth() / 2.0f;
			float centerY = loginRootView.getHeight() / 2.0f;
			loginLayout.setVisibility(View.GONE);
			regsiterLayoutView.setVisibility(View.VISIBLE);
			regsiterLayoutView.requestFocus();
			Rotate3dAnimation rotation = new Rotate3dAnimation(270, 360,centerX, centerY, 310.0f, false);
			rotation.setDuration(200);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			loginRootView.startAnimation(rotation);
		}
		@Override
		public void onAnimationRepeat(Animation animation) {}
	}
	/** 上下文跳转注册 登录界面的动画实现*/
	private class turnToLogin implements Animation.AnimationListener
	{
		@Override
		public void onAnimationStart(Animation animation) {}
		@Override
		public void onAnimationEnd(Animation animation) 
		{
			float centerX = loginRootView.getWidth() / 2.0f;
			float centerY = loginRootView.getHeight() / 2.0f;
			regsiterLayoutView.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			loginLayout.requestFocus();
			Rotate3dAnimation rotation = new Rotate3dAnimation(90 , 0 ,centerX, centerY, 310.0f, false);
			rotation.setDuration(200);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			loginRootView.startAnimation(rotation);
		}
		@Override
		public void onAnimationRepeat(Animation animation) {}
	}

	
	/**
	 * Always uses the long duration, whatever the length of the content.
	 */
	public void showToast(String content) 
	{
		Toast.makeText(this, content, Toast.LENGTH_LONG).show();
	}
	
	
	//分享部分的代码===========================================
	
	private final static int MSG_SHARE_CANCEL = 1;
	
	private final static int MSG_SHARE_ERROR = 2;
	
	private final static int MSG_SHARE_COMPLETE = 3;
	
	
	/** 分享所需的文本 和 图片 */
	private String shareContent;//内容和标题
    private String shareImgUrl;//所需图片的url
    private String shareWebUrl;//分享资源的url
    /** 新浪分享得剩余字数统计*/
    private int weiboLimit;
    /** 设置分享资源数据 复制内容 图片地址 网址*/
    public void setShareData(String shareContent,String shareImgUrl,String shareWebUrl)
    {
    	this.shareContent=shareContent;
 	    this.shareImgUrl=shareImgUrl;
	    this.shareWebUrl=shareWebUrl;
    }
	// 新浪微博分享文本
	public void shareSina() 
	{
		// Text-only share with the app name as title. The progress dialog opened after share() is
		// dismissed by onComplete, onCancel or onError.
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setShareType(Platform.SHARE_TEXT);
		sp.setTitle(getResources().getString(R.string.app_name));
		sp.setText(shareContent);
		Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		weibo.SSOSetting(true);
		weibo.setPlatformActionListener(BaseActivity.this);
		weibo.share(sp);		
		showProgressDialog("");
	}
	/**分享微信 */
	public void shareWeChat()
	{
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// A null image URL selects a text-only share; otherwise it is a web page share carrying
		// the image, text and link. shareWebUrl is used only in the web page case.
		if(shareImgUrl==null)
	    {
			sp.shareType=Platform.SHARE_TEXT;
			sp.title=getResources().getString(R.string.app_name);
			sp.text=shareContent;
		}else{					
			sp.shareType = Platform.SHARE_WEBPAGE;
			sp.title=getResources().getString(R.string.app_name);
			sp.imageUrl=shareImgUrl;
			sp.text = shareContent;
			sp.url=shareWebUrl;
		}
		Platform plat = ShareSDK.getPlatform("Wechat");
		plat.setPlatformActionListener(BaseActivity.this); 
		plat.share(sp);
		showProgressDialog("");
	}
	/**分享微信朋友圈 */
	public void shareWechatMoments()
	{
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		// Same choice as shareWeChat, but sent to the Moments platform, which is looked up by
		// name.
		if(shareImgUrl==null)
	    {
			sp.shareType=Platform.SHARE_TEXT;
			sp.title=getResources().getString(R.string.app_name);
			sp.text=shareContent;
		}else{					
			sp.shareType = Platform.SHARE_WEBPAGE;
			sp.title=getResources().getString(R.string.app_name);
			sp.text = shareContent;
			sp.imageUrl=shareImgUrl;
			sp.url=shareWebUrl;
		}
		Platform plat = ShareSDK.getPlatform("WechatMoments");
		plat.setPlatformActionListener(BaseActivity.this);
		plat.share(sp);
		showProgressDialog("");
	}
	
	
	/** 弹出新版新浪分享dialog*/
	public void showsinaDialog()
	{
		// The count is reset to 140 on each open. The watcher is attached before setText, so
		// prefilling shareContent already updates the counter; 150 characters of prefilled content
		// show -10 and block sharing.
		weiboLimit=140;
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("新浪微博分享");
		View root=getLayoutInflater().inflate(R.layout.dialog_sina_share, null);
		final EditText editText=(EditText)root.findViewById(R.id.edit_dialog_sina_content);
		final TextView textView=(TextView)root.findViewById(R.id.text_dialog_sina_count);
		textView.setText(""+weiboLimit);
		//分享字数统计
		  editText.addTextChangedListener(new TextWatcher() {
			  @Override
			  public void onTextChanged(CharSequence s, int start, int before, int count) { }
			  @Override
			  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			  @Override
			  public void afterTextChanged(Editable content) 
			  {
			    int number = content.toString().length(); 
			    weiboLimit=140-number;
			    textView.setText(""+weiboLimit);
			  }
			});
		editText.setText(shareContent);	
	    builder.setContentView(root);
		builder.setPositiveButton("分享", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) 
			{
				// The limit is checked first, so even non-empty text over 140 characters is
				// refused. The empty check trims, so text made only of spaces is refused too.
				if(weiboLimit<0){
					showToast("内容不能超过140字！");
				}else if(editText.getText().toString().trim().equals("")) {
					showToast("内容不能为空！");
				}else{
					// shareSina sends shareContent, so the edited text stands in for it during this
					// share only.
					String content=shareContent;
					shareContent=editText.getText().toString();
					shareSina();
					shareContent=content;
					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) 
			{
				dialog.dismiss();
			}
		});
		MyDialog dialog = builder.create();
		// Touches outside do not close the dialog. Only the buttons close it, and the share button
		// leaves it open when validation fails.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	//平台授权
	@Override
	public void onComplete(Platform plat, int action,HashMap<String, Object> res) {
		// The platform and action are packed into a message for UIHandler, which delivers it to
		// handleMessage. The progress dialog is dismissed here right away.
		Message msg = new Message();
		msg.arg1 = MSG_SHARE_COMPLETE;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
		dismissProgressDialog();
	}
	
	@Override
	public void onCancel(Platform palt, int action) {
		// 取消
		Message msg = new Message();
		msg.arg1 = MSG_SHARE_CANCEL;
		msg.arg2 = action;
		msg.obj = palt;
		UIHandler.sendMessage(msg, this);
		dismissProgressDialog();
	}
	
	@Override
	public void onError(Platform palt, int action, Throwable t) {
		// 失败
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = MSG_SHARE_ERROR;
		msg.arg2 = action;
		// The error, not the platform, goes on, since handleMessage checks its class name.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		dismissProgressDialog();
	}
	@Override
	public boolean handleMessage(Message msg) 
	{
		// Always returns false. For share errors, the exception's simple class name selects the
		// message, and both WeChat exception names map to the same string. Authorization errors
		// show their own text, and any other action leaves text empty.
		String text = "";
		switch (msg.arg1) {
		case MSG_SHARE_ERROR: { // 失败
			if (msg.arg2 == Platform.ACTION_SHARE) { // 分享
				if ("WechatClientNotExistException"
						.equals(msg.obj.getClass().getSimpleName())) {
					text = getString(R.string.wechat_client_inavailable);
				} else if ("WechatTimelineNotSupportedException"
						.equals(msg.obj.getClass().getSimpleName())) {
					text = getString(R.string.wechat_client_inavailable);
				} else {
					text = getString(R.string.share_failed);
				}
			} else if (msg.arg2 == Platform.ACTION_USER_INFOR) {
				text = "授权失败";
			}
			showToast(text+"");
		}
			break;
		case MSG_SHARE_COMPLETE: { // 成功
			// Only completion of showUser, which authorize starts and which reports
			// ACTION_USER_INFOR, leads to an OAuth login; completed shares do nothing here.
			if (msg.arg2 == Platform.ACTION_USER_INFOR) { // 登录
				//完成授权
				Platform platform = (Platform) msg.obj;
				if(platform!=null)
				{
					// olsid stays null for any platform other than these two.
					String olsid=null;
					if(SinaWeibo.NAME.equals(platform.getName()))
					{
						olsid="1";
					}
					else if(Wechat.NAME.equals(platform.getName()))
					{
						olsid="4";
					}
					// The expiry time from the platform database is formatted with this pattern in
					// the default time zone before it is sent.
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				    String expiredate = sdf.format(new Date(platform.getDb().getExpiresTime()));
					provider.loginOauth(olsid,platform.getDb().getUserId(), platform.getDb().getUserName(), platform.getDb().getToken(), expiredate,"");
				}
			}
		}
			break;
		default:
			break;
		}
		return false;
	}
	/**
	 * 新浪和微信第三方登录验证
	 * 
	 * @param plat
	 */
	private void authorize(Platform plat) 
	{
		// An account that is still valid is removed first, so each login authorizes again instead
		// of reusing stored credentials. SSO is enabled only for Weibo.
		if (plat.isValid()) 
		{
			plat.removeAccount();
		}
		if (SinaWeibo.NAME.equals(plat.getName())) 
		{
			plat.SSOSetting(true);
		} else 
		{
			plat.SSOSetting(false);
		}
		plat.setPlatformActionListener(this); // 设置分享事件回调
		plat.showUser(null);
	}
	
	
	
	// 加载Dialog====================================================================================

	public void showProgressDialog(String msg) 
	{
		// Each call creates a new dialog and overwrites progressDialog; one still showing from an
		// earlier call is not dismissed here. msg must be non-null because equals is called on it,
		// and an empty string hides the text view.
		MyDialog.Builder builder = new MyDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
		builder.setContentView(view);
		progressDialog = builder.create();
		TextView text = (TextView) view.findViewById(R.id.text_dialog_progress_msg);
		ImageView imageView = (ImageView) view.findViewById(R.id.image_dialog_progress);
		if (msg.equals("")) 
		{
			text.setVisibility(View.GONE);
		} else 
		{
			text.setVisibility(View.VISIBLE);
			text.setText(msg);
		}
		// The image's background must be an AnimationDrawable set in the layout, because this cast
		// throws otherwise.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public void dismissProgressDialog() 
	{
		// Does nothing when no dialog exists or it is already hidden, so the share callbacks and
		// handleActionFinish can call it freely.
		if (progressDialog != null&&progressDialog.isShowing()) 
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled on every destroy, after the superclass has run.
		cancleAllRequest();
	}
	
	//在基类中抽取一个方法，cancleAllRequest()用来取消之前提交的请求
	/**
	 * 此方法是用来在该Activity销毁时取消掉所有未完成的Request请求。
	 */
	public void cancleAllRequest() {
		try {
			// A ProviderClient is built with an empty string only to call cancleAllRequest; any
			// exception is caught and ignored, so onDestroy still completes.
			ProviderClient mclient = new ProviderClient(this, this, "");
			mclient.cancleAllRequest();
		} catch (Exception e) {
		}
	}

	
	
}
