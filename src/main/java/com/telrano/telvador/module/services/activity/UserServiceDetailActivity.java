/*
 * Shows one consultation question and its replies, identified by questionId from the intent.
 * reload fetches the detail and rebuilds both the header text and the reply adapter each time. It
 * runs from initData and again in onRestart, so coming back from another screen refreshes the
 * page. Lawyers get an answer button that opens the answer screen, and tapping a reply opens that
 * reply's lawyer profile. The adapter is given this activity, the question id and the accept code.
 */
package com.telrano.telvador.module.services.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.services.UserDetailBean;
import com.telrano.telvador.model.repo.services.UserDetailEntity;
import com.telrano.telvador.model.repo.services.UserLawyerRepayDetailBean;
import com.telrano.telvador.module.services.adapter.UserServicesDetailAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 咨询详情：问题及律师的解答，提问者可采纳解答，律师可解答
 */
public class UserServiceDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {

    private TextView textHeadline;
    private TextView textDetail;
    private TextView textContents;
    private RecyclerView recyclerView;
    private Button buttonAnswer;
    private UserServicesDetailAdapter userServicesDetailAdapter;
    /**
     * Read as a string extra and parsed to long only when the answer screen is opened.
     */
    private String questionId;

    @Override
    public String initToolbarTitle() {
        return "咨询详情";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_detail;
    }

    @Override
    public void initView() {
        questionId = getIntent().getStringExtra("questionId");
        textHeadline = (TextView) findViewById(R.id.text_headline);
        textDetail = (TextView) findViewById(R.id.text_detail);
        textContents = (TextView) findViewById(R.id.text_contents);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buttonAnswer = (Button) findViewById(R.id.button_answer);
        // 律师可以解答问题
        if (DefaultUserUtils.isLawyer()) {
            buttonAnswer.setVisibility(View.VISIBLE);
            // This listener is attached only here, so onClick runs only for lawyers.
            buttonAnswer.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        reload();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从解答页面返回后显示新的解答
        reload();
    }

    /**
     * 重新加载问题详情和解答列表
     */
    public void reload() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("questionId", questionId);
        Factory.provideHttpService().servicesDetailEntity(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(UserDetailEntity userDetailEntity) {
                        // Any other code shows the server's message and drops the response,
                        // leaving the page as it was.
                        if (userDetailEntity.resultCode == 1000) {
                            return true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), userDetailEntity.resultMsg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDetailEntity>() {
                    @Override
                    public void call(UserDetailEntity userDetailEntity) {
                        updateUI(userDetailEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "咨询详情加载失败");
                    }
                });
    }

    private void updateUI(UserDetailEntity userDetailEntity) {
        UserDetailBean bean = userDetailEntity.contents;
        textHeadline.setText(bean.headline);
        // Shows nickname, type, ask time and view count separated by " | ", ending in the views
        // label.
        textDetail.setText(bean.nickname + " | " + bean.typename + " | " + bean.askTime + " | " + bean.viewTotal + "浏览");
        // The contents are a list of paragraphs joined by newlines; a null list shows empty text.
        textContents.setText(bean.contents == null ? "" : TextUtils.join("\n", bean.contents));

        // A new adapter is built on every reload, so the reply list and click listener are
        // replaced, not merged.
        userServicesDetailAdapter = new UserServicesDetailAdapter(R.layout.item_service_user_reply, userDetailEntity.replyList);
        userServicesDetailAdapter.setAcceptCode(this, questionId, bean.acceptcode);
        userServicesDetailAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(userServicesDetailAdapter);
    }

    /**
     * 点击解答进入该律师的简介
     */
    @Override
    public void onItemClick(View view, int position) {
        UserLawyerRepayDetailBean reply = userServicesDetailAdapter.getItem(position);
        // lawyerId arrives as a string and must parse as a long, or Long.parseLong throws.
        PageCtrl.start2LawyerMyProfileActivity(this, Long.parseLong(reply.lawyerId));
    }

    @Override
    public void onClick(View view) {
        // The answer button is the only view with this listener.
        PageCtrl.start2LawyerAnswerActivity(this, Long.parseLong(questionId));
    }
}
