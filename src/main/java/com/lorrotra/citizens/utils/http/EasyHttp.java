package com.lorrotra.citizens.utils.http;

import com.lorrotra.citizens.utils.http.request.GetRequest;
import com.lorrotra.citizens.utils.http.request.PostRequest;

/**
 * Entry point of the HTTP layer. Paths resolve against the default base URL unless a request
 * sets its own with baseUrl().
 */
public class EasyHttp {
    private static String sBaseUrl;

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static GetRequest get(String path) {
        return new GetRequest(path).baseUrl(sBaseUrl);
    }

    public static PostRequest post(String path) {
        return new PostRequest(path).baseUrl(sBaseUrl);
    }
}
