/*
 * Builds an HttpURLConnection from the base URL, path and headers. The subclass's connect adds the
 * method, query or body. execute runs fetch on a shared pool thread and maps any failure to an
 * ApiException. It then posts onStart, onSuccess or onError, and onCompleted to the main looper in
 * that order. The JSON envelope is checked before data is parsed into the callback's type
 * argument.
 */
package com.lorrotra.citizens.utils.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

/**
 * What GET and POST share: base URL, headers, params, the call on a pool thread and the reply
 * envelope {"code": 200, "msg": "...", "data": ...}, delivered to the CallBack on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * Three threads are shared by every request, so a fourth concurrent request waits in the
     * pool's queue.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Gson GSON = new Gson();

    private final String path;
    private String baseUrl;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Insertion order is kept, so the query or form text lists params in the order they were set.
     * A repeated key keeps its first position but takes the new value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    BaseRequest(String path) {
        this.path = path;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // Returning the subclass type lets chained calls keep GetRequest or PostRequest methods
        // available.
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** A null value is left out. */
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public <T> void execute(CallBack<T> callBack) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Needs the callback's class to extend CallBack or SimpleCallBack with a concrete type
        // argument, as in new SimpleCallBack<User>(){}. Otherwise the cast fails on the caller's
        // thread before anything is sent.
        Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Posted before the pool task starts, so the FIFO main queue runs onStart before the
        // result post.
        handler.post(callBack::onStart);
        POOL.execute(() -> {
            Object result;
            try {
                result = fetch(type);
            } catch (Exception e) {
                // Every exception, including runtime ones, becomes an ApiException, so the
                // callback always gets exactly one of onError or onSuccess.
                result = toApiException(e);
            }
            // A copy that is never reassigned, so the lambda can capture it.
            Object r = result;
            handler.post(() -> {
                if (r instanceof ApiException) {
                    callBack.onError((ApiException) r);
                } else {
                    callBack.onSuccess((T) r);
                }
                callBack.onCompleted();
            });
        });
    }

    /** Opens the connection to url, with the request's method, query or body. */
    abstract HttpURLConnection connect(URL url) throws IOException;

    HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A connect or read taking over 15 s throws SocketTimeoutException, which toApiException
        // maps to 1006.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        return conn;
    }

    /** The params as UTF-8 form text: a=1&b=2. */
    String encodeParams() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            // A separator goes before every pair except the first. For example, a=1 and b="x y"
            // give "a=1&b=x+y".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private Object fetch(Type type) throws IOException, ApiException {
        HttpURLConnection conn = connect(new URL(new URL(baseUrl), path));
        int status = conn.getResponseCode();
        // Only status 200 counts as success. A 404, for example, becomes code 1003 with the
        // message "HTTP 404".
        if (status != 200) {
            conn.disconnect();
            throw new ApiException(1003, "HTTP " + status);
        }
        StringBuilder body = new StringBuilder();
        // Reads the whole body as UTF-8 in 4096-char chunks. The reader is closed even when a read
        // throws.
        try (Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
            char[] buf = new char[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.append(buf, 0, n);
            }
        }
        // Catches only RuntimeException, so the ApiException built from a server code passes
        // through. Bad JSON, a missing "code" or a Gson type mismatch become 1001.
        try {
            JsonObject json = JsonParser.parseString(body.toString()).getAsJsonObject();
            int code = json.get("code").getAsInt();
            if (code != 200) {
                JsonElement msg = json.get("msg");
                throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            }
            JsonElement data = json.get("data");
            if (type == String.class) {
                // For a String type, a string primitive is returned unquoted, any other JSON as
                // its text, and a missing or null data as "".
                return data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            }
            // A missing data element gives null here, which then reaches onSuccess.
            return GSON.fromJson(data, type);
        } catch (RuntimeException e) {
            throw new ApiException(1001, "解析错误");
        }
    }

    /**
     * The specific IOException subclasses are tested before plain IOException, since checking
     * IOException first would turn them all into 1002.
     */
    private static ApiException toApiException(Exception e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(1006, "连接超时");
        } else if (e instanceof UnknownHostException) {
            return new ApiException(1010, "无法解析该域名");
        } else if (e instanceof SSLException) {
            return new ApiException(1005, "证书验证失败");
        } else if (e instanceof IOException) {
            return new ApiException(1002, "网络错误");
        }
        return new ApiException(1000, "未知错误");
    }
}
