/*
 * Lets the signed-in user submit a consultation: they choose a type and a province, type a
 * headline and a body, and press release. onClick turns the two shown labels into numeric ids
 * through ServicesInfoUtils, checkContents validates them in a fixed order, and requestData posts
 * them with the user id. The screen closes only when the server returns code 1000. The working
 * values live in fields shared by onClick, checkContents and requestData, so onClick must fill
 * them before the other two run.
 */
package com.telrano.telvador.module.services.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.services.UserIWantConsultationEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ServicesInfoUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我要咨询
 */
public class UserIWantConsultationActivity extends ToolBarActivity {

    @Bind(R.id.rl_select_tpye)
    RelativeLayout rlSelectTpye;
    @Bind(R.id.rl_select_province)
    RelativeLayout rlSelectProvince;
    @Bind(R.id.text_headline)
    EditText textHeadline;
    @Bind(R.id.text_contents)
    EditText textContents;
    @Bind(R.id.button_release)
    Button buttonRelease;
    @Bind(R.id.tv_typecode)
    TextView tvTypecode;
    @Bind(R.id.tv_province)
    TextView tvProvince;

    /**
     * Zero means nothing was chosen, and checkContents rejects a zero provinceId or typecode.
     */
    private int provinceId;
    private int typecode;
    private String headline;
    private String contents;
    private String type;
    private String province;

    @Override
    public String initToolbarTitle() {
        return "我要咨询";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_iwant_consultation;
    }

    @Override
    public void initView() {
        // Prefills the province from the serviceinfo preferences. An empty stored value leaves the
        // label untouched.
        province = getSharedPreferences("serviceinfo", MODE_PRIVATE).getString("province", "");
        if (!TextUtils.isEmpty(province)) {
            tvProvince.setText(province);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_select_tpye, R.id.rl_select_province, R.id.button_release})
    public void onClick(View view) {
        switch (view.getId()) {
            // onActivityResult writes a returned type extra (resultCode 1) or province extra
            // (resultCode 2) into the labels that the release branch reads.
            case R.id.rl_select_tpye:
                PageCtrl.start2UserClassification(this, "1");
                break;
            case R.id.rl_select_province:
                PageCtrl.start2UserSelectCity(this, "1");
                break;
            case R.id.button_release:
                headline = textHeadline.getText().toString().trim();
                contents = textContents.getText().toString().trim();
                type = tvTypecode.getText().toString();
                final ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(this);
                // A label still showing its prompt maps to 0 and is not looked up. For example, an
                // untouched tvTypecode reading 咨询类型 gives typecode 0, and the 请选择咨询类别 toast
                // appears.
                if ("咨询类型".equals(type)) {
                    typecode = 0;
                } else {
                    typecode = servicesInfoUtils.getTypeCodeId(type);
                }
                province = tvProvince.getText().toString();
                if ("地区选择".equals(province)) {
                    provinceId = 0;
                } else {
                    provinceId = servicesInfoUtils.getProvinceId(province);
                }
                // Nothing is sent unless every check passes, and the request reads the fields
                // assigned just above.
                if (checkContents()) {
                    requestData();
                }
                break;
        }
    }

    public void requestData() {
        // userId is read from DefaultUserUtils at send time. The other four values are whatever
        // onClick stored, so this relies on onClick having filled them first.
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("typecode", typecode);
        param.put("provinceId", provinceId);
        param.put("headline", headline);
        param.put("contents", contents);
        Factory.provideHttpService().servicesConsulting(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserIWantConsultationEntity, Boolean>() {
                    @Override
                    public Boolean call(UserIWantConsultationEntity userIWantConsultationEntity) {
                        // Only a resultCode of 1000 reaches the success action. Any other code
                        // shows the server's resultMsg and the response is dropped, so the form
                        // stays open for another try.
                        if (userIWantConsultationEntity.resultCode == 1000) {
                            return true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), userIWantConsultationEntity.resultMsg);
                            return false;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserIWantConsultationEntity>() {
                    @Override
                    public void call(UserIWantConsultationEntity userIWantConsultationEntity) {
                        ToastUtils.showL(getApplicationContext(), "发起咨询成功");
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request shows a fixed failure message, and the form
                        // keeps what was typed.
                        ToastUtils.showL(getApplicationContext(), "发起咨询失败");
                    }
                });
    }

    /**
     * The checks run in order (type, province, headline, contents) and stop at the first failure,
     * so each press shows at most one toast. For example, with a province chosen but no type, only
     * the type message appears.
     */
    private boolean checkContents() {
        boolean check = false;
        if (typecode == 0) {
            ToastUtils.showL(getApplicationContext(), "请选择咨询类别");
        } else if (provinceId == 0) {
            ToastUtils.showL(getApplicationContext(), "请选择省份");
        } else if (TextUtils.isEmpty(headline)) {
            ToastUtils.showL(getApplicationContext(), "请填写咨询标题");
        } else if (TextUtils.isEmpty(contents)) {
            ToastUtils.showL(getApplicationContext(), "请填写咨询内容");
        } else {
            check = true;
        }
        return check;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode alone: 1 updates the type label, 2 updates the province label,
        // and other codes are ignored. The type and province fields set here are overwritten from
        // the labels on the next release press.
        switch (resultCode) {
            case 1:
                type = data.getExtras().getString("type");
                tvTypecode.setText(type);
                break;
            case 2:
                province = data.getExtras().getString("province");
                tvProvince.setText(province);
                break;
        }
    }
}
