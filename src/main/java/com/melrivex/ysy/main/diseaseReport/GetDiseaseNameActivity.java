/*
 * Picker that lists disease names for an optional species code and returns the chosen name and
 * code as the activity result. It reads its inputs from the intent, then starts
 * DiseaseNameLoadTask, which reads dao, speciesCode and allowNoDiseaseUpload and fills listView.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.IndexableListView;

public class GetDiseaseNameActivity extends BaseActivity {

    SqliteDAO dao;
    String speciesCode;
    boolean allowNoDiseaseUpload;

    ImageButton leftButton;
    IndexableListView listView;

    @Override
    public void handleBack() {
        // Back goes through the button's handler, so both paths close with the same animation.
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_indexed_list_with_single_action_button, R.id.toolbar);
        // The extra key is read as "spieceCode". A missing or blank value makes the load task fall
        // back to its fixed code prefix.
        speciesCode = getIntent().getStringExtra("spieceCode");
        allowNoDiseaseUpload = getIntent().getBooleanExtra("allowNoDiseaseUpload", false);

        dao = SqliteDAO.getInstance();

        // The item click listener calls leftButton.performClick, so the button must be set up
        // before the load task attaches that listener.
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new DiseaseNameBackListener(this));

        DiseaseNameLoadTask task = new DiseaseNameLoadTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
