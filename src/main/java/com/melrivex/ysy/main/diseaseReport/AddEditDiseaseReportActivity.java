/*
 * Creates, views, edits or deletes a disease report. In add mode it opens as an editable form. In
 * edit mode, chosen by the intent extras isEditMode and KeyID, it fetches the stored report from
 * the server, fills the form from originalEntity through fillForm, and keeps it locked until
 * enableEditing runs. Spinner choices come from local SQLite tables: report places and breeds from
 * per-user tables whose names end in userId, and codes from cb_code_name. validateInput checks the
 * fields, buildReportEntity copies every widget into reportEntity, showReportDialog previews it,
 * and submitReport posts it as Add, Edit or Del, with onSubmitFailed restoring the screen.
 * initViews must run after the item lists and originalEntity are set and before bindListeners,
 * which reads the widgets, canEdit and editBar that initViews prepares.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.CB_DataReportedEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DecimalFilterFactory;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ListIndexUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ThreadPoolUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

import java.util.ArrayList;

/**
 * 上报页面和编辑页面
 */

public class AddEditDiseaseReportActivity extends BaseActivity {

    /**
     * True when opened on an existing report. It makes the adapters start with checks off, picks
     * the server load in loadReportDetail, and sends type Edit instead of Add.
     */
    boolean editMode = false;
    /**
     * Only meaningful together with editMode. submitReport then sends just the key and type Del,
     * and onSubmitFailed resets it to false.
     */
    boolean deleteMode = false;
    /*是否首次切换到编辑状态*/
    boolean firstLoad = true;
    /**
     * Key of the report being edited. -1 means none was passed, and buildReportEntity then leaves
     * the entity's key unset.
     */
    private long keyId = -1;
    private SqliteDAO dao;
    /**
     * Must be filled, for example from loadReportPlaces, before initViews, which builds
     * reportPointAdapter straight from this list.
     */
    ArrayList<SpinnerItem> reportPointItems;
    private ArrayList<SpinnerItem> diagnosisItems;
    ArrayList<SpinnerItem> speciesItems;
    private ArrayList<SpinnerItem> propertyItems;
    /**
     * Created on the first preview and reused for every later one.
     */
    private ReportPreviewDialog reportDialog;
    //提交给服务的实体
    private CB_DataReportedEntity reportEntity;
    ProgressBar progressBar;
    private ImageButton leftButton, selectDiseaseButton;
    ImageButton rightButton;
    private TextView startDateText;
    Spinner reportPointSpinner, speciesSpinner, propertySpinner;
    private Spinner diagnosisMethodSpinner;
    private TextView speciesBlankText;
    private EditText specificationEdit;
    EditText specificationUpperEdit;
    TextView specificationUnitText;
    private EditText illnessAreaEdit;
    private EditText phEdit;
    private EditText waterTempEdit;
    private EditText airTempEdit;
    private EditText ammoniaEdit;
    private EditText dissolvedOxygenEdit;
    private EditText deathNumberEdit;
    private EditText regionInitialNoEdit;
    private EditText diseaseRegionInitialNoEdit;
    private EditText pathologicalProcessEdit;
    private EditText mainSymptomEdit;
    private EditText dealingProceduresEdit;
    private EditText auditorEdit;
    TextView diseaseNameText;
    private StyledSpinnerAdapter reportPointAdapter;
    private StyledSpinnerAdapter propertyAdapter;
    private StyledSpinnerAdapter diagnosisAdapter;
    StyledSpinnerAdapter speciesAdapter;
    /**
     * Code of the chosen disease. It is set by fillForm or by the disease picker result, and read
     * only by buildReportEntity.
     */
    String diseaseCord;
    /**
     * Read from preferences. initViews reads its eighth character, so it must be at least eight
     * characters long or charAt throws.
     */
    private String companyId;
    /**
     * Appended to the names of the per-user tables cb_reportplace and CB_RecordsDetail in the
     * queries below.
     */
    private long userId;
    /**
     * Upper limit for the illness area, kept as text and parsed on every validateInput call.
     */
    String maxAttackArea;
    //可整体显示或隐藏的控件
    private RelativeLayout startDateLayout, pathologicalLayout, mainSymptomLayout,
            dealingLayout, auditorLayout;
    /**
     * Only created in edit mode when canEdit is true. bindListeners touches it only under that
     * same condition.
     */
    BottomActionDialog editBar;
    private String tokenId;
    /**
     * Set by initViews in edit mode. It decides whether bindListeners wires the right button and
     * the edit bar.
     */
    private boolean canEdit;
    /**
     * Each of these is created on first use in validateInput and kept, so its rule is attached
     * once and reused on later calls.
     */
    private com.throrinstudio.android.common.libs.validator.c phValidator, waterTempValidator, airTempValidator,
            deathNumberValidator, specificationValidator, specificationUpperValidator, areaValidator,
            ammoniaValidator, dissolvedOxygenValidator, regionInitialNoValidator, diseaseRegionValidator,
            processValidator, symptomValidator, dealingValidator, auditorValidator;
    /**
     * The report as loaded from the server. initViews reads its CB_State to decide whether editing
     * is offered, and fillForm copies it into the widgets.
     */
    CB_DataReportedEntity originalEntity;
    private View.OnClickListener confirmClickListener;
    /**
     * 是否显示并需要填写发病详情栏
     */

