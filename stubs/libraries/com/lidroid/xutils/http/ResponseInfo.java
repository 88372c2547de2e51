/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils.http;

/** The answer to an HttpUtils request: its body. */
public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
