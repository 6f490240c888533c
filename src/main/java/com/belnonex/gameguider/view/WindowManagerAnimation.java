/*
 * Adds a transparent full-window FrameLayout on top of an Activity's decor view, once at
 * construction, and uses it as a layer for short-lived effects. show places a given view at a
 * position above a source control, runs a combined fade, grow and rise animation on it, and
 * removes the view from the layer when the animation ends. The layer itself stays for later calls.
 * Each call adds the view to the layer, so a view that already has a parent cannot be passed.
 */
package com.belnonex.gameguider.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 窗口管理动画处理
 */
public class WindowManagerAnimation{
	private int x;
	private int y;
	/**
	 * Default only; every call to show replaces it with its own duration.
	 */
	private int duration = 2000;
	private Activity context;
	private FrameLayout showView;

	public WindowManagerAnimation(Context context){
		// A context that is not an Activity fails this cast with a ClassCastException.
		this.context = (Activity) context;
		createAnimationLayout();
	}

	/**
	 * 在窗口根布局上添加一个透明的全屏层，用于显示动画
	 */
	private void createAnimationLayout() {
		// The decor view is a FrameLayout, so the layer added last draws over the window's
		// content.
		ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();
		showView = new FrameLayout(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		showView.setLayoutParams(lp);
		showView.setBackgroundResource(android.R.color.transparent);
		rootView.addView(showView);
	}
	/**
	 * @param viewWidth 使addview的控件显示在view的上方，故传当前控件的宽度
	 */
	public void show(final View view, int[] location, int duration,int viewWidth) {

		this.duration = duration;
		//得到按钮点击位置
		x = location[0];
		y =location[1];

		showView.addView(view);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Centres the view horizontally over the source control, e.g. x=100, viewWidth=80, view
		// width 40 gives 100+40-20=120. The view is measured first, as it is not yet laid out.
		view.measure(0, 0);
		lp.leftMargin = x+(viewWidth/2)-(view.getMeasuredWidth()/2);
		lp.topMargin = y;
		view.setLayoutParams(lp);

		// True makes all three animations share one interpolator.
		AnimationSet animationSet = new AnimationSet(true);

		// Fades from full opacity to 20 percent.
		AlphaAnimation alphaAnimation = new AlphaAnimation((float) 1.0, (float) 0.2);
		// Grows to three times its size on both axes around its top-left corner, since no pivot is
		// given.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3,1,3);
		// Rises by eight times its own height over the duration.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -8f);

		alphaAnimation.setDuration(duration);
		animationSet.addAnimation(alphaAnimation);

		scaleAnimation.setDuration(duration);
		animationSet.addAnimation(scaleAnimation);

		translateAnimation.setDuration(duration);
		animationSet.addAnimation(translateAnimation);
		view.setAnimation(animationSet);
		animationSet.start();
		// Set right after start, before the first frame runs, so the end is still reported.
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				showView.removeView(view);

			}
		});
	}
}