    boolean editable;

    /**
     * Returns one item per cb_code_name row whose C_ID starts with codePrefix, with the name as
     * text and the id as the only tag. A codeLength above zero also demands that exact id length;
     * for example "0107" with 6 keeps only six-character ids beginning with those digits. No match
     * yields an empty list. The prefix is pasted into the SQL as text.
     */
    private ArrayList<SpinnerItem> loadCodeItems(String codePrefix, int codeLength) {
        ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append("C_ID" + ", ");
        sql.append("C_Name");
        sql.append(" from ");
        sql.append("cb_code_name");
        sql.append(" where ");
        sql.append("C_ID" + " like '" + codePrefix + "%'");
        if (codeLength > 0) {
            sql.append(" and length(" + "C_ID" + ") = " + codeLength);
        }
        // The cursor is walked from the first row until it is past the last row, so an empty
        // result adds nothing, and it is closed before returning.
        Cursor c = dao.excuteRawSql(sql.toString(), null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            items.add(new SpinnerItem(c.getString(1), new String[]{c.getString(0)}));
            c.moveToNext();
        }
        c.close();
        return items;
    }

    /**
     * The isEnabled guard makes repeat calls harmless. A field that is already locked keeps its
     * text and is not rewritten.
     */
    private void zeroAndDisable(EditText editText) {
        if (editText.isEnabled()) {
            editText.setText("0");
            editText.setEnabled(false);
        }
    }

    /**
     * A null entity leaves the form untouched. The spinners are matched by stored code rather than
     * by position, so list order does not matter.
     */
    void fillForm(CB_DataReportedEntity originalEntity) {
        if (originalEntity != null) {
            reportPointSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(originalEntity.getCB_CordEx(), reportPointAdapter));
            // In edit mode setReadOnly(false) hides the species spinner and shows this text
            // instead, so the breed name is shown as plain text.
            if (editMode) {
                speciesBlankText.setText(originalEntity.getCB_Breed());
            }
            startDateText.setText(StringUtil.isBlankOrNull(originalEntity.getZCB_AttackTime()) ? DateUtil.currentDate() : originalEntity.getZCB_AttackTime());
            // Scene "1" selects index 0, the item tagged "1". Any other value selects index 1, the
            // item tagged "2". This mirrors how buildReportEntity writes CB_Scene.
            diagnosisMethodSpinner.setSelection("1".equals(originalEntity.getCB_Scene()) ? 0 : 1);
            propertySpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(originalEntity.getCB_ReportedTypeCord(), propertyAdapter));

