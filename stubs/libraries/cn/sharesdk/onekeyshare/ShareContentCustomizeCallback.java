// Stand-in for ShareSDK's OnekeyShare (an outside service, not rebuilt): lets the caller change
// the share's parameters for the chosen platform before it is shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
