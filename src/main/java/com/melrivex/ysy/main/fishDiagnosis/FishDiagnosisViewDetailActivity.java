/*
 * Shows one case in detail: it binds the detail views, then starts a record load on a pool thread
 * and a diagnosis request for the keyID passed in the intent. showContent fills the screen. It
 * calls showDiagnosis, which copies each field of diagnosisEntity into its row and hides empty
 * rows together with their titles. It then sets up the right toolbar button and the prescription
 * list. diagnosisEntity, prescriptions and imageUrls are shared state that must be filled before
 * showContent or showImages reads them. The right button starts invisible and becomes a
 * send-result action for company accounts, or a delete action for other accounts when state is 2.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.ImagePreviewAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.FishDiagnosisEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ThreadPoolUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.SubListLinearLayout;

import java.util.ArrayList;

import us.feras.ecogallery.EcoGallery;

/**
 * 病例详情
 */
public class FishDiagnosisViewDetailActivity extends BaseActivity {

	/**
	 * Holds this activity; it is handed to the prescription adapter as its context.
	 */
	private Context context3;
	private EcoGallery previewGallery;
	private ImagePreviewAdapter galleryAdapter;
	private SubListLinearLayout prescriptionList;
	private DiagnosisPrescriptionAdapter prescriptionAdapter;
	org.json.JSONObject jsonObject;
	/**
	 * Set to an empty array in onCreate so showContent can call length() before any prescriptions
	 * arrive.
	 */
	org.json.JSONArray prescriptions;
	private TextView diagnosePersonTitle;
	private TextView diagnosePersonView;
	private View detailDivider;

	private ImageButton leftButton;
	ImageButton rightButton;
	FishDiagnosisEntity diagnosisEntity;
	SqliteDAO dao;
	/**
	 * Must be non-null when showImages runs; an empty list shows nothing and skips the storage
	 * check.
	 */
	ArrayList<String> imageUrls;
	String keyId;

	DetailHandler detailLoader = new DetailHandler(this);

	private boolean isExpert;
	/**
	 * Taken from the intent extra "state", which defaults to 3; for a non-company account only the
	 * value 2 brings up the delete action.
	 */
	private int state;
	private int curTitle = 0;

