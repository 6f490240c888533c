/*
 * Builder collects the dialog parts, and create builds the layout in code. That layout is a
 * vertical LinearLayout holding the title, message, content view and a right-aligned row of text
 * buttons, 280dp wide. Padding and width are scaled by screen density. A button click goes to the
 * listener given for that button, or dismisses the dialog when none was given.
 */
package com.belnonex.gameguider.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberex.kkp.zs.R;

/**
 * App dialog built by its Builder: optional title, message, content view and two buttons; the parts
 * left unset are not shown. A dialog with only a content view shows that view alone.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the builder for chaining; calling a setter again replaces the earlier
     * value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * A null listener still shows the button; tapping it then just dismisses the dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MyDialog create() {
            // The dialog is created before any views so that the button click handlers can capture
            // it.
            final MyDialog dialog = new MyDialog(context, R.style.myDialogstyle);
            // When only a content view is set, it becomes the whole dialog with no padding,
            // background or fixed width. If every part is null, the code goes on and shows an
            // empty padded box.
            if (title == null && message == null && positiveText == null && negativeText == null && contentView != null) {
                dialog.setContentView(contentView);
                return dialog;
            }
            float density = context.getResources().getDisplayMetrics().density;
            // 16dp in pixels, e.g. density 2.0 gives 32px; half of that (16px) spaces the title,
            // message and buttons.
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundResource(R.drawable.dialog_bg);
            root.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setPadding(0, 0, 0, pad / 2);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(16);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setPadding(0, 0, 0, pad / 2);
                root.addView(messageView);
            }
            // The content view is added as given; addView throws if it already has a parent.
            if (contentView != null) {
                root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setGravity(Gravity.RIGHT);
                // Negative is added first, so it sits left of positive in the right-aligned row.
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, pad));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, pad));
                }
                root.addView(buttons);
            }
            // Width is fixed at 280dp, e.g. 560px at density 2.0; height wraps the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Builds one text-only button; which is BUTTON_POSITIVE or BUTTON_NEGATIVE and is passed
         * back to the listener.
         */
        private TextView button(final MyDialog dialog, String text, final DialogInterface.OnClickListener listener, final int which, int pad) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(Color.parseColor("#6699CC"));
            // Left padding spaces the buttons apart; there is no right or bottom padding.
            button.setPadding(pad, pad / 2, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener that is given must dismiss the dialog itself if it should close,
                    // because only the no-listener case dismisses here.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
