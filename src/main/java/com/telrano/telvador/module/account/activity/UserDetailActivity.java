/*
 * Shows the signed-in user's avatar, phone number and nickname, and lets the user change the
 * avatar or nickname, open the password page, or log out. initData fills the views from
 * DefaultUserUtils, and clicks on the rows pass through onClick into dialogs built on AlertView
 * and kept in mAlertView. An avatar change goes from PhotoPicker through onActivityResult to the
 * updateHeadpath upload, and a nickname change goes from its dialog to updateNickname. When either
 * request succeeds, the code updates the in-memory default user, writes it through DBManager and
 * refreshes the view. Logging out clears stored state, posts a UserEvent, then registers a general
 * user and closes the activity.
 */
package com.telrano.telvador.module.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.model.repo.user.UpdateHeadpathEntity;
import com.telrano.telvador.model.repo.user.UpdateNicknameEntity;
import com.telrano.telvador.model.repo.user.UserRegisterEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.news.bean.event.UserEvent;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.DeviceUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;
import com.telrano.telvador.utils.ToastUtils;
import com.telrano.telvador.widget.alertview.AlertView;
import com.telrano.telvador.widget.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDetailActivity extends ToolBarActivity {
    @Bind(R.id.image_head)
    SimpleDraweeView mHeadImage;
    @Bind(R.id.layout_head)
    LinearLayout mHeadLayout;
    @Bind(R.id.text_account)
    TextView mAccountText;
    @Bind(R.id.layout_account)
    LinearLayout mAccountLayout;
    @Bind(R.id.text_nickname)
    TextView mNicknameText;
    @Bind(R.id.layout_nickname)
    LinearLayout mNicknameLayout;
    @Bind(R.id.layout_passwd)
    LinearLayout mPasswdLayout;

    @Bind(R.id.button_exit)
    Button mExitButton;

    /**
     * One handler serves all five bound ids and dispatches on the clicked view's id. An id without
     * a case falls through to default and does nothing.
     */
    @OnClick({R.id.layout_head, R.id.layout_account, R.id.layout_nickname, R.id.layout_passwd,
            R.id.button_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_head:
                showUpdateHeadpathDialog();
                break;
            case R.id.layout_nickname:
                showUpdateNicknameDialog();
                break;
            case R.id.layout_passwd:
                PageCtrl.start2PasswdActivity(mContext);
                break;
            case R.id.button_exit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_user_detail;
    }

    @Override
    public String initToolbarTitle() {
        return "帐号信息";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The views are filled from the default user on each call. The phone number comes from a
        // separate accessor instead of the user object.
        refreshHeadImage(DefaultUserUtils.getDefaultUser().getHeadpath());
        refreshAccountText(DefaultUserUtils.getMobilePhone());
        refreshNickname(DefaultUserUtils.getDefaultUser().getNickname());
    }

    private void refreshHeadImage(String headpath) {
        mHeadImage.setImageURI(Uri.parse(headpath));
    }

    private void refreshAccountText(String account) {
        mAccountText.setText(account);
    }

    private void refreshNickname(String nickname) {
        mNicknameText.setText(nickname);
    }

    /**
     * Holds the dialog most recently shown. Each show method replaces it, and the item listeners
     * compare their source against this field, so a callback acts only for the dialog that is
     * current. onBackPressed also reads it.
     */
    private AlertView mAlertView;

    /**
     * The avatar dialog has no buttons and no item listener. Its two inflated rows each dismiss it
     * and then open the picker for a single photo, and the rows differ only in whether the picker
     * shows a camera option.
     */
    private void showUpdateHeadpathDialog() {
        mAlertView = new AlertView("更换头像", null, null, null, null, this, AlertView.Style.Alert, null);
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_alerttext_head, null);
        view.findViewById(R.id.layout_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertView.dismiss();
                // The request code 233 must match the check in onActivityResult, or the picked
                // photo is ignored.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(UserDetailActivity.this, 233);
            }
        });
        view.findViewById(R.id.layout_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertView.dismiss();
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(UserDetailActivity.this, 233);
            }
        });
        mAlertView.addExtView(view);
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 233 is handled, so a cancelled pick or any other request
        // is ignored. A null intent or an empty list of photos does nothing. Only the first path
        // is used, matching the picker's photo count of 1.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                if (photos != null && photos.size() > 0) {
                    updateHeadpath(photos.get(0));
                }
            }
        }
    }

    /**
     * Uploads the file at the local path as a file request. The request runs on the io scheduler,
     * and the callbacks run on the main thread so they can update views and show toasts.
     */
    private void updateHeadpath(String headpath) {
        Factory.provideHttpService().userUpdateHeadpath(ParamUtils.getUploadFileRequestParam(headpath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateHeadpathEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showL(mContext, "头像修改失败");
                    }

                    @Override
                    public void onNext(UpdateHeadpathEntity entity) {
                        // The response counts as a success only when resultCode is 1000. In that
                        // case the head path returned by the server, not the local file path, is
                        // stored and displayed.
                        if (entity != null && entity.resultCode == 1000) {
                            UserBean user = DefaultUserUtils.getDefaultUser();
                            // The in-memory default user is updated first, and then the same
                            // object is persisted, so the cache and the database hold the same
                            // head path.
                            user.setHeadpath(entity.contents.headpath);
                            DBManager.getInstance(mContext).updateUser(user);
                            refreshHeadImage(entity.contents.headpath);
                            ToastUtils.showL(mContext, entity.resultMsg);
                        } else {
                            // A null response gets a fixed failure message, and any other failure
                            // shows the server's resultMsg.
                            ToastUtils.showL(mContext, entity == null ? "头像修改失败" : entity.resultMsg);
                        }
                    }
                });
    }

    /**
     * The input field of the nickname dialog shown most recently. It is read only when the user
     * confirms.
     */
    private EditText mInputText;

    private void showUpdateNicknameDialog() {
        // The dialog has a cancel button and one confirm button. On confirm, the input is trimmed,
        // so " Tom " becomes "Tom". Blank or whitespace-only input is dropped without any message.
        mAlertView = new AlertView("修改昵称", null, "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (o == mAlertView) {
                    // -1 is the cancel button
                    if (position != -1) {
                        String nickname = mInputText.getText().toString().trim();
                        if (!TextUtils.isEmpty(nickname)) {
                            updateNickname(nickname);
                        }
                    }
                }
            }
        });
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_alerttext_form, null);
        mInputText = (EditText) view.findViewById(R.id.text_input);
        mAlertView.addExtView(view);
        mAlertView.setMarginBottom(200);
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * nickname is final because the success callback uses it. Unlike the avatar update, the
     * locally entered value is stored, because the response is not read for a nickname.
     */
    private void updateNickname(final String nickname) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("nickname", nickname);
        Factory.provideHttpService().userUpdateNickname(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateNicknameEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showL(mContext, "修改失败");
                    }

                    @Override
                    public void onNext(UpdateNicknameEntity entity) {
                        // The same success test as in updateHeadpath applies: the response must be
                        // non-null and resultCode must be 1000.
                        if (entity != null && entity.resultCode == 1000) {
                            UserBean user = DefaultUserUtils.getDefaultUser();
                            user.setNickname(nickname);
                            DBManager.getInstance(mContext).updateUser(user);
                            refreshNickname(nickname);
                            ToastUtils.showL(mContext, entity.resultMsg);
                        } else {
                            ToastUtils.showL(mContext, entity == null ? "修改失败" : entity.resultMsg);
                        }
                    }
                });
    }

    private void showExitDialog() {
        // Any position other than -1 (the cancel button) confirms the dialog and starts the
        // logout.
        mAlertView = new AlertView("确定退出当前帐号?", null, "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (o == mAlertView) {
                    if (position != -1) {
                        exit();
                    }
                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    @Override
    public void onBackPressed() {
        // A visible dialog takes the back press, so the first press closes the dialog and a later
        // press leaves the activity.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * SPUtil.clear has to run before registerGeneral, which writes tokencode back into the same
     * store. Reversing the order would erase the new token. Posting the UserEvent before
     * registering lets subscribers react to the logout before the new user exists.
     */
    private void exit() {
        SPUtil.clear(mContext);
        DefaultUserUtils.clear();
        DBManager.getInstance(this).deleteAllNotice();
        EventBus.getDefault().post(new UserEvent());
        registerGeneral();
    }

    // Registers a fresh general user for this device after logging out
    private void registerGeneral() {
        // The request identifies the device by its IMEI and model info, together with fixed
        // channel and system codes.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("channelcode", "000");
        param.put("devicecode", DeviceUtils.getIMEI(mContext));
        param.put("modelcode", DeviceUtils.getDeviceInfo(this));
        param.put("systemcode", 3000);
        // The IMEI is stored as tokencode before the request is sent. On success, onNext replaces
        // it with the token issued by the server. On failure, the IMEI value stays in place.
        SPUtil.putAndApply(this, "tokencode", DeviceUtils.getIMEI(mContext));
        Factory.provideHttpService().userRegisterGeneral(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserRegisterEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showL(mContext, "注册失败");
                        // A failed request still closes the activity, leaving the user logged out
                        // with no account.
                        finish();
                    }

                    @Override
                    public void onNext(UserRegisterEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            // On success the code marks first launch as done, stores the new token
                            // and inserts a user built from the response, with configList
                            // converted to a map and stored as its string form. It then opens the
                            // main activity.
                            SPUtil.putAndApply(mContext, "first_time_launch", false);
                            SPUtil.putAndApply(mContext, "tokencode", entity.contents.tokencode);
                            DBManager.getInstance(mContext).insertUser(new UserBean(entity.contents.userId, entity.contents.tokencode, entity.contents.mobilephone, entity.contents.nickname, entity.contents.headpath, entity.contents.lawyer, entity.contents.statuscode, entity.contents.registerTime, CollectionUtils.convertListToMap(entity.configList).toString()));
                            PageCtrl.start2MainActivity(mContext, 0);
                        } else {
                            ToastUtils.showL(mContext, entity == null ? "注册失败" : entity.resultMsg);
                        }
                        // The activity closes after any response, success or not, as onError
                        // closes it after a failed request.
                        finish();
                    }
                });
    }
}
