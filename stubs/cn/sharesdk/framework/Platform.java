// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): share and sign-in complete as if the platform's
// client were installed; the listener hears onComplete on the main thread (action 8 = user info, 9 = share).
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb();

    public Platform(Context context) {
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.set(null, null, null, 0);
    }

    /**
     * Ignores its params and always reports success, whereas ShareSDK sends the share through the
     * platform and can report onError or onCancel.
     */
    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    // Signs in (the client "agrees") and reports the user.
    public void showUser(String account) {
        // The account is ignored and no platform authorization happens; the user and a 30-day
        // token are made up locally.
        String userId = getName() + "_user_1";
        String userName = getName() + "用户";
        db.set(userId, userName, "token_" + userId, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", userId);
        res.put("nickname", userName);
        complete(ACTION_USER_INFOR, res);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
