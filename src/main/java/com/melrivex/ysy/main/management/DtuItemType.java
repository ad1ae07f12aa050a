package com.melrivex.ysy.main.management;

/**
 * Ordinals serve as adapter view types, so reordering the constants changes the type numbers.
 */
enum DtuItemType {
    HEADER, // 横幅
    DTU_DATA_ITEM, // DTU数据监控设备
    REMOTE_CONTROL_ITEM, // DTU远程控制设备
    INVALID
}
