/*
 * Runs the phone-and-password login screen, then sends the user on according to the indexFragment
 * extra. login() posts the phone and the MD5Utils output of the password. When resultCode is 1000,
 * it saves the token, clears DefaultUserUtils, inserts a UserBean through DBManager, posts a
 * logged-in UserEvent on EventBus and navigates. The forget and register buttons only open their
 * screens through PageCtrl. A TextWatcher keeps the login button disabled until both fields hold
 * text.
 */
package com.telrano.telvador.module.account.activity;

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
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.model.repo.user.UserContentsBean;
import com.telrano.telvador.model.repo.user.UserLoginEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.news.bean.event.UserEvent;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.MD5Utils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;
import com.telrano.telvador.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录页面
 * 1.输入（手机、密码）
 * 2.点击登录，登录成功按来源页面跳转；登录失败提示错误
 * 3.点击忘记密码，进入到重置密码
 * 4.点击注册，进入到注册页面
 */

public class LoginActivity extends ToolBarActivity{
    @Bind(R.id.text_phone)
    EditText mPhoneText;
    @Bind(R.id.text_passwd)
    EditText mPasswdText;
    @Bind(R.id.button_forget)
    Button mForgetButton;
    @Bind(R.id.button_login)
    Button mLoginButton;
    @Bind(R.id.button_register)
    Button mRegisterButton;

    /**
     * Set from the "indexFragment" extra in initData. The values -1, -2 and -3 choose special
     * exits after login; any other value is passed on to the main screen.
     */
    private   int defaultPosition;
    @Override
    public String initToolbarTitle() {
        return "登录";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_login;
    }

    @Override
    public void initView() {
        mPhoneText.addTextChangedListener(mTextWatcher);
        mPasswdText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        // An intent without the extra gives 0, so after login the main screen opens at position 0.
        defaultPosition=getIntent().getIntExtra("indexFragment",0);

    }

    @OnClick({R.id.button_forget, R.id.button_login, R.id.button_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_forget:
                PageCtrl.start2ForgetActivity(mContext);
                break;
            case R.id.button_login:
                login();
                break;
            case R.id.button_register:
                PageCtrl.start2RegisterActivity(mContext);
                break;
        }
    }

    /**
     * login() does no field checks of its own and sends whatever the trimmed fields hold. The
     * watcher is what keeps the button disabled while either field is empty.
     */
    private void login(){
        String phone = mPhoneText.getText().toString().trim();
        String passwd = mPasswdText.getText().toString().trim();

                Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("mobilephone", phone);
        param.put("cipher", MD5Utils.encryptForMD5(passwd));
        Factory.provideHttpService()
                .userLoginPhone(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserLoginEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showL(mContext, "登录失败");
                    }

                    @Override
                    public void onNext(UserLoginEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            UserContentsBean contents = entity.contents;
                            // The token is saved through SPUtil under "tokencode" and also goes
                            // into the UserBean. configList is turned into a map by
                            // CollectionUtils.convertListToMap and stored as that map's toString
                            // text.
                            SPUtil.putAndApply(mContext,"tokencode",contents.tokencode);
                            DefaultUserUtils.clear();
                            DBManager.getInstance(mContext)
                                    .insertUser(new UserBean(
                                            contents.userId,
                                            contents.tokencode,
                                            contents.mobilephone,
                                            contents.nickname,
                                            contents.headpath,
                                            contents.lawyer,
                                            contents.statuscode,
                                            contents.registerTime,
                                            CollectionUtils.convertListToMap(entity.configList).toString()
                                    ));
                            // The event is posted before any navigation branch runs, so
                            // subscribers hear of the login whichever exit is taken.
                            UserEvent userEvent = new UserEvent();
                            userEvent.setIslogIn(true);
                            EventBus.getDefault().post(userEvent);
                            // For example, -1 only closes this screen, while -2 closes it and
                            // opens the opinion magazine screen. The last branch starts the main
                            // activity at that position without calling finish().
                            if(defaultPosition==-1){
                                finish();
                            }else if(defaultPosition==-2){
                                finish();
                                PageCtrl.start2OpinionMagazineActivity(mContext);
                            }else if(defaultPosition==-3){
                                finish();
                                PageCtrl.start2OpinionReportActivity(mContext);
                            }else{
                                PageCtrl.start2MainActivity(mContext,defaultPosition);
                            }

                      } else {
                            // Replies other than 1000 show the server message; a null entity falls
                            // back to the generic login-failure toast.
                            ToastUtils.showL(mContext, entity == null ? "登录失败" : entity.resultMsg);
                        }
                    }
                });
    }

    private TextWatcher mTextWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = mPhoneText.getText().toString().trim();
            String passwd = mPasswdText.getText().toString().trim();

            // Whitespace-only input counts as empty after trim, so a field of just spaces keeps
            // the button disabled.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(passwd)) {
                mLoginButton.setEnabled(false);
            } else {
                mLoginButton.setEnabled(true);
            }
        }
    };
}
