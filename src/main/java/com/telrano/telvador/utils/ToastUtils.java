/*
 * Shows toasts through one reused Toast, replacing its text instead of creating a new one, and
 * hides it with its own delayed cancel. Calls may come from any thread: off the main looper, the
 * create, set-text and show steps are posted to a main-looper handler. Each call removes the
 * pending cancel and schedules a new one, so a repeated toast stays up for the full time counted
 * from the latest call.
 */
package com.telrano.telvador.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 用来吐司的工具
 */
public class ToastUtils {
    /**
     * 长时间
     */
    public static final int LENGTH_LONG = 1;
    /**
     * 短时间
     */
    public static final int LENGTH_SHORT = 0;
    /**
     * 吐司
     */
    private static Toast mToast;
    /**
     * 主looper
     */
    private static Looper mainLooper = Looper.getMainLooper();
    /**
     * 处理
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 将要运行的任务
     */
    private static Runnable run = new Runnable() {

        @Override
        public void run() {
            // Runs on the main looper through handler once the delay scheduled in show expires.
            mToast.cancel();
        }
    };

    public static void showL(Context context, int id) {
        show(context, context.getResources().getText(id), LENGTH_LONG);
    }

    public static void showL(Context context, String message) {
        show(context, message, LENGTH_LONG);
    }

    /**
     * 2 * 1 * 1000 = 2000 matches neither constant, so show takes its default branch and uses 1000
     * ms.
     */
    public static void showM(Context context, int id) {
        show(context, context.getResources().getText(id), 2 * LENGTH_LONG * 1000);
    }

    public static void showM(Context context, String message) {
        show(context, message, 2 * LENGTH_LONG * 1000);
    }

    public static void showS(Context context, int id) {
        show(context, context.getResources().getText(id), LENGTH_SHORT);
    }

    public static void showS(Context context, String message) {
        show(context, message, LENGTH_SHORT);
    }

    private static void show(final Context context, final CharSequence text, int length) {
        if (context != null) {
            // Without this, the cancel timer from an earlier call could hide the new text early.
            handler.removeCallbacks(run);
            int duration;
            // LENGTH_LONG (1) gives 3000 ms, LENGTH_SHORT (0) gives 1000 ms, and any other value
            // also gives 1000 ms.
            switch (length) {
                case LENGTH_LONG:
                    duration = 3 * 1000;
                    break;
                case LENGTH_SHORT:
                    duration = 1 * 1000;
                    break;
                default:
                    duration = 1 * 1000;
                    break;
            }

            if (mToast != null) {
                // Off the main thread the text is set by a post, like the creation below.
                if (Looper.myLooper() == mainLooper) {
                    // Changing the text of the existing toast updates one already on screen
                    // instead of queuing a second toast.
                    mToast.setText(text);
                } else
                    handler.post(new Runnable() {
                        public void run() {
                            mToast.setText(text);
                        }
                    });
            } else {
                if (Looper.myLooper() == mainLooper) {
                    // The application context is used so that the static toast does not hold the
                    // calling activity.
                    mToast = Toast.makeText(context.getApplicationContext(), text, duration);
                } else
                    handler.post(new Runnable() {
                        public void run() {
                            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
                        }
                    });
            }

            // This scheduled cancel, not the Toast's own length, decides when the toast is hidden.
            handler.postDelayed(run, duration);
            // The handler runs posts in order, so a creation posted above runs before the show
            // posted here.
            if (Looper.myLooper() == mainLooper) {
                mToast.show();
            } else
                handler.post(new Runnable() {
                    public void run() {
                        mToast.show();
                    }
                });
        }
    }
}
