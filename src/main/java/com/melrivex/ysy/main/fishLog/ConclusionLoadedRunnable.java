/*
 * UI-thread half of the conclusion load: it passes the entity that ConclusionLoadRunnable stored
 * on the activity to fillFormFromEntity.
 */
package com.melrivex.ysy.main.fishLog;

class ConclusionLoadedRunnable implements Runnable {
	final ConclusionLoadRunnable parent;

	ConclusionLoadedRunnable(ConclusionLoadRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		ConclusionEditUploadActivity.fillFormFromEntity(parent.activity, parent.activity.entity);
	}
}
