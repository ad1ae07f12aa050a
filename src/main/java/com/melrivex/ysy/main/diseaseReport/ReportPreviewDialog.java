/*
 * Shows a read-only summary of a disease report in a title-less dialog. onCreate inflates the
 * layout and looks up every field view. It wires the left button to cancel and the right button to
 * confirm and submit. bindEntity then copies the report's values into those views. Because the
 * views are found in onCreate, bindEntity must run only after the dialog has been created, for
 * example after show(); otherwise the view fields are still null. In short mode, the start date,
 * process, symptom, measure and auditor rows are hidden.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.CB_DataReportedEntity;
import com.melrivex.ysy.widget.CustomTextView;

class ReportPreviewDialog extends Dialog {

	/**
	 * Value views, one per report field, all filled by bindEntity.
	 */
	private TextView reportPointView;
	private TextView diseaseProperty;
	private TextView diseaseSpecies;
	private TextView specificationsView;
	private TextView specificationsUnitView;
	private TextView diagnosisMethodView;
	private TextView illnessAreaView;
	private TextView waterTempView;
	private TextView airTempView;
	private TextView phView;
	private TextView ammoniaNitrogenView;
	private TextView dissolvedOxygenView;
	private TextView deathNumberView;
	private TextView regionInitialNumberView;
	private TextView diseaseRegionInitialNumberView;
	private TextView startDateView;
	private CustomTextView pathologicalProcessesView;
	private CustomTextView mainSymptomView;
	private TextView diseaseNameView;
	private CustomTextView dealingProceduresView;
	private TextView auditorView;

	/**
	 * Left cancels the preview; right confirms and submits.
	 */
	private Button leftButton;
	private Button rightButton;
	
	/**
	 * Rows shown only in full mode and otherwise hidden together by bindEntity.
	 */
	private RelativeLayout startDateLayout;
	private RelativeLayout pathologicalLayout;
	private RelativeLayout symptomLayout;
	private RelativeLayout dealingLayout;
	private RelativeLayout auditorLayout;

	/**
	 * The owning form; PreviewConfirmListener calls its submitReport.
	 */
	final AddEditDiseaseReportActivity activity;
	
	/**
	 * The activity and the context are kept apart: the activity is needed for submission, while
	 * the context only builds the dialog.
	 */
	public ReportPreviewDialog(AddEditDiseaseReportActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	public void bindEntity(CB_DataReportedEntity entity, boolean fullMode) {
		// One visibility flag serves all five optional rows, so they appear or vanish together.
		int displayFlag = fullMode? View.VISIBLE : View.GONE;
		startDateLayout.setVisibility(displayFlag);
		pathologicalLayout.setVisibility(displayFlag);
		symptomLayout.setVisibility(displayFlag);
		dealingLayout.setVisibility(displayFlag);
		auditorLayout.setVisibility(displayFlag);
		
		reportPointView.setText(entity.getCB_Name());
		diseaseProperty.setText(entity.getCB_ReportedType());
		diseaseSpecies.setText(entity.getCB_Breed());
		specificationsView.setText(entity.getCB_AttackSize());
		// The specification unit is taken from the entity's Extend4 value.
		specificationsUnitView.setText(entity.getExtend4());
		// A scene value of "1" gives the first fixed label; any other value, null included, gives
		// the second.
		diagnosisMethodView.setText("1".equals(entity.getCB_Scene()) ? "现场" : "实验室");
		illnessAreaView.setText(entity.getCB_AttackArea());
		waterTempView.setText(entity.getCB_WT());
		airTempView.setText(entity.getCB_AT());
		phView.setText(entity.getCB_PH());
		ammoniaNitrogenView.setText(entity.getCB_AN());
		dissolvedOxygenView.setText(entity.getCB_DO());
		deathNumberView.setText(entity.getCB_DieNumber());
		regionInitialNumberView.setText(entity.getCB_Inventory());
		diseaseRegionInitialNumberView.setText(entity.getCB_MInventory());
		diseaseNameView.setText(entity.getCB_DiseaseName());
		// In short mode, the hidden rows keep whatever text an earlier full bind left in them.
		if (fullMode) {
			startDateView.setText(entity.getZCB_AttackTime());
			pathologicalProcessesView.setText(entity.getZCB_AttackProcess());
			mainSymptomView.setText(entity.getZCB_Symptom());
			dealingProceduresView.setText(entity.getZCB_Measure());
			auditorView.setText(entity.getZCB_AuditPerson());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_disease_report_preview);
		
		// The layout rows are looked up first so that bindEntity can toggle each of them as a
		// whole.
		startDateLayout = (RelativeLayout) findViewById(R.id.dialog_disease_report_start_date_layout);
		pathologicalLayout = (RelativeLayout) findViewById(R.id.dialog_disease_report_pathological_processes_layout);
		symptomLayout = (RelativeLayout) findViewById(R.id.dialog_disease_report_main_symptom_layout);
		dealingLayout = (RelativeLayout) findViewById(R.id.dialog_disease_report_dealing_procedures_layout);
		auditorLayout = (RelativeLayout) findViewById(R.id.dialog_disease_report_auditor_layout);
		
		reportPointView = (TextView) findViewById(R.id.dialog_disease_report_report_point);
		diseaseProperty = (TextView) findViewById(R.id.dialog_disease_report_disease_property);
		diseaseSpecies = (TextView) findViewById(R.id.dialog_disease_report_disease_species);
		specificationsView = (TextView) findViewById(R.id.dialog_disease_report_specifications);
		specificationsUnitView = (TextView) findViewById(R.id.dialog_disease_report_specifications_unit);
		diagnosisMethodView = (TextView) findViewById(R.id.dialog_disease_report_diagnosis_method);
		illnessAreaView = (TextView) findViewById(R.id.dialog_disease_report_illness_area);
		waterTempView = (TextView) findViewById(R.id.dialog_disease_report_water_tmp);
		airTempView = (TextView) findViewById(R.id.dialog_disease_report_air_tmp);
		phView = (TextView) findViewById(R.id.dialog_disease_report_ph);
		ammoniaNitrogenView = (TextView) findViewById(R.id.dialog_disease_report_an);
		dissolvedOxygenView = (TextView) findViewById(R.id.dialog_disease_report_do);
		deathNumberView = (TextView) findViewById(R.id.dialog_disease_report_death_no);
		regionInitialNumberView = (TextView) findViewById(R.id.dialog_disease_report_region_initial_no);
		diseaseRegionInitialNumberView = (TextView) findViewById(R.id.dialog_disease_report_disease_region_initial_no);
		startDateView = (TextView) findViewById(R.id.dialog_disease_report_start_date);
		pathologicalProcessesView = (CustomTextView) findViewById(R.id.dialog_disease_report_pathological_processes);
		mainSymptomView = (CustomTextView) findViewById(R.id.dialog_disease_report_main_symptom);
		diseaseNameView = (TextView) findViewById(R.id.dialog_disease_report_disease_name);
		dealingProceduresView = (CustomTextView) findViewById(R.id.dialog_disease_report_dealing_procedures);
		auditorView = (TextView) findViewById(R.id.dialog_disease_report_auditor);
		
		leftButton = (Button) findViewById(R.id.left_button);
		rightButton = (Button) findViewById(R.id.right_button);
		// Both listeners keep this dialog so they can cancel it; the confirm listener also reaches
		// the activity through it.
		leftButton.setOnClickListener(new PreviewCancelListener(this));
		rightButton.setOnClickListener(new PreviewConfirmListener(this));
	}
}
