/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The parameters of an HttpUtils request, sent in its body as a UTF-8 urlencoded form. */
public class RequestParams {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");

    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** The form, in the order added; a null value is sent as its name alone. */
    public RequestBody getEntity() {
        StringBuilder form = new StringBuilder();
        try {
            for (String[] param : bodyParams) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param[0], "UTF-8"));
                if (param[1] != null) form.append('=').append(URLEncoder.encode(param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return RequestBody.create(FORM, form.toString());
    }
}
