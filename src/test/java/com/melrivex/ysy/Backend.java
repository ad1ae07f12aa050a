package com.melrivex.ysy;

import android.os.Looper;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * Test helper: the in-process backend stand-in, and waiting for network callbacks on the main looper.
 */
public final class Backend {
    /** Seed users of stubs/server/seed.json. */
    public static final String FARMER_TOKEN = "5f3a9c1e-7b2d-4e8a-9c10-farmer010001";
    public static final String COMPANY_TOKEN = "8c2e4b7a-1d9f-4c3b-a6e2-company10002";

    private Backend() {
    }

    /**
     * Starts the stand-in (once per JVM) and gives each test a fresh database. When another JVM
     * holds the configured port, the stand-in takes a free one and the app's addresses follow it.
     */
    public static BackendServer start() {
        SqliteDAO.clearSqlInstance();
        BackendServer server = BackendServer.start();
        String configured = ConfigProperties.getProperties().getProperty("BASE_URL");
        String port = ":" + server.port() + "/";
        if (!configured.endsWith(port)) {
            String old = configured.substring(configured.lastIndexOf(':'));
            for (String key : ConfigProperties.getProperties().stringPropertyNames()) {
                String value = ConfigProperties.getProperties().getProperty(key);
                ConfigProperties.getProperties().setProperty(key, value.replace(old, port));
            }
            ApiClient.BASE_URL = ApiClient.BASE_URL.replace(old, port);
            FileUploader.FILES_URL = FileUploader.FILES_URL.replace(old, port);
            try {
                java.lang.reflect.Field upload = FileUploader.class.getDeclaredField("UPLOAD_URL");
                upload.setAccessible(true);
                upload.set(null, ((String) upload.get(null)).replace(old, port));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Idles the main looper until the condition holds, failing after 10 seconds. */
    public static void await(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Records the one reply of a request. */
    public static final class Reply implements JsonResponseCallback {
        public JSONObject json;
        public String error;

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onResponse(JSONObject response) {
            json = response;
        }

        public Reply await() {
            Backend.await("reply", () -> json != null || error != null);
            return this;
        }
    }
}
