package com.melrivex.ysy;

import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

/**
 * Test helper: logs a seed user in as the login screen does, from the backend's user object.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void login(String token) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        ApiClient.postJsonObject(ApiClient.BASE_URL + "Security/getInfo", new JSONObject().put("TokenID", token), reply);
        if (!UserSession.saveLogin(reply.await().json.getJSONObject("Object"))) {
            throw new AssertionError("login refused");
        }
    }
}
