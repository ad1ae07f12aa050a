// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp; library not served by any registry):
// the entry point that hands out request builders. The requests go out through OkHttp 3.12.
package com.e.a.a;

import com.e.a.a.a.GetBuilder;
import com.e.a.a.a.PostFormBuilder;

public class a_2 {

    private a_2() {
    }

    /** get(): a builder for a GET request. */
    public static GetBuilder d() {
        return new GetBuilder();
    }

    /** post(): a builder for a form POST, multipart when files are added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
