package com.lorrotra.citizens.utils.http.request;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A POST: the params as a UTF-8 form body, or the text given to upJson as a JSON body.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private String json;

    public PostRequest(String path) {
        super(path);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    HttpURLConnection connect(URL url) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", json != null ? "application/json; charset=UTF-8"
                : "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write((json != null ? json : encodeParams()).getBytes("UTF-8"));
        }
        return conn;
    }
}
