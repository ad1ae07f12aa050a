/*
 * Handles the security-info reply: a successful response is written into UserSession through
 * updateLogin using the SqliteDAO singleton, and then afterUpdate runs. An error is only logged at
 * debug level, and afterUpdate is not run.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

final class UserInfoCallback implements JsonResponseCallback {
    final Runnable afterUpdate;
    UserInfoCallback(Runnable runnable){
        this.afterUpdate=runnable;
    }
    @Override
    public void onError(String msg) {

        Logger.logDebug(UserApi.TAG, msg);

    }

    @Override
    public void onResponse(JSONObject json) {
        Logger.logWarning(UserApi.TAG,"update user info");
        UserSession.updateLogin(json, SqliteDAO.getInstance());
        // Runs only after updateLogin returns, on the thread that delivered the response.
        afterUpdate.run();
    }
}
