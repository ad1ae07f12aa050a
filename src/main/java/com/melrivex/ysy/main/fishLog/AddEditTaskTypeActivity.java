/*
 * Shows the task types in an indexed list, using the same layout and field names as the
 * breeding-type screen. The allBreedTypes field here holds TaskTypeSelection's selected types. A
 * loading indicator is shown before FspApi.getTasks is called, and TaskTypeResponseListener
 * receives the response. The back and save buttons delegate to their own listener classes.
 */
package com.melrivex.ysy.main.fishLog;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.LinkedHashMap;

public class AddEditTaskTypeActivity extends BaseActivity {

	LinkedHashMap<String, String> allBreedTypes;
	LinkedHashMap<String, String> selectedBreedTypes;

	IndexableListView listView;
	TextView noDataView;
	
	private ImageButton leftButton;
	private ImageButton rightButton;
	private String token;
	
	/**
	 * Needs token to be set, which onCreate does before calling this.
	 */
	private void loadTaskTypes(){
		FspApi.getTasks(token, new TaskTypeResponseListener(this));
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);
		// The token is read before loadTaskTypes runs, because the request uses it.
		token = PrefsUtils.getString2("TokenID");
		
		allBreedTypes = TaskTypeSelection.getInstance().getSelectedTypes();
		selectedBreedTypes = new LinkedHashMap<String, String>();

		leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new TaskTypeBackListener(this));

		rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
		rightButton.setOnClickListener(new TaskTypeSaveListener(this));
		
		showLoading();
		listView = (IndexableListView) findViewById(R.id.content_lv);
		noDataView = (TextView) findViewById(R.id.no_data_tv);

		loadTaskTypes();
	}


	@Override
	public void handleBack() {
		// System back reuses the left button's TaskTypeBackListener.
		leftButton.performClick();
	}

}
