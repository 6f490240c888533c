// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out the platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Only these three platforms exist here, unlike ShareSDK's many; other names give null.
     */
    public static Platform getPlatform(Context ctx, String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(ctx);
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat(ctx);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(ctx);
        }
        return null;
    }

    public static Platform getPlatform(String name) {
        return getPlatform(context, name);
    }
}
