/*
 * Requests news: one item's details by GET, and a slice of the list by POST with state, datetime,
 * pagesize and an optional NewsType.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.StringUtil;

import org.json.JSONException;

public class NewsApi extends ApiClient {

    public static void queryNewsDetails(long id, JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "NewsList/queryDetails?NewsID=" + id,
                responseCallback
        );
    }

    public static void queryNewsList(boolean addMode, int pageSize, String searchTime,
                                     JsonResponseCallback responseCallback, String newsType) {
        org.json.JSONObject obj = new org.json.JSONObject();
        try{
            // addMode true sends state 0 and false sends 1.
            obj.put("state", addMode ? 0 : 1);
            obj.put("datetime", searchTime);
            obj.put("pagesize", pageSize);
            // A blank newsType leaves NewsType out of the body.
            if(!StringUtil.isBlankOrNull(newsType)){
                obj.put("NewsType", newsType);
            }
            postJsonObject(BASE_URL + "NewsList/AppGetList", obj, responseCallback);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