            diseaseNameText.setText(originalEntity.getCB_DiseaseName());
            diseaseCord = originalEntity.getCB_DiseaseCord();
            String attackSize = originalEntity.getCB_AttackSize();
            // The size is stored as "lower-upper". "3-5" fills 3 and 5, while text without a dash,
            // or one that splits into more than two parts, leaves both fields as they were.
            // buildReportEntity always writes a dash, so sizes it produced split cleanly.
            if (attackSize.contains("-")) {
                String[] splits = attackSize.split("-");
                if (splits.length == 2) {
                    specificationEdit.setText(splits[0]);
                    specificationUpperEdit.setText(splits[1]);
                }
            }
            illnessAreaEdit.setText(originalEntity.getCB_AttackArea());
            phEdit.setText(originalEntity.getCB_PH());
            waterTempEdit.setText(originalEntity.getCB_WT());
            airTempEdit.setText(originalEntity.getCB_AT());
            ammoniaEdit.setText(originalEntity.getCB_AN());
            dissolvedOxygenEdit.setText(originalEntity.getCB_DO());
            deathNumberEdit.setText(originalEntity.getCB_DieNumber());
            regionInitialNoEdit.setText(originalEntity.getCB_Inventory());
            diseaseRegionInitialNoEdit.setText(originalEntity.getCB_MInventory());
            pathologicalProcessEdit.setText(originalEntity.getZCB_AttackProcess());
            mainSymptomEdit.setText(originalEntity.getZCB_Symptom());
            dealingProceduresEdit.setText(originalEntity.getZCB_Measure());
            auditorEdit.setText(originalEntity.getZCB_AuditPerson());
        }
    }

    /**
     * 禁用所有输入控件
     */
    private void setReadOnly(boolean readOnly) {
        // Every input is disabled whatever the flag says. The flag only chooses how spinners look
        // while locked.
        diseaseNameText.setEnabled(false);
        selectDiseaseButton.setVisibility(View.INVISIBLE);
        startDateText.setEnabled(false);
        reportPointSpinner.setEnabled(false);
        speciesSpinner.setEnabled(false);
        propertySpinner.setEnabled(false);
        diagnosisMethodSpinner.setEnabled(false);
        specificationEdit.setEnabled(false);
        specificationUpperEdit.setEnabled(false);
        illnessAreaEdit.setEnabled(false);
        phEdit.setEnabled(false);
        waterTempEdit.setEnabled(false);
        airTempEdit.setEnabled(false);
        ammoniaEdit.setEnabled(false);
        dissolvedOxygenEdit.setEnabled(false);
        deathNumberEdit.setEnabled(false);
        regionInitialNoEdit.setEnabled(false);
        diseaseRegionInitialNoEdit.setEnabled(false);
        pathologicalProcessEdit.setEnabled(false);
        mainSymptomEdit.setEnabled(false);
        dealingProceduresEdit.setEnabled(false);
        auditorEdit.setEnabled(false);
        // true turns off the adapters' checks, as used while a submit is in flight. false instead
        // swaps the species spinner for the plain breed text, the initial edit-mode view that
        // fillForm fills.
        if (readOnly) {
            reportPointAdapter.setCheckEnabled(false);
            propertyAdapter.setCheckEnabled(false);
            diagnosisAdapter.setCheckEnabled(false);
            speciesAdapter.setCheckEnabled(false);
        } else {
            speciesSpinner.setVisibility(View.INVISIBLE);
            speciesBlankText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the breeds of one record from this user's CB_RecordsDetail table. A row is kept only
     * when every column except Key_ID is non-blank. A blank Key_ID becomes "".
     */
    ArrayList<SpinnerItem> loadBreedItems(String recordsKeyId) {
        ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append("CB_Breed" + ", ");
        sql.append("CB_BreedCord" + ", ");
        sql.append("CB_BreedingWay" + ", ");
        sql.append("CB_BreedingMode" + ", ");
        sql.append("CB_Area" + ", ");
        sql.append("Key_ID" + ", ");
        sql.append("Extend1" + ", ");
        sql.append("Extend2" + ", ");
        sql.append("CB_Density");
        sql.append(" from ");
        sql.append("CB_RecordsDetail" + userId);
        sql.append(" where ");
        sql.append("CB_Records_KeyID" + " = '" + recordsKeyId + "'");
        Cursor c = dao.excuteRawSql(sql.toString(), null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String text = c.getString(0);
            String cord = c.getString(1);
            String breedingWay = c.getString(2);
            String breedingMode = c.getString(3);
            String area = c.getString(4);
            String cbBreeding = c.getString(5);
            String extendD1 = c.getString(6);
            String extendD2 = c.getString(7);
            String density = c.getString(8);
            if (!StringUtil.isBlankOrNull(text) && !StringUtil.isBlankOrNull(cord) &&
                    !StringUtil.isBlankOrNull(breedingWay) && !StringUtil.isBlankOrNull(breedingMode) &&
                    !StringUtil.isBlankOrNull(area) && !StringUtil.isBlankOrNull(extendD1) &&
                    !StringUtil.isBlankOrNull(extendD2) && !StringUtil.isBlankOrNull(density)) {

                // Tag order is fixed and read by index in buildReportEntity: 0 code, 1 breeding
                // way, 2 breeding mode, 3 area, 4 detail Key_ID, 5 Extend1, 6 Extend2, 7 density.
                items.add(new SpinnerItem(text, new String[]{cord, breedingWay, breedingMode, area,
                        StringUtil.isBlankOrNull(cbBreeding) ? "" : cbBreeding,
                        extendD1, extendD2, density}));
            }
            c.moveToNext();
        }
        c.close();
        // With no valid rows a single placeholder item is returned, so the spinner is never empty
        // and the tag indexes 0 to 7 still exist.
        if (items.size() == 0) {
            items.add(new SpinnerItem("-没有有效的品种信息-", new String[]{"0", "-", "-", "-",
                    "-", "-", "-", "-", "-"}));
        }
        return items;
    }

    /**
     * Only a field that is currently locked is cleared and unlocked. A field the user can already
     * type in keeps its value.
     */
    private void clearAndEnable(EditText editText) {
        if (!editText.isEnabled()) {
            editText.setText("");
            editText.setEnabled(true);
        }
    }

    /**
     * Shows or hides the five detail sections together and records the choice in editable. That
     * flag later decides whether validateInput checks those fields and whether buildReportEntity
     * copies them.
     */
    void setLayoutsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        startDateLayout.setVisibility(visibility);
        pathologicalLayout.setVisibility(visibility);
        mainSymptomLayout.setVisibility(visibility);
        dealingLayout.setVisibility(visibility);
        auditorLayout.setVisibility(visibility);
        editable = visible;
    }

    /**
     * Covers the five quantity fields. Locking sets each to "0" and disables it. Unlocking empties
     * and enables only the fields that were locked, so repeated calls with the same value change
     * nothing.
     */
    final void setFieldsLocked(boolean locked) {
        if (locked) {
            zeroAndDisable(specificationEdit);
            zeroAndDisable(specificationUpperEdit);
            zeroAndDisable(illnessAreaEdit);
            zeroAndDisable(diseaseRegionInitialNoEdit);
            zeroAndDisable(deathNumberEdit);
        } else {
            clearAndEnable(specificationEdit);
            clearAndEnable(specificationUpperEdit);
            clearAndEnable(illnessAreaEdit);
            clearAndEnable(diseaseRegionInitialNoEdit);
            clearAndEnable(deathNumberEdit);
        }
    }

    /**
     * Binds the widgets, builds the spinner adapters and applies the permission check. Adapters
     * are given !editMode, so in edit mode they start with checks off until enableEditing turns
     * them on. speciesAdapter is not built here, and enableEditing needs it to exist.
     */
    final void initViews() {
        startDateLayout = (RelativeLayout) findViewById(R.id.disease_report_start_date_layout);
        pathologicalLayout = (RelativeLayout) findViewById(R.id.disease_report_pathological_processes_layout);
        mainSymptomLayout = (RelativeLayout) findViewById(R.id.disease_report_main_symptom_layout);
        dealingLayout = (RelativeLayout) findViewById(R.id.disease_report_dealing_procedures_layout);
        auditorLayout = (RelativeLayout) findViewById(R.id.disease_report_auditor_layout);
        diseaseNameText = (TextView) findViewById(R.id.disease_report_disease_name);
        selectDiseaseButton = (ImageButton) findViewById(R.id.select_disease_btn);
        startDateText = (TextView) findViewById(R.id.disease_report_start_date);
        reportPointSpinner = (Spinner) findViewById(R.id.disease_report_report_point);
        reportPointAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, R.layout.styled_spinner_item,
                R.id.spinner_item_text, reportPointItems, !editMode);
        reportPointSpinner.setAdapter(reportPointAdapter);
        speciesSpinner = (Spinner) findViewById(R.id.disease_report_disease_species);
        speciesBlankText = (TextView) findViewById(R.id.disease_report_disease_species_blank);
        propertySpinner = (Spinner) findViewById(R.id.disease_report_disease_property);
        propertyItems = loadCodeItems("0107", 6);
        propertyAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, R.layout.styled_spinner_item,
                R.id.spinner_item_text, propertyItems, !editMode);
        propertySpinner.setAdapter(propertyAdapter);
        // This listener is attached to the property spinner despite its name. The report point
        // spinner gets BreedSpinnerListener in bindListeners.
        propertySpinner.setOnItemSelectedListener(new SpeciesSpinnerListener(this));
        diagnosisMethodSpinner = (Spinner) findViewById(R.id.disease_report_diagnosis_method);
        diagnosisItems = new ArrayList<SpinnerItem>();
        // The tags "1" and "2" are the values buildReportEntity compares when setting CB_Scene and
        // CB_LAB. fillForm relies on this order, with "1" at index 0.
        diagnosisItems.add(new SpinnerItem("现场", new String[]{"1"}));
        diagnosisItems.add(new SpinnerItem("实验室", new String[]{"2"}));
        diagnosisAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, R.layout.styled_spinner_item,
                R.id.spinner_item_text, diagnosisItems, !editMode);
        diagnosisMethodSpinner.setAdapter(diagnosisAdapter);
        specificationEdit = (EditText) findViewById(R.id.disease_report_specifications);
        // Each numeric field is limited by the factory filter, which is given 1 or 2 as its
        // argument. deathNumberEdit gets no filter here.
        specificationEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(2)});
        specificationUpperEdit = (EditText) findViewById(R.id.disease_report_specifications_upper);
        specificationUpperEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(2)});
        specificationUnitText = (TextView) findViewById(R.id.disease_report_specifications_unit);
        illnessAreaEdit = (EditText) findViewById(R.id.disease_report_illness_area);
        illnessAreaEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(2)});
        phEdit = (EditText) findViewById(R.id.disease_report_ph);
        phEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(1)});
        waterTempEdit = (EditText) findViewById(R.id.disease_report_water_tmp);
        waterTempEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(1)});
        airTempEdit = (EditText) findViewById(R.id.disease_report_air_tmp);
        airTempEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(1)});
        ammoniaEdit = (EditText) findViewById(R.id.disease_report_an);
        ammoniaEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(2)});
        dissolvedOxygenEdit = (EditText) findViewById(R.id.disease_report_do);
        dissolvedOxygenEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(1)});
        deathNumberEdit = (EditText) findViewById(R.id.disease_report_death_no);
        regionInitialNoEdit = (EditText) findViewById(R.id.disease_report_region_initial_no);
        regionInitialNoEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(2)});
        diseaseRegionInitialNoEdit = (EditText) findViewById(R.id.disease_report_disease_region_initial_no);
        diseaseRegionInitialNoEdit.setFilters(new InputFilter[]{DecimalFilterFactory.createDecimalFilter(2)});
        pathologicalProcessEdit = (EditText) findViewById(R.id.disease_report_pathological_processes);
        mainSymptomEdit = (EditText) findViewById(R.id.disease_report_main_symptom);
        dealingProceduresEdit = (EditText) findViewById(R.id.disease_report_dealing_procedures);
        auditorEdit = (EditText) findViewById(R.id.disease_report_auditor);

        //根据权限显示
        char charAt = companyId.charAt(7);
        if (editMode) {
            // Editing is offered only for a loaded report whose state is 1 and whose company id
            // has '4', '5' or '6' as its eighth character. In every other edit-mode case the right
            // button is hidden.
            if (originalEntity != null && originalEntity.getCB_State() == 1 && (
                    charAt == '4' || charAt == '5' || charAt == '6')) {
                editBar = new BottomActionDialog(this);
                editBar.setAddVisible(false);
                rightButton.setImageResource(R.drawable.edit_button_selector);
                canEdit = true;
                rightButton.setVisibility(View.VISIBLE);
            } else {
                canEdit = false;
                rightButton.setVisibility(View.INVISIBLE);
            }
            // In edit mode the form always starts locked, showing the breed as text, whether or
            // not editing is offered.
            setReadOnly(false);
        } else {
            // In add mode the start date defaults to today and the right button stays visible.
            // bindListeners later points it at the confirm listener.
            startDateText.setText(DateUtil.currentDate());
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 预览确认上报信息
     */
    final void showReportDialog() {
        // The entity is rebuilt from the widgets on every preview, so the dialog always shows
        // current input. The dialog is shown first and bound afterwards.
        buildReportEntity();
        if (reportDialog == null) {
            reportDialog = new ReportPreviewDialog(this, this);
        }
        reportDialog.show();
        reportDialog.bindEntity(reportEntity, editable);
    }

    /**
     * Unlocks the whole form. The first call in edit mode also turns the right button into the
     * confirm button, which needs bindListeners to have built confirmClickListener. In add mode
     * onCreate sets firstLoad to false, so only the else branch runs.
     */
    final void enableEditing() {
        if (firstLoad) {
            rightButton.setImageResource(R.drawable.confirm_button_zh_selector);
            rightButton.setOnClickListener(confirmClickListener);
            // For a loaded "无病上报" report, setFieldsLocked(false) empties the five quantity fields,
            // which setReadOnly had disabled, so the user starts them blank. Any other disease
            // keeps the loaded values.
            if ("无病上报".equals(diseaseNameText.getText().toString())) {
                setFieldsLocked(false);
            } else {
                specificationEdit.setEnabled(true);
                specificationUpperEdit.setEnabled(true);
                illnessAreaEdit.setEnabled(true);
                diseaseRegionInitialNoEdit.setEnabled(true);
                deathNumberEdit.setEnabled(true);
            }
            // Later calls, such as after a failed submit, only re-enable the quantity fields and
            // keep whatever they contain.
            firstLoad = false;
        } else {
            specificationEdit.setEnabled(true);
            specificationUpperEdit.setEnabled(true);
            illnessAreaEdit.setEnabled(true);
            diseaseRegionInitialNoEdit.setEnabled(true);
            deathNumberEdit.setEnabled(true);
        }

        diseaseNameText.setEnabled(true);
        selectDiseaseButton.setVisibility(View.VISIBLE);
        startDateText.setEnabled(true);
        reportPointSpinner.setEnabled(true);
        // This undoes the swap made by setReadOnly(false) and brings the real species spinner
        // back.
        if (speciesSpinner.getVisibility() == View.INVISIBLE) {
            speciesSpinner.setVisibility(View.VISIBLE);
            speciesBlankText.setVisibility(View.INVISIBLE);
        }
        speciesSpinner.setEnabled(true);
        propertySpinner.setEnabled(true);
        diagnosisMethodSpinner.setEnabled(true);
        phEdit.setEnabled(true);
        waterTempEdit.setEnabled(true);
        airTempEdit.setEnabled(true);
        ammoniaEdit.setEnabled(true);
        dissolvedOxygenEdit.setEnabled(true);
        regionInitialNoEdit.setEnabled(true);
        pathologicalProcessEdit.setEnabled(true);
        mainSymptomEdit.setEnabled(true);
        dealingProceduresEdit.setEnabled(true);
        auditorEdit.setEnabled(true);
        reportPointAdapter.setCheckEnabled(true);
        propertyAdapter.setCheckEnabled(true);
        diagnosisAdapter.setCheckEnabled(true);
        speciesAdapter.setCheckEnabled(true);
    }

    /**
     * Must run after initViews because it reads the widgets, canEdit and editBar. The date picker,
     * size watcher, disease picker and report point listener are always attached.
     */
    final void bindListeners() {
        DateUtil.bindDatePicker(startDateText, this);
        specificationEdit.addTextChangedListener(new SpecificationTextWatcher(this));
        confirmClickListener = new SubmitClickListener(this);
        selectDiseaseButton.setOnClickListener(new DiseaseNameClickListener(this));
        reportPointSpinner.setOnItemSelectedListener(new BreedSpinnerListener(this));
        // In edit mode without permission the right button gets no listener. It is already hidden
        // by initViews.
        if (editMode) {
            if (canEdit) {
                rightButton.setOnClickListener(new PreviewClickListener(this));
                editBar.setDeleteListener(new DeleteClickListener(this));
                editBar.setEditListener(new CancelClickListener(this));
            }
        } else {
            //直接进入编辑页面
            rightButton.setOnClickListener(confirmClickListener);
        }
    }

    /**
     * Reads every row of this user's cb_reportplace table. Each item's tags are Key_ID, CB_Cord
     * and CB_AreaCord, in that order, which is the order buildReportEntity reads them by index.
     */
    final ArrayList<SpinnerItem> loadReportPlaces() {
        ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append("Key_ID" + ", ");
        sql.append("CB_Cord" + ", ");
        sql.append("CB_AreaCord" + ", ");
        sql.append("CB_Name");
        sql.append(" from ");
        sql.append("cb_reportplace" + userId);
        Cursor c = dao.excuteRawSql(sql.toString(), null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            items.add(new SpinnerItem(c.getString(3), new String[]{c.getString(0), c.getString(1), c.getString(2)}));
            c.moveToNext();
        }
        c.close();
        return items;
    }

    /**
     * Walks the fields in a fixed order and returns false at the first one that fails, so later
     * fields are not visited. It returns true only when all reached checks pass. A new rule object
     * is built on every call, but only checks created during this call receive it.
     */
    final boolean validateInput() {
        com.throrinstudio.android.common.libs.validator.a.c rule =
                new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_not_empty);
        if (specificationValidator == null) {
            specificationValidator = new com.throrinstudio.android.common.libs.validator.c(specificationEdit);
            specificationValidator.a(rule);
        }
        if (specificationValidator.a()) {
            if (specificationUpperValidator == null) {
                specificationUpperValidator = new com.throrinstudio.android.common.libs.validator.c(specificationUpperEdit);
                specificationUpperValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(this,
                        R.string.validator_specification_invalid));
            }
            // The upper size bound may be empty, but when given it must not be below the lower
            // one. For example lower "5" with upper "3" fails, and "3" with "" passes. When an
            // upper value is present, a non-numeric value in either field throws
            // NumberFormatException and fails too.
            try {
                String lower = specificationEdit.getText().toString();
                String upper = specificationUpperEdit.getText().toString();
                if (!StringUtil.isBlankOrNull(upper)) {
                    if (Double.parseDouble(lower) > Double.parseDouble(upper)) {
                        specificationUpperValidator.a(false);
                        return false;
                    }
                }
                specificationUpperValidator.a(true);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                specificationUpperValidator.a(false);
                return false;
            }

            if (areaValidator == null) {
                areaValidator = new com.throrinstudio.android.common.libs.validator.c(illnessAreaEdit);
                areaValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(this,
                        R.string.validator_area_invalid));
            }
            // The illness area must be present and at most maxAttackArea. For example 12.5 against
            // a limit of 10 fails, and 8 passes.
            try {
                String ia = illnessAreaEdit.getText().toString();
                if (StringUtil.isBlankOrNull(ia)) {
                    areaValidator.a(false);
                    return false;
                }
                if (Double.parseDouble(ia) > Double.parseDouble(maxAttackArea)) {
                    areaValidator.a(false);
                    return false;
                }
                areaValidator.a(true);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                areaValidator.a(false);
                return false;
            }

            if (waterTempValidator == null) {
                waterTempValidator = new com.throrinstudio.android.common.libs.validator.c(waterTempEdit);
                waterTempValidator.a(rule);
            }
            if (waterTempValidator.a()) {

                if (airTempValidator == null) {
                    airTempValidator = new com.throrinstudio.android.common.libs.validator.c(airTempEdit);
                    airTempValidator.a(rule);
                }
                if (airTempValidator.a()) {

                    if (phValidator == null) {
                        phValidator = new com.throrinstudio.android.common.libs.validator.c(phEdit);
                        phValidator.a(rule);
                    }
                    if (phValidator.a()) {

                        // Ammonia and dissolved oxygen are checked only while the detail sections
                        // are shown, that is when editable is true.
                        if (editable) {
                            if (ammoniaValidator == null) {
                                ammoniaValidator = new com.throrinstudio.android.common.libs.validator.c(ammoniaEdit);
                                ammoniaValidator.a(rule);
                            }
                            if (!ammoniaValidator.a()) {
                                return false;
                            }
                            if (dissolvedOxygenValidator == null) {
                                dissolvedOxygenValidator = new com.throrinstudio.android.common.libs.validator.c(dissolvedOxygenEdit);
                                dissolvedOxygenValidator.a(rule);
                            }
                            if (!dissolvedOxygenValidator.a()) {
                                return false;
                            }
                        }

                        if (deathNumberValidator == null) {
                            deathNumberValidator = new com.throrinstudio.android.common.libs.validator.c(deathNumberEdit);
                            deathNumberValidator.a(rule);
                        }
                        if (deathNumberValidator.a()) {

                            if (regionInitialNoValidator == null) {
                                regionInitialNoValidator = new com.throrinstudio.android.common.libs.validator.c(regionInitialNoEdit);
                                regionInitialNoValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(this,
                                        R.string.validator_region_init_no_invalid));
                            }
                            // The initial count must be non-blank and ParseUtils.parseInt must
                            // return more than zero. A NumberFormatException from the parse counts
                            // as a failure.
                            try {
                                String regionNo = regionInitialNoEdit.getText().toString();
                                if (StringUtil.isBlankOrNull(regionNo) || ParseUtils.parseInt(regionNo) <= 0) {
                                    regionInitialNoValidator.a(false);
                                    return false;
                                }
                                regionInitialNoValidator.a(true);
                            } catch (NumberFormatException e) {
                                regionInitialNoValidator.a(false);
                                e.printStackTrace();
                                return false;
                            }

                            if (diseaseRegionValidator == null) {
                                diseaseRegionValidator = new com.throrinstudio.android.common.libs.validator.c(diseaseRegionInitialNoEdit);
                                diseaseRegionValidator.a(rule);
                            }
                            if (diseaseRegionValidator.a()) {

                                // The four detail text fields are checked only when editable is
                                // true. Otherwise success is decided once the disease region count
                                // passes.
                                if (editable) {
                                    if (processValidator == null) {
                                        processValidator = new com.throrinstudio.android.common.libs.validator.c(pathologicalProcessEdit);
                                        processValidator.a(rule);
                                    }
                                    if (!processValidator.a()) {
                                        return false;
                                    }
                                    if (symptomValidator == null) {
                                        symptomValidator = new com.throrinstudio.android.common.libs.validator.c(mainSymptomEdit);
                                        symptomValidator.a(rule);
                                    }
                                    if (!symptomValidator.a()) {
                                        return false;
                                    }
                                    if (dealingValidator == null) {
                                        dealingValidator = new com.throrinstudio.android.common.libs.validator.c(dealingProceduresEdit);
                                        dealingValidator.a(rule);
                                    }
                                    if (!dealingValidator.a()) {
                                        return false;
                                    }
                                    if (auditorValidator == null) {
                                        auditorValidator = new com.throrinstudio.android.common.libs.validator.c(auditorEdit);
                                        auditorValidator.a(rule);
                                    }
                                    if (!auditorValidator.a()) {
                                        return false;
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds reportEntity from the current widgets. It assumes all three spinners have a
     * selection, since getSelectedItem is cast and dereferenced without a check. State is always
     * set to 1.
     */
    private void buildReportEntity() {
        reportEntity = new CB_DataReportedEntity();
        if (keyId > -1L) {
            reportEntity.setKey_ID(keyId);
        }
        // Start date, process, symptom, measure and auditor are sent only when the detail sections
        // are shown. Otherwise they stay unset on the new entity.
        if (editable) {
            reportEntity.setZCB_AttackTime(startDateText.getText().toString());
            reportEntity.setZCB_AttackProcess(pathologicalProcessEdit.getText().toString());
            reportEntity.setZCB_Symptom(mainSymptomEdit.getText().toString());
            reportEntity.setZCB_Measure(dealingProceduresEdit.getText().toString());
            reportEntity.setZCB_AuditPerson(auditorEdit.getText().toString());
        }
        reportEntity.setCB_State(1);
        reportEntity.setCB_DiseaseCord(this.diseaseCord);
        reportEntity.setCB_DiseaseName(diseaseNameText.getText().toString());
        reportEntity.setCB_AttackArea(illnessAreaEdit.getText().toString());
        // Species tags are mapped by index: 0 breed code, 1 breeding way, 2 breeding pattern, 3
        // area, 4 detail Key_ID into Extend2, 5 into Extend3, 6 into Extend4, 7 density.
        reportEntity.setCB_Breed(((SpinnerItem) speciesSpinner.getSelectedItem()).getText());
        reportEntity.setCB_BreedCord(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[0]);
        reportEntity.setCB_BreedingWay(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[1]);
        reportEntity.setExtend3(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[5]);
        reportEntity.setExtend4(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[6]);
        reportEntity.setCB_Density(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[7]);
        reportEntity.setCB_BreedingPattern(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[2]);
        reportEntity.setCB_Area(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[3]);
        reportEntity.setExtend2(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[4]);
        reportEntity.setCB_ReportedType(((SpinnerItem) propertySpinner.getSelectedItem()).getText());
        reportEntity.setCB_ReportedTypeCord(((SpinnerItem) propertySpinner.getSelectedItem()).getTags()[0]);
        reportEntity.setCB_Name(((SpinnerItem) reportPointSpinner.getSelectedItem()).getText());
        reportEntity.setCB_CordEx(((SpinnerItem) reportPointSpinner.getSelectedItem()).getTags()[0]);
        reportEntity.setCB_Cord(((SpinnerItem) reportPointSpinner.getSelectedItem()).getTags()[1]);
        reportEntity.setCB_AreaCord(((SpinnerItem) reportPointSpinner.getSelectedItem()).getTags()[2]);
        // An item tagged "1" sends scene "1" with lab "0". Any other item sends lab "2" with scene
        // "0".
        if ("1".equals(((SpinnerItem) diagnosisMethodSpinner.getSelectedItem()).getTags()[0])) {
            reportEntity.setCB_Scene("1");
            reportEntity.setCB_LAB("0");
        } else {
            reportEntity.setCB_LAB("2");
            reportEntity.setCB_Scene("0");
        }

        // Here upper holds the lower-bound field and lower holds the upper-bound field. The result
        // is lowerField + "-" + (upperField, or lowerField again if it is blank). For example "3"
        // and "5" give "3-5", and "3" and "" give "3-3".
        String upper = specificationEdit.getText().toString();
        String lower = specificationUpperEdit.getText().toString();
        reportEntity.setCB_AttackSize(specificationEdit.getText().toString() +
                (StringUtil.isBlankOrNull(lower) ? "-" + upper : "-" + lower));
        reportEntity.setCB_PH(phEdit.getText().toString());
        reportEntity.setCB_WT(waterTempEdit.getText().toString());
        reportEntity.setCB_AT(airTempEdit.getText().toString());
        reportEntity.setCB_AN(ammoniaEdit.getText().toString());
        reportEntity.setCB_DO(dissolvedOxygenEdit.getText().toString());
        reportEntity.setCB_DieNumber(deathNumberEdit.getText().toString());
        reportEntity.setCB_Inventory(regionInitialNoEdit.getText().toString());
        reportEntity.setCB_MInventory(diseaseRegionInitialNoEdit.getText().toString());
        /*设置大类名称，通过品种码的前8位查询到*/
        reportEntity.setCB_Category(DatabaseQueries.queryCodeNameById(dao,
                reportEntity.getCB_BreedCord().substring(0, 8), "C_Name"));
        // The current user number is recorded as the editor in edit mode and as the creator
        // otherwise.
        if (editMode) {
            reportEntity.setUpdate_Person(PrefsUtils.getString2("UserNO"));
        } else {
            reportEntity.setAdd_Person(PrefsUtils.getString2("UserNO"));
        }
    }

    /**
     * Hides the right button and shows the progress bar while the request runs. Unless deleting,
     * it expects reportEntity to be built already, for example by showReportDialog, since that
     * field is what gets sent.
     */
    final void submitReport() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A delete replaces any built entity with one carrying only the key. Other submits lock
        // the form until the callback answers.
        if (deleteMode) {
            reportEntity = new CB_DataReportedEntity();
            reportEntity.setKey_ID(keyId);
        } else {
            setReadOnly(true);
        }
        // Add is used outside edit mode. Del is sent only when editMode and deleteMode are both
        // true, and Edit otherwise.
        String type = "Add";
        if (editMode) {
            type = "Edit";
            if (deleteMode) {
                type = "Del";
            }
        }
        ReportApi.handleReportAction(JsonUtil.toJsonObject(reportEntity),
                type, new SubmitResponseCallback(this), tokenId);
    }

    /**
     * Restores the right button and progress bar and shows an error toast. After a failed add or
     * edit the form is unlocked again. After a failed delete only the flag is reset, so the next
     * submit is an edit.
     */
    final void onSubmitFailed() {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ToastUtil.showToast(R.string.add_record_error);
        if (!deleteMode) {
            enableEditing();
        } else {
            deleteMode = false;
        }
    }

    /**
     * Hides the right button while loading. Edit mode asks the server for the report by keyId. Add
     * mode only needs the local lists, so they are loaded on a pool thread.
     */
    private void loadReportDetail() {
        //正在加载，隐藏上报按钮
        rightButton.setVisibility(View.INVISIBLE);
        if (editMode) {
            ReportApi.getReportedDetail(keyId, new LoadReportCallback(this), tokenId);
        } else {
            loadInBackground();
        }
    }

    final void loadInBackground() {
        ThreadPoolUtil.execute(new LoadItemsRunnable(this));
    }

    @Override
    public void handleBack() {
        // The back key is routed through the toolbar's left button, so both share
        // BackClickListener.
        leftButton.performClick();
    }

    @Override
    public void onNetworkRetry() {
        // A retry repeats the same load used by onCreate, chosen by editMode.
        loadReportDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. The empty Bundle is replaced by the result's extras
        // before it is read.
        if (resultCode == RESULT_OK) {
            Bundle extras = new Bundle();
            switch (requestCode) {
                // Request 1 returns the chosen disease as C_Name and C_ID. Picking "无病上报" sets the
                // five quantity fields to "0" and locks them. Any other disease empties and
                // unlocks only those fields that were locked.
                case 1:
                    extras = data.getExtras();
                    String diseaseName = extras.getString("C_Name");
                    diseaseCord = extras.getString("C_ID");
                    diseaseNameText.setText(diseaseName);
                    setFieldsLocked("无病上报".equals(diseaseName));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are read before any loading because companyId, userId and tokenId are used
        // by initViews, the SQL queries and the API calls.
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_disease_report_upload, R.id.toolbar);
        companyId = PrefsUtils.getString2("CompanyID");
        userId = PrefsUtils.getLong2("UserID");
        tokenId = PrefsUtils.getString2("TokenID");
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new BackClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setImageResource(R.drawable.confirm_button_zh_selector);
        Bundle extras = this.getIntent().getExtras();
        // Without extras the activity stays in add mode with keyId -1.
        if (extras != null) {
            editMode = extras.getBoolean("isEditMode", false);
            keyId = extras.getLong("KeyID", -1L);
        }
        // In add mode nothing was loaded, so there is no first switch to editing for enableEditing
        // to handle.
        if (!editMode) {
            firstLoad = false;
        }
        // The DAO must be assigned before loadReportDetail, because the local list queries run
        // through it.
        dao = SqliteDAO.getInstance();
        loadReportDetail();
    }

}
