// Stand-in for OkGo's base Request: url, headers and params of one call, executed with OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Headers.Builder headers = new Headers.Builder();

    public Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final StringCallback callback) {
        final okhttp3.Request request = generateRequest();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are reported at once; OkGo first retries a timed-out call up to its
                // retry count.
                deliver(callback, com.lzy.okgo.model.Response.<String>error(e, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    // The error carries a plain IOException here; OkGo reports a 404 or 5xx with
                    // its own HttpException.
                    deliver(callback, com.lzy.okgo.model.Response.<String>error(
                            new IOException("HTTP " + code + " " + response.message()), response), false);
                    return;
                }
                try {
                    String body = callback.convertResponse(response);
                    deliver(callback, com.lzy.okgo.model.Response.success(body, response), true);
                } catch (Throwable t) {
                    deliver(callback, com.lzy.okgo.model.Response.<String>error(t, response), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final com.lzy.okgo.model.Response<String> response,
                                final boolean success) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
