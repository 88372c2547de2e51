/*
 * Lets the user bind a lawyer identity: they enter a name and a licence number and choose up to
 * two specialities through one picker reused for both rows. onClick records in option which row
 * opened the picker, and onActivityResult writes the returned type into that row's label. On
 * confirm, checkContents validates the input and requestData posts it with the specialities turned
 * into a comma-joined id string. On code 1000, refreshView stores the lawyer code, opens the main
 * screen and closes this one.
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
import com.telrano.telvador.model.repo.services.UserIamLawyerEntity;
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
 * 我是律师
 */
public class UserIamLawyerActivity extends ToolBarActivity {
    @Bind(R.id.text_lawyer_name)
    EditText textLawyerName;
    @Bind(R.id.text_lawyer_id)
    EditText textLawyerId;
    @Bind(R.id.rl_select_tpye1_name)
    TextView rlSelectTpye1Name;
    @Bind(R.id.rl_select_tpye1)
    RelativeLayout rlSelectTpye1;
    @Bind(R.id.rl_select_tpye2_name)
    TextView rlSelectTpye2Name;
    @Bind(R.id.rl_select_tpye2)
    RelativeLayout rlSelectTpye2;
    @Bind(R.id.button_confirm)
    Button buttonConfirm;

    private String realname;
    private String lawyercode;
    private String speciality1;
    private String speciality2;
    /**
     * Holds 1 or 2 for the speciality row that last opened the picker. It stays 0 until a row is
     * tapped, and then onActivityResult writes the returned type into neither label.
     */
    private int option;

    @Override
    public String initToolbarTitle() {
        return "我是律师";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_iam_lawyer;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.button_confirm, R.id.rl_select_tpye1, R.id.rl_select_tpye2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                realname = textLawyerName.getText().toString().trim();
                lawyercode = textLawyerId.getText().toString().trim();
                // The labels are read exactly as shown. The text 请选择 marks an unchosen speciality
                // both for the check and for the id conversion.
                speciality1 = rlSelectTpye1Name.getText().toString();
                speciality2 = rlSelectTpye2Name.getText().toString();
                if (checkContents()) {
                    requestData();
                }
                break;
            case R.id.rl_select_tpye1:
                // Both rows open the same picker, so option is the only record of which label gets
                // the result.
                option = 1;
                PageCtrl.start2UserClassification(this, "1");
                break;
            case R.id.rl_select_tpye2:
                option = 2;
                PageCtrl.start2UserClassification(this, "1");
                break;
        }
    }

    public void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("realname", realname);
        param.put("lawyercode", lawyercode);
        // Builds the speciality ids. If the labels map to 3 and 5, the result is 3,5; with only
        // the second row chosen it is 5 with no leading comma; with only the first it is 3.
        final StringBuffer speciality = new StringBuffer();
        final ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(this);
        speciality.append("请选择".equals(speciality1) ? "" : servicesInfoUtils.getTypeCodeId(speciality1));
        speciality.append("请选择".equals(speciality2) ? "" : "请选择".equals(speciality1) ? servicesInfoUtils.getTypeCodeId(speciality2) : "," + servicesInfoUtils.getTypeCodeId(speciality2));
        param.put("speciality", speciality.toString());
        Factory.provideHttpService().servicesLawyerAuthentication(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserIamLawyerEntity, Boolean>() {

                    @Override
                    public Boolean call(UserIamLawyerEntity userIamLawyerEntity) {
                        // A resultCode other than 1000 shows the server's resultMsg and stops
                        // there, so the success toast and refreshView run only for 1000.
                        if (userIamLawyerEntity.resultCode == 1000) {
                            return true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), userIamLawyerEntity.resultMsg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserIamLawyerEntity>() {
                    @Override
                    public void call(UserIamLawyerEntity userIamLawyerEntity) {
                        ToastUtils.showL(getApplicationContext(), "绑定成功");
                        // Passes the licence number held in the field, which is the one just sent.
                        refreshView(lawyercode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request shows a fixed message asking the user to
                        // check their details, and the screen stays open.
                        ToastUtils.showL(getApplicationContext(), "绑定失败，请检查信息是否正确！");
                    }
                });
    }

    /**
     * Saves the code locally through DefaultUserUtils before switching screens, then finishes so
     * that going back does not return to this form.
     */
    public void refreshView(String lawyercode) {
        DefaultUserUtils.updateUserLawyerCode(lawyercode);
        PageCtrl.start2MainActivity(this, 2);
        finish();
    }

    private boolean checkContents() {
        boolean check = false;
        if (TextUtils.isEmpty(realname)) {
            ToastUtils.showL(getApplicationContext(), "请输入律师姓名");
        } else if (TextUtils.isEmpty(lawyercode)) {
            ToastUtils.showL(getApplicationContext(), "请输入执业证号");
        } else if ("请选择".equals(speciality1) && "请选择".equals(speciality2)) {
            ToastUtils.showL(getApplicationContext(), "请选择专业领域");
        } else {
            check = true;
        }
        return check;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is handled, and its type extra goes to the label chosen by option.
        switch (resultCode) {
            case 1:
                final String type = data.getExtras().getString("type");
                if (option == 1) {
                    rlSelectTpye1Name.setText(type);
                }
                if (option == 2) {
                    rlSelectTpye2Name.setText(type);
                }
                break;
        }
    }
}
