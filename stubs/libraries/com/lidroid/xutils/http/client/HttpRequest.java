/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /** The methods HttpUtils.send is called with. */
    public enum HttpMethod {
        POST
    }
}
