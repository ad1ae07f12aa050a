// Stand-in for okhttputils' RequestCall (library not served by any registry): runs the request on
// OkHttp 3.12 and delivers the callback's result or error on the Android main thread.
package com.e.a.a.c;

import android.os.Handler;
import android.os.Looper;

import com.e.a.a.b.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class j {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;
    private Call call;

    public j(Request request) {
        this.request = request;
    }

    /** execute(Callback): asynchronous; the callback methods run on the main thread. */
    public <T> void b(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final int id = 0;
        call = CLIENT.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, call, e, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(result, id);
                        }
                    });
                } catch (Exception e) {
                    postError(mainHandler, callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** cancel(): stops a started request; its callback then gets the error. */
    public void c() {
        if (call != null) {
            call.cancel();
        }
    }

    private static void postError(Handler mainHandler, final Callback<?> callback, final Call call,
                                  final Exception e, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(call, e, id);
            }
        });
    }
}
