/*
 * Drives phone-number registration: the user requests an SMS code, enters it with a password, and
 * submits. checkcode validates the number, starts a 60-second countdown that locks the code
 * button, and stores the code and serial number the server returns. register compares the typed
 * code with that stored code, then sends the phone, code, serial number and an MD5 digest of the
 * password. A shared TextWatcher enables the register button only while all three inputs are
 * non-blank. On success the returned token and user record are saved, and the screen closes after
 * a short delay.
 */
package com.telrano.telvador.module.account.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.model.repo.message.SmsRegisterEntity;
import com.telrano.telvador.model.repo.user.UserRegisterEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.MD5Utils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;
import com.telrano.telvador.utils.StringUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends ToolBarActivity {
    @Bind(R.id.text_phone)
    EditText mPhoneText;
    @Bind(R.id.text_checkcode)
    EditText mCheckcodeText;
    @Bind(R.id.button_checkcode)
    Button mCheckcodeButton;
    @Bind(R.id.text_passwd)
    EditText mPasswdText;
    @Bind(R.id.button_register)
    Button mRegisterButton;
    @Bind(R.id.button_login)
    Button mLoginButton;
    @Bind(R.id.text_agreement)
    TextView mAgreementText;
    /**
     * Set only by a successful SMS response. While it is null, the equals check in register
     * rejects every typed code, so registration cannot go ahead before a code request has
     * succeeded.
     */
    private String mCheckcode;
    /**
     * Sent back with the registration under the key serialno. It comes from the same response as
     * mCheckcode, so it is filled whenever register gets past the code check.
     */
    private String mSerialno;
    /**
     * Counts down 60000 ms in 1000 ms ticks. onTick shows whole seconds through integer division,
     * so 45999 ms left shows 45. onFinish re-enables the button and restores its label.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mCheckcodeButton.setEnabled(false);
            mCheckcodeButton.setText("重新获取" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mCheckcodeButton.setEnabled(true);
            mCheckcodeButton.setText("获取验证码");
        }
    };
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads all three fields whichever one changed, because this one watcher is attached
            // to each input.
            String phone = mPhoneText.getText().toString().trim();
            String checkcode = mCheckcodeText.getText().toString().trim();
            String passwd = mPasswdText.getText().toString().trim();
            // Because of trim, input made only of whitespace counts as empty and keeps the
            // register button disabled.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(checkcode) || TextUtils.isEmpty(passwd)) {
                mRegisterButton.setEnabled(false);
            } else {
                mRegisterButton.setEnabled(true);
            }
        }
    };


    /**
     * One handler serves all three buttons, and the view id chooses the action.
     */
    @OnClick({R.id.button_checkcode, R.id.button_register, R.id.button_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_checkcode:
                checkcode();
                break;
            case R.id.button_register:
                register();
                break;
            case R.id.button_login:
                // Passes 3 to the login page helper and finishes this activity, so going back does
                // not return to registration.
                PageCtrl.start2LoginActivity(mContext, 3);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with Bind stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise update the button of a destroyed
        // activity.
        mTimer.cancel();
        mTimer = null;
    }

    @Override
    public String initToolbarTitle() {
        return "注册";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_register;
    }

    @Override
    public void initView() {
        // The span set below covers characters 13 to 19, end exclusive, of this text. Those
        // offsets must be changed along with the wording so they still cover the bracketed title.
        SpannableString spannableString = new SpannableString("点击注册即代表已阅读并同意《用户协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PageCtrl.start2UserAgreementActivity(mContext);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in red without an underline instead of the default link style.
                ds.setColor(Color.parseColor("#D70000"));
                ds.setUnderlineText(false);
            }
        };
        // Make the 《用户协议》 part clickable
        spannableString.setSpan(clickableSpan, 13, 19, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreementText.setText(spannableString);
        // A transparent highlight hides the colour LinkMovementMethod would paint on the span
        // while it is pressed.
        mAgreementText.setHighlightColor(Color.TRANSPARENT);

        // Without LinkMovementMethod the ClickableSpan gets no taps.
        mAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        mPhoneText.addTextChangedListener(mTextWatcher);
        mCheckcodeText.addTextChangedListener(mTextWatcher);
        mPasswdText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {

    }

    private void checkcode() {
        String phone = mPhoneText.getText().toString().trim();
        // An invalid number neither starts the timer nor sends a request.
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showL(mContext, "手机号码格式不正确");
        } else {
            // The countdown starts before the request returns, so the button stays locked for the
            // full 60 s even if the request fails.
            mTimer.start();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userId", DefaultUserUtils.getUserId());
            params.put("mobilephone", phone);
            Factory.provideHttpService()
                    .messageSmsRegister(ParamUtils.getRequestParam(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SmsRegisterEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.showL(mContext, "获取验证码失败");
                        }

                        @Override
                        public void onNext(SmsRegisterEntity smsRegisterEntity) {
                            // resultCode 1000 is the only success case. Any other code shows the
                            // server's message, and a null response changes nothing.
                            if (smsRegisterEntity != null && smsRegisterEntity.resultCode == 1000) {
                                // The code is kept on the client so register can compare the typed
                                // code against it before sending anything.
                                mCheckcode = smsRegisterEntity.contents.checkCode;
                                mSerialno = smsRegisterEntity.contents.serialNo;
                            } else if (smsRegisterEntity != null) {
                                ToastUtils.showL(mContext, smsRegisterEntity.resultMsg);
                            }
                        }
                    });
        }
    }


    private void register() {
        String phone = mPhoneText.getText().toString().trim();
        String checkcode = mCheckcodeText.getText().toString().trim();
        String passwd = mPasswdText.getText().toString().trim();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showL(mContext, "手机号码格式不正确");
        } else if (TextUtils.isEmpty(checkcode) || checkcode.length() != 6 || !checkcode.equals(mCheckcode)) {
            ToastUtils.showL(mContext, "验证码不正确");
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userId", DefaultUserUtils.getUserId());
            params.put("mobilephone", phone);
            params.put("checkcode", checkcode);
            params.put("serialno", mSerialno);
            // Only the MD5 digest of the trimmed password is sent, under the key cipher. Leading
            // and trailing spaces typed in the password are therefore dropped.
            params.put("cipher", MD5Utils.encryptForMD5(passwd));
            Factory.provideHttpService()
                    .userRegisterPhone(ParamUtils.getRequestParam(params))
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
                        }

                        @Override
                        public void onNext(UserRegisterEntity userRegisterEntity) {
                            // Success is again resultCode 1000. Any other code shows the server's
                            // message, and the user stays on this screen.
                            if (userRegisterEntity != null && userRegisterEntity.resultCode == 1000) {
                                // The token is written to preferences before the local user record
                                // is built from the same response.
                                SPUtil.putAndApply(mContext, "tokencode", userRegisterEntity.contents.tokencode);
                                DefaultUserUtils.clear();
                                // configList is converted to a map and stored in the user record
                                // as that map's toString text.
                                DBManager.getInstance(mContext).insertUser(new UserBean(
                                        userRegisterEntity.contents.userId,
                                        userRegisterEntity.contents.tokencode,
                                        userRegisterEntity.contents.mobilephone,
                                        userRegisterEntity.contents.nickname,
                                        userRegisterEntity.contents.headpath,
                                        userRegisterEntity.contents.lawyer,
                                        userRegisterEntity.contents.statuscode,
                                        userRegisterEntity.contents.registerTime,
                                        CollectionUtils.convertListToMap(userRegisterEntity.configList).toString()
                                ));
                                // finish runs 600 ms later through HandlerTip rather than straight
                                // away.
                                HandlerTip.getInstance().postDelayed(600, new HandlerTip.HandlerCallback() {
                                    @Override
                                    public void postDelayed() {
                                        finish();
                                    }
                                });
                            } else if (userRegisterEntity != null) {
                                ToastUtils.showL(mContext, userRegisterEntity.resultMsg);
                            }
                        }
                    });
        }
    }
}
