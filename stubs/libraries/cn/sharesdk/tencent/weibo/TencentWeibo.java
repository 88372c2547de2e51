// Stand-in for ShareSDK (an outside service, not rebuilt): the TencentWeibo platform. Sharing reports
// onError (see cn.sharesdk.framework.Platform).
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {

    public static final String NAME = "TencentWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
