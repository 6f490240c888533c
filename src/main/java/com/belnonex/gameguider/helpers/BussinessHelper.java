/*
 * Opens ContextDetailNativeActivity for an article and gates paid articles on gold-bean counts
 * kept in preferences. jump2Detail decides whether the reader may open the article, and
 * jumpDetailType builds and starts the intent.
 */
package com.belnonex.gameguider.helpers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belnonex.gameguider.activity.ContextDetailNativeActivity;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.provider.DBProvider;
import com.belnonex.gameguider.provider.DataProvider;

public class BussinessHelper {
	/**
	 * Both branches start the same activity with the same extras: aid as a string, the bean cost
	 * as "needgoldbean", and the article itself.
	 */
	public static void jumpDetailType(Article article,Context context){
		if (article.getHasvideo()==1) {
			Intent intent = new Intent(context,
					ContextDetailNativeActivity.class);
			intent.putExtra("aid", "" + article.getAid());
			int num = article.getGoldenbeannum();
			intent.putExtra("needgoldbean", num);
			intent.putExtra("article", article);
			context.startActivity(intent);
		} else {

			Intent intent = new Intent(context,
					ContextDetailNativeActivity.class);
			intent.putExtra("aid", "" + article.getAid());
			intent.putExtra("article", article);
			int num = article.getGoldenbeannum();
			intent.putExtra("needgoldbean", num);
			context.startActivity(intent);
		}
	}

	public static void jump2Detail(final Article article, final Context context) {

		// A cost of zero or less opens the article without any check.
		if (article.getGoldenbeannum() > 0) {
			// Logged-in readers are compared with "loginBeancount" (default 0), and guests with
			// "nologinBeancount" (default 24) unless the article is already marked as read.
			// Example: a guest with no stored count can open an unread article costing 10, while
			// one costing 30 brings a toast and a login prompt.
			if (PreferenceHelper.getBoolean("islogin", false)) {
				if (article.getGoldenbeannum() <= (int) PreferenceHelper
						.getInt("loginBeancount", 0)) {

					jumpDetailType(article,context);
				} else {

					Toast.makeText(context, "没有足够的金豆！签到和下载推荐应用可获得金豆！", 2000)
							.show();
				}

			} else {
				if (DBProvider.getinstance(context).isRead(
						"" + article.getAid())) {

					jumpDetailType(article,context);
				} else {
					if (article.getGoldenbeannum() <= (int) PreferenceHelper
							.getInt("nologinBeancount", 24)) {

						jumpDetailType(article,context);
					} else {

						Toast.makeText(context, "没有足够的金豆,注册即可获得更多金豆！", 2000)
								.show();
						((BaseActivity) context)
								.login(new DataProvider.LoginSucess() {

									@Override
									public void ifSuccessThen() {
										// After login the cost is checked again, this time against
										// the logged-in count.
										if (article.getGoldenbeannum() <= (int) PreferenceHelper
												.getInt("loginBeancount", 0)) {

											jumpDetailType(article,context);
										} else {

											Toast.makeText(
													context,
													"没有足够的金豆！签到和下载推荐应用可获得金豆！",
													2000).show();
										}
									}
								});
					}
				}

			}

		} else {

			jumpDetailType(article,context);
		}
	}
}
