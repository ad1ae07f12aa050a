/*
 * Follow-up work that MainActivity hands to UserApi.fetchSecurityInfo for a logged-in user:
 * creates the tables for the current user id, then runs the same four syncs MainActivity runs
 * directly for guests.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.util.UserSession;

class InitTask implements Runnable {
    final MainActivity activity;

    InitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SqliteDAO.getInstance().creteUserTable(UserSession.getUserId());
        DiagnosisApi.syncConfig();
        ApiRequests.syncLocalData();
        ReportApi.syncCache();
        BarPostApi.syncConfig();
    }
}
