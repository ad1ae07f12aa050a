/*
 * Asks the update service, off the main thread, whether a newer build exists, sending the
 * installed version code. When the reply's Enabled flag is true, it posts message 0 to the
 * checker's handler, and UpdateHandler then opens the update prompt on the handler's thread.
 */
package com.melrivex.ysy.util;

import android.util.Log;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;

import java.util.ArrayList;
import java.util.List;

class CheckUpdateTask implements Runnable{
	final UpdateChecker checker;
	CheckUpdateTask(UpdateChecker checker) {
		this.checker = checker;
	}
	
	 @Override
     public void run() {
         boolean isInfoReceived = false;
         int oldVersionCode = checker.getVersionCode();
         SoapClient client = new SoapClient("http://update.example/", ConfigProperties.getProperties().getProperty("UPDATE_SERVICE_URL"));
         try {
         	// Each parameter is one "name#value" string, e.g. productVersion#37 for version code
         	// 37.
         	List<String> list = new ArrayList<String>();
         	list.add("companyID#YOUR_COMPANY_ID");
         	list.add("productID#" + _Application.getInstance().getString(R.string.app_id));
         	list.add("productVersion#" + oldVersionCode);
         	String soapResponse = client.invokeMethod("CheckProductAndroid", list);
         	if (soapResponse != null) {
         		Log.v("login", "checkUpdate " + soapResponse);
         		// The parsed reply is kept on the checker even when Enabled is false; downloadApk
         		// later reads ServerUrl from it.
         		checker.updateInfo = new org.json.JSONObject(soapResponse);
         		isInfoReceived = checker.updateInfo.getBoolean("Enabled");
         	}
             if (isInfoReceived) {
                 checker.handler.sendEmptyMessage(0);
             }
         } catch (Exception exception) {
             // A reply that is not a JSON object, or one without an Enabled key, throws
             // JSONException and ends here, so no prompt is shown.
             exception.printStackTrace();
         }
     }
}
