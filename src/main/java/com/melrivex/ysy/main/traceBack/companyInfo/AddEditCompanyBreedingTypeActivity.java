/*
 * Shows an indexed list screen for choosing breeding types. It starts from the selection obtained
 * through SelectedBreedingTypes and an empty map of pending choices. The left toolbar button
 * closes the screen and the right one goes to a save listener. LoadBreedingTypesTask, which is
 * given this activity, fills the list on the thread pool.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;

import java.util.LinkedHashMap;

public class AddEditCompanyBreedingTypeActivity extends BaseActivity {

    // 放数据
    LinkedHashMap<String, String> selectedTypes, pendingTypes;

    // 控件们
    private ImageButton leftButton, rightButton;
    IndexableListView listView;

    // 查询数据库
    SQLiteDatabase database;

    @Override
    public void handleBack() {
        // The system back action reuses the left button's close listener, so both exits behave the
        // same.
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);
        selectedTypes = SelectedBreedingTypes.getInstance().getSelectedTypes();//получить все выбраные виды разведения
        pendingTypes = new LinkedHashMap<>();//создаем объект

        // 控件们
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new CloseActivityClickListener(this));
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setOnClickListener(new SaveBreedingTypesClickListener(this));
        //загрузить возможные типы разведения
        new LoadBreedingTypesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
