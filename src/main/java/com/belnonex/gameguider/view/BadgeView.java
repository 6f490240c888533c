package com.belnonex.gameguider.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red point over a target view: the target is wrapped in a FrameLayout in its own place,
 * and the badge sits on top of it, hidden until show is called.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		setVisibility(View.GONE);
		// If the target has no parent yet, the badge is never added to any layout.
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent != null) {
			FrameLayout frame = new FrameLayout(context);
			// The index and layout params are taken before removal, so the frame lands in the
			// target's exact slot.
			int index = parent.indexOfChild(target);
			parent.removeView(target);
			parent.addView(frame, index, target.getLayoutParams());
			// The target is added first, so the badge added after it draws on top.
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			frame.addView(this);
		}
	}

	public void show(boolean animate) {
		change(View.VISIBLE, animate ? new AlphaAnimation(0f, 1f) : null);
	}

	public void hide(boolean animate) {
		change(View.GONE, animate ? new AlphaAnimation(1f, 0f) : null);
	}

	/** Fades the badge in or out when animated. */
	private void change(int visibility, AlphaAnimation fade) {
		if (fade != null) {
			// The fade lasts 200 ms; the visibility changes right away.
			fade.setDuration(200);
			startAnimation(fade);
		}
		setVisibility(visibility);
	}
}
