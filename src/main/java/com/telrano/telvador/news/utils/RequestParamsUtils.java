/*
 * Builds the base request parameters for news API calls, adding the logged-in user's id as a body
 * parameter.
 */
package com.telrano.telvador.news.utils;

import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 新闻接口的公共参数：已登录时带上用户uid
 */
public class RequestParamsUtils {

    public static RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Anonymous users get an empty parameter set, and callers add their own fields either way.
        if (DefaultUserUtils.isLogin()) {
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        }
        return params;
    }
}
