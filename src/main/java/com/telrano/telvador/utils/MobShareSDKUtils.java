/*
 * Starts sharing a URL to a ShareSDK platform, or copies it to the clipboard, chosen by an integer
 * code, and shows a toast as soon as the action starts. Outcome callbacks for every platform go to
 * the static paListener. Each constructor sets that listener to the new instance, which then
 * toasts the result with its own context. Construct an instance before calling showShare so a
 * listener is registered; the last one constructed receives all later callbacks.
 */
package com.telrano.telvador.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class MobShareSDKUtils implements PlatformActionListener {

    private Context context;
    /**
     * Static, so it is shared by every instance and by the static showShare.
     */
    private static PlatformActionListener paListener;
    /**
     * These values match the literal case labels in showShare, which tests the numbers themselves;
     * an unknown code reaches default and does nothing.
     */
    public static int SHARE_TYPE_WECHAT_FRIENDS = 1;
    public static int SHARE_TYPE_WECHAT_FRIENDS_CIRCLE = 2;
    public static int SHARE_TYPE_QZone = 3;
    public static int SHARE_TYPE_TencentWeibo = 4;
    public static int SHARE_TYPE_SinaWeibo = 5;
    public static int SHARE_TYPE_COPYLINK = 6;

    public MobShareSDKUtils(Context context){
        this.context = context;
        // Writes the static field through the instance, replacing whatever listener an earlier
        // instance set.
        this.paListener = this;
    }

    public static void showShare(Context context,int shareType,String shareUrl) {
        switch (shareType){
            case 1:{
                //分享到微信好友
                Wechat.ShareParams sp = new Wechat.ShareParams();
                // Both WeChat targets share a webpage with a fixed title and the URL.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("法制日报");
                sp.setUrl(shareUrl);

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(paListener); // 设置分享事件回调
                wechat.share(sp);
                // The toast follows share() at once, before any outcome callback, and uses the
                // application context.
                Toast.makeText(context.getApplicationContext(), "正在分享到微信...", Toast.LENGTH_SHORT).show();
            }
            break;
            case 2:{
                //分享到微信朋友圈
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("法制日报");
                sp.setUrl(shareUrl);

                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(paListener); // 设置分享事件回调
                wechatMoments.share(sp);
                Toast.makeText(context.getApplicationContext(), "正在分享到微信朋友圈...", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3:{
                //分享到QQ空间
                QZone.ShareParams sp = new QZone.ShareParams();
                sp.setTitle("法制日报");
                // QZone takes the link through setTitleUrl instead of setUrl.
                sp.setTitleUrl(shareUrl);

                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(paListener); // 设置分享事件回调
                qzone.share(sp);
                Toast.makeText(context.getApplicationContext(), "正在分享到QQ空间...", Toast.LENGTH_SHORT).show();
            }
            break;
            case 4:{
                //分享到腾讯微博
                TencentWeibo.ShareParams sps = new TencentWeibo.ShareParams();
                // The Weibo targets send one text made of the fixed title followed directly by the
                // URL, with no separator.
                sps.setText("法制日报" + shareUrl);

                Platform tencentweibo = ShareSDK.getPlatform(TencentWeibo.NAME);
                tencentweibo.setPlatformActionListener(paListener); // 设置分享事件回调
                tencentweibo.share(sps);
                Toast.makeText(context.getApplicationContext(), "正在分享到腾讯微博...", Toast.LENGTH_SHORT).show();
            }
            break;
            case 5:{
                // 分享到新浪微博
                SinaWeibo.ShareParams sps = new SinaWeibo.ShareParams();
                sps.setText("法制日报" + shareUrl);

                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(paListener); // 设置分享事件回调
                weibo.share(sps);
                Toast.makeText(context.getApplicationContext(), "正在分享到新浪微博...", Toast.LENGTH_SHORT).show();
            }
            break;
            case 6:{
                // 复制链接到剪切板
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The android.text ClipboardManager stores the URL as plain text.
                cm.setText(shareUrl);
                Toast.makeText(context.getApplicationContext(), "链接已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled share shows the same message as a failed one.
        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
    }
}
