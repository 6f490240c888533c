/*
 * Base class for the app's fragments. It runs a one-time setup chain on onActivityCreated and
 * loads data when a page becomes visible, then turns action errors into toasts and cancels
 * requests on destroy. Subclasses supply initData, initViewFromXML, fillView, initListener and
 * loaddata. They set isLoadData once their content is in place and receive worker-thread results
 * through handler and messageHand.
 */
package com.belnonex.gameguider.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.common.ViewInit;
import com.belnonex.gameguider.helpers.VolleyErrorHelper;
import com.belnonex.gameguider.net.ProviderClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：Fragment基类
 */
public abstract class BaseFragment extends Fragment implements ViewInit, ViewActionHandle {

	/**
	 * Layout id kept by initTitleBar for setTitleBar.
	 */
	private int titlebarlayout;

	protected Activity mActivity;

	private boolean isChangeTitleBar = true;

	/**
	 * Subclasses keep their inflated view here so it can be reused and detached from its parent in
	 * onDestroyView and onDestroy.
	 */
	protected View mFragmentView;

	/**
	 * Set after the first setup pass, so the pass runs once per instance and setUserVisibleHint
	 * cannot load before the views exist.
	 */
	protected boolean viewIsCreated;

	/**
	 * While false, becoming visible calls loaddata; subclasses set it once their data is in place.
	 */
	protected boolean isLoadData = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		System.err.println("---onAttach------" + this.getClass().getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.err.println("---onCreateView------" + this.getClass().getName());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.err.println("----------onActivityCreated-------------" + this.getClass().getName());
		// Setup order matters: views are found before fillView fills them and before listeners
		// attach, and loaddata runs last.
		if (!viewIsCreated) {
			initData();
			initViewFromXML();
			fillView();
			initListener();
			viewIsCreated = true;
			loaddata();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.err.println("---onCreate------" + this.getClass().getName());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		System.err.println("----isVisibleToUser-------" + isVisibleToUser);
		System.err.println("-------isLoadData-----" + isLoadData);
		System.err.println("------viewIsCreated------" + viewIsCreated);
		// The hint can arrive before onActivityCreated; viewIsCreated is then false and loading is
		// left to onActivityCreated.
		if (isVisibleToUser && !isLoadData && viewIsCreated) {
			loaddata();
		}
		System.err.println("---setUserVisibleHint------" + this.getClass().getName() + isVisibleToUser);
	}

	// 设置TitleBar模式
	public void initTitleBar(int layoutResID) {
		this.titlebarlayout = layoutResID;
	}

	private void setTitleBar() {
		((BaseActivity) mActivity).setTitelBar(titlebarlayout);
	}

	public void setChangeTitleBar(boolean isChange) {
		this.isChangeTitleBar = isChange;
	}

	public void loaddata() {
	}

	/**
	 * Created without a Looper, so it binds to the looper of the thread that builds the fragment;
	 * worker threads post here to reach messageHand.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			messageHand(msg);
		}
	};

	protected void messageHand(Message msg) {
	}

	@Override
	public void handleActionError(String actionName, Object error) {
		// Toast time grows with message length: under 10 chars 1500, 10 to 19 chars 2500, 20 to 29
		// chars 3500, 30 and more 5000; 3500 and more show as a long toast, less as a short one.
		int time = 1500;
		// serverError and exception carry a String and volleyError carries a VolleyError; any
		// other action name shows nothing.
		if (actionName.equals("serverError") || actionName.equals("exception")) {
			String error_msg = (String) error;
			if (error_msg != null && error_msg.length() >= 30) {
				time = 5000;
			} else if (error_msg != null && error_msg.length() >= 20) {
				time = 3500;
			} else if (error_msg != null && error_msg.length() >= 10) {
				time = 2500;
			}
			Toast.makeText(mActivity, error_msg, time >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
		} else if (actionName.equals("volleyError")) {
			VolleyError volleyError = (VolleyError) error;
			String msg = VolleyErrorHelper.getMessage(volleyError);
			if (msg != null && msg.length() >= 30) {
				time = 5000;
			} else if (msg != null && msg.length() >= 20) {
				time = 3500;
			} else if (msg != null && msg.length() >= 10) {
				time = 2500;
			}
			// The fallback text is set after the timing is chosen, so a null message keeps 1500
			// and shows as a short toast.
			if (msg == null) {
				msg = "网络错误，请稍后再试！";
			}
			Toast.makeText(mActivity, msg, time >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object objects) {
	}

	@Override
	public void handleActionStart(String actionName, Object objects) {
	}

	@Override
	public void handleActionFinish(String actionName, Object objects) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking, ended in onPause.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面("MainScreen"为页面名称，可自定义)
		System.err.println("---onResume------" + this.getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
		System.err.println("---onPause------" + this.getClass().getName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A pager drops the view of a page further away; the kept view must leave the old container.
		detachFragmentView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.err.println("---onDestroy------" + this.getClass().getName());
		// Pending requests are cancelled before the kept view is detached.
		cancleAllRequest();
		detachFragmentView();
	}

	private void detachFragmentView() {
		if (mFragmentView != null && mFragmentView.getParent() != null)
			((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
	}

	/**
	 * Asks a new ProviderClient, built with this fragment and an empty string, to cancel all
	 * requests; any exception is caught and ignored so teardown goes on.
	 */
	public void cancleAllRequest() {
		try {
			ProviderClient mclient = new ProviderClient(mActivity, this, "");
			mclient.cancleAllRequest();
		} catch (Exception e) {
		}
	}

	@Override
	public void onLowMemory() {
		System.err.println("---onLowMemory------" + this.getClass().getName());
		super.onLowMemory();
	}
}
