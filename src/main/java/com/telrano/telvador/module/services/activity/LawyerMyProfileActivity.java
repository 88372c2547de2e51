/*
 * Shows a lawyer's profile. initData takes the lawyer id from the intent. requestData falls back
 * to the signed-in user's own lawyer id when no id was passed. The request carries that id and the
 * user id from an io thread, and only a result code of 1000 reaches refreshUI on the main thread.
 * refreshUI fills the head image and text fields, and joins the introduction from its list of
 * sections.
 */
package com.telrano.telvador.module.services.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.base.BasicEntity;
import com.telrano.telvador.model.repo.service.LawyerIntroduceBean;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LawyerMyProfileActivity extends ToolBarActivity {

    public static final String EXTRA_LAWYER_ID = "lawyer_id";
    @Bind(R.id.image_head)
    SimpleDraweeView mHeadImage;
    @Bind(R.id.text_name)
    TextView mNameText;
    @Bind(R.id.text_position)
    TextView mPositionText;
    @Bind(R.id.text_office)
    TextView mOfficeText;
    @Bind(R.id.text_speciality)
    TextView mSpecialityText;
    @Bind(R.id.text_phone)
    TextView mPhoneText;
    @Bind(R.id.text_lawyercode)
    TextView mLawyercodeText;
    @Bind(R.id.text_email)
    TextView mEmailText;
    @Bind(R.id.text_address)
    TextView mAddressText;
    @Bind(R.id.text_introduce)
    TextView mIntroduceText;
    /**
     * 0 stands for "no lawyer given" until requestData replaces it.
     */
    private long mLawyerId = 0L;

    @Override
    public String initToolbarTitle() {
        return "我的简介";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_lawyer_my_profile;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // getLongExtra returns 0 when the extra is absent, which requestData treats as no id
        // given.
        mLawyerId = getIntent().getLongExtra(EXTRA_LAWYER_ID, 0L);
        requestData();
    }

    private void requestData() {
        // With no lawyer named, the screen shows the current user's own profile.
        if (mLawyerId == 0L) {
            mLawyerId = DefaultUserUtils.getLawyerId();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("lawyerId", mLawyerId);
        Factory.provideHttpService().serviceIntroduce(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BasicEntity<LawyerIntroduceBean>, Boolean>() {
                    @Override
                    public Boolean call(BasicEntity<LawyerIntroduceBean> entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            return true;
                        }
                        // Other codes show the server's message and stop, so the views keep their
                        // layout contents.
                        ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasicEntity<LawyerIntroduceBean>>() {
                    @Override
                    public void call(BasicEntity<LawyerIntroduceBean> basicEntity) {
                        refreshUI(basicEntity.contents);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "个人简介加载失败");
                    }
                });
    }

    private void refreshUI(LawyerIntroduceBean bean) {
        // The head path is parsed as a URI and loaded by the drawee view.
        mHeadImage.setImageURI(Uri.parse(bean.headpath));
        mNameText.setText(bean.realname);
        // The position is wrapped in parentheses; for example "partner" becomes "(partner)".
        mPositionText.setText("(" + bean.position + ")");
        mOfficeText.setText(bean.officename);
        mSpecialityText.setText(bean.speciality);
        // An empty or null phone shows a fixed placeholder instead of blank text.
        mPhoneText.setText(TextUtils.isEmpty(bean.linkphone) ? "暂无" : bean.linkphone);
        mLawyercodeText.setText(bean.lawyercode);
        mEmailText.setText(bean.email);
        mAddressText.setText(bean.address);
        StringBuilder builder = new StringBuilder();
        // Each section is followed by a blank line. For example, ["A", "B"] builds "A\n\nB\n\n",
        // which the cut below turns into "A\n\nB".
        for (String section : bean.introduce) {
            builder.append(section).append("\n\n");
        }
        // Drop the trailing separator; an empty introduction has none
        int end = builder.lastIndexOf("\n\n");
        mIntroduceText.setText(end >= 0 ? builder.substring(0, end) : builder.toString());
    }
}
