/*
 * Sends Volley string requests through the shared HttpStringRequest and reports each one's
 * progress to a ViewActionHandle under a single action name. Both request methods first call
 * handleActionStart. They then add common device and app parameters to the caller's map. When a
 * response arrives, they check it with JsonResultHelper and hand a successful raw string to the
 * caller's DataParse; otherwise they report errors to the handle. Each response or Volley error
 * ends with handleActionFinish. Cancellation treats any request whose tag starts with the handle's
 * hash code as belonging to this client's handle.
 */
package com.belnonex.gameguider.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.helpers.JsonResultHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类主要用于请求网络数据
 */
public class ProviderClient {
	private Context context=null;
	/**
	 * Receives every lifecycle callback, and its hashCode is the tag prefix used by both cancel
	 * methods.
	 */
	private ViewActionHandle actionHandle=null;
	/**
	 * Passed as the first argument of start, error and finish calls so the handle can tell which
	 * request they concern.
	 */
	private String actionName=null;
	private HttpStringRequest httpStringRequest=null;
	
	/**
	 * The first two constants are used as the action name of a second handleActionError call that
	 * carries the error detail, separate from the request's own error notice.
	 */
	public static final String ViewActionHandle_Error_VOLLEY="volleyError";
	public static final String ViewActionHandle_Error_Server="serverError";
	public static final String ViewActionHandle_Error_Exception="exception";
	
	
	public ProviderClient(Context context,ViewActionHandle actionHandle,String actionName){
		this.context=context;
		this.actionHandle=actionHandle;
		this.actionName=actionName;
		this.httpStringRequest=HttpStringRequest.getinstance(context);
	}
	

	/**
	 * 取消该类发起的所有网络请求
	 * 
	 */
	public void cancleAllRequest(){
		Log.i(null, "----cancleAllRequest----"+this.actionHandle.hashCode());
		RequestQueue requestQueue=httpStringRequest.getRequestQueue();
		// The filter matches any tag that begins with the handle's hash code, e.g. hash 12345
		// matches "12345news". This cancels requests from every ProviderClient built with the same
		// handle, not only this one.
		requestQueue.cancelAll(new RequestQueue.RequestFilter() {				
				@Override
				public boolean apply(Request<?> request) {
					String tagPre=""+actionHandle.hashCode();
					// The cast assumes every queued request has a String tag or none; a tag of
					// another type would throw ClassCastException here.
					String tag=(String) request.getTag();
					if(tag!=null&&tag.startsWith(tagPre)){
						return true;
					}else{
						return false;
					}
				}
			});
	}
	
	/**
	 * 取消该类指定tag的网络请求
	 * 
	 */
	public void cancleRequest(String tag){
		Log.i(null, "----cancle----"+tag+actionHandle.hashCode());
		RequestQueue requestQueue=httpStringRequest.getRequestQueue();
		// Cancels only requests whose tag equals hash code plus tag exactly, e.g. 12345 and "list"
		// give "12345list".
		requestQueue.cancelAll(actionHandle.hashCode()+tag);
	}
	
	/**
	 * 数据解析接口
	 *
	 */
	public interface DataParse{
		/**
		 * 用于实现数据的网络请求完数据解析操作。
		 * 所有的数据请求解析后，请直接保存或者返回到Activity和Fragment；请不要用变量进行传递，   <br>
		 * 因为在同一个Activity或者Fragment中请求数据可能存在多个不同的请求。                         <br>
		 * @param str 该参数为网络返回的数据
		 * @throws JsonParseException
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */
		void onParse(String str) throws JsonParseException,JsonSyntaxException,JsonIOException;
	}
	
