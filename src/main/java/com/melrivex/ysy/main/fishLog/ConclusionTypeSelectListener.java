/*
 * Keeps the month spinner's visibility in step with the selected conclusion type; one type tag
 * hides it and every other tag shows it.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.adapter.SpinnerItem;

class ConclusionTypeSelectListener implements AdapterView.OnItemSelectedListener{
	final ConclusionEditUploadActivity activity;

	ConclusionTypeSelectListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The first tag of the selected SpinnerItem is read from the spinner itself; position and
		// id are not used.
		String tag=((SpinnerItem) activity.typeSpinner.getSelectedItem()).getTags()[0];
		// Tag "01" hides the month spinner with INVISIBLE, which keeps its layout space; any other
		// tag makes it visible.
		if("01".equals(tag))
			activity.monthSpinner.setVisibility(View.INVISIBLE);
		else
			activity.monthSpinner.setVisibility(View.VISIBLE);
	}
	
	/**
	 * With nothing selected, the month spinner keeps its current visibility.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
