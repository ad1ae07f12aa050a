/*
 * Runs the DTU screen's updates on the thread that created it, using codes posted by the network
 * callbacks. Codes 1 and 2 show error toasts, 4 builds the list, 10 reloads it from a JSON array,
 * and 11 requests the data again. The activity is held weakly, and messages that arrive after it
 * has been collected are dropped.
 */
package com.melrivex.ysy.main.management.dtudata;

import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONArray;

import java.lang.ref.WeakReference;

class DtuDataHandler extends Handler {
   private WeakReference<DtuDataActivity> activityRef;

   public DtuDataHandler(DtuDataActivity activity) {
      this.activityRef = new WeakReference(activity);
   }

   @Override
   public void handleMessage(Message msg) {
      DtuDataActivity activity = this.activityRef.get();
      if (activity != null) {
         switch(msg.what) {
         case 1:
            ToastUtil.showToast(R.string.data_error);
            break;
         case 2:
            ToastUtil.showToast(R.string.network_error);
            break;
         case 4:
            activity.refreshList();
            break;
         case 10:
            JSONArray devices = (JSONArray)msg.obj;
            activity.loadDeviceList(devices);
            break;
         case 11:
            activity.requestData();
         default:
            break;
         }
      }

   }
}
