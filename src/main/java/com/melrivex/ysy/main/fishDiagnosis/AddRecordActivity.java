/*
 * Collects a fish-disease diagnosis request from a form and prepares it for sending. onCreate
 * reads the user number and an optional record passed as the "item" extra, gets the DAO, and then
 * calls initViews to bind every widget and listener. The DAO has to exist before initViews because
 * the breed-type spinner is filled from it. Results from the image pickers, the camera, the
 * fish-name chooser and the expert chooser arrive in onActivityResult and fill images, fishId and
 * expertUserCode. For sending, validateForm checks the fields, submitInBackground locks the form
 * and starts background work, buildRecord copies the form into record, and submitRecord posts that
 * record as JSON; showErrorAndEnable reverses the lock and shows a message.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.KeywordCursorAdapter;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.FishDiagnosisEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.picselect.adapter.SelectedImageAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.PickerHelper;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ThreadPoolUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.PhotoChooserDialog;

import java.util.ArrayList;

public class AddRecordActivity extends BaseActivity {

    /**
     * Shows the expert name returned for request 4; the matching code is kept separately in
     * expertUserCode.
     */
    TextView expertText;
    private EditText applyUnitEdit;
    private EditText phoneEdit;
    AutoCompleteTextView typeInput;
    private EditText breedAreaEdit;
    private Spinner breedAreaUnitSpinner;
    private EditText polycultureSituation;
    private TextView illnessDate;
    private EditText deathNum;
    private EditText waterTemperature;
    private EditText waterDepth;
    private EditText illnessDescription;
    private ImageButton leftButton;
    ImageButton rightButton;
    private ImageButton selectExpertButton;
    private ImageButton selectTypeButton;
    ProgressBar progressBar;
    private EditText unitySize;
    private Spinner breedTypeSpinner;
    /**
     * Backs the image grid; the same list is handed to imageAdapter and PickerHelper, so direct
     * additions need a notify on imageAdapter before they appear.
     */
    ArrayList<ImageInfo> images;
    private EditText breedTypeBlank;
    private SelectedImageAdapter imageAdapter;

    /**
     * Suggestion source for typeInput, querying the diagnosis_fish_name table by Item_name.
     */
    KeywordCursorAdapter typeAdapter;
    SqliteDAO dao;

    /**
     * Replaced with a new entity on every buildRecord call and read by submitRecord, so
     * buildRecord has to run before submitRecord.
     */
    private FishDiagnosisEntity record;
    /**
     * Each validator is created the first time validateForm reaches its field, and then reused on
     * later calls.
     */
    private com.throrinstudio.android.common.libs.validator.c validatorApplyUnit;
    private com.throrinstudio.android.common.libs.validator.c validatorPhone;
    private com.throrinstudio.android.common.libs.validator.c validatorSpecies;
    private com.throrinstudio.android.common.libs.validator.c validatorBreedArea;
    private com.throrinstudio.android.common.libs.validator.c validatorPolyculture;
    private com.throrinstudio.android.common.libs.validator.c validatorSpecification;
    private com.throrinstudio.android.common.libs.validator.c validatorDeathNum;
    private com.throrinstudio.android.common.libs.validator.c validatorWaterTemp;
    private com.throrinstudio.android.common.libs.validator.c validatorWaterDepth;
    private com.throrinstudio.android.common.libs.validator.c validatorIllnessDesc;

    /**
     * Read from the "item" extra in onCreate; stays null when the activity starts without extras.
     */
    private FishDiagnosisEntity editRecord;

    PermissionRequester permissionHelper;

    /**
     * Set together with fishId when a fish comes back from the chooser (request 3).
     */
    protected String parentGroup;
    protected String itemDesc;
    PhotoChooserDialog picSourceDialog;

    /**
     * Set by request 4 and sent as DiagNosePerson; it is null until an expert is chosen.
     */
    String expertUserCode;
    /**
     * Set by request 3 and sent as DiagNoseBreedCode.
     */
    String fishId;

    RefreshHandler presenter = new RefreshHandler(this);

    /**
     * Becomes true when a fish comes from the chooser; nothing in this class sets it back to
     * false.
     */
    boolean hasSelectedType = false;
    /**
     * Starts empty and is replaced in onCreate from the "UserNO" preference; buildRecord sends it
     * as ApplyPerson.
     */
    private String userNo = "";

    /**
     * Target of a pending camera capture; request 1 consumes and clears it, and a non-OK result
     * deletes the file it points to.
     */
    protected Uri cameraImageUri = null;

    /**
     * Copies the current form state and the chooser results into a new FishDiagnosisEntity;
     * numeric fields go through ParseUtils, and each spinner contributes the first tag of its
     * selected SpinnerItem.
     */
    void buildRecord(String imageIds) {
        record = new FishDiagnosisEntity();
        // KeyID is set only for non-blank imageIds, so a null or empty value leaves it unset on
        // the new entity.
        if (!StringUtil.isBlankOrNull(imageIds))
            record.setKeyID(imageIds);

        record.setCompanyID(PrefsUtils.getString2("OrgID"));
        record.setApplyUnit(applyUnitEdit.getText().toString());
        record.setApplyPerson(userNo);
        record.setMobileTel(phoneEdit.getText().toString());
        record.setDiagNoseBreed(typeInput.getText().toString());
        record.setDiagNosePerson(expertUserCode);
        record.setWebDealPerson("");
        record.setBreedArea(ParseUtils.parseDouble(breedAreaEdit.getText().toString()));
        // The unit tag is stored twice, parsed to an int here and as the raw string in
        // BreedAreaUnitCode; choosing the second unit gives 2 and "2".
        record.setBreedAreaUnit(ParseUtils.parseInt(((SpinnerItem) breedAreaUnitSpinner.getSelectedItem()).getTags()[0]));
        record.setPolycultureSituation(polycultureSituation.getText().toString());
        record.setUnitySize(unitySize.getText().toString());
        // The picker supplies only a date, so a fixed noon time is appended to give
        // parseFullMillis a complete timestamp.
        record.setIllnessDate(DateUtil.parseFullMillis(illnessDate.getText().toString() + " 12:00:00.000"));
        record.setDeathNum(ParseUtils.parseDouble(deathNum.getText().toString()));
        record.setWaterTemperature(waterTemperature.getText().toString());
        record.setWaterDeep(ParseUtils.parseDouble(waterDepth.getText().toString()));
        record.setBreedType(((SpinnerItem) breedTypeSpinner.getSelectedItem()).getTags()[0]);
        record.setDiagNoseBreedCode(fishId);
        record.setIllnessState(illnessDescription.getText().toString());
        record.setBreedAreaUnitCode(((SpinnerItem) breedAreaUnitSpinner.getSelectedItem()).getTags()[0]);
    }

    /**
     * Reverses the sending state: the submit button shows again, the progress bar hides, the
     * message resource is shown and the fields are unlocked.
     */
    void showErrorAndEnable(int resID) {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ToastUtil.showToast(resID);
        enableForm();
    }

    /**
     * Locks the form before the work reaches the thread pool, so the fields cannot be edited while
     * it runs; they stay locked until enableForm runs, for example through showErrorAndEnable.
     */
    void submitInBackground(String imageIds) {
        disableForm();
        ThreadPoolUtil.execute(new ImageUploadRunnable(this, imageIds));
    }

    private void initViews() {
        // Used only at the end of this method, to take the initial focus.
        LinearLayout addRecordLinearLayout = (LinearLayout) findViewById(R.id.add_record_linear_layout);

        images = new ArrayList<>();
        applyUnitEdit = (EditText) findViewById(R.id.add_record_apply_unit);
        phoneEdit = (EditText) findViewById(R.id.add_record_phone);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        // Built before typeInput is looked up and attached near the end; it matches Item_name
        // against the typed text and also carries the FishID, Item_Desc and ParentGroup columns.
        typeAdapter = new KeywordCursorAdapter(this, android.R.layout.simple_dropdown_item_1line, null, "Item_name",
                android.R.id.text1, "diagnosis_fish_name", "Item_name like '%constraint%'",
                new String[] { "FishID", "Item_Desc", "ParentGroup" });
        typeInput = (AutoCompleteTextView) findViewById(R.id.add_record_type);
        // A threshold of 1 makes suggestions appear after the first typed character.
        typeInput.setThreshold(1);
        typeInput.setOnItemClickListener(new AddRecordItemClickListener(this));
        typeInput.addTextChangedListener(new TypeTextWatcher(this));
        expertText = (TextView) findViewById(R.id.add_record_expert);

        breedAreaEdit = (EditText) findViewById(R.id.add_record_breed_area);
        polycultureSituation = (EditText) findViewById(R.id.add_record_polyculture_situation);
        unitySize = (EditText) findViewById(R.id.add_record_unity_size);

        illnessDate = (TextView) findViewById(R.id.add_record_illness_date);
        // The date field is a TextView filled through a picker; a few lines below it is preset to
        // today's date.
        DateUtil.bindDatePicker(illnessDate, this);

        deathNum = (EditText) findViewById(R.id.add_record_death_num);
        waterTemperature = (EditText) findViewById(R.id.add_record_water_temp);
        waterDepth = (EditText) findViewById(R.id.add_record_water_depth);
        illnessDescription = (EditText) findViewById(R.id.add_record_illness_description);

        illnessDate.setText(DateUtil.currentDate());

        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setOnClickListener(new AddRecordSubmitListener(this));

        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new AddRecordBackListener(this));

        selectExpertButton = (ImageButton) findViewById(R.id.select_expert_btn);
        selectExpertButton.setOnClickListener(new ExpertNameSelectListener(this));

        selectTypeButton = (ImageButton) findViewById(R.id.select_type_btn);
        selectTypeButton.setOnClickListener(new FishNameSelectListener(this));

        breedAreaUnitSpinner = (Spinner) findViewById(R.id.add_record_breed_area_unit);
        ArrayList<SpinnerItem> spinnerItems = new ArrayList<SpinnerItem>();
        // Each unit carries a single tag, "1" to "3", and buildRecord stores that tag as the
        // breed-area unit.
        spinnerItems.add(new SpinnerItem("亩", new String[] { "1" }));
        spinnerItems.add(new SpinnerItem("平方米", new String[] { "2" }));
        spinnerItems.add(new SpinnerItem("立方水体", new String[] { "3" }));
        StyledSpinnerAdapter breedAreaUnitAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, spinnerItems);
        // The dialog gets a listener for choosing, one for taking a photo and an extra action
        // labelled by pic_from_ccd; each listener receives this activity.
        picSourceDialog = new PhotoChooserDialog(this);
        picSourceDialog.setChooseListener(new ImagePickListener(this));
        picSourceDialog.setTakePhotoListener(new ImageCaptureListener(this));
        picSourceDialog.setOptionalAction(new CcdCaptureListener(this), R.string.pic_from_ccd);

        RecyclerView imageGrid = (RecyclerView) findViewById(R.id.add_record_image_grid);
        // The grid shares the images list and is given 9 as its image limit.
        imageAdapter = PickerHelper.setupImageGrid(imageGrid, images, 9,
                PickerHelper.createImageListener(this, imageGrid, picSourceDialog));

        breedTypeSpinner = (Spinner) findViewById(R.id.add_record_breed_type);
        // Needs dao, which onCreate assigns before calling initViews.
        ArrayList<SpinnerItem> diagnosisConfigs = DatabaseQueries.queryDiagnosisConfigs(dao);
        StyledSpinnerAdapter breedTypeAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, diagnosisConfigs);
        breedTypeBlank = (EditText) findViewById(R.id.add_record_breed_type_blank);

        // The adapters are attached only after every view has been found.
        typeInput.setAdapter(typeAdapter);
        breedTypeSpinner.setAdapter(breedTypeAdapter);
        breedAreaUnitSpinner.setAdapter(breedAreaUnitAdapter);

        // Moves the initial focus to the container instead of the first input field.
        addRecordLinearLayout.requestFocus();
    }

    /**
     * Fills userNo, which buildRecord later sends as the applicant.
     */
    private void loadUserCode() {
        userNo = PrefsUtils.getString2("UserNO");
    }

    // Checks the fields one after another and stops at the first invalid one.
    final boolean validateForm() {
        // validate stays false unless every check before the last one passes; only the result of
        // the illness-description check is ever assigned to it.
        boolean validate = false;

        // The same pattern repeats for each field: create its validator on first use with the
        // field and a message resource, then check it before going one level deeper.
        if (null == validatorApplyUnit) {
            validatorApplyUnit = new com.throrinstudio.android.common.libs.validator.c(applyUnitEdit);
            validatorApplyUnit.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                    R.string.validator_applier));
        }
        if (validatorApplyUnit.a()) {
            if (null == validatorPhone) {
                // The phone field alone is given a ...validator.a.d instance, while every other
                // field gets ...validator.a.c.
                validatorPhone = new com.throrinstudio.android.common.libs.validator.c(phoneEdit);
                validatorPhone.a(new com.throrinstudio.android.common.libs.validator.a.d(this,
                        R.string.validator_phone));
            }
            if (validatorPhone.a()) {
                if (null == validatorSpecies) {
                    validatorSpecies = new com.throrinstudio.android.common.libs.validator.c(typeInput);
                    validatorSpecies.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                            R.string.validator_species));
                }
                if (validatorSpecies.a()) {
                    if (null == validatorBreedArea) {
                        validatorBreedArea = new com.throrinstudio.android.common.libs.validator.c(breedAreaEdit);
                        validatorBreedArea.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                                R.string.validator_area));
                    }
                    if (validatorBreedArea.a()) {
                        if (null == validatorPolyculture) {
                            validatorPolyculture = new com.throrinstudio.android.common.libs.validator.c(
                                    polycultureSituation);
                            validatorPolyculture.a(new com.throrinstudio.android.common.libs.validator.a.c(
                                    this, R.string.validator_polyculture_situation));
                        }
                        if (validatorPolyculture.a()) {
                            if (null == validatorSpecification) {
                                validatorSpecification = new com.throrinstudio.android.common.libs.validator.c(
                                        unitySize);
                                validatorSpecification
                                        .a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                                                R.string.validator_specification));
                            }
                            if (validatorSpecification.a()) {
                                if (null == validatorDeathNum) {
                                    validatorDeathNum = new com.throrinstudio.android.common.libs.validator.c(
                                            deathNum);
                                    validatorDeathNum
                                            .a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                                                    R.string.validator_death_num));
                                }
                                if (validatorDeathNum.a()) {
                                    if (null == validatorWaterTemp) {
                                        validatorWaterTemp = new com.throrinstudio.android.common.libs.validator.c(
                                                waterTemperature);
                                        validatorWaterTemp
                                                .a(new com.throrinstudio.android.common.libs.validator.a.c(
                                                        this, R.string.validator_water_tmp));
                                    }
                                    if (validatorWaterTemp.a()) {
                                        if (null == validatorWaterDepth) {
                                            validatorWaterDepth = new com.throrinstudio.android.common.libs.validator.c(
                                                    waterDepth);
                                            validatorWaterDepth
                                                    .a(new com.throrinstudio.android.common.libs.validator.a.c(
                                                            this, R.string.validator_water_depth));
                                        }
                                        if (validatorWaterDepth.a()) {
                                            if (null == validatorIllnessDesc) {
                                                validatorIllnessDesc = new com.throrinstudio.android.common.libs.validator.c(
                                                        illnessDescription);
                                                validatorIllnessDesc
                                                        .a(new com.throrinstudio.android.common.libs.validator.a.c(
                                                                this, R.string.validator_illness_description));
                                            }
                                            validate = validatorIllnessDesc.a();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return validate;
    }

    /**
     * Locks every input while work runs; the two spinners and the chooser buttons are hidden
     * rather than disabled.
     */
    private void disableForm() {
        expertText.setEnabled(false);
        applyUnitEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
        typeInput.setEnabled(false);
        breedAreaEdit.setEnabled(false);
        breedAreaUnitSpinner.setVisibility(View.INVISIBLE);
        illnessDate.setEnabled(false);
        polycultureSituation.setEnabled(false);
        unitySize.setEnabled(false);
        deathNum.setEnabled(false);
        waterTemperature.setEnabled(false);
        waterDepth.setEnabled(false);
        illnessDescription.setEnabled(false);
        selectTypeButton.setVisibility(View.INVISIBLE);
        selectExpertButton.setVisibility(View.INVISIBLE);
        breedTypeBlank.setVisibility(View.VISIBLE);
        // The selected breed type is copied into the read-only field before the spinner is hidden,
        // so the locked form still shows the choice.
        breedTypeBlank.setText(((SpinnerItem) breedTypeSpinner.getSelectedItem()).getText());
        breedTypeBlank.setEnabled(false);
        breedTypeSpinner.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes disableForm; breedTypeBlank keeps its last text but is hidden again behind the
     * spinner.
     */
    private void enableForm() {
        expertText.setEnabled(true);
        applyUnitEdit.setEnabled(true);
        phoneEdit.setEnabled(true);
        typeInput.setEnabled(true);
        breedAreaEdit.setEnabled(true);
        breedAreaUnitSpinner.setVisibility(View.VISIBLE);
        polycultureSituation.setEnabled(true);
        illnessDate.setEnabled(true);
        unitySize.setEnabled(true);
        deathNum.setEnabled(true);
        waterTemperature.setEnabled(true);
        waterDepth.setEnabled(true);
        illnessDescription.setEnabled(true);
        selectTypeButton.setVisibility(View.VISIBLE);
        selectExpertButton.setVisibility(View.VISIBLE);
        breedTypeBlank.setVisibility(View.INVISIBLE);
        breedTypeSpinner.setVisibility(View.VISIBLE);

    }

    /**
     * Serializes the record from the last buildRecord call and posts it, and the response goes to
     * AddRecordResponseListener.
     */
    final void submitRecord() {
        DiagnosisApi.postDiagnosis(JsonUtil.toJsonObject(record), new AddRecordResponseListener(this));
    }

    @Override
    public void handleBack() {
        // Routes the back action through the left toolbar button's listener, so both ways of going
        // back behave the same.
        leftButton.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are dispatched by request code; for any other result, a pending
        // camera file is deleted instead.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
            case 0: {
                // Request 0: the picker returns the selection, and the list and adapter are
                // restored from it.
                PickerHelper.restoreSelectedImages(data, imageAdapter, images);
                break;
            }
            case 1: {
                PickerHelper.addImageFromUri(this, cameraImageUri, imageAdapter, images);
                // Cleared after use so that a later cancelled result does not delete the image
                // just added.
                cameraImageUri = null;
                break;
            }
            case 2: {
                String url = data.getStringExtra("url");
                // Request 2: a blank or missing url adds nothing.
                if (!StringUtil.isBlankOrNull(url)) {
                    ImageInfo image = new ImageInfo(url);
                    images.add(image);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 3:
                Bundle dataBundle = data.getExtras();
                String fishName = dataBundle.getString("Item_name");
                fishId = dataBundle.getString("FishID");
                itemDesc = dataBundle.getString("Item_Desc");
                parentGroup = dataBundle.getString("ParentGroup");
                // The flag is set before setText because TextWatchers run synchronously inside
                // setText, so TypeTextWatcher already sees it as true.
                hasSelectedType = true;
                typeInput.setText(fishName);
                break;
            case 4:
                Bundle expertDataBundle = data.getExtras();
                String expertName = expertDataBundle.getString("name");
                // Request 4: the name is shown, and the user code is kept for buildRecord.
                expertUserCode = expertDataBundle.getString("userCode");
                expertText.setText(expertName);
                break;
            default:
                break;
            }
        } else if (null != cameraImageUri) {
            PickerHelper.deleteImage(this, cameraImageUri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithToolbar(R.layout.activity_diagnosis_add_record, R.id.toolbar);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // A serialized FishDiagnosisEntity under "item" is taken as the record to edit.
            editRecord = (FishDiagnosisEntity) bundle.getSerializable("item");
        }

        loadUserCode();

        // Assigned before initViews, which queries the breed-type configs through it.
        dao = SqliteDAO.getInstance();

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is also forwarded to permissionHelper together with this activity.
        permissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

}
