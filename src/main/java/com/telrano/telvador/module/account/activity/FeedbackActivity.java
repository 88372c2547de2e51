/*
 * Feedback form. The submit button is enabled only while the trimmed content text is non-empty. A
 * tap packs the user id, app version code, contact name, phone and content into a map and sends it
 * via clientFeedbackBackmsg. The reply arrives on the main thread. A resultCode of 1000 shows the
 * server message and closes the screen 1800 ms later; anything else shows the server message or a
 * generic failure toast.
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
import com.telrano.telvador.model.repo.client.FeedbackBackmsgEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.PackageUtil;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户反馈
 */
public class FeedbackActivity extends ToolBarActivity {
    @Bind(R.id.text_contents)
    EditText mContentsText;
    @Bind(R.id.text_linkman)
    EditText mLinkmanText;
    @Bind(R.id.text_linkphone)
    EditText mLinkphoneText;
    @Bind(R.id.button_submit)
    Button mSubmitButton;

    @Override
    public String initToolbarTitle() {
        return "用户反馈";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_feedback;
    }

    @Override
    public void initView() {
        // The watcher runs only on edits. Before the first keystroke, the button keeps whatever
        // enabled state the layout gives it.
        mContentsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace count as empty: "  " disables the button and " a "
                // enables it.
                if (TextUtils.isEmpty(mContentsText.getText().toString().trim()))
                    mSubmitButton.setEnabled(false);
                else
                    mSubmitButton.setEnabled(true);
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.button_submit)
    public void onClick() {
        // Only the content field controls the button, so linkman and linkphone may be sent as
        // empty strings.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("typecode", 1000);

        param.put("versioncode", PackageUtil.getAppVersionCode(mContext));

        param.put("linkman", mLinkmanText.getText().toString().trim());

        param.put("linkphone", mLinkphoneText.getText().toString().trim());

        param.put("contents", mContentsText.getText().toString().trim());

        // ParamUtils turns the map into the request argument. subscribeOn moves the call off the
        // main thread, and observeOn brings the callbacks back to it, so the toasts and finish run
        // on the UI thread.
        Factory.provideHttpService().clientFeedbackBackmsg(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedbackBackmsgEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Network and parse failures say so, and the screen stays open.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showL(mContext, "提交失败");
                    }

                    @Override
                    public void onNext(FeedbackBackmsgEntity entity) {
                        // Success needs a non-null entity with resultCode 1000. A reply with
                        // resultCode 0, for example, falls to the else branch and shows its
                        // resultMsg.
                        if (entity != null && entity.resultCode == 1000) {
                            ToastUtils.showL(mContext, entity.resultMsg);
                            // HandlerTip calls finish 1800 ms later rather than at once, so the
                            // success toast appears before the screen closes.
                            HandlerTip.getInstance().postDelayed(1800, new HandlerTip.HandlerCallback() {
                                @Override
                                public void postDelayed() {
                                    finish();
                                }
                            });

                        } else {
                            // A null entity gets the generic failure text, since it has no
                            // resultMsg to read.
                            ToastUtils.showL(mContext, entity == null ? "提交失败" : entity.resultMsg);
                        }
                    }
                });
    }
}
