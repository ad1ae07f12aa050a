/*
 * Copies the bundled icon asset to a file off the main thread and, on success, stores its absolute
 * path in the application.
 */
package com.melrivex.ysy;

import com.melrivex.ysy.util.FileUtil;

import java.io.File;

/**
 * 产品图标拷贝线程
 */
class IconCopyThread extends Thread {
  final _Application application;

  IconCopyThread(_Application application) {
    this.application = application;
  }

  @Override
  public void run() {
    File iconFile = FileUtil.copyAssetToFile("img/icon108.png", "icon.png", 0);
    // On failure, iconPath keeps its previous value.
    if (null != iconFile) {
      application.iconPath = iconFile.getAbsolutePath();
    }
    super.run();
  }
}
