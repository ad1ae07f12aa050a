/*
 * Fetches an organisation's device list with a GET request. orgId is concatenated into the query
 * string, so orgId 5 ends the URL with ?orgId=5, and the reply goes to the caller's callback.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;

public class EzvizApi extends ApiClient {

    public static void queryDevices(String orgId, JsonResponseCallback responseCallback) {
        try {
            get(
                    BASE_URL + "Ezviz/GetDevices?orgId=" + orgId,
                    responseCallback
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
