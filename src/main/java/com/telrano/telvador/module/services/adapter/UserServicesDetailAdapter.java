/*
 * Shows each lawyer reply to a user's question, with avatar, name, time and joined content, and
 * lets a non-lawyer user accept one reply. setAcceptCode must run before any click, because it
 * supplies the activity, question id and accept state that convert and requestData read. Clicking
 * accept stores the reply's answer id and calls requestData, which posts userId, questionId and
 * answerId; on success the activity's reload() refreshes the screen.
 */
package com.telrano.telvador.module.services.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.services.UserLawyerAcceptEntity;
import com.telrano.telvador.model.repo.services.UserLawyerRepayDetailBean;
import com.telrano.telvador.module.services.activity.UserServiceDetailActivity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 业务回复详情适配器
 */

public class UserServicesDetailAdapter extends BaseQuickAdapter<UserLawyerRepayDetailBean> {

    private UserServiceDetailActivity context;
    private Long questionId;
    private Long answerId;
    /**
     * Accept state of the whole question: "1" means an answer was already accepted, so only the
     * best answer's label is shown; anything else, including null, shows the accept button on
     * every reply.
     */
    private String acceptcode;

    public UserServicesDetailAdapter(int layoutResId, List<UserLawyerRepayDetailBean> data) {
        super(layoutResId, data);
    }

    /**
     * questionId must be decimal digits; Long.parseLong throws NumberFormatException otherwise,
     * including for null or empty text.
     */
    public void setAcceptCode(UserServiceDetailActivity context, String questionId,String acceptcode) {
        this.context = context;
        this.questionId = Long.parseLong(questionId);
        this.acceptcode = acceptcode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UserLawyerRepayDetailBean userLawyerRepayDetailBean) {

        // 设置律师头像
        Glide.with(mContext)
                .load(userLawyerRepayDetailBean.headpath)
                .crossFade()
                .placeholder(R.mipmap.head_icon)
                .into((ImageView) baseViewHolder.getView(R.id.repay_lawyer_icon));
        // 设置律师姓名
        baseViewHolder.setText(R.id.repay_realname, userLawyerRepayDetailBean.realname);
        // 设置律师回答时间
        baseViewHolder.setText(R.id.repay_replyTime, userLawyerRepayDetailBean.replyTime);
        // 设置律师回答内容

        String[] detailContents = userLawyerRepayDetailBean.contents;
        StringBuffer stringBuffer = new StringBuffer();
        // Content pieces are concatenated with no separator between them, e.g. ["a","b"] becomes
        // "ab".
        for (int i = 0; i < detailContents.length; i++) {
            stringBuffer = stringBuffer.append(detailContents[i]);
        }
        baseViewHolder.setText(R.id.repay_contents, stringBuffer.toString());

        // Lawyers get none of the accept views set here; for other users repay_accept is made
        // visible on every row.
        if (!DefaultUserUtils.isLawyer()){
            baseViewHolder.setVisible(R.id.repay_accept,true);
            if ("1".equals(acceptcode)){
                // 显示被采纳标签
                baseViewHolder.setVisible(R.id.repay_adopt,"1".equals(userLawyerRepayDetailBean.bestcode));
            }else {
                // 显示采纳按钮
                baseViewHolder.setVisible(R.id.repay_adopt,true);
                // 采纳按钮点击事件
                baseViewHolder.setOnClickListener(R.id.repay_adopt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty answerId leaves the field holding the value from an earlier
                        // click, or null if there was none, when the request is sent.
                        if (!TextUtils.isEmpty(userLawyerRepayDetailBean.answerId)){
                            answerId = Long.parseLong(userLawyerRepayDetailBean.answerId);
                        }

                        requestData();
                    }
                });
            }

        }

    }

    public void requestData() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("userId",DefaultUserUtils.getUserId());
        param.put("questionId",questionId);
        param.put("answerId",answerId);
        // Requests go out on the io scheduler; results with resultCode 1000 pass the filter, while
        // any other code shows its resultMsg as a toast and is dropped, so no success toast or
        // reload follows.
        Factory.provideHttpService().servicesLawyerAccept(ParamUtils.getRequestParam(param))
                // 在io线程中发起请求
                .subscribeOn(Schedulers.io())
                // 过滤请求失败的结果
                .filter(new Func1<UserLawyerAcceptEntity, Boolean>() {
                    @Override
                    public Boolean call(UserLawyerAcceptEntity userLawyerAcceptEntity) {
                        if (userLawyerAcceptEntity.resultCode == 1000){
                            return true;
                        } else {
                            ToastUtils.showL(mContext,userLawyerAcceptEntity.resultMsg);
                            return false;
                        }
                    }
                })
                // 在主线程中处理数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLawyerAcceptEntity>() {
                    @Override
                    public void call(UserLawyerAcceptEntity userLawyerAcceptEntity) {
                        ToastUtils.showL(mContext,"采纳成功");
                        context.reload();
                    }
                }, new Action1<Throwable>() {
                    // Network or parsing errors, and exceptions thrown inside the filter, end here
                    // with a generic failure toast.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(mContext,"采纳失败，请检查信息");
                    }
                });
    }

}
