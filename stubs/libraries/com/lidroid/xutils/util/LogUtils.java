/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils.util;

import android.util.Log;

/** Logs through android.util.Log, tagged with the calling class and method. */
public class LogUtils {

    public static void e(String content) {
        Log.e(callerTag(), content);
    }

    public static void i(String content) {
        Log.i(callerTag(), content);
    }

    private static String callerTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }
}
