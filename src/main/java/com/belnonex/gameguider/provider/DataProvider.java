/*
 * Wraps the guide server's HTTP endpoints. Each public method puts its arguments into a string
 * map, creates a ProviderClient tagged with an action name, and passes a DataParse callback that
 * turns the returned string into a model object or a plain value. The callback then hands that
 * result to the shared ViewActionHandle under the same tag. Only login, loginOauth and regsiter
 * use request, and every other call goes through requestWithCookie. Login-type calls write
 * islogin, sessionid, uid and loginBeancount to PreferenceHelper, which getUserInfo reads to
 * decide whether to run. Several list calls also save the raw response under
 * Constants.ViewDataCachePath, keyed by action name plus the application's gid, and stamp a time
 * preference, while detail calls store pages under Constants.OfflineDatePath.
 */
package com.belnonex.gameguider.provider;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.JsonResultHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.model.ArtcileCommentList;
import com.belnonex.gameguider.model.ArticleList;
import com.belnonex.gameguider.model.AskDetail;
import com.belnonex.gameguider.model.CheckVersion;
import com.belnonex.gameguider.model.Collection;
import com.belnonex.gameguider.model.ContentDetail;
import com.belnonex.gameguider.model.GalleryList;
import com.belnonex.gameguider.model.GameList;
import com.belnonex.gameguider.model.GetAskList;
import com.belnonex.gameguider.model.GetGameInfo;
import com.belnonex.gameguider.model.GoldBeanLogList;
import com.belnonex.gameguider.model.HomeInfo;
import com.belnonex.gameguider.model.SearchKeyWord;
import com.belnonex.gameguider.model.SearchResultList;
import com.belnonex.gameguider.model.SplashInfo;
import com.belnonex.gameguider.model.UserCollectionList;
import com.belnonex.gameguider.model.UserInfo;
import com.belnonex.gameguider.model.WikiCategroy;
import com.belnonex.gameguider.model.WikiCommentList;
import com.belnonex.gameguider.model.WikiList;
import com.belnonex.gameguider.model.WikiModle;
import com.belnonex.gameguider.net.ProviderClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance holds only a Context and a ViewActionHandle. Per-request values live in the final
 * locals captured by each callback, and cross-call state lives in PreferenceHelper,
 * MainApplication and the cache files.
 */
public class DataProvider {

	/**
	 * Lets the caller of login run its own step once the login response has been parsed, the
	 * preferences written and the login tag reported; loginOauth and regsiter take no such
	 * callback.
	 */
	public interface LoginSucess {
		public void ifSuccessThen();
	}

	/**
	 * These URLs are built from the static HOST when each instance is created. The forward
	 * reference is legal because static fields are set when the class is initialized, before any
	 * instance field initializer runs, so HOST already holds its value here.
	 */
	private String LOGIN = HOST + "dologin";
	private String REGSITER = HOST + "doregister";
	private String GETUSERINFO = HOST + "getuserinfo";
	private String MODIFYEMAIL = HOST + "modifyemail";
	private String MODIFYNICK = HOST + "modifynick";
	private String MODIFYPWD = HOST + "modifypasswd";

	private String GETUSERCOLLECT = HOST + "getusercollection";
	private String GETGOLDBEANLOG = HOST + "getgoldenbeanlog";

	private String GETARTICLELIST = HOST + "getarticlelist";
	private String GETHOMEINFO = HOST + "getindexdata";
	private String GETARTICLEDETAIL = HOST + "getarticleinfo";
	private String REWARDGOLDENBEAN = HOST + "rewardgoldenbean";
	private String COLLECTARTCILE = HOST + "collectarticle";
	private String GETHOTSEARCHKEY = HOST + "getsearchkeyword";
	private String GETGALLERYLIST = HOST + "getgallery";
	private String GETGOODGAMES = HOST + "getgoodgames";
	private String MODIFYLOGO = HOST + "modifypic";
	private String ADDUSEFULL = HOST + "addusefulcnt";
	private String ADDUNUSEFULL = HOST + "addunusefulcnt";
	private String OAUTHLOGIN = HOST + "loginbindoauth";
	private String GETRECOMMENDGAMES = HOST + "getrecommendgames";
	private String CHECKVERSION = HOST + "checkversion";
	private String GETSINGLEADV = HOST + "getsingleadv";
	private String GETPOPADV = HOST + "getindexpopadv";

	private String MEUNCOUNT = HOST + "getmenucount";

	private String SYNCCOLLECT = HOST + "rsynccollection";

	private String SEARCHARTCILE = HOST + "searcharticle";

	private String SEARCHARTCILEALL = HOST + "searcharticle2";

	private String GETGAMEINFO = HOST + "getgameinfo";

	private String GETFRESHMANLIST = HOST + "getnewarticlelist";
	private String ISGAMESHOW = HOST + "isdownloadshow";
	private String CLICKDOWN = HOST + "appdownload";

	private String ARTCILEDETAILAD = HOST + "getarticleadv";
	private String ARTCILECOMMENT = HOST + "getarticlecomment";
	private String SENDCOMMENT = HOST + "submitarticlecomment";

	/**
	 * Wiki and ask endpoints are sub-paths joined directly onto HOST, e.g. HOST + "wiki/list",
	 * which relies on HOST ending in a slash.
	 */
	private String WIKICATEGORYLIST = HOST + "wiki/categorylist";
	private String WIKILISTBYCATEGOTY = HOST + "wiki/list";
	private String WIKIDETAIL = HOST + "wiki/info";
	private String WIKICOMMENTLIST = HOST + "wiki/getcomment";
	private String SENDWIKICOMMENT = HOST + "wiki/submitcomment";

