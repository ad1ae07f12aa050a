// Stand-in for okhttputils' GetBuilder (library not served by any registry): builds a GET request.
package com.e.a.a.a;

import com.e.a.a.c.j;

import okhttp3.Request;

public class GetBuilder {
    private String url;

    /** url(String) */
    public GetBuilder a(String url) {
        this.url = url;
        return this;
    }

    /** build() */
    public j a() {
        return new j(new Request.Builder().url(url).get().build());
    }
}
