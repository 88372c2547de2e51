/*
 * Runs the reset-password screen: the user asks for an SMS code for a phone number, then submits
 * that code with a new password typed twice. checkcode() starts a 60-second countdown on the code
 * button and sends the SMS request. A successful reply fills mCheckcode and mSerialno, which
 * forget() compares against and sends back. Both requests run on an IO thread and report on the
 * main thread, where toasts show failures. One shared TextWatcher enables the confirm button only
 * while all four fields hold text, and onDestroy cancels the countdown.
 */
package com.telrano.telvador.module.account.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.message.SmsForgetEntity;
import com.telrano.telvador.model.repo.user.UpdateForgetEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.MD5Utils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.StringUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码
 */

public class ForgetActivity extends ToolBarActivity {
    @Bind(R.id.text_phone)
    EditText mPhoneText;
    @Bind(R.id.text_checkcode)
    EditText mCheckcodeText;
    @Bind(R.id.button_checkcode)
    Button mCheckcodeButton;
    @Bind(R.id.text_new_passwd)
    EditText mNewPasswdText;
    @Bind(R.id.text_new_passwd_again)
    EditText mNewPasswdAgainText;
    @Bind(R.id.button_confirm)
    Button mConfirmButton;

    /**
     * Code and serial number from the latest successful SMS reply. Both stay null until a reply
     * arrives, and each later successful reply overwrites them.
     */
    private String mCheckcode;
    private String mSerialno;

    @Override
    public String initToolbarTitle() {
        return "重置密码";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_forget;
    }

    @Override
    public void initView() {
        // All four inputs report to the same watcher. On any change it rechecks every field, not
        // just the one that was edited.
        mPhoneText.addTextChangedListener(mTextWatcher);
        mCheckcodeText.addTextChangedListener(mTextWatcher);
        mNewPasswdText.addTextChangedListener(mTextWatcher);
        mNewPasswdAgainText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.button_checkcode, R.id.button_confirm})
    public void onClick(View view) {
        // Both buttons end up here and the view id picks the flow. Any other id does nothing.
        switch (view.getId()) {
            case R.id.button_checkcode:
                checkcode();
                break;
            case R.id.button_confirm:
                forget();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void checkcode() {
        String phone = mPhoneText.getText().toString().trim();

        // An invalid phone only shows a toast; no timer or request starts.
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showL(mContext, "手机号码格式不正确");
        } else {
            // The countdown starts before the request is sent, so the button stays disabled for
            // the full 60 seconds even if the request fails.
            mTimer.start();
            Map<String, Object> param = new HashMap<>();
            param.put("userId", DefaultUserUtils.getUserId());
            param.put("mobilephone", phone);
            // subscribeOn runs the network call on the IO scheduler, and observeOn delivers the
            // callbacks on the main thread, where toasts and view access are allowed.
            Factory.provideHttpService()
                    .messageSmsForget(ParamUtils.getRequestParam(param))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SmsForgetEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.showL(mContext, "获取验证码失败");
                        }

                        @Override
                        public void onNext(SmsForgetEntity entity) {
                            // The code and serial are stored only when the entity is non-null and
                            // resultCode is 1000. Any other reply shows the server's resultMsg, or
                            // the generic failure toast when the entity is null.
                            if (entity != null && entity.resultCode == 1000) {
                                mCheckcode = entity.contents.checkCode;
                                mSerialno = entity.contents.serialNo;
                            }else {
                                ToastUtils.showL(mContext, entity == null ? "获取验证码失败" : entity.resultMsg);
                            }
                        }
                    });
        }
    }

    /**
     * 重置密码
     */
    private void forget() {
        String phone = mPhoneText.getText().toString().trim();
        String checkcode = mCheckcodeText.getText().toString().trim();
        String passwd1 = mNewPasswdText.getText().toString().trim();
        String passwd2 = mNewPasswdAgainText.getText().toString().trim();

        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showL(mContext, "手机号码格式不正确");
        } else if (TextUtils.isEmpty(checkcode) || checkcode.length() != 6 || !checkcode.equals(mCheckcode)) {
            ToastUtils.showL(mContext, "验证码不正确");
        } else if (TextUtils.isEmpty(passwd1) || !passwd1.equals(passwd2)) {
            ToastUtils.showL(mContext, "两次输入密码不一致");
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("userId", DefaultUserUtils.getUserId());
            param.put("mobilephone", phone);
            param.put("checkcode", checkcode);
            // mSerialno ties this submission to the SMS reply that supplied the code.
            param.put("serialno", mSerialno);
            // The password is sent as the output of MD5Utils.encryptForMD5 rather than as typed.
            param.put("cipher", MD5Utils.encryptForMD5(passwd1));
            Factory.provideHttpService()
                    .userUpdateForget(ParamUtils.getRequestParam(param))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateForgetEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.showL(mContext, "密码重置失败");
                        }

                        @Override
                        public void onNext(UpdateForgetEntity entity) {
                            if (entity != null && entity.resultCode == 1000) {
                                ToastUtils.showL(mContext, entity.resultMsg);
                                // finish() runs through HandlerTip after a delay of 600, so the
                                // server's success message is shown before the screen closes.
                                HandlerTip.getInstance()
                                        .postDelayed(600, new HandlerTip.HandlerCallback() {
                                            @Override
                                            public void postDelayed() {
                                                finish();
                                            }
                                        });
                            }else {
                                ToastUtils.showL(mContext, entity == null ? "密码重置失败" : entity.resultMsg);
                            }
                        }
                    });
        }
    }

    //倒计时效果
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        // The timer fires about once a second for 60000 ms. The label shows whole seconds left by
        // integer division; for example, 59850 ms shows as 59s. Each tick disables the button, and
        // only onFinish enables it again.
        @Override
        public void onTick(long millisUntilFinished) {
            mCheckcodeButton.setEnabled(false);
            mCheckcodeButton.setText("重新获取" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the button label and enables it, so a new code can be requested.
            mCheckcodeButton.setEnabled(true);
            mCheckcodeButton.setText("获取验证码");
        }
    };

    /**
     * This is an instance field initializer, so the watcher already exists when initView attaches
     * it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = mPhoneText.getText().toString().trim();
            String checkcode = mCheckcodeText.getText().toString().trim();
            String passwd1 = mNewPasswdText.getText().toString().trim();
            String passwd2 = mNewPasswdAgainText.getText().toString().trim();

            // A field holding only spaces counts as empty after trim. Until the first edit, the
            // confirm button keeps whatever enabled state the layout gives it.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(checkcode)
                    || TextUtils.isEmpty(passwd1) || TextUtils.isEmpty(passwd2)) {
                mConfirmButton.setEnabled(false);
            } else {
                mConfirmButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending ticks, so onTick and onFinish no longer touch
        // mCheckcodeButton after the activity is destroyed.
        mTimer.cancel();
        mTimer = null;
    }
}
