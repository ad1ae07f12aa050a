/*
 * Shows the breeding types in an indexed list and sets up the screen's state before any type is
 * loaded. allBreedTypes is taken from the BreedingTypeSelection singleton, and selectedBreedTypes
 * starts empty for each new screen. The back and save buttons hand this activity to listener
 * objects, which handle what each click does. onCreate ends by starting a category sync through
 * FspApi. The sync is keyed by the FSP_Category table's LastModifyDateTime and the stored TokenID.
 */
package com.melrivex.ysy.main.fishLog;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.LinkedHashMap;

public class AddEditClientBreedingTypeActivity extends BaseActivity {

	/**
	 * Package-private, so helper classes in this package that are given the activity can reach
	 * these maps and views.
	 */
	LinkedHashMap<String, String> allBreedTypes;
	LinkedHashMap<String, String> selectedBreedTypes;

	IndexableListView listView;
	TextView noDataView;

	private ImageButton leftButton;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);
		
		allBreedTypes = BreedingTypeSelection.getInstance().getSelectedTypes();
		selectedBreedTypes = new LinkedHashMap<String, String>();

		leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new BreedingTypeBackListener(this));

		ImageButton rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
		rightButton.setOnClickListener(new AddEditBreedingTypeSaveClickListener(this));

		listView = (IndexableListView) findViewById(R.id.content_lv);
		noDataView = (TextView) findViewById(R.id.no_data_tv);

		// The company's breeding types are synced into FSP_Category first; the callback then
		// starts the local load, on the thread-pool executor so that it does not wait behind other
		// AsyncTasks on the default serial executor.
		FspApi.getCategories(SqliteDAO.getInstance().getTableDate("FSP_Category", "LastModifyDateTime", true),
				PrefsUtils.getString2("TokenID"), new BreedingTypeSyncCallback(this));
	}


	@Override
	public void handleBack() {
		// System back goes through the left button's click, so both paths run the same
		// BreedingTypeBackListener.
		leftButton.performClick();
	}

}
