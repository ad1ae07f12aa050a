/*
 * Shows the current user's breeding types as a checkable, indexed list and hands the checked set
 * back to the tank form. onCreate reads the user id and the stored selection, creates an empty
 * pending map and wires the two toolbar buttons. It then starts LoadBreedingTypesTask, which reads
 * and writes this activity's package-private fields directly. Because of that, every field the
 * task uses must be assigned before it starts.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.LinkedHashMap;

/**
 * Breeding-type picker. It starts from the selection held in TankDataCache and collects changes
 * in pending, which reaches the store only on confirm.
 */
public class AddEditBreedingTypeActivity extends BaseActivity {
    SQLiteDatabase database;
    IndexableListView listView;
    /**
     * This is the selection read from TankDataCache at start, keyed by name with the code as the
     * value. LoadBreedingTypesTask checks a row when its GeneralCode is one of these values.
     */
    LinkedHashMap<String, String> selected;
    /**
     * Pending is seeded by the task with the rows that start checked, then changed by item clicks.
     * Only rows still in the table can appear in it.
     */
    LinkedHashMap<String, String> pending;
    long userId;

    private ImageButton leftButton;
    private ImageButton rightButton;

    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);

        // The user id is the suffix of the per-user table name; user 7 reads breeding_type7.
        userId = PrefsUtils.getLong2("UserID");

        selected = TankDataCache.getInstance().getEntries();
        pending = new LinkedHashMap<String, String>();

        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new BackClickListener(this));

        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setOnClickListener(new ConfirmClickListener(this));

        // Selected, pending and userId are assigned above this line, so the task sees them when it
        // reads them off the UI thread.
        new LoadBreedingTypesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
