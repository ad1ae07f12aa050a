/*
 * Background-thread step of loading a stored conclusion. It reads the row by summary ID from the
 * per-user local table, stores it on the activity, then posts ConclusionLoadedRunnable to fill the
 * form.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.bean.FSP_SummaryEntity;

class ConclusionLoadRunnable implements Runnable {
	final ConclusionEditUploadActivity activity;

	ConclusionLoadRunnable(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A fresh entity carrying only the summary ID serves as the primary-key probe for
		// loadByPrimaryKey.
		FSP_SummaryEntity entity=new FSP_SummaryEntity();
		entity.setSummary_ID(activity.summaryId);
		activity.entity=activity.dao.loadByPrimaryKey(entity, "FSPSummary"+activity.userId);
		// Form filling is posted with runOnUiThread because Android views may only be touched on
		// the UI thread.
		activity.runOnUiThread(new ConclusionLoadedRunnable(this));
	}
}
