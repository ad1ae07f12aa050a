/*
 * Process-wide application object that other code reaches through the static getInstance. onCreate
 * publishes the instance first, then builds a Volley request queue and records the screen size
 * once. It then starts the analytics and sharing SDKs, which also launches a background copy of
 * the app icon. A static list tracks activities registered by addActivity, so finishAllActivities
 * can close them together.
 */
package com.melrivex.ysy;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * 通用应用类
 */
public class _Application extends MultiDexApplication {
  /**
   * Null until onCreate runs; ConfigProperties and UrlDecodedTextAdapter depend on it being set.
   */
  private static _Application instance = null;
  private static final ArrayList<Activity> activities = new ArrayList<>();

  private RequestQueue requestQueue;

  /**
   * Captured once in onCreate, in pixels, and not updated afterwards, for example on rotation.
   */
  private int screenWidth;
  private int screenHeight;

  /**
   * Written by IconCopyThread from its own thread; null until that copy succeeds.
   */
  String iconPath;

  public static _Application getInstance() {
    return instance;
  }

  private void initShareSdk() {
    JAnalyticsInterface.setDebugMode(false);
    JAnalyticsInterface.init(this);
    JShareInterface.setDebugMode(false);

    PlatformConfig platformConfig = new PlatformConfig();
    platformConfig.setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    platformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

    JShareInterface.init(this, platformConfig);

    new IconCopyThread(this).start();
  }

  public void addActivity(Activity activity) {
    activities.add(activity);
  }

  public int getScreenHeight() {
    return screenHeight;
  }

  public void removeActivity(Activity activity) {
    activities.remove(activity);
  }

  public int getScreenWidth() {
    return screenWidth;
  }

  public RequestQueue getRequestQueue() {
    return requestQueue;
  }

  public void finishAllActivities() {
    try {
      for (Activity activity : activities) {
        if (activity != null) {
          activity.finish();
        }
      }
      // Skipped if finishing throws, in which case the list keeps its entries.
      activities.clear();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getIconPath() {
    return iconPath;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
    // 获得请求队列
    requestQueue = Volley.newRequestQueue(this);
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;

    initShareSdk();
  }
}