	private String GETASKLIST = HOST + "ask/list";
	private String GETASKDETAIL = HOST + "ask/question";
	private String GETANSWERDETAIL = HOST + "ask/answer";
	private String SUBMITANSWER = HOST + "ask/submitanswer";
	private String ASKACTIONUSEFULL = HOST + "ask/setuseful";

	/**
	 * Used to build each ProviderClient and, through getApplicationContext cast to
	 * MainApplication, to read the gid used in cache file names and to store the fetched UserInfo;
	 * the application context must therefore be a MainApplication or the cast throws
	 * ClassCastException.
	 */
	private Context context;
	/**
	 * Receives every parsed result via handleActionSuccess with a tag equal to the one given to
	 * that call's ProviderClient, so one handler can serve many calls by switching on the tag.
	 */
	private ViewActionHandle actionHandle;
	/**
	 * Shared by all instances, but each endpoint string above is copied from it when an instance
	 * is constructed, so reassigning HOST later does not change the URLs of an existing instance.
	 */
	private static String HOST = "http://api.guideserver.example/";

	public DataProvider(Context context, ViewActionHandle actionHandle) {
		super();
		this.context = context;
		this.actionHandle = actionHandle;
	}

	/**
	 * @Description: 登陆
	 * @param sucess
	 * @param email
	 * @param passwd
	 * @return: void
	 */
	public void login(final LoginSucess sucess, String email, final String passwd) {
		// Credentials go in the POST map under the keys name and passwd; the email argument is
		// sent as name.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", email);
		map.put("passwd", passwd);
		ProviderClient client = new ProviderClient(context, actionHandle, "login");

		// Unlike most calls in this class, this uses request rather than requestWithCookie.
		client.request(Request.Method.POST, map, LOGIN, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// islogin must be written before getUserInfo is called below, because getUserInfo
				// returns without sending anything while that flag is false.
				PreferenceHelper.putBoolean("islogin", true);
				PreferenceHelper.putString("sessionid", JsonResultHelper.getSuccessData(str, "sessionid"));
				PreferenceHelper.putString("uid", JsonResultHelper.getSuccessData(str, "uid"));
				// The bean total arrives as text and is converted with Integer.parseInt, which
				// throws NumberFormatException for values such as "12.5" or "abc"; in that case
				// getUserInfo, the login report and the caller's callback below are all skipped,
				// though the earlier preferences stay written.
				PreferenceHelper.putInt("loginBeancount",Integer.parseInt(JsonResultHelper.getSuccessData(str, "totalgoldenbeannum")));
				 
				// Starts a second request for the full profile; when its callback runs it updates
				// MainApplication's UserInfo and loginBeancount and reports under its own
				// getUserInfo tag.
				getUserInfo();
				actionHandle.handleActionSuccess("login", "ok");

				// Runs after the login tag is reported; sucess must be non-null, otherwise a
				// NullPointerException is thrown after all the preferences are already stored.
				sucess.ifSuccessThen();
			}
		});

	}

	/**
	 * @Description: OAuth登陆
	 * @param olsid
	 * @param oauthuid
	 * @param oauthunick
	 * @param oauthtoken
	 * @param expiredate
	 * @param refreshtoken
	 * @return: void
	 */
	public void loginOauth(String olsid, String oauthuid, String oauthunick, String oauthtoken, String expiredate,
			String refreshtoken) {
		// All six OAuth values are sent as GET query parameters in one request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("olsid", olsid);
		map.put("oauthuid", oauthuid);
		map.put("oauthunick", oauthunick);
		map.put("oauthtoken", oauthtoken);
		map.put("expiredate", expiredate);
		map.put("refreshtoken", refreshtoken);
		ProviderClient client = new ProviderClient(context, actionHandle, "loginOauth");

		client.request(Request.Method.GET, map, OAUTHLOGIN, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// Writes the same four preferences as login but calls neither getUserInfo nor a
				// LoginSucess callback, so the profile held by MainApplication is not refreshed by
				// this path.
				PreferenceHelper.putBoolean("islogin", true);
				PreferenceHelper.putString("sessionid", JsonResultHelper.getSuccessData(str, "sessionid"));
				PreferenceHelper.putString("uid", JsonResultHelper.getSuccessData(str, "uid"));
				PreferenceHelper.putInt("loginBeancount",Integer.parseInt(JsonResultHelper.getSuccessData(str, "totalgoldenbeannum")));

				actionHandle.handleActionSuccess("loginOauth", "ok");

			}
		});

	}

	/**
	 * Registration signs the user in directly: the response is expected to carry the same
	 * sessionid, uid and bean total that login stores.
	 */
	public void regsiter(String email, final String pwd, String nickname) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("nick", nickname);
		map.put("passwd", pwd);
		map.put("email", email);
		ProviderClient client = new ProviderClient(context, actionHandle, "regsiter");

		client.request(Request.Method.POST, map, REGSITER, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// As in login, islogin is set before getUserInfo so that the profile fetch below
				// is not skipped.
				PreferenceHelper.putBoolean("islogin", true);
				PreferenceHelper.putString("sessionid", JsonResultHelper.getSuccessData(str, "sessionid"));
				PreferenceHelper.putString("uid", JsonResultHelper.getSuccessData(str, "uid"));
				 PreferenceHelper.putInt("loginBeancount",Integer.parseInt(JsonResultHelper.getSuccessData(str, "totalgoldenbeannum")));
				getUserInfo();
				// Reports an empty string where login reports "ok", so handlers should decide by
				// tag, not by value.
				actionHandle.handleActionSuccess("regsiter", "");
			}
		});
	}

	/**
	 * @Description: 获取用户信息
	 * @return: void
	 */
	public void getUserInfo() {
		// When islogin is false nothing is sent and no report of any kind reaches actionHandle, so
		// code waiting for the getUserInfo tag must ensure a login has completed first.
		if (PreferenceHelper.getBoolean("islogin", false)) {

			ProviderClient client = new ProviderClient(context, actionHandle, "getUserInfo");

			client.requestWithCookie(Request.Method.GET, new HashMap<String, String>(), GETUSERINFO, new ProviderClient.DataParse() {
				@Override
				public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

					// A plain GsonBuilder is used here, whereas the other parsing calls use
					// MyGsonBuilder, so whatever settings MyGsonBuilder applies do not apply to
					// UserInfo.
					Gson gson = new GsonBuilder().create();

					UserInfo userInfo = gson.fromJson(str, UserInfo.class);
					if (userInfo != null) {
						((MainApplication) context.getApplicationContext()).setUserInfo(userInfo);

					}
					
					// Sets refreshUserInfo and overwrites loginBeancount with the bean count from
					// the profile, replacing the number that login or regsiter stored from the
					// login response.
					PreferenceHelper.putBoolean("refreshUserInfo", true);
					PreferenceHelper.putInt("loginBeancount",userInfo.getGoldenbeannum());
					
					actionHandle.handleActionSuccess("getUserInfo", userInfo);
				}
			});
		}
	}

	/**
	 * @Description: 修改邮箱
	 * @param email
	 * @return: void
	 */
	public void modifyEmail(final String email) {
		// The change is sent with the session cookie; on success the profile is fetched again so
		// MainApplication's UserInfo is reloaded after the edit.
		Map<String, String> map = new HashMap<String, String>();
		map.put("email", email);
		ProviderClient client = new ProviderClient(context, actionHandle, "modifyEmail");

		client.requestWithCookie(Request.Method.POST, map, MODIFYEMAIL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				getUserInfo();

				actionHandle.handleActionSuccess("modifyEmail", "ok");
			}
		});

	}

	/**
	 * @Description: 修改昵称
	 * @param nick
	 * @return: void
	 */
	public void modifyNick(final String nick) {
		// Same flow as modifyEmail: post the single field, then reload the profile before
		// reporting.
		Map<String, String> map = new HashMap<String, String>();
		map.put("nick", nick);
		ProviderClient client = new ProviderClient(context, actionHandle, "modifyNick");

		client.requestWithCookie(Request.Method.POST, map, MODIFYNICK, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				getUserInfo();
				actionHandle.handleActionSuccess("modifyNick", "ok");
			}
		});

	}

	/**
	 * @Description: 修改密码
	 * @param oldpwd
	 * @param newpwd
	 * @return: void
	 */
	public void modifyPwd(String oldpwd, String newpwd) {
		// Both the old and the new password are posted; on success the profile is reloaded like
		// the other modify calls.
		Map<String, String> map = new HashMap<String, String>();
		map.put("oldpasswd", oldpwd);
		map.put("newpasswd", newpwd);
		ProviderClient client = new ProviderClient(context, actionHandle, "modifyPwd");

		client.requestWithCookie(Request.Method.POST, map, MODIFYPWD, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				getUserInfo();
				actionHandle.handleActionSuccess("modifyPwd", "ok");
			}
		});

	}

	/**
	 * @Description: 修改头像
	 * @param picsrc
	 * @return: void
	 */
	public void modifyUesrLogo(String picsrc) {
		// picsrc is posted as given; this method does not upload an image itself, it only sends
		// the value and then reloads the profile.
		Map<String, String> map = new HashMap<String, String>();
		map.put("picsrc", picsrc);
		ProviderClient client = new ProviderClient(context, actionHandle, "modifyUesrLogo");

		client.requestWithCookie(Request.Method.POST, map, MODIFYLOGO, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				getUserInfo();
				actionHandle.handleActionSuccess("modifyUesrLogo", "ok");
			}
		});

	}

	/**
	 * @Description: 获取我的收藏
	 * @param pageid
	 * @return: void
	 */
	public void getUserCollect(int pageid) {
		// pageid is sent as decimal text, e.g. 2 becomes "2"; the whole response is mapped onto
		// UserCollectionList.
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageid", pageid + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "getUserCollect");

		client.requestWithCookie(Request.Method.GET, map, GETUSERCOLLECT, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				Gson gson = new MyGsonBuilder().createGson();

				UserCollectionList userCollectionList = gson.fromJson(str, UserCollectionList.class);
				actionHandle.handleActionSuccess("getUserCollect", userCollectionList);
			}
		});

	}

	/**
	 * @Description: 发送文章评论
	 * @param relationid
	 * @param content
	 * @return: void
	 */
	public void sendArtcileComment(String relationid, String content) {
		// relationid carries the article id here; sendWikiComment reuses the same key for a wiki
		// id but posts to a different endpoint.
		Map<String, String> map = new HashMap<String, String>();
		map.put("relationid", relationid);
		map.put("content", content);
		ProviderClient client = new ProviderClient(context, actionHandle, "sendArtcileComment");

		client.requestWithCookie(Request.Method.POST, map, SENDCOMMENT, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				actionHandle.handleActionSuccess("sendArtcileComment", "ok");
			}
		});

	}

	/**
	 * @Description: 获取文章评论
	 * @param aid
	 * @param pageid
	 * @return: void
	 */
	public void getArtcileComment(String aid, String pageid) {
		// pageid is already a string here, unlike the int taken by getUserCollect, so the caller
		// controls its exact text.
		Map<String, String> map = new HashMap<String, String>();
		map.put("aid", aid);
		map.put("pageid", pageid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getArtcileComment");

		client.requestWithCookie(Request.Method.GET, map, ARTCILECOMMENT, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				ArtcileCommentList artcileCommentList = gson.fromJson(str, ArtcileCommentList.class);
				actionHandle.handleActionSuccess("getArtcileComment", artcileCommentList);
			}
		});

	}

	/**
	 * @Description: 获取钻石变化log
	 * @param pageid
	 * @return: void
	 */
	public void getGoldBeanLog(int pageid) {
		// Paged like getUserCollect; the full response is parsed into GoldBeanLogList and
		// reported.
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageid", pageid + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "getGoldBeanLog");

		client.requestWithCookie(Request.Method.GET, map, GETGOLDBEANLOG, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				GoldBeanLogList goldBeanLogList = gson.fromJson(str, GoldBeanLogList.class);
				actionHandle.handleActionSuccess("getGoldBeanLog", goldBeanLogList);
			}
		});

	}

	/**
	 * @Description: 获取文章列表，第一页在scene非空时缓存到本地
	 * @param essence
	 * @param type
	 * @param order
	 * @param needgoldenbean
	 * @param acid
	 * @param pageid
	 * @param scene
	 * @return: void
	 */
	public void getArticleList(int essence, int type, int order, int needgoldenbean, int acid, final int pageid,
			final String scene) {
		// All six filters are sent as decimal strings; their meaning is decided by the server, and
		// this method only forwards them.
		Map<String, String> map = new HashMap<String, String>();
		map.put("essence", essence + "");
		map.put("type", type + "");
		map.put("order", order + "");
		map.put("needgoldenbean", needgoldenbean + "");
		map.put("acid", acid + "");
		map.put("pageid", pageid + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "getArticleList");

		client.requestWithCookie(Request.Method.GET, map, GETARTICLELIST, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				// scene must be non-null because equals is called on it, and an empty scene turns
				// caching off. Only page 1 is saved: with scene "infofragment", pageid 1 and a gid
				// of 12, the file is named getArticleListinfofragment12, while pageid 2 writes
				// nothing.
				if (!scene.equals("") && pageid == 1) {

					// The raw response is saved before parsing, so a response that later fails in
					// fromJson still replaces the cached copy.
					FileHelper.saveStringToFile(Constants.ViewDataCachePath,
							"getArticleList" + scene
									+ ((MainApplication) context.getApplicationContext()).getGid(), str);
				}

				// infotime is updated for the infofragment scene on every page, not just page 1,
				// and also before parsing.
				if (scene.equals("infofragment"))
					PreferenceHelper.putLong("infotime", System.currentTimeMillis());

				Gson gson = new MyGsonBuilder().createGson();

				ArticleList articleList = gson.fromJson(str, ArticleList.class);
				actionHandle.handleActionSuccess("getArticleList", articleList);
			}
		});

	}

	/**
	 * @Description: 获取首页数据
	 * @return: void
	 */
	public void getHomeInfo() {
		// updatetime is "0" when homerefreshtime has never been stored; after that it is the
		// millisecond time of the last successful parse, e.g. the value of
		// System.currentTimeMillis at that moment.
		Map<String, String> map = new HashMap<String, String>();
		map.put("updatetime", PreferenceHelper.getLong("homerefreshtime", 0L) + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "getHomeInfo");

		client.requestWithCookie(Request.Method.GET, map, GETHOMEINFO, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				// Cached unconditionally and before parsing, under the name getHomeInfo followed
				// by the gid.
				FileHelper.saveStringToFile(Constants.ViewDataCachePath,
						"getHomeInfo" + ((MainApplication) context.getApplicationContext()).getGid(), str);

				Gson gson = new MyGsonBuilder().createGson();

				HomeInfo homeInfo = gson.fromJson(str, HomeInfo.class);
				// Stamped only after fromJson returns, so a parse exception leaves the previous
				// time in place and the next call sends the older updatetime again.
				PreferenceHelper.putLong("homerefreshtime", System.currentTimeMillis());

				actionHandle.handleActionSuccess("getHomeInfo", homeInfo);
			}
		});

	}

	/**
	 * @Description: 获取文章详情
	 * @param aid
	 * @return: void
	 */
	public void getArticleDetail(final String aid) {
		// The article id is captured as final because the callback uses it to name the offline
		// file.
		Map<String, String> map = new HashMap<String, String>();
		map.put("aid", aid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getArticleDetail");

		client.requestWithCookie(Request.Method.GET, map, GETARTICLEDETAIL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// The raw page is stored under the MD5 hash of aid, which turns any aid string
				// into a fixed-length file name; the same aid always maps to the same file, so
				// reloading an article overwrites its earlier copy.
				FileHelper.saveStringToFile(Constants.OfflineDatePath,
						new Md5FileNameGenerator().generate(aid), str);
				Gson gson = new MyGsonBuilder().createGson();
				ContentDetail contentDetail = gson.fromJson(str, ContentDetail.class);

				actionHandle.handleActionSuccess("getArticleDetail", contentDetail);
			}
		});

	}

	/**
	 * @Description: 签到打赏
	 * @param type
	 * @param relationId
	 * @return: void
	 */
	public void signReward(int type, String relationId) {
		// type and relationId are forwarded unchanged; the server's reply carries the resulting
		// bean counts.
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type + "");
		map.put("relationid", relationId);
		ProviderClient client = new ProviderClient(context, actionHandle, "signReward");

		client.requestWithCookie(Request.Method.GET, map, REWARDGOLDENBEAN, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// This map is a new local inside the callback and shadows the name of the
				// request-parameter map in the enclosing method; the two are separate objects.
				Map<String, Integer> map = new HashMap<String, Integer>();
				// total comes from totalgoldenbeannum and num from goldenbeannum, both parsed from
				// text; a value that is not a whole number throws NumberFormatException and
				// nothing is reported.
				map.put("total", Integer.parseInt(JsonResultHelper.getSuccessData(str, "totalgoldenbeannum")));
				map.put("num", Integer.parseInt(JsonResultHelper.getSuccessData(str, "goldenbeannum")));
				actionHandle.handleActionSuccess("signReward", map);
			}
		});

	}

	/**
	 * @Description: 文章收藏行为
	 * @param aid
	 * @param opt
	 * @return: void
	 */
	public void collectArticle(String aid, int opt) {
		// opt is sent as a number; what each value does is decided by the server.
		Map<String, String> map = new HashMap<String, String>();
		map.put("aid", aid);
		map.put("opt", opt + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "collectArticle");

		client.requestWithCookie(Request.Method.GET, map, COLLECTARTCILE, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				actionHandle.handleActionSuccess("collectArticle", "ok");
			}
		});

	}

	/**
	 * @Description: 获取热门搜索关键字
	 * @return: void
	 */
	public void getHotSearchKey() {
		// Sends no parameters.
		Map<String, String> map = new HashMap<String, String>();
		ProviderClient client = new ProviderClient(context, actionHandle, "getHotSearchKey");

		client.requestWithCookie(Request.Method.GET, map, GETHOTSEARCHKEY, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();
				// A TypeToken is needed because a generic list type has no class literal; it keeps
				// the element type so Gson builds SearchKeyWord objects for each entry.
				Type type = new TypeToken<List<SearchKeyWord>>() {
				}.getType();

				// Only the keyword field of the success data is parsed; the rest of the response
				// is not read.
				List<SearchKeyWord> list = gson.fromJson(JsonResultHelper.getSuccessData(str, "keyword"), type);

				actionHandle.handleActionSuccess("getHotSearchKey", list);
			}
		});

	}

	/**
	 * @Title: getGalleryList
	 * @Description: 获取各种攻略，gcid为"0"时缓存到本地
	 * @param gcid
	 * @return: void
	 */
	public void getGalleryList(final String gcid) {

		// gcid is captured as final because the callback compares it to decide on caching.
		Map<String, String> map = new HashMap<String, String>();
		map.put("gcid", gcid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getGalleryList");

		client.requestWithCookie(Request.Method.GET, map, GETGALLERYLIST, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// Only the request for gcid "0" is cached and stamped in maptime; other gcid
				// values are fetched fresh and leave both untouched. gcid must be non-null because
				// equals is called on it.
				if (gcid.equals("0")) {
					FileHelper.saveStringToFile(Constants.ViewDataCachePath, "getGalleryList"
							+ ((MainApplication) context.getApplicationContext()).getGid(), str);

					PreferenceHelper.putLong("maptime", System.currentTimeMillis());
				}

				Gson gson = new MyGsonBuilder().createGson();

				GalleryList galleryList = gson.fromJson(str, GalleryList.class);
				actionHandle.handleActionSuccess("getGalleryList", galleryList);

			}
		});

	}

	/**
	 * @Title: getGoodGames
	 * @Description: 获取热门游戏
	 * @param page
	 * @return: void
	 */
	public void getGoodGames(final int page) {
		// page is final so the callback can check it.
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageid", page + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "getGoodGames");

		client.requestWithCookie(Request.Method.GET, map, GETGOODGAMES, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// Only page 1 is cached, under getGoodGames followed by the gid; later pages are
				// parsed and reported without touching the file.
				if (page == 1) {
					FileHelper.saveStringToFile(Constants.ViewDataCachePath, "getGoodGames"
							+ ((MainApplication) context.getApplicationContext()).getGid(), str);

				}

				Gson gson = new MyGsonBuilder().createGson();

				GameList gameList = gson.fromJson(str, GameList.class);
				actionHandle.handleActionSuccess("getGoodGames", gameList);

			}
		});

	}

	/**
	 * @Title: getRecommendGames
	 * @Description: 获取推荐游戏
	 * @return: void
	 */
	public void getRecommendGames() {
		// Sends no parameters; the response is always cached, then parsed into the same GameList
		// type that getGoodGames uses.
		Map<String, String> map = new HashMap<String, String>();

		ProviderClient client = new ProviderClient(context, actionHandle, "getRecommendGames");

		client.requestWithCookie(Request.Method.GET, map, GETRECOMMENDGAMES, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				FileHelper.saveStringToFile(Constants.ViewDataCachePath, "getRecommendGames"
						+ ((MainApplication) context.getApplicationContext()).getGid(), str);

				Gson gson = new MyGsonBuilder().createGson();

				GameList gameList = gson.fromJson(str, GameList.class);
				actionHandle.handleActionSuccess("getRecommendGames", gameList);

			}
		});

	}

	/**
	 * @Title: usefullOpearta
	 * @Description: 攻略点赞
	 * @param opt
	 *            :1为有用，其他为没用
	 * @return: void
	 */
	public void usefullOpearta(String aid, final int opt) {
		// opt is not sent; it only chooses the endpoint: 1 goes to addusefulcnt, and any other
		// value, e.g. 0 or 2, goes to addunusefulcnt. Both report the same tag.
		Map<String, String> map = new HashMap<String, String>();
		map.put("aid", aid);
		ProviderClient client = new ProviderClient(context, actionHandle, "usefullOpearta");

		client.requestWithCookie(Request.Method.GET, map, opt == 1 ? ADDUSEFULL : ADDUNUSEFULL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				actionHandle.handleActionSuccess("usefullOpearta", "ok");

			}
		});
	}

	/**
	 * @Title: checkVersion
	 * @Description: 检测新版本
	 * @return: void
	 */
	public void checkVersion() {
		// Sends no parameters; the whole response is parsed into CheckVersion for the handler to
		// compare.
		Map<String, String> map = new HashMap<String, String>();

		ProviderClient client = new ProviderClient(context, actionHandle, "checkVersion");

		client.requestWithCookie(Request.Method.GET, map, CHECKVERSION, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				Gson gson = new MyGsonBuilder().createGson();

				CheckVersion checkVersion = gson.fromJson(str, CheckVersion.class);
				actionHandle.handleActionSuccess("checkVersion", checkVersion);

			}
		});

	}

	/**
	 * @Title: getSingleAdv
	 * @Description: 获取启动图片
	 * @return: void
	 */
	public void getSingleAdv() {

		Map<String, String> map = new HashMap<String, String>();

		ProviderClient client = new ProviderClient(context, actionHandle, "getSingleAdv");

		client.requestWithCookie(Request.Method.GET, map, GETSINGLEADV, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				System.err.println("--------ssssss----------"+Constants.SDFilePath);
				// The raw response string is handed to the handler unparsed, so any parsing
				// happens on the receiving side.
				actionHandle.handleActionSuccess("getSingleAdv", str);

			}
		});
	}

	/**
	 * @param updatetime
	 * @Title: getMenuRedCount
	 * @Description: 首页菜单红点接口
	 * @return: void
	 */
	public void getMenuRedCount(String updatetime) {
		// updatetime is supplied by the caller, unlike getHomeInfo, which reads its own stored
		// time.
		Map<String, String> map = new HashMap<String, String>();
		map.put("updatetime", updatetime);
		ProviderClient client = new ProviderClient(context, actionHandle, "getMenuRedCount");

		client.requestWithCookie(Request.Method.GET, map, MEUNCOUNT, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// Only the menu field is extracted and passed on, still as a string.
				String menu = JsonResultHelper.getSuccessData(str, "menu");
				actionHandle.handleActionSuccess("getMenuRedCount", menu);

			}
		});
	}

	/**
	 * @Title: syncCollection
	 * @Description: 同步收藏
	 * @param updatetime
	 * @return: void
	 */
	public void syncCollection(String updatetime) {
		// The caller supplies updatetime, which is forwarded unchanged as the sync point.
		Map<String, String> map = new HashMap<String, String>();
		map.put("updatetime", updatetime);
		ProviderClient client = new ProviderClient(context, actionHandle, "syncCollection");

		client.requestWithCookie(Request.Method.GET, map, SYNCCOLLECT, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				UserCollectionList userCollectionList = gson.fromJson(str, UserCollectionList.class);
				// Unwraps the list so the handler receives List<Collection>, whereas
				// getUserCollect passes the whole UserCollectionList.
				List<Collection> collections = userCollectionList.getCollection();
				actionHandle.handleActionSuccess("syncCollection", collections);

			}
		});
	}

	/**
	 * @Title: searchArtcile
	 * @Description: 搜索攻略
	 * @param keyword
	 * @param pageid
	 * @return: void
	 */
	public void searchArtcile(String keyword, int pageid) {
		// keyword is sent as given; pageid is converted to decimal text.
		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		map.put("pageid", pageid + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "searchArtcile");

		client.requestWithCookie(Request.Method.GET, map, SEARCHARTCILE, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				SearchResultList articleList = gson.fromJson(str, SearchResultList.class);
				actionHandle.handleActionSuccess("searchArtcile", articleList);

			}
		});
	}
	
	/**
	 * @Title: searchArtcileAll
	 * @Description: 搜索攻略
	 * @param keyword
	 * @param pageid
	 * @param type
	 * @return: void
	 */
	public void searchArtcileAll(String keyword, int pageid,int type) {
		// Differs from searchArtcile by the extra type parameter and the searcharticle2 endpoint;
		// both parse into SearchResultList but report different tags.
		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		map.put("pageid", pageid + "");
		map.put("type", type + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "searchArtcileAll");

		client.requestWithCookie(Request.Method.GET, map, SEARCHARTCILEALL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				SearchResultList articleList = gson.fromJson(str, SearchResultList.class);
				actionHandle.handleActionSuccess("searchArtcileAll", articleList);

			}
		});
	}

	/**
	 * Sends no covergid. The package name of the returned game is stored under packageName, and
	 * only the inner game object is reported.
	 */
	public void getGameInfo() {
		Map<String, String> map = new HashMap<String, String>();
		ProviderClient client = new ProviderClient(context, actionHandle, "getGameInfo");
		client.requestWithCookie(Request.Method.GET, map, GETGAMEINFO, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();
				GetGameInfo getGameInfo = gson.fromJson(str, GetGameInfo.class);
				// getGame() must be non-null here, otherwise a NullPointerException stops both the
				// preference write and the report.
				PreferenceHelper.putString("packageName", getGameInfo.getGame().getPackagename());
				actionHandle.handleActionSuccess("getGameInfo", getGameInfo.getGame());

			}
		});
	}

	/**
	 * Shares the getGameInfo tag with the no-argument overload but reports the whole GetGameInfo
	 * instead of its game and leaves packageName alone, so a handler must tell the two apart by
	 * the value's type.
	 */
	public void getGameInfo(String gid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("covergid", gid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getGameInfo");
		client.requestWithCookie(Request.Method.GET, map, GETGAMEINFO, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();
				GetGameInfo getGameInfo = gson.fromJson(str, GetGameInfo.class);
				actionHandle.handleActionSuccess("getGameInfo", getGameInfo);

			}
		});
	}

	/**
	 * pageid is final so the callback can decide whether to cache.
	 */
	public void getFreshManList(final int pageid) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("pageid", pageid + "");
		ProviderClient client = new ProviderClient(context, actionHandle, "getFreshManList");
		client.requestWithCookie(Request.Method.GET, map, GETFRESHMANLIST, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				if (pageid == 1) {
					FileHelper.saveStringToFile(Constants.ViewDataCachePath, "getFreshManList"
							+ ((MainApplication) context.getApplicationContext()).getGid(), str);

				}
				
				// freshmantime is stamped on every page and before parsing, unlike the page-1-only
				// cache above.
				PreferenceHelper.putLong("freshmantime", System.currentTimeMillis());
				Gson gson = new MyGsonBuilder().createGson();
				ArticleList articleList = gson.fromJson(str, ArticleList.class);
				actionHandle.handleActionSuccess("getFreshManList", articleList);

			}
		});

	}

	/**
	 * Sends no parameters.
	 */
	public void isGameShow() {
		Map<String, String> map = new HashMap<String, String>();

		ProviderClient client = new ProviderClient(context, actionHandle, "isGameShow");
		client.requestWithCookie(Request.Method.GET, map, ISGAMESHOW, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// The isshow value is kept as a string, stored under isgameshow and also reported,
				// so later code can read it without another request.
				String isshow = JsonResultHelper.getSuccessData(str, "isshow");
				PreferenceHelper.putString("isgameshow", isshow);
				actionHandle.handleActionSuccess("isGameShow", isshow);
			}
		});
	}

	/**
	 * Sends no parameters.
	 */
	public void getPopAdv() {
		Map<String, String> map = new HashMap<String, String>();

		ProviderClient client = new ProviderClient(context, actionHandle, "getPopAdv");
		client.requestWithCookie(Request.Method.GET, map, GETPOPADV, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// popadvtime is written before parsing, so it advances even when fromJson throws.
				PreferenceHelper.putLong("popadvtime", System.currentTimeMillis());
				Gson gson = new MyGsonBuilder().createGson();
				SplashInfo splashInfo = gson.fromJson(str, SplashInfo.class);
				// Only the Adv inside SplashInfo is reported, not the wrapper.
				Adv splash = splashInfo.getAdv();
				actionHandle.handleActionSuccess("getPopAdv", splash);
			}
		});
	}

	/**
	 * Sends no parameters.
	 */
	public void getArtcileDeatilAdv() {
		Map<String, String> map = new HashMap<String, String>();

		ProviderClient client = new ProviderClient(context, actionHandle, "getArtcileDeatilAdv");
		client.requestWithCookie(Request.Method.GET, map, ARTCILEDETAILAD, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				// The ad field is pulled out as JSON text first; that text, not the whole
				// response, is both parsed and cached.
				String listAdv = JsonResultHelper.getSuccessData(str, "ad");
				Gson gson = new MyGsonBuilder().createGson();
				Type type = new TypeToken<List<Adv>>() {
				}.getType();
				List<Adv> advList = gson.fromJson(listAdv, type);

				// Because listAdv is saved, this cache file holds a bare ad list, unlike the
				// full-response caches written by the other calls; the timestamp is written after
				// parsing and saving succeed.
				FileHelper.saveStringToFile(Constants.ViewDataCachePath,
						"getArtcileDeatilAdv"
								+ ((MainApplication) context.getApplicationContext()).getGid(), listAdv);
                PreferenceHelper.putLong("artciledetailadtime", System.currentTimeMillis());
				
				actionHandle.handleActionSuccess("getArtcileDeatilAdv", advList);
			}
		});
	}

	/**
	 * downGid is sent as downloadgid; the handler only receives "ok".
	 */
	public void clickDown(String downGid) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("downloadgid", downGid);
		ProviderClient client = new ProviderClient(context, actionHandle, "clickDown");
		client.requestWithCookie(Request.Method.GET, map, CLICKDOWN, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {

				actionHandle.handleActionSuccess("clickDown", "ok");

			}
		});
	}

	/**
	 * Sends no parameters.
	 */
	public void getWikiCateGoryList() {
		Map<String, String> map = new HashMap<String, String>();
		ProviderClient client = new ProviderClient(context, actionHandle, "getWikiCateGoryList");
		client.requestWithCookie(Request.Method.GET, map, WIKICATEGORYLIST, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();
				// This empty list is overwritten by the fromJson result below, so the reported
				// value is whatever Gson returns for the data field.
				List<WikiCategroy> wikiCategorys = new ArrayList<WikiCategroy>();
				Type type = new TypeToken<List<WikiCategroy>>() {
				}.getType();

				wikiCategorys = gson.fromJson(JsonResultHelper.getSuccessData(str, "data"), type);

				// The full response is cached while only its data part is reported, so code
				// reading this cache must extract data again.
				FileHelper.saveStringToFile(Constants.ViewDataCachePath,
						"getWikiCateGoryList"
								+ ((MainApplication) context.getApplicationContext()).getGid(), str);

				PreferenceHelper.putLong("wikicategorytime", System.currentTimeMillis());
				
				actionHandle.handleActionSuccess("getWikiCateGoryList", wikiCategorys);
			}
		});
	}

	/**
	 * Unlike the category list, this result is neither cached nor time-stamped.
	 */
	public void getWikiListByCateGory(String wcid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("wcid", wcid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getWikiListByCateGory");
		client.requestWithCookie(Request.Method.GET, map, WIKILISTBYCATEGOTY, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();
				List<WikiList> wikiLists = new ArrayList<WikiList>();
				Type type = new TypeToken<List<WikiList>>() {
				}.getType();

				wikiLists = gson.fromJson(JsonResultHelper.getSuccessData(str, "data"), type);
				actionHandle.handleActionSuccess("getWikiListByCateGory", wikiLists);
			}
		});
	}

	/**
	 * wid is final because the callback uses it to name the offline file.
	 */
	public void getWikiDetail(final String wid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("wid", wid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getWikiDetail");
		client.requestWithCookie(Request.Method.GET, map, WIKIDETAIL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				// The wiki_ prefix keeps wiki pages apart from article pages in the same offline
				// folder, since getArticleDetail uses the bare MD5 of aid; the id "5" as a wiki id
				// and as an article id therefore gives two different files.
				FileHelper.saveStringToFile(Constants.OfflineDatePath,
						"wiki_"+new Md5FileNameGenerator().generate(wid), str);
				
				WikiModle wikiModle = gson.fromJson(str, WikiModle.class);
				actionHandle.handleActionSuccess("getWikiDetail", wikiModle);
			}
		});
	}

	/**
	 * Both ids are forwarded as strings; the full response is parsed into WikiCommentList.
	 */
	public void getWikiCommentList(String wid, String pageid) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("wid", wid);
		map.put("pageid", pageid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getWikiCommentList");
		client.requestWithCookie(Request.Method.GET, map, WIKICOMMENTLIST, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				WikiCommentList commentList = gson.fromJson(str, WikiCommentList.class);
				actionHandle.handleActionSuccess("getWikiCommentList", commentList);

			}
		});
	}

	/**
	 * The wiki id is posted under relationid, the same key sendArtcileComment uses for an article.
	 */
	public void sendWikiComment(String wid, String content) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("relationid", wid);
		map.put("content", content);
		ProviderClient client = new ProviderClient(context, actionHandle, "sendWikiComment");
		client.requestWithCookie(Request.Method.POST, map, SENDWIKICOMMENT, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				actionHandle.handleActionSuccess("sendWikiComment", "");

			}
		});
	}

	/**
	 * pageid is final so the callback can decide whether to cache.
	 */
	public void getAskList(final String pageid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageid", pageid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getAskList");
		client.requestWithCookie(Request.Method.GET, map, GETASKLIST, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				// Parsing happens before caching, so if fromJson throws, the cache and asklisttime
				// keep their old values.
				GetAskList getAskList = gson.fromJson(str, GetAskList.class);
				// Only the exact string "1" matches, so "01" is fetched but not cached; pageid
				// must be non-null.
				if (pageid.equals("1")) { // 缓存数据
					FileHelper.saveStringToFile(Constants.ViewDataCachePath,
							"getAskList"
									+ ((MainApplication) context.getApplicationContext()).getGid(), str);
				    PreferenceHelper.putLong("asklisttime", System.currentTimeMillis());
				}
				actionHandle.handleActionSuccess("getAskList", getAskList);

			}
		});
	}

	/**
	 * Sends both the question id and the page of its answers.
	 */
	public void getAskDetail(String qid, String pageid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageid", pageid);
		map.put("qid", qid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getAskDetail");
		client.requestWithCookie(Request.Method.GET, map, GETASKDETAIL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();
				// The AskDetail created here is replaced right away by the fromJson result.
				AskDetail askDetail = new AskDetail();
				askDetail = gson.fromJson(str, AskDetail.class);
				actionHandle.handleActionSuccess("getAskDetail", askDetail);

			}
		});
	}

	/**
	 * aid here is an answer id for the ask endpoint, not the article aid used elsewhere in this
	 * class.
	 */
	public void getAnswerDetail(String aid) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("aid", aid);
		ProviderClient client = new ProviderClient(context, actionHandle, "getAnswerDetail");
		client.requestWithCookie(Request.Method.GET, map, GETANSWERDETAIL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				Gson gson = new MyGsonBuilder().createGson();

				Answer answer = gson.fromJson(str, Answer.class);
				actionHandle.handleActionSuccess("getAnswerDetail", answer);

			}
		});
	}

	/**
	 * Posted with the session cookie; the handler receives an empty string on success.
	 */
	public void submitAnswer(String qid, String content) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("qid", qid);
		map.put("content", content);
		ProviderClient client = new ProviderClient(context, actionHandle, "submitAnswer");
		client.requestWithCookie(Request.Method.POST, map, SUBMITANSWER, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				actionHandle.handleActionSuccess("submitAnswer", "");

			}
		});
	}

	/**
	 * op is sent as text to ask/setuseful, so the choice travels to the server instead of
	 * selecting between two endpoints as usefullOpearta does.
	 */
	public void actionUsefull(String aid, String op) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("aid", aid);
		map.put("op", op);
		ProviderClient client = new ProviderClient(context, actionHandle, "actionUsefull");
		client.requestWithCookie(Request.Method.GET, map, ASKACTIONUSEFULL, new ProviderClient.DataParse() {
			@Override
			public void onParse(String str) throws JsonParseException, JsonSyntaxException, JsonIOException {
				actionHandle.handleActionSuccess("actionUsefull", "");

			}
		});
	}
}
