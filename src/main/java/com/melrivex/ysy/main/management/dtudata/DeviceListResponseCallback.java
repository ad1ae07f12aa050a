/*
 * Handles the device list response for DtuDataActivity and forwards the outcome to its handler.
 * Whether the screen's devices list is empty decides the path. Empty means a first load: the items
 * are parsed here and message 4 builds the adapter. Non-empty means a refresh: the raw array goes
 * to loadDeviceList through message 10.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.os.Message;

import com.melrivex.ysy.bean.DTUDataEntity;
import com.melrivex.ysy.bean.DtuDataItemWithDashboard;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.StringListUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceListResponseCallback implements JsonResponseCallback {
   final DtuDataActivity activity;

   DeviceListResponseCallback(DtuDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(String errorMsg) {
      this.activity.handler7.sendEmptyMessage(2);
   }

   @Override
   public void onResponse(JSONObject responseJSONObject) {
      JSONArray jarray = responseJSONObject.optJSONArray("List");
      if (jarray != null) {
         if (StringListUtils.isListEmpty(this.activity.devices)) {
            // An empty array still posts message 4, so refreshList runs and shows the empty view;
            // devices stays empty, and the next response takes this branch again.
            if (!JsonUtils.isJsonEmpty(jarray)) {
               for(int i = 0; i < jarray.length(); ++i) {
                  JSONObject jObj = jarray.optJSONObject(i);
                  // Each element is mapped to DTUDataEntity, with dates in the pattern
                  // yyyy-MM-dd'T'HH:mm:ss, and wrapped for the list.
                  DtuDataItemWithDashboard entity = new DtuDataItemWithDashboard(JsonUtil.fromJsonObject(jObj,
                     DTUDataEntity.class, "yyyy-MM-dd'T'HH:mm:ss"));
                  this.activity.devices.add(entity);
               }
            }

            this.activity.handler7.sendEmptyMessage(4);
         } else {
            Message msg = this.activity.handler7.obtainMessage(10);
            msg.obj = jarray;
            this.activity.handler7.sendMessage(msg);
         }
      } else {
         // A response without a "List" array posts the same message 2, the network error toast, as
         // a failed request does.
         this.activity.handler7.sendEmptyMessage(2);
      }

   }
}
