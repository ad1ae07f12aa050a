/*
 * Adds or edits consumable origin records, choosing its mode from the isEditMode extra. In add
 * mode the header fields (source, contact, qualification, purchase date) are stamped onto every
 * entry of entities, and the list is posted in one Post request. In edit mode the record named by
 * the KeyID extra is fetched and shown read-only. The bottom toolbar then either unlocks the form
 * so it can be sent as Put, or asks for confirmation and sends Delete. The listener classes in
 * this package drive the flow through package-private fields and methods here, and onSubmitResult
 * either closes the screen or reopens the form.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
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
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.bean.ConsumableToInsertEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ListIndexUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.BottomActionDialog;
import com.melrivex.ysy.widget.SubListLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AddEditConsumableOriginRecordActivity extends BaseActivity {
    NestedScrollView scrollView;
    private LinearLayout rootLayout;
    private ImageButton leftButton;
    ImageButton rightButton;
    private ProgressBar progressBar;
    private LinearLayout addLayout;

    private EditText originEdit;
    private EditText contactEdit;
    private Spinner qualificationSpinner;
    private StyledSpinnerAdapter qualificationAdapter;
    private EditText qualificationNameEdit;
    private TextView purchaseDateText;

    private Button confirmButton;
    SubListLinearLayout itemsLayout;
    AddedConsumableAdapter itemsAdapter;

    private ArrayList<SpinnerItem> qualificationItems;

    Spinner feedTypeSpinner;
    private StyledSpinnerAdapter feedTypeAdapter;

    EditText nameEdit;
    private EditText typeNameEdit;
    private EditText amountEdit;

    private ArrayList<SpinnerItem> unitItems;
    private StyledSpinnerAdapter unitAdapter;
    private Spinner unitSpinner;

    private ArrayList<SpinnerItem> feedTypeItems;
    Spinner dialogTypeSpinner;
    EditText dialogNameEdit;

    EditText dialogAmountEdit;
    Spinner dialogUnitSpinner;

    private SqliteDAO dao;
    private long userId;
    private String companyId;
    private String userNo;

    /**
     * Read from the extras in onCreate before initViews, since layout, listeners, filling and
     * validation all branch on it.
     */
    private boolean editMode = false;
    /**
     * Server key of the edited record, from the KeyID extra; loadRecord fetches by it and
     * buildEntity and the delete path put it into insertEntity.
     */
    private String inputsId;
    /**
     * Null until InfoLoadListener stores the loaded record, and enableEditing does nothing in edit
     * mode while it is null.
     */
    ConsumableInfoEntity consumableInfo;

    /**
     * Entity for a single Put or Delete. Once a submit has built it, enableEditing keeps the
     * current inputs instead of refilling them from consumableInfo; a failed delete resets it to
     * null.
     */
    private ConsumableToInsertEntity insertEntity;
    /**
     * Items posted together in add mode; submit copies the shared header fields into every entry
     * before sending.
     */
    List<ConsumableToInsertEntity> entities;

    private com.throrinstudio.android.common.libs.validator.c amountValidator;
    private com.throrinstudio.android.common.libs.validator.c originValidator;
    private com.throrinstudio.android.common.libs.validator.c dateValidator;
    private com.throrinstudio.android.common.libs.validator.c nameValidator;
    private com.throrinstudio.android.common.libs.validator.c dialogNameValidator;
    private com.throrinstudio.android.common.libs.validator.c dialogAmountValidator;
    BottomActionDialog editToolbar;
    AlertDialog dialog;
    private com.throrinstudio.android.common.libs.validator.c contactValidator;
    /**
     * Set by DeleteConfirmListener just before submit; switches buildEntity, submit and
     * onSubmitResult to the delete path and is cleared if the delete fails.
     */
    boolean deleteMode = false;

    private void initViews() {
        initMainView();
        initAddOrEdit();
    }

    private void initMainView() {
        scrollView = findViewById(R.id.add_consumable_origin_scrollview);
        rootLayout = findViewById(R.id.add_consumable_origin_linear_layout);
        leftButton = findViewById(R.id.actionbar_left_btn);
        rightButton = findViewById(R.id.actionbar_right_btn);
        progressBar = findViewById(R.id.action_bar_pb);
    }

    private void initAddOrEdit() {
        addLayout = findViewById(R.id.add_consumable_origin_layout);
        editLayout = findViewById(R.id.edit_consumable_origin_layout);

        originEdit = findViewById(R.id.add_consumable_origin);
        contactEdit = findViewById(R.id.add_consumable_origin_contact);
        qualificationSpinner = findViewById(R.id.add_consumable_origin_qualification);
        // Qualification choices are the rows stored under key 16; fillEntity sends the selected
        // row's first tag as SupQua.
        qualificationItems = DatabaseQueries.queryGeneralByKey(dao, "16");
        qualificationAdapter = new StyledSpinnerAdapter(
                this, R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon, qualificationItems);
        qualificationSpinner.setAdapter(qualificationAdapter);
        qualificationNameEdit = findViewById(R.id.add_consumable_origin_qualification_blank);
        purchaseDateText = findViewById(R.id.add_consumable_origin_purchase_date);
        feedTypeSpinner = findViewById(R.id.add_consumable_origin_type);
        // Type rows under key 21; this adapter is also shared with the add-item dialog's type
        // spinner.
        feedTypeItems = DatabaseQueries.queryGeneralByKey(dao, "21");
        feedTypeAdapter = new StyledSpinnerAdapter(
                this, R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon, feedTypeItems);

        feedTypeSpinner.setAdapter(feedTypeAdapter);
        nameEdit = findViewById(R.id.add_consumable_origin_name);
        typeNameEdit = findViewById(R.id.add_consumable_origin_type_blank);
        amountEdit = findViewById(R.id.add_consumable_origin_amount);
        unitSpinner = findViewById(R.id.add_consumable_origin_amount_unit);
        // The unit spinner offers exactly one choice, the first row under key 07; an empty result
        // would make get(0) throw.
        unitItems = new ArrayList<>();
        unitItems.add(DatabaseQueries.queryGeneralByKey(dao, "07").get(0));
        unitAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, unitItems);
        unitSpinner.setAdapter(unitAdapter);
        confirmButton = findViewById(R.id.add_consumable_origin_btn);
        itemsLayout = findViewById(R.id.add_consumable_origin_items);

        // Edit mode starts read-only before the record arrives. disableEditing covers the spinners
        // with text fields showing their current selections, and showInfo later overwrites those
        // texts.
        if (editMode) {
            addLayout.setVisibility(View.GONE);
            editToolbar = new BottomActionDialog(this);
            editToolbar.setAddVisible(false);
            rightButton.setImageResource(R.drawable.edit_button_selector);
            disableEditing();
        } else {
            editLayout.setVisibility(View.GONE);
            // Add mode defaults the purchase date to DateUtil.currentDate.
            purchaseDateText.setText(DateUtil.currentDate());
        }
    }

    /**
     * Built once and reused on every showing. Its spinners share feedTypeAdapter and unitAdapter
     * with the main form, so this must run after initViews has created them.
     */
    private void initDialog() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_consumable_origin_add_item, null);

        dialogTypeSpinner = view.findViewById(R.id.add_consumable_origin_dialog_type);
        dialogTypeSpinner.setAdapter(feedTypeAdapter);
        dialogNameEdit = view.findViewById(R.id.add_consumable_origin_dialog_name);
        dialogTypeSpinner.setOnItemSelectedListener(new FeedCategorySelectedListener(this));
        dialogAmountEdit = view.findViewById(R.id.add_consumable_origin_dialog_amount);
        dialogUnitSpinner = view.findViewById(R.id.add_consumable_origin_dialog_amount_unit);
        dialogUnitSpinner.setAdapter(unitAdapter);
        AlertDialog.Builder builder = DialogUtil.buildDialogFromRes(this, R.string.validator_species, view, false);
        builder.setPositiveButton(R.string.confirm, new ConfirmAddConsumableListener(this));
        builder.setNegativeButton("取消", new DialogCancelListener(this));
        dialog = builder.create();
    }

    /**
     * In add mode itemsAdapter exists only after this runs, and enableEditing and disableEditing
     * use it in that mode.
     */
    private void bindListeners() {
        leftButton.setOnClickListener(new BackClickListener(this));
        DateUtil.bindDatePicker(purchaseDateText, this);

        if (editMode) {
            rightButton.setOnClickListener(new EditModeClickListener(this));
            editToolbar.setDeleteListener(new DeleteClickListener(this));
            editToolbar.setEditListener(new EditClickListener(this));
        } else {
            rightButton.setOnClickListener(new ConsumableSubmitClickListener(this));
            confirmButton.setOnClickListener(new InputDialogClickListener(this));
            itemsAdapter = new AddedConsumableAdapter(this);
            itemsLayout.setAdapter(itemsAdapter);
        }
    }

    /**
     * Routes the system back key through the left button, so both paths finish the screen the same
     * way.
     */
    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    private LinearLayout editLayout;

    /**
     * Fills the form from a loaded record and ignores null. In edit mode the amount shows weight
     * and unit name joined as text, e.g. weight 12.5 with code name kg gives 12.5kg. enableEditing
     * later replaces this with the bare number so that fillEntity can parse it.
     */
    void showInfo(ConsumableInfoEntity info) {
        if (info != null) {
            if (editMode) {
                amountEdit.setText(info.getWeight() + info.getCodeName());
                feedTypeSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(info.getFeedCatigryID(), feedTypeAdapter));
                typeNameEdit.setText(((SpinnerItem) feedTypeSpinner.getSelectedItem()).getText());
            }
            qualificationNameEdit.setText(info.getSupQuaName());
            originEdit.setText(info.getSource());
            contactEdit.setText(info.getSupPhone());

            nameEdit.setText(info.getInputsTID());
            purchaseDateText.setText(DateUtil.formatDate(info.getDataTime()));
        }
    }

    /**
     * Copies the form into entity. The date text gets a fixed noon time appended before it is
     * parsed to millis. Add mode sets only AddID here and leaves each entry's weight, unit, name
     * and type as they are. Edit mode takes those from the main form and sets UpdateId instead.
     */
    private void fillEntity(ConsumableToInsertEntity entity) {
        entity.setDataTime(DateUtil.parseFullMillis(purchaseDateText.getText() + " 12:00:00.000"));
        entity.setCompanyID(companyId);
        entity.setSource(originEdit.getText().toString());
        entity.setSupPhone(contactEdit.getText().toString());
        entity.setTankID("");
        entity.setSupQua(((SpinnerItem) qualificationSpinner.getSelectedItem()).getTags()[0]);
        entity.setIOType("I");
        if (!editMode) {
            entity.setAddID(userNo);
        } else {
            entity.setUpdateId(userNo);
            entity.setWeight(ParseUtils.parseDouble(amountEdit.getText().toString()));
            entity.setUnitID(((SpinnerItem) unitSpinner.getSelectedItem()).getTags()[0]);
            entity.setInputsTID(nameEdit.getText().toString());
            entity.setFeedCatigryID(((SpinnerItem) feedTypeSpinner.getSelectedItem()).getTags()[0]);
            entity.setFeedCatigryName(((SpinnerItem) feedTypeSpinner.getSelectedItem()).getText());
        }
    }

    /**
     * Called by both result listeners. On success after a delete, dao.delete gets the same
     * per-user table name the history list caches into, and only deletes return HasRecordUpdated.
     * On failure the server message is shown only in edit mode. A failed save unlocks the form
     * again, while a failed delete clears deleteMode and insertEntity so the next edit refills
     * from the loaded record.
     */
    void onSubmitResult(boolean success, String errorMessage) {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (success) {
            if (deleteMode) {
                dao.delete(insertEntity, "ViewInputsStatus" + userId);
                ToastUtil.showToast(R.string.del_succeeded);
            } else ToastUtil.showToast(R.string.add_record_succeeded);
            rightButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Intent res = new Intent();
            if (deleteMode) res.putExtra("HasRecordUpdated", true);
            setResult(RESULT_OK, res);
            ActivityLauncher.finishActivity(this);
        } else {
            if (editMode) ToastUtil.showToast(errorMessage);
            else ToastUtil.showToast(R.string.add_record_error);
            if (!deleteMode) enableEditing();
            else {
                deleteMode = false;
                insertEntity = null;
            }
        }
    }

    /**
     * In edit mode, while insertEntity is still null, the inputs are filled from consumableInfo:
     * the bare weight, with the spinners matched by unit name, type key and qualification name.
     * TypeSelectedListener is attached there, so from then on a type pick also rewrites nameEdit.
     */
    final void enableEditing() {
        // Nothing to edit until the record has loaded.
        if (editMode && consumableInfo == null) return;
        originEdit.setEnabled(true);
        contactEdit.setEnabled(true);
        nameEdit.setEnabled(true);
        purchaseDateText.setEnabled(true);
        qualificationNameEdit.setVisibility(View.INVISIBLE);
        qualificationNameEdit.setEnabled(true);
        qualificationSpinner.setVisibility(View.VISIBLE);
        if (editMode) {
            feedTypeSpinner.setEnabled(true);
            typeNameEdit.setVisibility(View.INVISIBLE);
            feedTypeSpinner.setVisibility(View.VISIBLE);

            amountEdit.setEnabled(true);
            unitSpinner.setVisibility(View.VISIBLE);
            if (insertEntity == null) {
                // nothing submitted yet: fill the inputs from the loaded record
                amountEdit.setText(String.valueOf(consumableInfo.getWeight()));
                unitSpinner.setSelection(ListIndexUtil.indexOfName(consumableInfo.getCodeName(), unitAdapter));
                feedTypeSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(consumableInfo.getFeedCatigryID(), feedTypeAdapter));
                qualificationSpinner.setSelection(ListIndexUtil.indexOfName(consumableInfo.getSupQuaName(), qualificationAdapter));
                feedTypeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));
            }
        } else {
            confirmButton.setEnabled(true);
            itemsAdapter.setEditable(true);
        }
    }

    /**
     * Locks the form while viewing or while a request runs. Each spinner is hidden behind a
     * disabled text field that shows its selected item's text, which needs a non-null selection.
     */
    private void disableEditing() {
        originEdit.setEnabled(false);
        contactEdit.setEnabled(false);
        nameEdit.setEnabled(false);
        confirmButton.setEnabled(false);
        qualificationNameEdit.setVisibility(View.VISIBLE);
        qualificationNameEdit.setText(((SpinnerItem) qualificationSpinner.getSelectedItem()).getText());
        qualificationNameEdit.setEnabled(false);
        qualificationSpinner.setVisibility(View.INVISIBLE);
        purchaseDateText.setEnabled(false);
        if (editMode) {
            amountEdit.setEnabled(false);
            unitSpinner.setVisibility(View.INVISIBLE);
            typeNameEdit.setVisibility(View.VISIBLE);
            typeNameEdit.setText(((SpinnerItem) feedTypeSpinner.getSelectedItem()).getText());
            typeNameEdit.setEnabled(false);
            feedTypeSpinner.setVisibility(View.INVISIBLE);
        } else itemsAdapter.setEditable(false);
    }

    /**
     * Starts a fresh entity on every submit. InputsID is set only in edit mode with a non-blank
     * id, and the form fields are skipped for a delete.
     */
    private void buildEntity() {
        insertEntity = new ConsumableToInsertEntity();
        if (!StringUtil.isBlankOrNull(inputsId) && editMode) {
            insertEntity.setInputsID(inputsId);
        }
        if (!deleteMode) fillEntity(insertEntity);
    }

    /**
     * The right button gives way to the progress bar until onSubmitResult restores it. In edit
     * mode one entity goes out as Put, or as Delete carrying only InputsID; in add mode every
     * entry is filled and the list goes out as Post.
     */
    final void submit() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        buildEntity();
        if (editMode) {
            if (deleteMode) {
                insertEntity = new ConsumableToInsertEntity();
                insertEntity.setInputsID(inputsId);
            } else disableEditing();
            typeNameEdit.setText(((SpinnerItem) feedTypeSpinner.getSelectedItem()).getText());
        } else {
            disableEditing();
            for (ConsumableToInsertEntity entity : entities) {
                ConsumableToInsertEntity record = entity;
                fillEntity(record);
            }
        }

        // buildEntity has just set insertEntity, so edit mode takes the object branch; in add mode
        // no request is sent when isListEmpty reports the list empty.
        if (!editMode || insertEntity == null) {
            if (!StringListUtils.isListEmpty(entities))
                ApiRequests.postArray(
                        JsonUtil.toJsonArray(entities), "aptsInputsStatus", "Post",
                        new SubmitResultListener(this));
        } else {
            String func = deleteMode ? "Delete" : "Put";
            ApiRequests.postObject(JsonUtil.toJsonObject(insertEntity), "aptsInputsStatus", func,
                    new SaveResultListener(this));
        }
    }

    /**
     * Checks the add-item dialog's name, then its amount. Each c object is created on first use
     * and reused afterwards, and the amount is only checked when the name's a() returned true.
     */
    final boolean validateDialog() {
        if (dialogNameValidator == null) {
            dialogNameValidator = new com.throrinstudio.android.common.libs.validator.c(dialogNameEdit);
            dialogNameValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_name));
        }
        if (!dialogNameValidator.a()) return false;
        if (dialogAmountValidator == null) {
            dialogAmountValidator = new com.throrinstudio.android.common.libs.validator.c(dialogAmountEdit);
            dialogAmountValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_amount));
        }
        return dialogAmountValidator.a();
    }

    /**
     * Checks origin, contact and purchase date, and in edit mode also name and amount, returning
     * false at the first a() that fails. Contact is paired with a.d, the others with a.c. In add
     * mode per-item names and amounts go through validateDialog instead.
     */
    final boolean validateForm() {
        if (originValidator == null) {
            originValidator = new com.throrinstudio.android.common.libs.validator.c(originEdit);
            originValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_origin));
        }
        if (!originValidator.a()) return false;

        if (contactValidator == null) {
            contactValidator = new com.throrinstudio.android.common.libs.validator.c(contactEdit);
            contactValidator.a(new com.throrinstudio.android.common.libs.validator.a.d(this, R.string.validator_tel));
        }
        if (!contactValidator.a()) return false;

        if (dateValidator == null) {
            dateValidator = new com.throrinstudio.android.common.libs.validator.c(purchaseDateText);
            dateValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_purchase_date));
        }
        if (!dateValidator.a()) return false;

        if (editMode) {
            if (nameValidator == null) {
                nameValidator = new com.throrinstudio.android.common.libs.validator.c(nameEdit);
                nameValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_name));
            }
            if (!nameValidator.a()) return false;

            if (amountValidator == null) {
                amountValidator = new com.throrinstudio.android.common.libs.validator.c(amountEdit);
                amountValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_amount));
            }
            return amountValidator.a();
        }
        return true;
    }

    /**
     * InfoLoadListener stores the result and calls showInfo, or finishes the screen on error.
     */
    private void loadRecord() {
        ApiRequests.postWithKey("InputsID", inputsId, "aptsInputsStatus/AppGet", new InfoLoadListener(this));
    }

    /**
     * Extras and prefs come first because initViews queries the DAO and branches on editMode.
     * initDialog needs the adapters from initViews, and bindListeners needs the toolbar that edit
     * mode creates there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_consumable_origin_upload, R.id.toolbar);
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            editMode = bun.getBoolean("isEditMode");
            inputsId = bun.getString("KeyID");
        }
        dao = SqliteDAO.getInstance();
        companyId = PrefsUtils.getString2("CompanyID");
        userNo = PrefsUtils.getString2("UserNO");
        userId = PrefsUtils.getLong2("UserID");

        initViews();
        initDialog();
        bindListeners();

        if (editMode) {
            loadRecord();
        }
        rootLayout.requestFocus();
    }
}
