// Stand-in for ShareSDK (an outside service, not rebuilt): the QZone platform. Sharing reports
// onError (see cn.sharesdk.framework.Platform).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
