/*
 * Collects text feedback for a report and submits it. initData reads commodityId and reportId from
 * the intent, using 0 when they are absent, and sets the title from commodityId. initView enables
 * the submit button only while the trimmed text is non-empty. A click sends userId, reportId,
 * commodityId and the trimmed text, shows the server's resultMsg and closes the screen only when
 * resultCode is 1000. A failed request shows a retry message and keeps the text.
 */
package com.telrano.telvador.module.opinion.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.base.BasicEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 反馈页面
 */
public class OpinionReportBackActivity extends ToolBarActivity implements View.OnClickListener {

    @Bind(R.id.et_contents)
    EditText etContents;
    @Bind(R.id.button_submit)
    Button buttonSubmit;
    /**
     * Both ids come from long intent extras with a default of 0 and are sent unchanged with the
     * feedback.
     */
    private long commodityId;
    private long reportId;

    @Override
    public String initToolbarTitle() {
        return "";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_back;
    }

    @Override
    public void initView() {

        etContents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Whitespace-only input leaves the button disabled; for example, three spaces trim
                // to an empty string.
                String contents = etContents.getText().toString().trim();

                if (!TextUtils.isEmpty(contents)) {
                    buttonSubmit.setEnabled(true);
                } else {
                    buttonSubmit.setEnabled(false);
                }
            }
        });
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {

        commodityId = getIntent().getLongExtra("commodityId", 0);
        reportId = getIntent().getLongExtra("reportId", 0);
        //更新ui
        updateUI();
    }

    @Override
    public void onClick(View v) {

        // Only buttonSubmit has this listener, so any click here submits the feedback.
        opinionReportBack();

    }

    private void updateUI() {
        String title;
        // commodityId picks one of eight fixed titles for the values 2000 through 2007. Any other
        // value, including the default of 0, gives the generic title. The long is narrowed to int
        // for the switch.
        switch ((int) commodityId) {
            case 2000:
                title = "快报反馈";
                break;
            case 2001:
                title = "日报反馈";
                break;
            case 2002:
                title = "专报反馈";
                break;
            case 2003:
                title = "周报反馈";
                break;
            case 2004:
                title = "月报反馈";
                break;
            case 2005:
                title = "季报反馈";
                break;
            case 2006:
                title = "半年报反馈";
                break;
            case 2007:
                title = "全年报反馈";
                break;
            default:
                title = "反馈";
                break;
        }
        setTitle(title);
    }

    private void opinionReportBack() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("reportId", reportId);
        param.put("commodityId", commodityId);
        // The text is trimmed the same way the watcher checks it, so leading and trailing spaces
        // are not sent.
        param.put("backmsg", etContents.getText().toString().trim());
        //产品反馈
        Factory.provideHttpService().opinionReportBack(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasicEntity>() {
                    @Override
                    public void call(BasicEntity basicEntity) {
                        ToastUtils.showL(getApplicationContext(), basicEntity.resultMsg);
                        // The server message is shown for every reply, but only a resultCode of
                        // 1000 closes the page; any other code leaves the text in place for
                        // editing.
                        if (basicEntity.resultCode == 1000) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the request stream lands here, and the activity stays open
                        // with the text intact.
                        ToastUtils.showL(getApplicationContext(), "反馈提交失败,请稍后再试");
                    }
                });
    }
}
