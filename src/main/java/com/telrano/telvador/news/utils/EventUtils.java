/*
 * Sends two fire-and-forget POSTs to the credit API, each through a new xUtils HttpUtils.
 * sendEvent reports a credit event id for the logged-in user and does nothing when nobody is
 * logged in. getEventUrl asks for an auto-login url, sending an empty uid when logged out. When
 * the reply's code is "200" it stores that url in SPUtil. Request failures in both methods are
 * ignored.
 */
package com.telrano.telvador.news.utils;

import com.alibaba.fastjson.JSONObject;
import com.telrano.telvador.news.bean.event.ScoreEvent;
import com.telrano.telvador.news.bean.event.ScoreEvents;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class EventUtils {

    /**
     * eventid is the only value the caller chooses; siteid is fixed at "1" and uid comes from the
     * logged-in user.
     */
    public static void sendEvent(String eventid){
        if(DefaultUserUtils.isLogin()){

            ScoreEvent event = new ScoreEvent("3");
            ScoreEvents events = new ScoreEvents(DefaultUserUtils.getStrUserId());
            events.addEvent(event);

            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("siteid", "1");
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
            params.addBodyParameter("eventid", eventid);
            // Asynchronous: the call returns at once, and the callback only logs the server's
            // reply.
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10/fz_jhxt/api.php?s=/Credit/setCredit", params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(
                        ResponseInfo<String> responseInfo) {
                    LogUtils.i("enent成功-->" + responseInfo.result);
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }

            });
        }

    }

    /**
     * The url reaches SPUtil asynchronously, so code that reads it right after this call may still
     * see the previous value.
     */
    public static void getEventUrl(){
        HttpUtils  httpUtils =new HttpUtils();
        RequestParams params=new RequestParams();
        if(!DefaultUserUtils.isLogin()){
            params.addBodyParameter("uid", "");
        } else {
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        }
        httpUtils.send(HttpRequest.HttpMethod.POST,"https://203.0.113.10/fz_jhxt/api.php?s=/Credit/buildCreditAutoLogin", params,new RequestCallBack<String>(){
            @Override
            public void onSuccess(
                    ResponseInfo<String> responseInfo) {
                // the response carries an auto-login url, so it is not logged
                LogUtils.i("sendReadAtical-->");
                try {
                    JSONObject  obj=FjsonUtil.parseObject(responseInfo.result);
                    // The code is compared as a string, and fastjson's getString converts a
                    // numeric 200 to "200", so both forms match.
                    if("200".equals(obj.getString("code"))){
                        String url=obj.getString("url");
                        SPUtil.getInstance().setEventUrl(url);
                    }
                } catch (Exception e) {
                    LogUtils.i("解析json异常-->");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

}