	/**
	 * Puts b into view a, or hides both a and its title c when b is null or blank, so an empty
	 * field leaves no bare label. A row hidden once shows again when a later call brings text.
	 */
	private void setTextOrHide(TextView a, String b, TextView c) {
		if (StringUtil.isBlankOrNull(b)) {
			a.setVisibility(View.GONE);
			c.setVisibility(View.GONE);
		} else {
			a.setText(b);
			a.setVisibility(View.VISIBLE);
			c.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a fresh ImagePreviewAdapter over imageUrls and hands it, with an
	 * ImageItemClickListener for this activity, to the gallery.
	 */
	final void showImages() {
		if (imageUrls.size() > 0) {
			// Images are attached only when external storage is mounted; otherwise a message
			// dialog appears and the gallery stays empty.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				galleryAdapter = new ImagePreviewAdapter(imageUrls);
				previewGallery.a(galleryAdapter);
				previewGallery.a(new ImageItemClickListener(this));
			} else {
				DialogUtil.showMessageRes(this, R.string.no_SD_to_display_img);
			}
		}

	}

	private TextView diagnosisIdView;
	private TextView reportDateView;
	private TextView applyUnitView;
	private TextView phoneView;
	private TextView diagnosisTypeView;
	private TextView applyPersonView;
	private TextView sendToExpertView;
	private TextView breedAreaView;
	private TextView waterDepthView;
	private TextView unitySizeView;
	private TextView waterDescView;
	private TextView illnessDescView;
	TextView diagnosisResultView;
	TextView diagnosisResultDetailView;
	private TextView polycultureSituationView;
	private TextView waterTempView;
	private TextView illnessDateView;
	private TextView deathNumView;
	private TextView breedingTypeView;
	
	private TextView diagnosisIdTitle;
	private TextView reportDateTitle;
	private TextView applyUnitTitle;
	private TextView phoneTitle;
	private TextView diagnosisTypeTitle;
	private TextView applyPersonTitle;
	private TextView sendToExpertTitle;
	private TextView breedAreaTitle;
	private TextView waterDepthTitle;
	private TextView unitySizeTitle;
	private TextView waterDescTitle;
	private TextView illnessDescTitle;
	private TextView diagnosisResultTitle;
	private TextView diagnosisResultDetailTitle;
	private TextView polycultureSituationTitle;
	private TextView waterTempTitle;
	private TextView illnessDateTitle;
	private TextView deathNumTitle;
	private TextView breedingTypeTitle;

	private TextView prescriptionTitle;
	private View prescriptionDivider;

	/**
	 * Looks up each value view with its title view; this must run before showDiagnosis, because
	 * every setTextOrHide call there touches both.
	 */
	private void bindViews() {
		diagnosisIdView = (TextView) findViewById(R.id.diagnosisID);
		reportDateView = (TextView) findViewById(R.id.reportDate);
		applyUnitView = (TextView) findViewById(R.id.applyUnit);
		phoneView = (TextView) findViewById(R.id.phone);
		diagnosisTypeView = (TextView) findViewById(R.id.diagnosisType);
		applyPersonView = (TextView) findViewById(R.id.applyPerson);
		sendToExpertView = (TextView) findViewById(R.id.sendToExpert);
		breedAreaView = (TextView) findViewById(R.id.breedArea);
		waterDepthView = (TextView) findViewById(R.id.waterDepth);
		unitySizeView = (TextView) findViewById(R.id.unitySize);
		waterDescView = (TextView) findViewById(R.id.waterDesc);
		illnessDescView = (TextView) findViewById(R.id.illnessDesc);
		diagnosePersonTitle = (TextView) findViewById(R.id.diagnosePersonTitle);
		diagnosePersonView = (TextView) findViewById(R.id.diagnosePerson);
		diagnosisResultView = (TextView) findViewById(R.id.diagnosisResult);
		diagnosisResultDetailView = (TextView) findViewById(R.id.diagnosisResultDetail);
		polycultureSituationView = (TextView) findViewById(R.id.polycultureSituation);
		waterTempView = (TextView) findViewById(R.id.waterTemp);
		illnessDateView = (TextView) findViewById(R.id.illnessDate);
		deathNumView = (TextView) findViewById(R.id.deathNum);
		breedingTypeView = (TextView) findViewById(R.id.breedingType);
		diagnosisIdTitle = (TextView) findViewById(R.id.diagnosisIdTitle);
		reportDateTitle = (TextView) findViewById(R.id.reportDateTitle);
		applyUnitTitle = (TextView) findViewById(R.id.applyUnitTitle);
		phoneTitle = (TextView) findViewById(R.id.phoneTitle);
		diagnosisTypeTitle = (TextView) findViewById(R.id.diagnosisTypeTitle);
		applyPersonTitle = (TextView) findViewById(R.id.applyPersonTitle);
		sendToExpertTitle = (TextView) findViewById(R.id.sendToExpertTitle);
		breedAreaTitle = (TextView) findViewById(R.id.breedAreaTitle);
		waterDepthTitle = (TextView) findViewById(R.id.waterDepthTitle);
		unitySizeTitle = (TextView) findViewById(R.id.unitySizeTitle);
		waterDescTitle = (TextView) findViewById(R.id.waterDescTitle);
		illnessDescTitle = (TextView) findViewById(R.id.illnessDescTitle);
		diagnosisResultTitle = (TextView) findViewById(R.id.diagnosisResultTitle);
		diagnosisResultDetailTitle = (TextView) findViewById(R.id.diagnosisResultDetailTitle);
		polycultureSituationTitle = (TextView) findViewById(R.id.polycultureSituationTitle);
		waterTempTitle = (TextView) findViewById(R.id.waterTempTitle);
		illnessDateTitle = (TextView) findViewById(R.id.illnessDateTitle);
		deathNumTitle = (TextView) findViewById(R.id.deathNumTitle);
		breedingTypeTitle = (TextView) findViewById(R.id.breedingTypeTitle);
		prescriptionTitle = (TextView) findViewById(R.id.prescriptionTitle);
		detailDivider = findViewById(R.id.viewDetailDivider);
		prescriptionDivider = findViewById(R.id.viewDetailPrescriptionDivider);

	}

	/**
	 * Dates go through DateUtil.formatDate and numbers through String.valueOf before setTextOrHide
	 * decides whether each row is shown. While diagnosisEntity is null nothing changes, and
	 * rightButton is not re-enabled either.
	 */
	private void showDiagnosis() {
		if (diagnosisEntity != null) {
			String val = "";
			String text = "";

			val = diagnosisEntity.getDiagNoseID();
			setTextOrHide(diagnosisIdView, val, diagnosisIdTitle);

			val = DateUtil.formatDate(diagnosisEntity.getReportDate());
			setTextOrHide(reportDateView, val, reportDateTitle);

			val = diagnosisEntity.getApplyUnit();
			setTextOrHide(applyUnitView, val, applyUnitTitle);

			val = diagnosisEntity.getMobileTel();
			setTextOrHide(phoneView, val, phoneTitle);

			val = diagnosisEntity.getDiagNoseBreed();
			setTextOrHide(diagnosisTypeView, val, diagnosisTypeTitle);

			val = diagnosisEntity.getApplyPerson();
			setTextOrHide(applyPersonView, val, applyPersonTitle);

			val = diagnosisEntity.getDiagNoseName();
			setTextOrHide(sendToExpertView, val, sendToExpertTitle);
			
			// DetailResponseCallback has already put the config Name in place of the code.
			text = diagnosisEntity.getBreedType();
			setTextOrHide(breedingTypeView, text, breedingTypeTitle);

			val = String.valueOf(diagnosisEntity.getWaterDeep());
			setTextOrHide(waterDepthView, val, waterDepthTitle);

			val = diagnosisEntity.getUnitySize();
			setTextOrHide(unitySizeView, val, unitySizeTitle);

			val = diagnosisEntity.getPolycultureSituation();
			setTextOrHide(polycultureSituationView, val, polycultureSituationTitle);
			
			val = diagnosisEntity.getWaterTemperature();
			setTextOrHide(waterTempView, val, waterTempTitle);

			val = DateUtil.formatDate(diagnosisEntity.getIllnessDate());
			setTextOrHide(illnessDateView, val, illnessDateTitle);
			
			val = String.valueOf(diagnosisEntity.getDeathNum());
			setTextOrHide(deathNumView, val, deathNumTitle);
			
			String terrible_shit = diagnosisEntity.getEnviromentDesc();
			String is_this_ill = diagnosisEntity.getIllnessState();
			String what_is_your_jacket_on = diagnosisEntity.getDiagNoseResult();
			String it_makes_no_difference_if_you_live_or_die = diagnosisEntity.getDealIdea();
			String it_makes_no_difference_if_you_wake_up = diagnosisEntity.getWebDealName();
			setTextOrHide(waterDescView, terrible_shit, waterDescTitle);
			setTextOrHide(illnessDescView, is_this_ill, illnessDescTitle);
			setTextOrHide(diagnosisResultView, what_is_your_jacket_on, diagnosisResultTitle);
			setTextOrHide(diagnosisResultDetailView, it_makes_no_difference_if_you_live_or_die, diagnosisResultDetailTitle);
			setTextOrHide(diagnosePersonView, it_makes_no_difference_if_you_wake_up, diagnosePersonTitle);
			// The divider above the five free-text rows is hidden only when all five are blank, so
			// a single filled row keeps it visible.
			if(StringUtil.isBlankOrNull(terrible_shit) && StringUtil.isBlankOrNull(is_this_ill) &&
					StringUtil.isBlankOrNull(what_is_your_jacket_on) &&
					StringUtil.isBlankOrNull(it_makes_no_difference_if_you_live_or_die) &&
					StringUtil.isBlankOrNull(it_makes_no_difference_if_you_wake_up)){
				detailDivider.setVisibility(View.GONE);
			} else {
				detailDivider.setVisibility(View.VISIBLE);
			}
			
			val = String.valueOf(diagnosisEntity.getBreedArea());
			if (StringUtil.isBlankOrNull(val)) {
				breedAreaTitle.setVisibility(View.GONE);
				breedAreaView.setVisibility(View.GONE);
			} else {
				// For any unit code other than 2 or 3 the unit falls back to R.string.mu; for
				// example, area 12 with code 3 shows "12 " followed by the lifangmi string.
				String unit = getString(R.string.mu);
				switch (diagnosisEntity.getBreedAreaUnit()) {
				case 1:
					unit = getString(R.string.mu);
					break;
				case 2:
					unit = getString(R.string.pingfangmi);//平方米
					break;
				case 3:
					unit = getString(R.string.lifangmi);//立方米
					break;
				default:
					break;
				}
				breedAreaView.setText(val + " " + unit);
			}
			// Enabled on each fill, so a button disabled by submitDiagnosis becomes usable again
			// once the case is shown anew.
			rightButton.setEnabled(true);
		}
	}

	
	
	/**
	 * Fills the fields first, then picks the right button's action from the account type and
	 * state, and attaches the prescription list last.
	 */
	final void showContent(){
		showDiagnosis();
		if (isExpert) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new OpenSendResultClickListener(this));
		} else {
			// A non-company account gets the delete action only when state is 2; otherwise the
			// button keeps the INVISIBLE setting from onCreate.
			if (state == 2) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setOnClickListener(new DeleteClickListener(this));
			}
		}
		
		// An empty prescription array leaves the prescription title, divider and list as they are.
		if (prescriptions.length() > 0) {
			prescriptionDivider.setVisibility(View.VISIBLE);
			prescriptionTitle.setVisibility(View.VISIBLE);
			prescriptionAdapter = new DiagnosisPrescriptionAdapter(context3, prescriptions);
			prescriptionList.setAdapter(prescriptionAdapter);
		}
	}
	
	final void submitDiagnosis(){
		// Disabled before the request so repeated taps cannot send a second delete for the same
		// keyId while this one is pending.
		rightButton.setEnabled(false);
		DiagnosisApi.deleteDiagnosis(keyId, new DeleteResponseCallback(this));
	}
	
	private void loadDetail(){
		// Runs RecordLoadTask on ThreadPoolUtil's pool, off the UI thread.
		ThreadPoolUtil.execute(new RecordLoadTask(this));
	};
	
	private void loadPrescriptions(){
		// Requests the case for keyId; onActivityResult calls this again to refresh the screen
		// after a result is saved.
		DiagnosisApi.getDiagnosis(keyId, new DetailResponseCallback(this));
	};

	@Override
	public void handleBack() {
		// Sends the back key through the toolbar's left button, so both paths share
		// BackClickListener.
		leftButton.performClick();
	}

	long userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_diagnose_list_detail, R.id.toolbar);
		context3 = this;

		userId = PrefsUtils.getLong2("UserID");
		dao = SqliteDAO.getInstance();
		
		// Company accounts act as experts here: they get the diagnose icon and the send-result
		// action.
		isExpert = UserSession.isCompanyAccount();
		
		// Without extras there is no keyID to load, so the screen closes at once with the finish
		// animation.
		if (getIntent().getExtras() != null) {
			keyId = getIntent().getStringExtra("keyID");
			// state defaults to 3 and curTitle to 0 when the extras lack them.
			state = getIntent().getIntExtra("state", 3);
			curTitle = getIntent().getIntExtra("curTitle", 0);

			// Views are bound before any load starts, because the load results fill them.
			bindViews();

			leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
			rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
			rightButton.setImageResource(R.drawable.close_button_selector);
			// INVISIBLE keeps the button's space in the toolbar until showContent decides whether
			// to show it.
			rightButton.setVisibility(View.INVISIBLE);
			if (isExpert) {
				rightButton.setImageResource(R.drawable.diagnose_button_selector);
			}
			leftButton.setOnClickListener(new BackClickListener(this));

			previewGallery = (EcoGallery) findViewById(R.id.fish_diagnosis_preview_gallery);
			prescriptionList = (SubListLinearLayout) findViewById(R.id.prescription);
			// Both start empty so any code that reads them before the diagnosis response arrives
			// does not meet null.
			prescriptions = new org.json.JSONArray();
			jsonObject = new org.json.JSONObject();
			
			// Starts the record load on a pool thread, then the diagnosis request for the same
			// keyId.
			loadDetail();
			
			loadPrescriptions();

		} else {
			ActivityLauncher.finishWithAnim(this);
		}
	}
	
	/**
	 * The send-result screen answers RESULT_OK once a diagnosis is saved: the case is reloaded and
	 * the result is passed on, so the history refreshes too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			loadPrescriptions();
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

}
