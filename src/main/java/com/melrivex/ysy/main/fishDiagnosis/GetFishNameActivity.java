/*
 * Shows an indexed list screen with one toolbar button: onCreate wires the left button to
 * FishBackClickListener and starts FishNameLoadTask, which is given this activity, on the
 * AsyncTask thread pool.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;

public class GetFishNameActivity extends BaseActivity {
	
	IndexableListView fishListView;

	private ImageButton leftButton;

	SQLiteDatabase database;

	@Override
	public void handleBack() {
		// The back key goes through the left button, so both share one close path.
		leftButton.performClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_indexed_list_with_single_action_button, R.id.toolbar);
		
		leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new FishBackClickListener(this));
		
		FishNameLoadTask loadTask = new FishNameLoadTask(this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
	}

}
