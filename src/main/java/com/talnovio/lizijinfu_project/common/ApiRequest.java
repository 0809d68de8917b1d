package com.talnovio.lizijinfu_project.common;

import org.xutils.http.RequestParams;

/**
 * 网络请求参数: the request type of the app's own api calls, always sent with x.http().post.
 * The body is a UTF-8 form. The session cookie needs no code here: xUtils sends the cookies of
 * its DbCookieStore with every request and keeps the ones the server sets.
 */
public class ApiRequest extends RequestParams {

    public ApiRequest(String url) {
        super(url);
        setCharset("UTF-8");
    }
}
