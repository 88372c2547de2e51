/*
 * Picks a storage directory path: the external storage root when it is mounted, otherwise the
 * app's cache directory. Only the cache path ends with a separator, so callers that append file
 * names must handle both forms.
 */
package com.telrano.telvador.news.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SdCardUtils {
    /**
     * 获取SD卡路径
     * @return 有SD卡: 返回SD卡路径，没有SD卡 返回null
     */
    public static String getSdcardDir() {
        String dir = null;
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().toString();
        }
        return dir;
    }

    /**
     * 获取SDK卡路径 没有SDK卡时 获取保存路径
     * @param mContext
     * @return
     */
    public static String getPath(Context mContext) {
        String path = getSdcardDir();
        if (path == null) {
            path = mContext.getCacheDir().getAbsolutePath() + File.separator;
        }
        return path;
    }
}
