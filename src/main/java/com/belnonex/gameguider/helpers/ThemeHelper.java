/*
 * Applies a user-chosen color theme to activities by storing the chosen row index in preferences
 * under "theme" and reading it back when each activity is created. Switching themes saves the new
 * index, then finishes and restarts the same activity class, optionally carrying a bundle of
 * extras into the new instance.
 */
package com.belnonex.gameguider.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnonex.gameguider.activity.MainActivity;
import com.zenberex.kkp.zs.R;

/**
 * 换肤
 */
public class ThemeHelper {

	/**
	 * Each row is one theme: index 0 is the normal style, index 1 the style without animation, and
	 * index 2 its color. The saved theme value is a row index, so it must stay between 0 and 8.
	 */
	public static int[][] ThemeRes = { { R.style.Theme_Basic,
			R.style.Theme_Basic_noAnim, R.color.theme_basic }, {
			R.style.Theme_Bule, R.style.Theme_Bule_noAnim, R.color.theme_bule },
			{ R.style.Theme_Red, R.style.Theme_Red_noAnim,
					R.color.theme_red }, {
					R.style.Theme_Green, R.style.Theme_Green_noAnim,
					R.color.theme_green }, {
					R.style.Theme_Brown, R.style.Theme_Brown_noAnim,
					R.color.theme_brown }, {
					R.style.Theme_Blue_gray,
					R.style.Theme_Blue_gray_noAnim,
					R.color.theme_blue_gray }, {
					R.style.Theme_Lime, R.style.Theme_Lime_noAnim,
					R.color.theme_lime }, {
					R.style.Theme_Purple,
					R.style.Theme_purple_noAnim,
					R.color.theme_purple }, {
					R.style.Theme_Teal, R.style.Theme_Teal_noAnim,
					R.color.theme_teal } };

	/**
	 * 将activity切换到新主题:该方法被调用时，会重新创建activity，并且使设置了主题
	 * 
	 * @param activity
	 * @param theme
	 *            要切换到的主题id
	 */
	public static void changeToTheme(Activity activity, int theme) {
		changeToTheme(activity, null, theme);
	}

	/**
	 * 将activity切换到新主题:该方法被调用时，会重新创建activity，并且使设置了主题
	 * 
	 * @param activity
	 * @param saveData
	 *            需要保存传递到重建activity的信息
	 * @param theme
	 *            要切换到的主题id
	 */
	public static void changeToTheme(Activity activity, Bundle saveData, int theme) {
		// 将主题值保存,下次打开应用就会变成最后一次的主题
		PreferenceHelper.putInt("theme", theme);
		activity.finish();
		Intent intent = new Intent(activity, activity.getClass());
		// 传递需要保存的信息
		if (saveData != null) {
			intent.putExtras(saveData);
		}
		// The fade animations replace the default transition between the finishing activity and
		// its restarted copy.
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		activity.startActivity(intent);
	}

	/**
	 * application委托设置主题（注：必须在oncreate方法中，setContent之前调用）
	 * 
	 * @param activity
	 */
	public static void onActivityCreateSetTheme(Activity activity) {

		// A default of 0 picks the basic theme when nothing has been saved yet. A stored value
		// outside 0 to 8 would throw here.
		int[] theme = ThemeRes[PreferenceHelper.getInt("theme", 0)];

		// MainActivity gets the no-animation variant of the theme, and every other activity gets
		// the normal style.
		if (activity instanceof MainActivity) {
			activity.setTheme(theme[1]);
		} else {
			activity.setTheme(theme[0]);
		}
	}

	/**
	 * 返回当前主题id
	 * 
	 * @param context
	 * @return
	 */
	public static int getCurrentTheme(Context context) {
		return PreferenceHelper.getInt("theme", 0);
	}
}
