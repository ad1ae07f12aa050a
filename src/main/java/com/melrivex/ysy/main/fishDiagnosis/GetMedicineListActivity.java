/*
 * Shows the medicine selection list on an indexed list screen with one toolbar button: onCreate
 * wires the left button to MedicineListCloseListener and starts MedicineListLoadTask, which is
 * given this activity, on the AsyncTask thread pool. The list view, database, items and letter
 * flags are fields left for that task and its helpers to fill.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;

import java.util.ArrayList;

/**
 * 药品选择
 */
public class GetMedicineListActivity extends BaseActivity {
	
	IndexableListView medicineListView;

	private ImageButton leftButton;
	boolean loaded = false;

	SQLiteDatabase database;
	ArrayList<String[]> medicineItems;
	
	boolean[] letterUsed = new boolean[26];

	@Override
	public void handleBack() {
		// The back key goes through the left button, so both share MedicineListCloseListener.
		leftButton.performClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_indexed_list_with_single_action_button, R.id.toolbar);

		leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new MedicineListCloseListener(this)) ;
		
		// The pool executor keeps this load from queuing behind other AsyncTasks on the default
		// serial executor.
		new MedicineListLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
