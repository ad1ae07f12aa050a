/*
 * Lets the user tick dealing procedures from a local code list, editing a copy of the selection
 * held in DealingProcedureCache. Confirming writes that copy back to the cache, and closing
 * discards it. Back is routed to the close button, so it also discards. The list itself is filled
 * by DealingProcedureLoadTask off the main thread.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.util.MapUtils;

import java.util.LinkedHashMap;

public class AddEditDealingProcedureActivity extends BaseActivity {

    SQLiteDatabase db;

    /**
     * The map as it was in the cache when the screen opened. DealingProcedureLoadTask reads its
     * values to pre-tick rows.
     */
    LinkedHashMap<String, String> originalSelection;
    /**
     * Working map edited by item clicks. It is only written into the cache when the user confirms.
     */
    LinkedHashMap<String, String> selection;
    IndexableListView listView;
    private ImageButton leftButton;
    private ImageButton rightButton;

    @Override
    public void handleBack() {
        // Back behaves exactly like the close button, so edits are dropped.
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);
        // 之前已编辑过
        originalSelection = DealingProcedureCache.getInstance().getSelection();
        if (!MapUtils.isMapEmpty(originalSelection)) {
            // 数据克隆，避免后续编辑影响原数据
            selection = (LinkedHashMap<String, String>) originalSelection.clone();
        } else {
            // 首次编辑
            selection = new LinkedHashMap<String, String>();
        }

        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new CloseDealingProcedureListener(this));
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setOnClickListener(new DealingProcedureConfirmListener(this));

        // The load task assigns db and listView on the activity, so those fields stay null until
        // it has run.
        DealingProcedureLoadTask task = new DealingProcedureLoadTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
