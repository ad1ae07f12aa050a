/*
 * Turns the tank's bound-device reply into the rows of the detail screen's list, and fetches that
 * reply through DeviceApi.bindTankDevice for the activity's tank. Each element of the List array
 * becomes a water quality row when it has a non-blank Id, or a remote control row when it has a
 * non-blank DtuID; elements with neither are dropped. A banner is inserted just before the first
 * row of each kind, in server order. Water quality banners use the operation listener and remote
 * control banners use a per-type click listener.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DTUDataEntity;
import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.bean.DtuListItemBanner;
import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

/**
 * ConfiguredTankDetail page loader
 */
public class ConfiguredTankDetailItemLoader implements PageLoader<IDtuDeviceItem> {

    final ConfiguredTankDetailActivity activity;

    public ConfiguredTankDetailItemLoader(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<IDtuDeviceItem> loadRows(PullToRefreshFragmentConfig config, SqliteDAO mDao, org.json.JSONObject jsonObject,
            boolean refreshing, int total) {
        // Records which banners are already added. Slot 0 is water quality and slot 3 + PCB type
        // is each remote control group, so the PCB type must be 0, 1 or 2 to fit the six slots.
        // Slots 1 and 2 are not set here.
        boolean[] showTitle = new boolean[6];
        // Show oxygenation, transfer water, feeding and water quality
        org.json.JSONArray array = jsonObject.optJSONArray("List");
        ArrayList<IDtuDeviceItem> items = new ArrayList<IDtuDeviceItem>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    // Id is checked before DtuID, so an element that carries both is treated as
                    // water quality.
                    if (!StringUtil.isBlankOrNull(object.optString("Id"))) {
                        // Is water quality entity
                        com.melrivex.ysy.bean.DTUDataEntity entity = JsonUtil.fromJsonObject(object,
                                DTUDataEntity.class);
                        if (!showTitle[0]) {
                            showTitle[0] = true;
                            items.add(new DtuListItemBanner(activity.getString(R.string.integrated_control_water_quality),
                                    new ConfiguredTankDetailOperationListener(this)));
                        }
                        items.add(new DtuDataItemWithDashboard(entity));
                    } else if (!StringUtil.isBlankOrNull(object.optString("DtuID"))) {
                        // Is PCB entity
                        PCBSettingsEntity entity = JsonUtil.fromJsonObject(object, PCBSettingsEntity.class);
                        // An element that fails to parse, or has no device, is skipped and adds no
                        // row or banner.
                        if (entity != null && entity.getDevice() != null) {
                            int type = entity.getDevice().getPCBType();
                            if (!showTitle[3 + type]) {
                                showTitle[3 + type] = true;
                                // Type 0 gets the change water title, 1 gets oxygenation and any
                                // other type gets feeding; e.g. type 1 sets slot 4 and adds the
                                // oxygenation banner once.
                                items.add(new DtuListItemBanner(activity.getString(type == 0 ? R.string.integrated_control_change_water
                                        : (type == 1 ? R.string.integrated_control_oxygenation
                                                : R.string.integrated_control_feeding)), new OperationClickListener(
                                        this, type)));
                            }
                            // Every remote control row shares one toggle listener class bound to
                            // this loader, so toggles reach the activity through it.
                            items.add(new RemoteControlDeviceItem(entity, new RemoteControlToggleListener(this)));
                        }
                    }
                }
            }
        }
        return items;
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean refreshing, int total, String fragTag,
            JsonResponseCallback callback) {
        // Paging arguments are ignored and the whole device list of the tank is requested each
        // time; loadRows then parses the reply.
        DeviceApi.bindTankDevice(activity.tank, callback);
    }

}
