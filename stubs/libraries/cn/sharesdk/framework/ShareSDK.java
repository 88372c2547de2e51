// Stand-in for ShareSDK (an outside service, not rebuilt): hands out the platforms by name. Only
// the members the project calls.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    /** The platform of that name, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (TencentWeibo.NAME.equals(name)) {
            return new TencentWeibo();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }

    /** The names of the platforms, as getPlatform knows them. */
    public static String[] getPlatformNames() {
        return new String[]{Wechat.NAME, WechatMoments.NAME, QZone.NAME, TencentWeibo.NAME, SinaWeibo.NAME};
    }
}
