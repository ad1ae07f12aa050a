/*
 * Finishes a save that has images to upload. The success override writes both image fields of
 * editingRecord and then sends the record. The failure override reports the save as failed through
 * onSaveResult(false).
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

import okhttp3.Call;

class ImageUploadCallback extends com.e.a.a.b.e {
	final AddEditQuarantineRecordActivity activity;
	final ArrayList jyjyImages, wghrzImages;

	ImageUploadCallback(AddEditQuarantineRecordActivity activity, ArrayList jyjyImages, ArrayList wghrzImages) {
		this.activity = activity;
		this.jyjyImages = jyjyImages;
		this.wghrzImages = wghrzImages;
	}

	@Override
	public void a(String response, int id) {
		// Each field is the kept images passed through joinWithoutText with FILES_URL, then a
		// comma and the first URL extracted from the response under that field's key; any later
		// extracted URLs are dropped.
		activity.editingRecord.setImgsJYJY(StringUtil.joinWithComma(
				StringListUtils.joinWithoutText(jyjyImages, FileUploader.FILES_URL), // old urls
				FileUploader.extractFileUrls(response, "jyjyImg", false)[0] // new url
		));
		activity.editingRecord.setImgsWGH(StringUtil.joinWithComma(
				StringListUtils.joinWithoutText(wghrzImages, FileUploader.FILES_URL),
				FileUploader.extractFileUrls(response, "wghrzImg", false)[0]
		));

		// sendRecord is called only after both image fields have been set.
		activity.sendRecord();
	}

	@Override
	public void a(Call call, Exception e, int id) {
		activity.onSaveResult(false);
	}
}
