/*
 * Handles the result of saving alert settings. A failure posts message 2 for the network error
 * toast, and a success posts message 11 so the list is requested again; the response body is not
 * read.
 */
package com.melrivex.ysy.main.management.dtudata;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

class SimpleResponseCallback implements JsonResponseCallback {
   final DtuDataActivity activity;

   SimpleResponseCallback(DtuDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(String errorMsg) {
      this.activity.handler7.sendEmptyMessage(2);
   }

   @Override
   public void onResponse(JSONObject responseJSONObject) {
      this.activity.handler7.sendEmptyMessage(11);
   }
}
