/*
 * Shows a full-width coloured text banner by adding a view straight to the activity's
 * WindowManager at a top offset y. It then chains three animations: slide in from above for 500
 * ms, hold for duration ms, and slide up out for 500 ms, after which the view is removed. The
 * three constructors set y directly, to two fifths of the screen height, or to just below a given
 * view. setLevel, setBackColor and setAnimation return this so they can be chained before show.
 */
package com.belnonex.gameguider.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.belnonex.gameguider.helpers.CommonFuncationHelper;

public class MyToast {

	private LinearLayout linearLayout;
	private WindowManager windowManager;
	private TextView textView;
	private String content;
	private Animation showAnimation;
	private Animation enterAnimation;
	private Animation exitAnimation;
	private Activity context;
	private int y;
	private int duration;
	private static final String deflat = "#f03524";
	public static final String Green = "#55BB22";
	private static final String Orgen = "#FB890C";
	private static final String Red = "#FF0000";

	public MyToast(Context context, String content, int y, int duration) {
		this.y = y;
		this.content = content;
		// The context must be an Activity, or the cast throws. A null context leaves the view
		// unbuilt, and show then does nothing.
		this.context = (Activity) context;
		if (this.context != null) {
			this.duration = duration;
			windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
			initView();
		}

	}

	public MyToast(Context context, String content, int duration) {
		this.content = content;
		this.context = (Activity) context;
		if (this.context != null) {
			// For example, a 1920-pixel display height gives y = 768.
			this.y = this.context.getWindowManager().getDefaultDisplay().getHeight() * 2 / 5;
			this.duration = duration;
			windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
			initView();
		}

	}

	public MyToast(Context context, String content, int duration, View blowThisView) {
		this.content = content;
		this.context = (Activity) context;
		if (this.context != null) {
			this.duration = duration;
			int[] locations = new int[2];
			// The anchor view must already be laid out, or its location and height read as 0.
			blowThisView.getLocationOnScreen(locations);
			int viewHeight = blowThisView.getHeight();

			Rect localRect = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);

			int statusHeight = localRect.top;
			// The top of the visible display frame stands in for the status bar height. For
			// example, a view at screen y 300, 100 px tall, with a frame top of 72 gives y = 328.
			y = locations[1] + viewHeight - statusHeight;
			windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
			initView();
		}

	}

	private void initView() {
		linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView = new TextView(context);
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				CommonFuncationHelper.dip2px(context, 56)));
		textView.setPadding(5, 5, 5, 5);
		textView.setGravity(Gravity.CENTER);
		textView.setText(content);
		textView.setTextColor(context.getResources().getColor(android.R.color.white));
		textView.setBackgroundColor(Color.parseColor(deflat));
		linearLayout.addView(textView);
		// Alpha going from 1 to 1 changes nothing on screen. The animation only acts as a timer
		// that keeps the banner up for duration ms.
		showAnimation = new AlphaAnimation(1.0f, 1.0f);
		showAnimation.setDuration(duration);
		// Moves from one own-height above to the resting position, so the banner slides down into
		// place.
		enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		enterAnimation.setDuration(500);
		exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		exitAnimation.setDuration(500);
	}

	public MyToast setBackColor(int color) {
		if (textView != null)
			textView.setBackgroundColor(color);
		return this;
	}

	public MyToast setLevel(int Level) {
		// Level 0 is green, 1 orange and 2 red. Any other value keeps the current background.
		if (Level == 0)
			setBackColor(Color.parseColor(Green));
		else if (Level == 1)
			setBackColor(Color.parseColor(Orgen));
		else if (Level == 2)
			setBackColor(Color.parseColor(Red));
		return this;
	}

	/**
	 * Replacements must be set before show, because show attaches the chaining listeners to
	 * whichever animations the fields hold at that moment.
	 */
	public MyToast setAnimation(Animation enterAnimation, Animation exitAnimation) {
		this.enterAnimation = enterAnimation;
		this.exitAnimation = exitAnimation;
		return this;
	}

	public MyToast show() {
		// No window is added for a null or finishing activity.
		if (context != null && !context.isFinishing()) {
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.format = PixelFormat.RGBA_8888;
			layoutParams.x = 0;
			layoutParams.y = y;
			layoutParams.alpha = 1.0f;
			// Not focusable and not touch-modal, so key input and touches outside the banner still
			// go to the activity below.
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			layoutParams.gravity = Gravity.TOP;
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			windowManager.addView(linearLayout, layoutParams);
			textView.setAnimation(enterAnimation);
			enterAnimation.start();
			enterAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// When the entrance ends, the hold animation starts. When the hold ends, the
					// exit animation starts, so the three run in sequence.
					textView.setAnimation(showAnimation);
					showAnimation.start();
				}
			});
			showAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					textView.setAnimation(exitAnimation);
					exitAnimation.start();
				}
			});
			exitAnimation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Removing the view at the end of the exit animation is the only place the
					// banner leaves the window.
					windowManager.removeView(linearLayout);
				}
			});

		}
		return this;
	}

}
