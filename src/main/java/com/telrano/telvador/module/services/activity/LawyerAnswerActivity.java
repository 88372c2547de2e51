/*
 * Lets a user write and send an answer to one question. initData reads the question id from the
 * launching intent, and initView enables the submit button only while the trimmed text is
 * non-empty. A click, routed here by the binder, sends the user id, question id and text to the
 * server from an io thread. A result code of 1000 counts as success: the server's message is shown
 * and the screen closes after a pause. Any other code shows the server's message, and a request
 * error shows a fixed failure message.
 */
package com.telrano.telvador.module.services.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.service.LawyerAnswerEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LawyerAnswerActivity extends ToolBarActivity {

    public static final String EXTRA_QUESTION_ID = "question_id";
    @Bind(R.id.text_content)
    EditText mContentText;
    @Bind(R.id.button_submit)
    Button mSubmitButton;
    /**
     * Stays 0 when the intent carries no question id, and the request then sends 0.
     */
    private long mQuestionId = 0L;

    @Override
    public String initToolbarTitle() {
        return "我来解答";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_lawyer_answer;
    }

    @Override
    public void initView() {
        mContentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps the button disabled for whitespace alone; for example "  " trims
                // to empty.
                String content = mContentText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    mSubmitButton.setEnabled(true);
                } else {
                    mSubmitButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent data = getIntent();
        // Without the extra, mQuestionId keeps its default of 0 rather than failing.
        if (data != null && data.hasExtra(EXTRA_QUESTION_ID)) {
            mQuestionId = data.getLongExtra(EXTRA_QUESTION_ID, 0L);
        }
    }

    @OnClick(R.id.button_submit)
    public void onClick() {
        requestData();
    }

    private void requestData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("questionId", mQuestionId);
        param.put("contents", mContentText.getText().toString().trim());
        // The call is made on an io thread. The filter lets only result code 1000 through, and the
        // subscriber then runs on the main thread.
        Factory.provideHttpService().serviceLawyerQuestionAnswer(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LawyerAnswerEntity, Boolean>() {
                    @Override
                    public Boolean call(LawyerAnswerEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            return true;
                        }
                        // A rejected response ends here without reaching the subscriber, so the
                        // screen and the typed text stay for another try.
                        ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LawyerAnswerEntity>() {
                    @Override
                    public void call(LawyerAnswerEntity lawyerAnswerEntity) {
                        ToastUtils.showL(getApplicationContext(), lawyerAnswerEntity.resultMsg);
                        // The 1800 ms delay leaves the success toast visible before the activity
                        // finishes.
                        HandlerTip.getInstance().postDelayed(1800, new HandlerTip.HandlerCallback() {
                            @Override
                            public void postDelayed() {
                                finish();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors land here; the screen stays open with the
                        // text, so the user can submit again.
                        ToastUtils.showL(getApplicationContext(), "提交回复失败");
                    }
                });
    }
}
