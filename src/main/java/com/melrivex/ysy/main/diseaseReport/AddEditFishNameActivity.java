/*
 * Screen for choosing fish names from an indexed list, wired with a back button, a save button and
 * FishNameLoadTask. The current cached selection is kept as originalSelection, while selection
 * always starts empty instead of as a copy of it.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;

import java.util.LinkedHashMap;

public class AddEditFishNameActivity extends BaseActivity {

    SQLiteDatabase db;

    LinkedHashMap<String, String> originalSelection;
    LinkedHashMap<String, String> selection;
    IndexableListView listView;
    private ImageButton leftButton;
    private ImageButton rightButton;

    @Override
    public void handleBack() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);

        // The cached map itself is stored here without copying.
        originalSelection = FishNameCache.getInstance().getSelection();
        selection = new LinkedHashMap<String, String>();

        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new FishNameBackListener(this));
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setOnClickListener(new FishNameSaveListener(this));

        FishNameLoadTask task = new FishNameLoadTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
