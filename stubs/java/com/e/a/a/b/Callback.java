// Stand-in for okhttputils' Callback<T> (library not served by any registry): the base type that
// FileCallBack and StringCallback share. RequestCall reads the response through
// parseNetworkResponse on a background thread and then calls one of the a(...) methods on the
// main thread.
package com.e.a.a.b;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns the successful response into the result; runs off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** onError(Call, Exception, int) */
    public abstract void a(Call call, Exception e, int id);

    /** onResponse(T, int) */
    public abstract void a(T response, int id);
}
