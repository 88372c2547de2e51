/*
 * Lets a logged-in user post a reply to a comment. The ReplayBean, which identifies the commented
 * content and the comment being answered, arrives in the intent and survives recreation through
 * the saved state. Sending checks login and non-empty input, disables the send button, and posts
 * the reply. Success broadcasts a CommentRefreshEvent on EventBus and closes the screen, while
 * every failure path re-enables the button.
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.ReplayBean;
import com.telrano.telvador.news.bean.event.CommentRefreshEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.StringUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * 回复一条评论："replay"给出被评论内容的id、类型和所回复评论的cid
 */
public class ReplyActivity extends MBaseActivity {

    /**
     * Bound by ViewUtils.inject in onCreate; null before that call.
     */
    @ViewInject(R.id.zq_reply_et_content)
    private EditText zq_reply_et_content;

    @ViewInject(R.id.zq_reply_tv_send)
    private TextView zq_reply_tv_send;

    /**
     * Identifies what is being replied to and supplies type, nid and cid for the request.
     */
    private ReplayBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_note_reply_layout);
        ViewUtils.inject(this);
        // After recreation the bean comes from the state written in onSaveInstanceState, not from
        // the intent.
        if (savedInstanceState != null) {
            bean = (ReplayBean) savedInstanceState.getSerializable("replay");
        } else {
            bean = (ReplayBean) getIntent().getSerializableExtra("replay");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("replay", bean);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.zq_reply_tv_cancle, R.id.zq_reply_tv_send})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.zq_reply_tv_cancle:
                finish();
                break;
            case R.id.zq_reply_tv_send:
                // When not logged in, the user is prompted and sent to the login screen instead of
                // sending; the typed text stays in the box.
                if (!DefaultUserUtils.isLogin()) {
                    TUtils.toast("请登录");
                    ActivityManager.pushToLogIn(activity);
                    return;
                }
                String comment = zq_reply_et_content.getText().toString();
                if (StringUtils.isEmpty(comment)) {
                    TUtils.toast("输入的内容不能为空");
                    return;
                }
                // Disabled before the request so repeated taps cannot post twice; both failure
                // callbacks below turn it back on.
                zq_reply_tv_send.setClickable(false);
                sendComment(comment);
                break;
        }
    }

    private void sendComment(String content) {
        RequestParams params = RequestParamsUtils.getParams();
        params.addBodyParameter("type", bean.getContenttype());
        params.addBodyParameter("nid", bean.getContentid());
        params.addBodyParameter("cid", bean.getCid());
        params.addBodyParameter("content", content);
        // The site id is fixed at "1", the same value the search request sends.
        params.addBodyParameter("siteid", "1");
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Comment/setComment", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (200 == code) {
                    TUtils.toast("评论成功");
                    CommentRefreshEvent event = new CommentRefreshEvent();
                    event.setRefresh(true);
                    // The refresh event lets comment lists elsewhere reload before this screen
                    // closes.
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    zq_reply_tv_send.setClickable(true);
                    TUtils.toast("评论失败！");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                zq_reply_tv_send.setClickable(true);
                TUtils.toast("网络连接中断");
            }
        });
    }
}
