// Stand-in for ShareSDK's OnekeyShare (an outside service, not rebuilt). show(Context) shares to
// the platform set with setPlatform, or else lets the user choose one from a plain list dialog
// (closing it shares nothing); the share goes through Platform.share, which reports onError to
// the callback. Only the members the project calls.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    /**
     * theme is stored but never read: this stub always shows a plain list dialog, while ShareSDK
     * draws its share panel in the chosen theme.
     */
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private String title;
    private String titleUrl;
    private String url;
    private String text;
    private String imageUrl;
    private ShareContentCustomizeCallback customizeCallback;
    private boolean silent;
    private String platform;
    private PlatformActionListener callback;

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Empty in this stub; ShareSDK's version turns off client (SSO) authorization for the share.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        if (platform != null) {
            share(platform);
            return;
        }
        final String[] names = ShareSDK.getPlatformNames();
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(names[which]);
                    }
                })
                .show();
    }

    private void share(String name) {
        Platform target = ShareSDK.getPlatform(name);
        if (target == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setUrl(url);
        params.setText(text);
        params.setImageUrl(imageUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
