package com.melrivex.ysy;

/**
 * 操作回调
 */
public interface NavigationCallback {
  /**
   * 后退
   */
  void onBack();

  /**
   * 前进
   */
  void onForward();

}
