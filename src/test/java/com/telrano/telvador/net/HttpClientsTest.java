/*
 * Checks that the app's two HTTP clients reach the stub server, which is started once for the
 * class. Factory.provideHttpService returns Rx calls that are read here with toBlocking. The news
 * HttpClient reports through callbacks, so post() gathers its answer into an array and polls until
 * it is filled.
 */
package com.telrano.telvador.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.http.RequestParams;
import com.telrano.telvador.Await;
import com.telrano.telvador.model.repo.user.UserLoginEntity;
import com.telrano.telvador.model.repo.user.UserRegisterEntity;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.ParamUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The app's two HTTP clients reach the stand-in server through the telvador.server setting. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Test
    public void registeredDeviceUserLogsInAgain() {
        Map<String, Object> param = new HashMap<>();
        param.put("channelcode", "000");
        param.put("devicecode", "clients-test-device");
        param.put("modelcode", "robolectric");
        param.put("systemcode", 3000);
        // Registers the device as an anonymous user. The reply has result code 1000, an empty
        // phone and a six-entry config list.
        UserRegisterEntity user = Factory.provideHttpService().userRegisterGeneral(ParamUtils.getRequestParam(param)).toBlocking().first();
        assertEquals(1000, user.resultCode);
        assertEquals("", user.contents.mobilephone);
        assertEquals(6, user.configList.size());

        param = new HashMap<>();
        param.put("userId", user.contents.userId);
        param.put("devicecode", "clients-test-device");
        param.put("registerTime", user.contents.registerTime);
        // Logging in again with the id, device code and register time from registration returns
        // the same user with a new token.
        UserLoginEntity login = Factory.provideHttpService().userLoginDefault(ParamUtils.getRequestParam(param)).toBlocking().first();
        assertEquals(user.contents.userId, login.contents.userId);
        assertNotEquals(user.contents.tokencode, login.contents.tokencode);
    }

    @Test
    public void newsCommentIsListedFirst() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", "1");
        params.addBodyParameter("nid", "3");
        params.addBodyParameter("content", "评论一条");
        // The URL's host is not the stub server's, so this request succeeds only if the news
        // client sends it to the configured server.
        assertEquals("200", post("http://203.0.113.10/fz_jhxt/api.php?s=/Comment/setComment", params)[0]);

        params = new RequestParams();
        params.addBodyParameter("nid", "3");
        params.addBodyParameter("Page", "1");
        params.addBodyParameter("PageSize", "20");
        String[] reply = post("http://203.0.113.10/fz_jhxt/api.php?s=/Comment/getCommentList", params);
        // The data string is a JSON array, and the comment just posted comes back at index 0 with
        // the user's nickname.
        JSONArray comments = JSON.parseArray(reply[1]);
        assertEquals("评论一条", comments.getJSONObject(0).getString("content"));
        assertEquals("张三", comments.getJSONObject(0).getString("nickname"));
    }

    /** Posts through news.http.HttpClient and waits until the callback has the code and data. */
    private static String[] post(String url, RequestParams params) throws Exception {
        // Slot 0 holds the status code, or "failed: " plus the message; slot 1 holds the data.
        // Slot 0 is set only inside a callback, so the poll below ends once either callback has
        // run. On failure slot 1 stays null, and the caller's assertion then fails.
        final String[] reply = new String[2];
        com.telrano.telvador.news.http.HttpClient.shareInstance().post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                reply[0] = String.valueOf(code);
                reply[1] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                reply[0] = "failed: " + msg;
            }
        });
        Await.until(() -> reply[0] != null);
        return reply;
    }
}
