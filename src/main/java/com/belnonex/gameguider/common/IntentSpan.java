/*
 * A text span that starts a given intent, using the context it was built with, when the user taps
 * it.
 */
package com.belnonex.gameguider.common;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A text span that starts the given intent when tapped.
 */
public class IntentSpan extends ClickableSpan {
    private Context context;
    private Intent intent;

    public IntentSpan(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View widget) {
        // With a non-activity context, Android requires FLAG_ACTIVITY_NEW_TASK on the intent for
        // this to start.
        context.startActivity(intent);
    }
}
