/*
 * Bridge object exposed to web page script, through which a page can read a JSON string set by
 * native code, show a message dialog, or open the image viewer. The activity is held only weakly,
 * and each call that uses it first checks that it still exists and is not finishing.
 */
package com.melrivex.ysy.bean;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.melrivex.ysy.imageViewer.ImageViewerActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JsonJavascriptInterface {
	private String jsonObj;
	private WeakReference<Activity> mActivity;
	public JsonJavascriptInterface(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);
	}
	@JavascriptInterface
	public String getJsonObj() {
		return jsonObj;
	}


	/**
	 * Not annotated with JavascriptInterface, so on platform versions that require the annotation,
	 * script can read the value but only native code can set it.
	 */
	public void setJsonObj(String jsonObj) {
		this.jsonObj = jsonObj;
	}

	@JavascriptInterface
	public void showDialog(String message) {
		final Activity activity = mActivity.get();
		if (activity != null && !activity.isFinishing())
			DialogUtil.showMessageDialog(activity,message);
	}

	@JavascriptInterface
	public void showImage(int position, String imageStr) {
		final Activity activity = mActivity.get();
		if (activity != null && !activity.isFinishing()){
			Bundle bundle = new Bundle();
			// Expects an array-style string such as ["a.jpg","b.jpg"]: dropping the first and last
			// characters and every double quote leaves a.jpg,b.jpg, which is then split on commas;
			// a null string or one shorter than two characters throws here.
			imageStr = imageStr.substring(1, imageStr.length() - 1)
					.replaceAll("\"", "");
			ArrayList<String> strs = StringListUtils.splitBy(imageStr, ",");
			bundle.putStringArrayList("imageUrlList",
						strs);
			bundle.putInt("position", position);
			ActivityLauncher.startClassWithExtras(activity, ImageViewerActivity.class, bundle);
		}
	}
}
