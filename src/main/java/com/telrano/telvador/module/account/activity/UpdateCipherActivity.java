/*
 * Lets the signed-in user change their password. A shared TextWatcher enables the confirm button
 * only while all three fields hold non-blank text. A tap checks that the new password and its
 * repeat match after trimming, then sends the old and new passwords to the server, each as an MD5
 * digest. On a success result the server message is shown and the activity closes after a delay;
 * other results and errors only show a message.
 */
package com.telrano.telvador.module.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.user.UpdateCipherEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.MD5Utils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateCipherActivity extends ToolBarActivity {
    @Bind(R.id.text_original_passwd)
    EditText mOriginalPasswdText;
    @Bind(R.id.text_new_passwd)
    EditText mNewPasswdText;
    @Bind(R.id.text_new_passwd_again)
    EditText mNewPasswdAgainText;
    @Bind(R.id.button_confirm)
    Button mConfirmButton;

    @Override
    public String initToolbarTitle() {
        return "修改密码";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_update_cipher;
    }

    @Override
    public void initView() {
        // The same watcher instance observes all three fields, so an edit in any of them
        // re-evaluates the whole form.
        mOriginalPasswdText.addTextChangedListener(mTextWatcher);
        mNewPasswdText.addTextChangedListener(mTextWatcher);
        mNewPasswdAgainText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.button_confirm)
    public void onClick() {
        // Both checks compare trimmed text, so " abc " and "abc" count as matching. The original
        // password is not checked here because the button is only enabled while that field is
        // non-blank.
        if (TextUtils.isEmpty(mNewPasswdText.getText().toString().trim()) ||
                !mNewPasswdText.getText().toString().trim().equals(mNewPasswdAgainText.getText().toString().trim())) {
            ToastUtils.showL(mContext, "两次输入新密码不一致");
        } else {
            updateCipher(mOriginalPasswdText.getText().toString().trim(), mNewPasswdText.getText().toString().trim());
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Whitespace-only input counts as empty, so a field holding only spaces keeps the
            // button disabled.
            if (!TextUtils.isEmpty(mOriginalPasswdText.getText().toString().trim()) && !TextUtils.isEmpty(mNewPasswdText.getText().toString().trim()) && !TextUtils.isEmpty(mNewPasswdAgainText.getText().toString().trim())) {
                mConfirmButton.setEnabled(true);
            } else {
                mConfirmButton.setEnabled(false);
            }
        }
    };

    private void clear() {
        mOriginalPasswdText.setText("");
        mNewPasswdText.setText("");
        mNewPasswdAgainText.setText("");
    }

    private void updateCipher(String oldcipher, String newcipher) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        // Both passwords leave the device as MD5 digests, not as the typed text.
        param.put("oldcipher", MD5Utils.encryptForMD5(oldcipher));
        param.put("newcipher", MD5Utils.encryptForMD5(newcipher));

        Factory.provideHttpService()
                .userUpdateCipher(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateCipherEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showL(mContext, "修改失败");
                    }

                    @Override
                    public void onNext(UpdateCipherEntity updateCipherEntity) {
                        // Result code 1000 is the success value, as on the preference screen.
                        if (updateCipherEntity != null && updateCipherEntity.resultCode == 1000) {
                            ToastUtils.showL(mContext, updateCipherEntity.resultMsg);
                            // The 1800 ms delay lets the toast show before finish closes the
                            // screen.
                            HandlerTip.getInstance().postDelayed(1800, new HandlerTip.HandlerCallback() {
                                @Override
                                public void postDelayed() {
                                    finish();
                                }
                            });
                        } else if (updateCipherEntity != null) {
                            // The fields keep their text and the screen stays open; a null entity
                            // shows nothing at all.
                            ToastUtils.showL(mContext, updateCipherEntity.resultMsg);
                        }
                    }
                });
    }
}
