/*
 * Form for adding a tank, or for viewing and editing an existing one, chosen by the isEditMode and
 * KeyID extras. onCreate fills the mode and unit spinners from the general table and binds the
 * listeners. In edit mode it also starts TankDataLoadThread and shows the form locked until the
 * edit action unlocks it. The species set is shared with the picker through TankDataCache:
 * fillForm publishes the stored set, the picker replaces it, and onActivityResult reads it back. A
 * save runs validateForm and then submitForm, which sends the entity to aptsTank with Post, Put or
 * Delete; onSaveResult acts on the outcome.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.TankInfoEntity;
import com.melrivex.ysy.bean.TankInfoToInsertEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ListIndexUtil;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AddEditTankActivity extends BaseActivity {

    private EditText tankNumberField;
    private EditText adminField;
    private EditText telField;
    private EditText areaField;
    private EditText slopeField;
    private EditText depthField;
    private EditText waterDepthField;
    private TextView speciesView;
    private Spinner modeSpinner;
    private Spinner areaUnitSpinner;
    private Spinner depthUnitSpinner;
    private Spinner waterDepthUnitSpinner;
    private ImageButton leftButton;
    /**
     * Package-private so EditModeClickListener can change its icon and listener when editing
     * starts.
     */
    ImageButton rightButton;
    private ProgressBar progressBar;

    private SqliteDAO dao;

    private StyledSpinnerAdapter fishModeAdapter;
    private StyledSpinnerAdapter areaUnitAdapter;

    private String selectedNames;
    private LinearLayout recordLayout;
    /**
     * Maps species name to GeneralCode in insertion order. The species field shows the keys and
     * collectTankFish sends the values.
     */
    private LinkedHashMap<String, String> selectedMap;

    /**
     * Null in add mode unless a KeyID extra was given. In edit mode it keys the local lookups and
     * the Put and Delete requests.
     */
    String tankId;
    /**
     * Read by validateForm in edit mode when the entered code is already in use, so it must be set
     * before a save from edit mode.
     */
    TankInfoEntity tankInfo;

    private TankInfoToInsertEntity insertEntity;
    private String companyId;
    private long userId;
    /**
     * Fixed in onCreate. It decides the right button's listener, the request method, and whether
     * AddID or UpdateId is filled.
     */
    private boolean editMode = false;

    /**
     * When true, submitForm sends only the tank id with method Delete, and onSaveResult follows
     * its delete branch.
     */
    boolean deleting = false;

    /**
     * Created only in edit mode, and bindListeners dereferences it only in that case.
     */
    BottomActionDialog actionDialog;

    //validators
    private com.throrinstudio.android.common.libs.validator.c numberValidator;
    private com.throrinstudio.android.common.libs.validator.c adminValidator;
    private com.throrinstudio.android.common.libs.validator.c telValidator;
    private com.throrinstudio.android.common.libs.validator.c areaValidator;
    private com.throrinstudio.android.common.libs.validator.c depthValidator;
    private com.throrinstudio.android.common.libs.validator.c waterDepthValidator;
    private com.throrinstudio.android.common.libs.validator.c speciesValidator;

    /**
     * Text field shown instead of modeSpinner while the form is locked; fillForm puts the selected
     * mode's text in it.
     */
    private EditText modeBlankField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_tank_add_record, R.id.toolbar);

        dao = SqliteDAO.getInstance();

        // Without extras the activity opens in add mode with tankId null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editMode = extras.getBoolean("isEditMode");
            tankId = extras.getString("KeyID");
        }
        // Created before initViews and loadTankData, so fillForm, loadSelectedFromDb and
        // collectTankFish always have a map to use.
        selectedMap = new LinkedHashMap<String, String>();
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        // initViews must come before bindListeners: it creates actionDialog and the views that the
        // listeners are attached to.
        initViews();
        bindListeners();

        if (editMode) {
            loadTankData();
        }
        // Focus goes to the layout here; if speciesView took focus instead, SpeciesFocusListener
        // would open the picker.
        recordLayout.requestFocus();
    }

    /**
     * Fills the form from a stored tank. The tank's species are published to TankDataCache so the
     * picker opens with them already checked.
     */
    void fillForm(TankInfoEntity tankInfoEntity) {
        // Adds to selectedMap without clearing it first, so a second call keeps entries from the
        // first.
        loadSelectedFromDb();
        TankDataCache.getInstance().setEntries(selectedMap);
        tankNumberField.setText(tankInfoEntity.getTankCode());
        adminField.setText(tankInfoEntity.getAdminID());
        telField.setText(tankInfoEntity.getTanKTel());
        areaField.setText(tankInfoEntity.getArea());
        slopeField.setText(tankInfoEntity.getGradient());
        depthField.setText(tankInfoEntity.getDepth());
        waterDepthField.setText(tankInfoEntity.getWaterDepth());
        // Shows the species names (the map's keys) as one string built by MapUtils.joinKeys.
        speciesView.setText(MapUtils.joinKeys(selectedMap));

        String fishMode = tankInfoEntity.getFishMode();
        // The fish mode is matched by the item's key, while the area unit below is matched by its
        // display name.
        int modeIndex = ListIndexUtil.indexOfKeyIfValid(fishMode, fishModeAdapter);
        modeSpinner.setSelection(modeIndex);
        // Copies the chosen mode's text into the field that is visible while the form is locked.
        modeBlankField.setText(((SpinnerItem) modeSpinner.getSelectedItem()).getText());

        String areaCodeName = tankInfoEntity.getCodeName();
        int areaIndex = ListIndexUtil.indexOfName(areaCodeName, areaUnitAdapter);
        areaUnitSpinner.setSelection(areaIndex);
    }

    /**
     * On success it shows a toast, calls deleteTank after a delete, calls fetchTankFish, sets
     * RESULT_OK and finishes. On failure it re-enables the form after a normal save. After a
     * failed delete it only clears deleting, so the next submit is a normal save.
     */
    void onSaveResult(boolean isSaved) {
        // Brings back the button that submitForm hid; this runs for both outcomes.
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (isSaved) {
            if (deleting) {
                ApiRequests.deleteTank(dao, tankId);
                ToastUtil.showToast(R.string.del_succeeded);
            } else {
                ToastUtil.showToast(R.string.add_record_succeeded);
            }
            // Runs after saves and deletes alike, with the current tankId.
            ApiRequests.fetchTankFish(dao, tankId);
            rightButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Intent result = new Intent();
            if (deleting) {
                // Only a delete adds HasRecordUpdated; a save returns RESULT_OK with an empty
                // intent.
                result.putExtra("HasRecordUpdated", true);
            }
            setResult(RESULT_OK, result);
            ActivityLauncher.finishActivity(this);
        } else {
            ToastUtil.showToast(R.string.add_record_error);
            if (!deleting) {
                // After a failed save the fields unlock again so the user can correct them and
                // retry.
                enableForm();
            } else {
                deleting = false;
            }
        }
    }

    /**
     * Builds spinner items from the general table rows whose Code_Key matches which: 1 gives '11',
     * 2 gives '05', and 3 and 4 both give '06'. Each item's text is CodeName and its single tag is
     * GeneralCode, which buildInsertEntity sends. An empty result gives an empty list, and the
     * cursor is closed before returning.
     */
    private ArrayList<SpinnerItem> loadSpinnerItems(int which) {
        ArrayList<SpinnerItem> spinnerItems = new ArrayList<SpinnerItem>();
        StringBuffer sb = new StringBuffer();
        sb.append("select ").append("CodeName").append(" , ").append("GeneralCode").append(" from ").append("general").append(" where ").append("Code_Key");
        switch (which) {
            case 1:
                sb.append(" = '").append("11").append("'");
                break;
            case 2:
                sb.append(" = '").append("05").append("'");
                break;
            case 3:
                sb.append(" = '").append("06").append("'");
                break;
            case 4:
                sb.append(" = '").append("06").append("'");
                break;
        }
        Cursor cursor = dao.excuteRawSql(sb.toString(), null);
        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column 0 is CodeName (the display text) and column 1 is GeneralCode (the tag),
            // following the select order above.
            spinnerItems.add(new SpinnerItem(cursor.getString(0), new String[]{cursor.getString(1)}));
            cursor.moveToNext();
        }
        cursor.close();
        return spinnerItems;
    }

    /**
     * Reverses disableForm: fields and unit spinners are enabled and the mode spinner replaces its
     * text field. It is called from EditModeClickListener and after a failed save.
     */
    final void enableForm() {
        tankNumberField.setEnabled(true);
        adminField.setEnabled(true);
        telField.setEnabled(true);
        areaField.setEnabled(true);
        slopeField.setEnabled(true);
        depthField.setEnabled(true);
        waterDepthField.setEnabled(true);
        speciesView.setEnabled(true);
        modeBlankField.setVisibility(View.INVISIBLE);
        modeSpinner.setVisibility(View.VISIBLE);
        areaUnitSpinner.setEnabled(true);
        depthUnitSpinner.setEnabled(true);
        waterDepthUnitSpinner.setEnabled(true);
    }

    /**
     * Locks every input, for view mode and while a save is in flight. The mode spinner is hidden
     * and modeBlankField shows in its place.
     */
    private void disableForm() {
        tankNumberField.setEnabled(false);
        adminField.setEnabled(false);
        telField.setEnabled(false);
        areaField.setEnabled(false);
        slopeField.setEnabled(false);
        depthField.setEnabled(false);
        waterDepthField.setEnabled(false);
        speciesView.setEnabled(false);
        modeBlankField.setVisibility(View.VISIBLE);
        modeBlankField.setEnabled(false);
        modeSpinner.setVisibility(View.INVISIBLE);
        areaUnitSpinner.setEnabled(false);
        depthUnitSpinner.setEnabled(false);
        waterDepthUnitSpinner.setEnabled(false);
    }

    /**
     * Reads the tank's species rows from the per-user fish_tank table (user 7 reads fish_tank7),
     * ordered by GeneralCode. Each row goes into selectedMap as name to code. Two rows with the
     * same CodeName leave one entry, holding the code of the later row.
     */
    private void loadSelectedFromDb() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT ").append("GeneralCode").append(", ").append("CodeName").append(" FROM ").append("fish_tank" + userId).append(" WHERE ").append("TankID").append("=?").
                append(" ORDER BY ").append("GeneralCode").append(" ASC");

        Cursor cursor = dao.excuteRawSql(sb.toString(), new String[]{String.valueOf(tankId)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            selectedMap.put(cursor.getString(1), cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Reads the company and user ids from prefs, finds the views, and gives each spinner its own
     * list from loadSpinnerItems. It reads editMode, so onCreate must set that first.
     */
    private void initViews() {
        companyId = PrefsUtils.getString2("CompanyID");
        userId = PrefsUtils.getLong2("UserID");

        tankNumberField = (EditText) findViewById(R.id.add_tank_number);
        adminField = (EditText) findViewById(R.id.add_tank_admin);
        telField = (EditText) findViewById(R.id.add_contact_admin);
        areaField = (EditText) findViewById(R.id.add_tank_area);
        slopeField = (EditText) findViewById(R.id.add_tank_slope_ratio);
        depthField = (EditText) findViewById(R.id.add_tank_depth);
        waterDepthField = (EditText) findViewById(R.id.add_tank_water_depth);

        speciesView = (TextView) findViewById(R.id.add_breeding_species);

        modeSpinner = (Spinner) findViewById(R.id.add_tank_mode);
        modeBlankField = (EditText) findViewById(R.id.add_tank_mode_blank);
        ArrayList<SpinnerItem> fishModes = loadSpinnerItems(1);
        fishModeAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, fishModes);
        modeSpinner.setAdapter(fishModeAdapter);

        areaUnitSpinner = (Spinner) findViewById(R.id.add_tank_area_unit);
        ArrayList<SpinnerItem> areaUnits = loadSpinnerItems(2);
        areaUnitAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, areaUnits);
        areaUnitSpinner.setAdapter(areaUnitAdapter);

        depthUnitSpinner = (Spinner) findViewById(R.id.add_tank_depth_unit);
        ArrayList<SpinnerItem> depthUnits = loadSpinnerItems(3);
        StyledSpinnerAdapter depthUnitAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, depthUnits);
        depthUnitSpinner.setAdapter(depthUnitAdapter);

        waterDepthUnitSpinner = (Spinner) findViewById(R.id.add_tank_water_depth_unit);
        ArrayList<SpinnerItem> waterDepthUnits = loadSpinnerItems(4);
        StyledSpinnerAdapter waterDepthUnitAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, waterDepthUnits);
        waterDepthUnitSpinner.setAdapter(waterDepthUnitAdapter);


        recordLayout = (LinearLayout) findViewById(R.id.tank_add_record_linear_layout);

        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);

        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        // In edit mode the dialog is created without its add action, the right button shows the
        // edit icon, and the form starts locked.
        if (editMode) {
            actionDialog = new BottomActionDialog(this);
            actionDialog.setAddVisible(false);
            rightButton.setImageResource(R.drawable.edit_button_selector);
            disableForm();
        }
    }

    /**
     * In add mode the right button saves directly. In edit mode it goes to
     * TankSubmitClickListener, and the dialog's edit and delete actions get their listeners.
     * EditModeClickListener later switches the right button to ConfirmSaveClickListener.
     */
    private void bindListeners() {
        leftButton.setOnClickListener(new TankBackClickListener(this));
        speciesView.setOnFocusChangeListener(new SpeciesFocusListener(this));
        speciesView.setOnClickListener(new SpeciesClickListener(this));
        if (!editMode) {
            rightButton.setOnClickListener(new SaveClickListener(this));
        } else {
            actionDialog.setEditListener(new EditModeClickListener(this));
            actionDialog.setDeleteListener(new AddEditTankDeleteListener(this));
            rightButton.setOnClickListener(new TankSubmitClickListener(this));
        }
    }

    /**
     * Copies the form into a new entity. TankID is set only when tankId is not blank, so an add
     * sends none. Fish mode, area unit and depth unit send the GeneralCode tag of the selected
     * item, so these spinners need a selection. The one unit field takes the depth unit.
     */
    private void buildInsertEntity() {
        insertEntity = new TankInfoToInsertEntity();
        if (!StringUtil.isBlankOrNull(tankId)) {
            insertEntity.setTankID(tankId);
        }
        insertEntity.setTankCode(this.tankNumberField.getText().toString());
        insertEntity.setAdminID(this.adminField.getText().toString());
        insertEntity.setTanKTel(this.telField.getText().toString());
        // Area and both depths go through ParseUtils.parseDouble; the slope is sent as raw text.
        insertEntity.setArea(ParseUtils.parseDouble(this.areaField.getText().toString()));
        insertEntity.setGradient(this.slopeField.getText().toString());
        insertEntity.setDepth(ParseUtils.parseDouble(this.depthField.getText().toString()));
        insertEntity.setWaterDepth(ParseUtils.parseDouble(this.waterDepthField.getText().toString()));
        insertEntity.setCompanyID(companyId);
        insertEntity.setFishMode(((SpinnerItem) modeSpinner.getSelectedItem()).getTags()[0]);
        insertEntity.setAreaUnitID(((SpinnerItem) areaUnitSpinner.getSelectedItem()).getTags()[0]);
        insertEntity.setTankFish(collectTankFish());
        insertEntity.setUnitID(((SpinnerItem) depthUnitSpinner.getSelectedItem()).getTags()[0]);
        insertEntity.setISstate(0);
        // Both branches store the same UserNO preference, in UpdateId for an edit and in AddID for
        // an add.
        if (editMode) {
            insertEntity.setUpdateId(PrefsUtils.getString2("UserNO"));
        } else {
            insertEntity.setAddID(PrefsUtils.getString2("UserNO"));
        }
    }

    /**
     * Returns the GeneralCodes in selectedMap's insertion order; an empty map gives an empty list.
     */
    private ArrayList<String> collectTankFish() {
        ArrayList<String> list = new ArrayList<String>();
        for (Object each : selectedMap.keySet().toArray()) {
            list.add(selectedMap.get(each));
        }
        return list;
    }

    /**
     * Goes through the left button's listener, so back leaves the form the same way the toolbar
     * button does.
     */
    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    /**
     * Only request code 0 from SpeciesClickListener is handled, and only with RESULT_OK. Leaving
     * the picker with back sets no result, so selectedMap stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Takes the map the picker stored on confirm, which replaces the previous
                    // selection.
                    selectedMap = TankDataCache.getInstance().getEntries();
                    selectedNames = MapUtils.joinKeys(selectedMap);
                    speciesView.setText(selectedNames);
                    // The species validator exists only once validateForm has run. If it does, it
                    // is called again against the new text.
                    if (speciesValidator != null) {
                        speciesValidator.a();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the right button behind the progress bar and builds the entity. For a delete the
     * entity is replaced by one that holds only TankID; otherwise the form is locked. The method
     * is Post in add mode and Put in edit mode, or Delete when deleting in edit mode. In add mode
     * the deleting flag does not change the method.
     */
    final void submitForm() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        buildInsertEntity();
        if (deleting) {
            insertEntity = new TankInfoToInsertEntity();
            insertEntity.setTankID(tankId);
        } else {
            disableForm();
        }
        String method = "Post";
        if (editMode) {
            method = "Put";
            if (deleting) {
                method = "Delete";
            }
        }
        ApiRequests.postObject(JsonUtil.toJsonObject(insertEntity), "aptsTank", method, new TankRequestCallback(this));
    }

    /**
     * Starts TankDataLoadThread; the form stays locked, as set in initViews, while it runs.
     */
    private void loadTankData() {
        new TankDataLoadThread(this).start();
    }

    /**
     * Looks up the tank by TankID in the per-user tank table (tank7 for user 7) and returns
     * whatever loadByPrimaryKey gives back.
     */
    final TankInfoEntity loadTankEntity() {
        TankInfoEntity t = new TankInfoEntity();
        t.setTankID(tankId);
        t = dao.loadByPrimaryKey(t, "tank" + userId);
        return t;
    }

    /**
     * Checks run in order: tank code, the code's uniqueness, admin, phone, area, depth, water
     * depth and species. The method returns false at the first failure. Each validator is built on
     * first use and kept in its field for later calls. The uniqueness check is the only one here
     * that opens a dialog.
     */
    final boolean validateForm() {
        boolean basicCheck = true;
        //验证tankCode,非空,不存在
        if (numberValidator == null) {
            numberValidator = new com.throrinstudio.android.common.libs.validator.c(tankNumberField);
            numberValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_tank_number));
        }
        basicCheck &= numberValidator.a();

        if (basicCheck) {
            // The database lookup runs only after the first check on the code has passed.
            boolean isCodeNotUsed = DatabaseQueries.isTankCodeUnused(dao, tankNumberField.getText().toString());
            // In edit mode the tank's own code is already stored, so keeping that code does not
            // fail.
            if (isCodeNotUsed || (editMode && tankNumberField.getText().toString().equals(tankInfo.getTankCode()))) {
                basicCheck = true;
            } else {
                basicCheck = false;
                DialogUtil.showMessageRes(this, R.string.validator_tank_exists);
            }
        }
        if (!basicCheck) {
            return false;
        }

        //验证联系人
        if (adminValidator == null) {
            adminValidator = new com.throrinstudio.android.common.libs.validator.c(adminField);
            adminValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_tank_admin));
        }
        basicCheck &= adminValidator.a();
        if (!basicCheck) {
            return false;
        }

        //验证联系电话
        if (telValidator == null) {
            telValidator = new com.throrinstudio.android.common.libs.validator.c(telField);
            telValidator.a(new com.throrinstudio.android.common.libs.validator.a.d(this, R.string.validator_tel));
        }
        basicCheck &= telValidator.a();
        if (!basicCheck) {
            return false;
        }

        //验证池塘面积
        if (areaValidator == null) {
            areaValidator = new com.throrinstudio.android.common.libs.validator.c(areaField);
            areaValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_area));
        }
        basicCheck &= areaValidator.a();
        if (!basicCheck) {
            return false;
        }

        //验证池塘深度
        if (depthValidator == null) {
            depthValidator = new com.throrinstudio.android.common.libs.validator.c(depthField);
            depthValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_depth));
        }
        basicCheck &= depthValidator.a();
        if (!basicCheck) {
            return false;
        }

        //验证深水区
        if (waterDepthValidator == null) {
            waterDepthValidator = new com.throrinstudio.android.common.libs.validator.c(waterDepthField);
            waterDepthValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_water_depth));
        }
        basicCheck &= waterDepthValidator.a();
        if (!basicCheck) {
            return false;
        }

        //验证品种
        if (speciesValidator == null) {
            speciesValidator = new com.throrinstudio.android.common.libs.validator.c(speciesView);
            speciesValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_species));
        }
        basicCheck &= speciesValidator.a();
        if (!basicCheck) return false;

        return true;
    }

}
