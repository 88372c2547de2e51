// Stand-in for ShareSDK (an outside service, not rebuilt): the SinaWeibo platform. Sharing reports
// onError (see cn.sharesdk.framework.Platform).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
