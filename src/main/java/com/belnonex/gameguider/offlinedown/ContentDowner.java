/*
 * Fetches one article's detail through DataProvider and saves it to the database as collected
 * content. It then records every image URL in the article's HTML as pending and tells
 * OfflineImageDownService to refresh. start only fires the request; handleActionSuccess receives
 * the ContentDetail and triggers the image step. The start, finish and error callbacks are empty,
 * so a failed fetch leaves no trace.
 */
package com.belnonex.gameguider.offlinedown;

import android.content.Context;

import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.JsoupParseHelper;
import com.belnonex.gameguider.model.ContentDetail;
import com.belnonex.gameguider.provider.DBProvider;
import com.belnonex.gameguider.provider.DataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 将内容及其图片保存到数据库
 */
public class ContentDowner implements ViewActionHandle, MyThreadPool.MyThreadTask {
	private DataProvider dataProvider;
	private DBProvider dbProvider;
	private MyThreadPool pool;
	private ContentDetail mContentDetail;
	private Context mContext;

	public ContentDowner(Context context) {
		dataProvider = new DataProvider(context, this);
		dbProvider = DBProvider.getinstance(context);
		pool = MyThreadPool.getInstance();
		mContext = context;
	}

	public void start(String aid){
		dataProvider.getArticleDetail(aid);//发布网络请求后自动调用handleActionSuccess
	}
	
	@Override
	public void handleActionStart(String actionName, Object object) {

	}

	@Override
	public void handleActionFinish(String actionName, Object object) {

	}

	@Override
	public void handleActionError(String actionName, Object object) {

	}

	@Override
	/**
	 * 获取离线数据成功
	 */
	public void handleActionSuccess(String actionName, Object object) {
		// The object is assumed to be a ContentDetail. It is kept in a field that startTask reads,
		// so a later success on the same instance replaces it.
		mContentDetail = (ContentDetail) object;
		dbProvider.addCollect(mContentDetail);
		pool.addTask(this);
		startTask();
	}

	@Override
	/**
	 * 将内容中的图片全部保存到待下载列表中
	 */
	public void startTask() {
		String html = mContentDetail.getContent();
		List<String> imageUrls = new ArrayList<String>();
		// Copies the image URLs from the HTML into a new list before each one is recorded as
		// pending.
		imageUrls.addAll(JsoupParseHelper.getImgs(html));
		for (String url : imageUrls) {
			dbProvider.addDownImage(url);
		}
		// The service re-reads the whole pending list from the database, not only the URLs added
		// here.
		OfflineImageDownService.actionUpDate(mContext);
	}

}
