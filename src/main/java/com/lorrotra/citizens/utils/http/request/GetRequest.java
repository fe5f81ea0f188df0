/*
 * Sends a GET with the params from encodeParams() added to the URL's query string.
 */
package com.lorrotra.citizens.utils.http.request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET: the params go into the query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String path) {
        super(path);
    }

    @Override
    HttpURLConnection connect(URL url) throws IOException {
        String query = encodeParams();
        // Joins with '&' if the URL already has a query, else '?'; no params leaves the URL
        // unchanged.
        return open(query.isEmpty() ? url : new URL(url + (url.getQuery() == null ? "?" : "&") + query));
    }
}
