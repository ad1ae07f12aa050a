/*
 * Gson type token for ArrayList<DTUDataEntity> that lets loadDeviceList parse a JSON array into a
 * typed list despite erasure; the activity field plays no part in parsing.
 */
package com.melrivex.ysy.main.management.dtudata;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.DTUDataEntity;

import java.util.ArrayList;

class DeviceListTypeToken extends TypeToken<ArrayList<DTUDataEntity>> {
   final DtuDataActivity activity;

   DeviceListTypeToken(DtuDataActivity activity) {
      this.activity = activity;
   }
}
