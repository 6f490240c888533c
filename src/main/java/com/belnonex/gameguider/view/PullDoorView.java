/*
 * open makes the view visible and slides it down from one full view height above. On release, an
 * upward drag longer than a fifth of the height hides the view and slides it back up. Any other
 * release is treated as a click.
 */
package com.belnonex.gameguider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 推门广告：open() 把门从上方放下盖住页面；向上推走关闭，点一下交给点击监听。
 */
public class PullDoorView extends RelativeLayout {
    private float downY;

    public PullDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        setVisibility(View.VISIBLE);
        startAnimation(slide(-1, 0));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // height / 5 is integer division, e.g. height 1000 gives 200, so an upward drag of
            // 250px closes and one of 150px clicks; downward drags always click.
            if (downY - event.getY() > getHeight() / 5) {
                setVisibility(View.GONE);
                startAnimation(slide(0, -1));
            } else {
                performClick();
            }
        }
        // Consuming every event is needed to receive the UP that follows a DOWN; it also keeps
        // touches from reaching views beneath.
        return true;
    }
}
