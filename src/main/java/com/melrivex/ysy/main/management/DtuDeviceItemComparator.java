/*
 * Orders device list items by their description text in ascending string order; compare only
 * delegates to compareDesc.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.bean.DTUDataEntity;
import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;

import java.util.Comparator;

/**
 * Comparator for device item list.
 */
class DtuDeviceItemComparator implements Comparator<IDtuDeviceItem> {

    final DtuDeviceListAdapter adapter;

    DtuDeviceItemComparator(DtuDeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(IDtuDeviceItem lhs, IDtuDeviceItem rhs) {
        return compareDesc(lhs, rhs);
    }

    /**
     * Descriptions are read only when both items are the same kind: remote control rows by device
     * desc and water quality rows by DTU desc. Mixed kinds keep both strings empty and compare as
     * equal; e.g. a remote control row against a water quality row gives 0.
     */
    public int compareDesc(IDtuDeviceItem lhs, IDtuDeviceItem rhs) {
        String desc1 = "";
        String desc2 = "";
        if (lhs instanceof RemoteControlDeviceItem && rhs instanceof RemoteControlDeviceItem) {
            PCBSettingsEntity entity1 = ((RemoteControlDeviceItem) lhs).getEntity();
            PCBSettingsEntity entity2 = ((RemoteControlDeviceItem) rhs).getEntity();
            desc1 = entity1.getDevice().getDesc();
            desc2 = entity2.getDevice().getDesc();
        }
        if (lhs instanceof DtuDataItemWithDashboard && rhs instanceof DtuDataItemWithDashboard) {
            DTUDataEntity entity1 = ((DtuDataItemWithDashboard) lhs).getEntity();
            DTUDataEntity entity2 = ((DtuDataItemWithDashboard) rhs).getEntity();
            desc1 = entity1.getDtuDesc();
            desc2 = entity2.getDtuDesc();
        }
        // Reduces compareTo to -1, 0 or 1. A null description makes compareTo throw.
        return desc1.compareTo(desc2) > 0 ? 1 : (desc1.compareTo(desc2) < 0 ? -1 : (desc1.compareTo(desc2) == 0 ? 0 : 0));
    }

}
