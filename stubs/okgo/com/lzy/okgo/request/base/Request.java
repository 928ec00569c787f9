// Stand-in for OkGo 3's request base (com.lzy.okgo.request.base.Request): collects params and
// hands the call to OkGo's OkHttpClient, with the common headers, delivering the result to a
// StringCallback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request<T, R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String method;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /** The request body; null sends the params in the query instead. */
    protected RequestBody body() {
        return null;
    }

    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            RequestBody body = body();
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (body == null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                    .url(urlBuilder.build())
                    .method(method, body);
            for (Map.Entry<String, String> header : okGo.getCommonHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            deliver(callback, false, new Response<String>(null, e.getMessage()));
            return;
        }
        final int retryCount = okGo.getRetryCount();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries < retryCount && !call.isCanceled()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, false, new Response<String>(null, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    deliver(callback, false, new Response<String>(null, e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                // This stub passes only 2xx replies to onSuccess and sends every other status,
                // with its body text, to onError; OkGo 3 counts only 404 and 5xx replies as
                // errors.
                deliver(callback, response.isSuccessful(), new Response<>(text, response.message()));
            }
        });
    }

    /**
     * Only onSuccess or onError is ever called; OkGo 3 also calls the callback's onStart before
     * the request and onFinish after it, so those callbacks never run with this stub.
     */
    private static void deliver(final StringCallback callback, final boolean success, final Response<String> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
