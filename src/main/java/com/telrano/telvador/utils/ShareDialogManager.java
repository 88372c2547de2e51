/*
 * Shows a centered, full-width share dialog with six targets and reports the tapped target to a
 * listener supplied by the caller, through one shared instance. showShareDialog shows the dialog,
 * then sets its content and window size and wires each row to a private int constant. A tap
 * dismisses the dialog and then passes that constant to the listener, and callers can turn it into
 * a MobShareSDKUtils share type with getMobShareId. The instance keeps only the latest dialog and
 * listener, and clears them when that dialog is dismissed.
 */
package com.telrano.telvador.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telrano.telvador.R;

import java.util.HashMap;

public class ShareDialogManager {

    private AlertDialog dialog;
    private LinearLayout wechatFriends;
    private LinearLayout wechatFriendsCircle;
    private LinearLayout qZone;
    private LinearLayout sinaWeibo;
    private LinearLayout tencentWeibo;
    private LinearLayout copyLink;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ShareDialogManager sInstance;

    /**
     * Keys are the dialog's click constants, values the matching MobShareSDKUtils share types; it
     * is filled once, in the constructor.
     */
    private HashMap<Integer, Integer> map;

    private ShareDialogManager() {
        initMap();
    }

    public static ShareDialogManager getInstance() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (sInstance == null) {
            synchronized (ShareDialogManager.class) {
                if (sInstance == null)
                    sInstance = new ShareDialogManager();
            }
        }
        return sInstance;
    }

    private void initMap() {
        map = new HashMap<>();
        map.put(ShareDialogManager.WECHAT_TYPE_FRIENDS, MobShareSDKUtils.SHARE_TYPE_WECHAT_FRIENDS);
        map.put(ShareDialogManager.WECHAT_TYPE_FRIENDS_CIRCLE, MobShareSDKUtils.SHARE_TYPE_WECHAT_FRIENDS_CIRCLE);
        map.put(ShareDialogManager.WECHAT_TYPE_TencentWeibo, MobShareSDKUtils.SHARE_TYPE_TencentWeibo);
        map.put(ShareDialogManager.WECHAT_TYPE_SinaWeibo, MobShareSDKUtils.SHARE_TYPE_SinaWeibo);
        map.put(ShareDialogManager.WECHAT_TYPE_QZone, MobShareSDKUtils.SHARE_TYPE_QZone);
        map.put(ShareDialogManager.WECHAT_TYPE_COPYLINK, MobShareSDKUtils.SHARE_TYPE_COPYLINK);
    }

    /**
     * The map value is unboxed, so an id other than the six constants yields null and throws
     * NullPointerException.
     */
    public int getMobShareId(int id) {
        return map.get(id);
    }

    /**
     * These values reach callers only as the argument to onShareItemClick, and are meant to be
     * passed back to getMobShareId.
     */
    private static final int WECHAT_TYPE_FRIENDS = 1000;
    private static final int WECHAT_TYPE_FRIENDS_CIRCLE = 1001;
    private static final int WECHAT_TYPE_TencentWeibo = 1002;
    private static final int WECHAT_TYPE_SinaWeibo = 1003;
    private static final int WECHAT_TYPE_QZone = 1005;
    private static final int WECHAT_TYPE_COPYLINK = 1006;

    public void showShareDialog(final Activity context, final OnShareItemClickListener onShareItemClickListener) {
        // A second call before the first dialog closes replaces both fields, so taps on either
        // dialog go to the newest listener.
        this.onShareItemClickListener = onShareItemClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.show_share_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        // Once dismissed, the shared instance no longer holds the screen's dialog and listener (unless
        // a newer dialog has replaced them).
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                    ShareDialogManager.this.onShareItemClickListener = null;
                }
            }
        });
        // setContentView comes after show() because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        initDialogParam(context);
        initView(view);
    }

    /**
     * Window attributes only take effect once written back with setAttributes; the width fills the
     * screen and the height fits the content.
     */
    private void initDialogParam(Activity context) {
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Each id must exist in the show_share_dialog layout, or the cast row is null and
     * setOnClickListener throws.
     */
    private void initView(View view) {
        wechatFriends = (LinearLayout) view.findViewById(R.id.share_wechat_friends);
        wechatFriendsCircle = (LinearLayout) view.findViewById(R.id.share_wechat_friends_circle);
        qZone = (LinearLayout) view.findViewById(R.id.share_wechat_qzone);
        sinaWeibo = (LinearLayout) view.findViewById(R.id.share_wechat_sinaweibo);
        tencentWeibo = (LinearLayout) view.findViewById(R.id.share_wechat_friends_tencentweibo);
        copyLink = (LinearLayout) view.findViewById(R.id.share_wechat_copylink);

        wechatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ShareDialogManager.WECHAT_TYPE_FRIENDS);
            }
        });
        wechatFriendsCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ShareDialogManager.WECHAT_TYPE_FRIENDS_CIRCLE);
            }
        });
        qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ShareDialogManager.WECHAT_TYPE_QZone);
            }
        });
        sinaWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ShareDialogManager.WECHAT_TYPE_SinaWeibo);
            }
        });
        tencentWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ShareDialogManager.WECHAT_TYPE_TencentWeibo);
            }
        });
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ShareDialogManager.WECHAT_TYPE_COPYLINK);
            }
        });
    }

    /**
     * The listener field is read at click time, so it is the one stored by the most recent
     * showShareDialog call.
     */
    private void onItemClick(int which) {
        dismissDialog();
        onShareItemClickListener.onShareItemClick(which);
    }

    /**
     * The check skips dismiss when the dialog is already closed.
     */
    private void dismissDialog () {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives one of the six private type constants, which getMobShareId accepts.
     */
    public interface OnShareItemClickListener {
        void onShareItemClick(int which);
    }

    private OnShareItemClickListener onShareItemClickListener;

}
