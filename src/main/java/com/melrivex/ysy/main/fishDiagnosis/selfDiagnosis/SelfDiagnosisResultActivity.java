/*
 * Lists the illnesses that match the chosen symptoms. It reads the SymptomIDs string passed by
 * SearchResultClickListener and queries the results; ResultResponseCallback then installs the
 * adapter. Tapping a row opens that illness.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.main.api.FishIllnessApi;

/**
 * 自助诊断结果列表页面
 */
public class SelfDiagnosisResultActivity extends BaseActivity {
	ListView listView;
	public SelfDiagnosisResultAdapter resultAdapter;
	private ImageButton leftButton;
	private String symptomIds = null;

	private void loadResults(){
		FishIllnessApi
				.queryFishResults(symptomIds, new ResultResponseCallback(this));
	}

	@Override
	public void handleBack() {
		// The back key follows the same path as the toolbar's left button.
		leftButton.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentWithToolbar(R.layout.activity_list_with_single_action_button, R.id.toolbar);

		Bundle bundle = this.getIntent().getExtras();
		symptomIds = bundle.getString("SymptomIDs");

		this.showLoading();

		leftButton = (ImageButton)this.findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new ResultBackClickListener(this));
		listView = (ListView)findViewById(R.id.content_lv);
		// The item listener is attached before loading, and it ignores taps until resultAdapter is
		// set.
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		loadResults( );
	}
}
