/*
 * Builds the form on the UI thread once the report points are loaded, always hiding the loading
 * indicator first. If points exist, or an edit has a stored record to supply one, it initialises
 * the views, binds the listeners and fills the form from originalEntity. Otherwise it shows an
 * error dialog whose button closes the activity.
 */
package com.melrivex.ysy.main.diseaseReport;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.util.DialogUtil;

class UiRefreshRunnable implements Runnable {

	final LoadItemsRunnable loader;

	UiRefreshRunnable(LoadItemsRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.hideLoading();
		if (loader.activity.reportPointItems.size() > 0) {
			loader.activity.initViews();
			loader.activity.bindListeners();
			loader.activity.fillForm(loader.activity.originalEntity);
		} else if (loader.activity.editMode && loader.activity.originalEntity != null) {
			// no report points available: fall back to the point stored in the record being edited
			loader.activity.reportPointItems.add(new SpinnerItem(loader.activity.originalEntity.getCB_Name(), new String[] {
					loader.activity.originalEntity.getCB_CordEx(),
					loader.activity.originalEntity.getCB_Cord(), loader.activity.originalEntity.getCB_AreaCord() }));
			loader.activity.initViews();
			loader.activity.bindListeners();
			loader.activity.fillForm(loader.activity.originalEntity);
		} else {
			final DismissCloseListener closeListener = new DismissCloseListener(this);
			DialogUtil.showDialogResNoCancel(loader.activity, R.string.disease_report_report_point_err, true,
					closeListener);
		}
	}
}
