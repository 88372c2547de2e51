/*
 * Lets a logged-in user type a reply and posts it as a comment on the item whose id arrives in the
 * "nid" intent extra. A click on the send view checks login and non-empty text, disables the send
 * view, and then sendComment posts the form. Every path that does not close the screen re-enables
 * the send view. On a 200 result, a NoteCommentBean is built locally from the typed text, the
 * current user's nickname and the current time. It is posted on the default EventBus inside a
 * CommentRefreshEvent, and then the screen closes.
 */
package com.telrano.telvador.news.uifragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.NoteCommentBean;
import com.telrano.telvador.news.bean.ReplayBean;
import com.telrano.telvador.news.bean.event.CommentRefreshEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class NoteReplyActivity extends MBaseActivity {

    @ViewInject(R.id.zq_reply_et_content)
    private EditText zq_reply_et_content;

    /**
     * Disabled while a post is in flight so a second tap cannot send the same text twice, and
     * re-enabled on each failure path.
     */
    @ViewInject(R.id.zq_reply_tv_send)
    private TextView zq_reply_tv_send;

    private ReplayBean bean;
    /**
     * Id of the item being replied to, sent as the "nid" body parameter. It stays null if the
     * activity was started without that extra.
     */
    private String nid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_note_reply_layout);
        // Must follow setContentView so the @ViewInject fields and the @OnClick handler can be
        // bound to the inflated views.
        ViewUtils.inject(this);
        Intent intent =getIntent();
        if (intent!=null){
            nid =intent.getStringExtra("nid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putSerializable("replay",bean);
        super.onSaveInstanceState(outState);
    }

    /**
     * Bound by ViewUtils.inject to both the cancel and send views. Cancel only closes the screen.
     */
    @OnClick({R.id.zq_reply_tv_cancle,R.id.zq_reply_tv_send})
    private void click(View view){
        switch (view.getId()){
            case R.id.zq_reply_tv_cancle:
                finish();
                break;
            case R.id.zq_reply_tv_send:
                // When nobody is logged in, the login screen opens with the start animation and
                // this screen stays open, so the typed text is still there on return.
                if(!DefaultUserUtils.isLogin()){
                    TUtils.toast("请登录");
                    Intent intent=new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    AAnim.ActivityStartAnimation(this);
                    return;
                }
                // Disabled before the text is checked, so the empty-text branch below must enable
                // it again.
                zq_reply_tv_send.setClickable(false);
                String comment =zq_reply_et_content.getText().toString();
                // Only a truly empty string is rejected; whitespace-only text such as "  " passes
                // and is posted.
                if (comment==null||"".equals(comment)){
                    zq_reply_tv_send.setClickable(true);
                    TUtils.toast("输入的内容不能为空");
                    return;
                }
                sendComment(comment);
                break;
        }
    }

    /**
     * content is final because the anonymous callback reuses it to build the local comment. siteid
     * is always sent as "1".
     */
    private void sendComment(final String content){
    RequestParams params= RequestParamsUtils.getParams();
        params.addBodyParameter("nid",nid);
        params.addBodyParameter("siteid","1");
        params.addBodyParameter("content",content);
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/TalkingComment/setComment",params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data){
                // Only code 200 counts as success. A 403 and any other code take the same path:
                // send is re-enabled and the failure toast is shown.
                if(code != 403){
                    if(200 == code){
                        TUtils.toast("评论成功");

                        // 发送通知
                        CommentRefreshEvent event = new CommentRefreshEvent();
                        // This local bean shadows the field of the same name and gets only
                        // content, nickname and dateline set.
                        NoteCommentBean bean = new NoteCommentBean();
                        // The pattern has three spaces between the date and time parts, so the
                        // dateline shown keeps that spacing.
                        SimpleDateFormat formatter    =   new    SimpleDateFormat    ("yyyy-MM-dd   HH:mm");
                        Date    curDate    =   new    Date(System.currentTimeMillis());//获取当前时间
                        String    time    =    formatter.format(curDate);

                        bean.setContent(content);
                        // Relies on the login check in click; getDefaultUser is used here without
                        // a null check.
                        bean.setNickname(DefaultUserUtils.getDefaultUser().getNickname());
                        bean.setDateline(time);
                        event.setBean(bean);
                        event.setRefresh(true);
                        // setRefresh(true) is set before posting; subscribers decide what to do
                        // with the event and its bean.
                        EventBus.getDefault().post(event);
                        finish();
                    }else{
                        zq_reply_tv_send.setClickable(true);
                        TUtils.toast("评论失败！");
                    }
                }else{
                    zq_reply_tv_send.setClickable(true);
                    TUtils.toast("评论失败！");
                }
            }
            @Override
            public void onFailure(int code, String msg){
            // Transport failure: the send view is re-enabled so the user can retry, and the typed
            // text stays in the field.
            TUtils.toast("网络连接中断");
                zq_reply_tv_send.setClickable(true);
        }
        });
    }
}
