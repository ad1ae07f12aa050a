/*
 * Holds app settings read once from the config.properties asset into one shared Properties object
 * when the class is first initialized.
 */
package com.melrivex.ysy;

import com.melrivex.ysy.util.Logger;

import java.io.IOException;
import java.io.InputStream;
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
    // Needs _Application's instance to be set already; a read failure is only logged, leaving the
    // set empty or partly filled.
    try (InputStream in = _Application.getInstance().getAssets().open("config.properties")) {
      properties.load(in);
    } catch (IOException e) {
      Logger.logException(TAG, e);
    }
  }

}