	/**这个方法用于不需要带cookie的http请求
	 * @param method 参见Request类定义的
	 * @param params 按照键值对的形式进行参数传递
	 * @param Url  请求的Url地址
	 * @param dataParse 数据解析的接口
	 */
	public void request(int method,Map<String, String> params,String Url,final DataParse dataParse){
		// The start callback fires before the parameters are built. params must be a non-null,
		// mutable map, because it is changed in place and the caller sees the added keys.
		actionHandle.handleActionStart(actionName, null); //开始网络请求，运行启动进度条等等操作
		// "covergid" lets a caller override the app's gid. The key itself stays in the map and is
		// sent too, so {covergid:"7"} sends gid=7 and covergid=7.
		String covergid=params.get("covergid");
		if(covergid==null){//是否指定了covergid
			params.put("gid", ""+((MainApplication)context.getApplicationContext()).getGid());
		}else{
			params.put("gid", covergid);
		}
		// These common keys overwrite any values the caller put under the same names.
		params.put("imei", ((MainApplication)context.getApplicationContext()).getImei());//设置统一参数
		params.put("phonetype", ((MainApplication)context.getApplicationContext()).getPhoneType());
		params.put("phonebrand", ((MainApplication)context.getApplicationContext()).getPhoneBrand());
		params.put("osversion", ((MainApplication)context.getApplicationContext()).getOsVersion());
		params.put("market", ((MainApplication)context.getApplicationContext()).getMarket());
		params.put("versioncode", CommonFuncationHelper.getVersion(context));
		httpStringRequest.request(context,actionHandle,method, Url, params, new Response.Listener<String>() {//新建http请求
			@Override
			public void onResponse(String response) {
				Log.i(null, "------"+actionName+"------"+response);
				// A null response skips both parsing and error reporting and goes straight to
				// finish.
				if(response!=null){
					if(JsonResultHelper.isSuccess(response)){
						try {
							dataParse.onParse(response);//解析数据的接口
						} catch (Exception e) {
							String exceptionName=e.getClass().getName();
							actionHandle.handleActionError(actionName, null);
							if(exceptionName.equals("com.google.gson.JsonParseException")){
								actionHandle.handleActionError(ViewActionHandle_Error_Server, "数据解析错误，请稍后重试！");
							}else if(exceptionName.equals("com.google.gson.JsonSyntaxException")){
								actionHandle.handleActionError(ViewActionHandle_Error_Server, "数据解析错误，请稍后重试！");;
							}else if(exceptionName.equals("com.google.gson.JsonIOException")){
								actionHandle.handleActionError(ViewActionHandle_Error_Server, "数据解析错误，请稍后重试！");;
							}else{
								// Rethrowing and catching at once only prints the stack trace.
								// Nothing propagates to Volley, and finish still runs below.
								try {
									throw e;
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
					}else{								
						// On a failure result, the server message goes first under serverError,
						// then actionName is flagged with serverError as its object.
						actionHandle.handleActionError(ViewActionHandle_Error_Server, JsonResultHelper.getErrorMessage(response));
						actionHandle.handleActionError(actionName, ViewActionHandle_Error_Server);
					}	
				}
				actionHandle.handleActionFinish(actionName, null);
			}
		}, new Response.ErrorListener() {//请求的错误处理
            @Override
            public void onErrorResponse(VolleyError error) {
            	// A transport failure reports under actionName, then passes the VolleyError itself
            	// under volleyError, and then finishes.
            	actionHandle.handleActionError(actionName, ViewActionHandle_Error_VOLLEY);
                actionHandle.handleActionError(ViewActionHandle_Error_VOLLEY, error);
                actionHandle.handleActionFinish(actionName, null);
            }
        });
	}
	
	
	/**
	 * 这个方法用于请求需要带cookie的http请求参数入门
	 * 参见request方法
	 */
	public void requestWithCookie(int method,Map<String, String> cparams,String Url,final DataParse dataParse){
		// Follows the same steps as request, but also sends a cookie map.
		actionHandle.handleActionStart(actionName, null);
		// Built from stored uid and sessionid; either value is an empty string when nothing is
		// stored.
		final Map<String, String> cookie=new HashMap<String, String>();
		cookie.put("UID",PreferenceHelper.getString("uid", ""));
        cookie.put("SESSIONID",PreferenceHelper.getString("sessionid", ""));
        String covergid=cparams.get("covergid");
        if(covergid==null){//是否指定了covergid
			cparams.put("gid", ""+((MainApplication)context.getApplicationContext()).getGid());
		}else{
			cparams.put("gid", covergid);
		}
        
		cparams.put("imei", ((MainApplication)context.getApplicationContext()).getImei());//设置统一参数
		cparams.put("phonetype", ((MainApplication)context.getApplicationContext()).getPhoneType());
		cparams.put("phonebrand", ((MainApplication)context.getApplicationContext()).getPhoneBrand());
		cparams.put("osversion", ((MainApplication)context.getApplicationContext()).getOsVersion());
		cparams.put("market", ((MainApplication)context.getApplicationContext()).getMarket());
		cparams.put("versioncode", CommonFuncationHelper.getVersion(context));
		httpStringRequest.request(context,actionHandle,method, Url, cparams, cookie, new Response.Listener<String>() {//构建http请求
			@Override
			public void onResponse(String response) {
				Log.i(null, "------"+actionName+"------"+response);
				if(response!=null){
					if(JsonResultHelper.isSuccess(response)){					
						try {
							dataParse.onParse(response);
						} catch (Exception e) {
							Log.i(null, "------GsonException------"+e);
							String exceptionName=e.getClass().getName();
							actionHandle.handleActionError(actionName, null);
							if(exceptionName.equals("com.google.gson.JsonParseException")){
								actionHandle.handleActionError(ViewActionHandle_Error_Server, "数据解析错误，请稍后重试！");
							}else if(exceptionName.equals("com.google.gson.JsonSyntaxException")){
								actionHandle.handleActionError(ViewActionHandle_Error_Server, "数据解析错误，请稍后重试！");;
							}else if(exceptionName.equals("com.google.gson.JsonIOException")){
								actionHandle.handleActionError(ViewActionHandle_Error_Server, "数据解析错误，请稍后重试！");;
							}else{
								try {
									throw e;
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
					}else{						
						actionHandle.handleActionError(ViewActionHandle_Error_Server, JsonResultHelper.getErrorMessage(response));
						// Unlike request, the actionName error here carries null rather than
						// serverError.
						actionHandle.handleActionError(actionName, null);
					}	
				}
				actionHandle.handleActionFinish(actionName, null);
			}
		}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	// Passes null instead of the volleyError constant, so a handle cannot tell the
            	// error kind from this first call.
            	actionHandle.handleActionError(actionName, null);
                actionHandle.handleActionError(ViewActionHandle_Error_VOLLEY, error);
                actionHandle.handleActionFinish(actionName, null);
            }
        });
	}
}
