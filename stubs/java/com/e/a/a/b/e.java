// Stand-in for okhttputils' StringCallback (library not served by any registry): hands the
// response body on as a String.
package com.e.a.a.b;

import okhttp3.Response;

public abstract class e extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
