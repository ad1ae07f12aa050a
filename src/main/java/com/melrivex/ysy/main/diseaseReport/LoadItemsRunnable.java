/*
 * Loads the report points on whatever thread runs it, then posts a UiRefreshRunnable to the UI
 * thread to build the form from them.
 */
package com.melrivex.ysy.main.diseaseReport;

class LoadItemsRunnable implements Runnable {

	final AddEditDiseaseReportActivity activity;

	LoadItemsRunnable(AddEditDiseaseReportActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		activity.reportPointItems = activity.loadReportPlaces();
		final UiRefreshRunnable updater = new UiRefreshRunnable(this);
		activity.runOnUiThread(updater);
	}
}
