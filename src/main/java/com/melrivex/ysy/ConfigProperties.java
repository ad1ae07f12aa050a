package com.melrivex.ysy;

import com.melrivex.ysy.util.Logger;

import java.io.IOException;
import java.util.Properties;

/**
 * 配置信息
 */
public class ConfigProperties {
  private static final String TAG = ConfigProperties.class.getSimpleName();
  private static final Properties properties = new Properties();

  public static Properties getProperties() {
    return properties;
  }

  static {
    // Loaded once, on first use of this class, so the application must already be created. An
    // IOException leaves the properties empty.
    try {
      properties.load(_Application.getInstance().getAssets().open("config.properties"));
    } catch (IOException e) {
      Logger.logException(TAG, e);
    }
  }

}
