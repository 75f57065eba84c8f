/*
 * Sends form-encoded POSTs with OkHttp and hands the parsed ResultBean back to a NetworkCallback
 * on the main thread. doPost builds the form from the non-null params, adds the stored login token
 * when the caller gave none, moves the URL onto the configured server with serverUrl, and enqueues
 * the call on one shared client. ResultBean parses the body as one object or as a list, depending
 * on flag. A failed read, a failed parse, a null bean and a non-2xx status all go through
 * postError, and only a parsed 2xx reply reaches success. server is static, so setServer changes
 * every later request.
 */
package com.privelix.weiyedai.model.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form-encoded POST requests to the app's server. The hosts written in the URLs are not used: only
 * their path goes to the server set with setServer.
 */
public class HttpFacory {

    /**
     * Target used until setServer is called; serverUrl takes only its scheme, host and port.
     */
    private static String server = "http://localhost:8080";

    /**
     * One client shared by all instances, so connections and threads are reused; create() returns
     * a new object that holds no state of its own.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void setServer(String url) {
        server = url;
    }

    /**
     * The same path and query on the server that setServer names.
     */
    public static String serverUrl(String url) {
        // HttpUrl.get throws IllegalArgumentException for text that is not an http or https URL,
        // so a malformed url fails here before any request. Example: the path /app/shop/x with
        // query y=1 keeps both and takes the server's scheme, host and port.
        HttpUrl httpUrl = HttpUrl.get(url);
        return HttpUrl.get(server).newBuilder()
                .encodedPath(httpUrl.encodedPath())
                .encodedQuery(httpUrl.encodedQuery())
                .build().toString();
    }

    public static HttpFacory create() {
        return new HttpFacory();
    }

    /**
     * @param flag 0: data is one beanClass object, 1: data is a list of beanClass
     */
    public void doPost(Context context, String url, Map<String, ?> params, final Class<?> beanClass, final int flag, final NetworkCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // A null value is left out entirely rather than sent as the text null; every other
            // value goes through String.valueOf, e.g. the Integer 5 becomes "5".
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // 登录后的token
        String token = SharedPreferencesUtil.getMessage(context, "tokenflag", "");
        // A token param given by the caller wins; otherwise the saved token is added, and nothing
        // is added when none is stored.
        if (params.get("token") == null && !TextUtils.isEmpty(token)) {
            body.add("token", token);
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(body.build()).build();
        // OkHttp calls back on its own threads, and every callback is posted through this
        // main-looper handler so that UI code can run inside it.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(handler, callback, -1, "网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json;
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    json = response.body().string();
                } catch (IOException e) {
                    postError(handler, callback, -1, "网络连接失败，请检查网络");
                    return;
                }
                final ResultBean bean;
                try {
                    // flag 1 parses data as a list of beanClass; any other value parses it as one
                    // object.
                    bean = flag == 1 ? ResultBean.parseArrayData(json, beanClass) : ResultBean.parseData(json, beanClass);
                } catch (RuntimeException e) {
                    postError(handler, callback, response.code(), "服务器异常(" + response.code() + ")");
                    return;
                }
                if (bean == null) {
                    postError(handler, callback, response.code(), "服务器异常(" + response.code() + ")");
                } else if (!response.isSuccessful()) {
                    // For a non-2xx status the server's msg is preferred when present; e.g. a 500
                    // with an empty msg gives the generic text ending in (500).
                    postError(handler, callback, response.code(), TextUtils.isEmpty(bean.msg) ? "服务器异常(" + response.code() + ")" : bean.msg);
                } else {
                    // Only a parsed 2xx reply gets here; its code may still be non-zero, which the
                    // callers check.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(bean);
                        }
                    });
                }
            }
        });
    }

    /**
     * Static, so every failure path reaches error on the main thread the same way.
     */
    private static void postError(Handler handler, final NetworkCallback callback, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(code, msg);
            }
        });
    }
}
