/*
 * Runs one screen in two modes chosen by the isEditMode extra: batch entry of new fish seed
 * records, or viewing, editing and deleting one existing record named by the KeyID extra. onCreate
 * must read the extras and set dao before bindViews, buildItemDialog and setListeners, and the
 * latter two use adapters and the menu made by bindViews. In edit mode the form starts locked,
 * loadSeedDetail fills it, and the bottom menu either unlocks it through enableInput or starts a
 * delete. submit builds the request body, and handleSaveResult, reached through the save
 * callbacks, either finishes with RESULT_OK or reports the failure.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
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
import com.melrivex.ysy.bean.FishSeedToInsertEntity;
import com.melrivex.ysy.bean.View_SeedEntity;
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

/**
 * 新增或编辑鱼苗投放
 */
public class AddEditFishSeedOriginRecordActivity extends BaseActivity {
    /**
     * Local database handle, used for the spinner lists and for removing a deleted record from the
     * cached list table.
     */
    private SqliteDAO dao;
    private String companyId;
    private String userNo;
    /**
     * Used as the suffix of the local table name ViewSeed plus user id, the same table the history
     * screen caches its pages in.
     */
    private long userId;
    /**
     * False means batch add of new items, each queued as a pending entity; true means one existing
     * record, loaded from the server and locked until the menu's edit entry unlocks it.
     */
    private boolean isEditMode = false;
    /**
     * Set by DeleteConfirmListener just before submit. It makes submit send only the SeedID with
     * the Delete flag and makes handleSaveResult delete the local row; a failed delete resets it.
     */
    boolean isDeleting = false;

    //-----------------------------------------------------------------------------------------
    // GUI/VIEW RELATED
    //-----------------------------------------------------------------------------------------
    private ImageButton leftButton, rightButton;
    /**
     * Shown in place of rightButton while a save or delete request is in flight; submit swaps the
     * two and handleSaveResult swaps them back.
     */
    private ProgressBar progressBar;
    private Button submitButton;
    private Spinner qualificationSpinner, promisedSpinner, seedNameSpinner, unitSpinner;
    private ArrayList<SpinnerItem> qualificationItems, seedNameItems, unitItems;
    private StyledSpinnerAdapter qualificationAdapter, seedNameAdapter, unitAdapter, promisedAdapter;
    /**
     * qualificationEdit, promisedEdit and nameEdit show the chosen spinner label while the form is
     * locked; lockInput and enableInput swap each one with its spinner.
     */
    private EditText qualificationEdit, promisedEdit, originEdit, nameEdit, amountEdit, specEdit;
    /**
     * The dialog's spinners share the main form's name and unit adapters, set in buildItemDialog.
     */
    Spinner dialogNameSpinner, dialogUnitSpinner;
    EditText dialogAmountEdit, dialogSpecEdit;    //  批量上传里的鱼苗信息

    private LinearLayout rootLayout;
    private LinearLayout addLayout, editLayout;
    private TextView purchaseDateView;

    // 批量上传的鱼苗信息列表
    SubListLinearLayout itemsLayout;
    /**
     * Created only in add mode by setListeners, so lockInput and enableInput touch it only outside
     * edit mode.
     */
    AddedSeedAdapter itemController;
    AlertDialog itemDialog;
    NestedScrollView scrollView;

    /**
     * Created only in edit mode, with its add entry hidden; OptionsClickListener shows it.
     */
    BottomActionDialog actionMenu;
    /**
     * Each validator is made on the first validation that needs it and then kept, so it wraps its
     * view once; all stay null until validateForm or validateItemDialog runs.
     */
    private com.throrinstudio.android.common.libs.validator.c originValidator, dateValidator, dialogAmountValidator,
            dialogSpecValidator, amountValidator, specValidator;

    //-----------------------------------------------------------------------------------------
    // Entities
    //-----------------------------------------------------------------------------------------
    View_SeedEntity seedDetail;
    /**
     * Body of the single-record Put or Delete. It is null in add mode and until the first
     * edit-mode submit; enableInput reads null as spinners not yet set from seedDetail, and a
     * failed delete sets it back to null.
     */
    private FishSeedToInsertEntity insertEntity;
    /**
     * New items posted together in add mode; submit copies the shared form fields (date, company,
     * origin, promise, qualification) into each one before sending.
     */
    List<FishSeedToInsertEntity> pendingEntities;

    //-----------------------------------------------------------------------------------------
    void fillForm(View_SeedEntity v) {
        // A null detail leaves the form untouched.
        if (v != null) {
            if (isEditMode) {
                // Weight and unit are joined with no separator for read-only display; enableInput
                // later writes the bare weight back so that fillInsertEntity can parse it as a
                // number.
                amountEdit.setText(v.getWeight() + v.getWeightUnit());
                specEdit.setText(v.getSpecifications());
                nameEdit.setText(v.getCodeName());
            }
            qualificationEdit.setText(v.getSupClassName());
            promisedEdit.setText(v.getSupPromise());
            originEdit.setText(v.getSeedSource());
            purchaseDateView.setText(DateUtil.formatDate(v.getDataTime()));
        }
    }

    /**
     * Common end of every save and delete request, called by SingleSaveCallback and
     * BatchSaveCallback with the server's Successed flag and parsed message, or with false and
     * null on a transport error. It first restores the toolbar button that submit hid.
     */
    void handleSaveResult(boolean isSuccess, String msg) {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (isSuccess) {
            if (isDeleting) {
                // Removes the record from the same local table the history screen caches pages in,
                // using the entity that carries only the SeedID set in submit.
                dao.delete(insertEntity, "ViewSeed" + userId);
                ToastUtil.showToast(R.string.del_succeeded);
            } else {
                ToastUtil.showToast(R.string.add_record_succeeded);
            }
            rightButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Intent i = new Intent();
            if (isDeleting) {
                // Only a delete sets this extra; both a save and a delete return RESULT_OK to the
                // caller, which the history screen starts for a result.
                i.putExtra("HasRecordUpdated", true);
            }
            setResult(RESULT_OK, i);
            ActivityLauncher.finishActivity(this);
        } else {
            // Edit mode shows the server's message, while add mode shows a generic error.
            if (isEditMode) {
                ToastUtil.showToast(msg);
            } else {
                ToastUtil.showToast(R.string.add_record_error);
            }
            // A failed save unlocks the form for another try and keeps insertEntity, so
            // enableInput leaves the user's values in place. A failed delete clears the flag and
            // insertEntity, so a later edit starts again from seedDetail.
            if (!isDeleting) {
                enableInput();
            } else {
                isDeleting = false;
                insertEntity = null;
            }
        }
    }

    //-----------------------------------------------------------------------------------------
    // INITIALIZATION
    //-----------------------------------------------------------------------------------------
    private void bindViews() {
        // Finds all views and fills the four spinners, then sets up the mode: edit mode hides the
        // add-only section, creates the bottom menu and locks the form, while add mode hides the
        // edit-only section and defaults the date to the current day.
        scrollView = (NestedScrollView) findViewById(R.id.add_fish_seed_scrollview);
        rootLayout = (LinearLayout) findViewById(R.id.add_fish_seed_linear_layout);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        addLayout = (LinearLayout) findViewById(R.id.add_fish_seed_layout);
        editLayout = (LinearLayout) findViewById(R.id.edit_fish_seed_layout);

        seedNameSpinner = (Spinner) findViewById(R.id.add_fish_seed_name);
        nameEdit = (EditText) findViewById(R.id.add_fish_seed_name_blank);
        qualificationEdit = (EditText) findViewById(R.id.add_fish_seed_origin_qualification_blank);
        promisedEdit = (EditText) findViewById(R.id.add_fish_seed_origin_promised_blank);
        purchaseDateView = (TextView) findViewById(R.id.add_fish_seed_purchase_date);
        originEdit = (AutoCompleteTextView) findViewById(R.id.add_fish_seed_origin);
        amountEdit = (EditText) findViewById(R.id.add_fish_seed_amount);
        specEdit = (AutoCompleteTextView) findViewById(R.id.add_fish_seed_specification);
        submitButton = (Button) findViewById(R.id.add_fish_seed_btn);
        itemsLayout = (SubListLinearLayout) findViewById(R.id.add_fish_seed_items);

        // 初始化下拉列表项
        qualificationSpinner = (Spinner) findViewById(R.id.add_fish_seed_origin_qualification);
        // Qualification, name and unit lists are read from the local database through dao. An
        // empty table leaves that spinner with no selection, which is why lockInput guards the
        // qualification and name selections against null.
        qualificationItems = DatabaseQueries.queryGeneralByKey(dao, "14");
        qualificationAdapter = new StyledSpinnerAdapter(this,
                R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                qualificationItems);
        qualificationSpinner.setAdapter(qualificationAdapter);
        promisedSpinner = (Spinner) findViewById(R.id.add_fish_seed_origin_promised);
        // A fixed two-item list whose tag equals its label, so the label text itself is what
        // fillInsertEntity sends as SupPromise. With two items it always has a selection, so
        // lockInput reads it without a null check.
        ArrayList<SpinnerItem> promisedList = new ArrayList<>();
        promisedList.add(new SpinnerItem("无", new String[]{"无"}));
        promisedList.add(new SpinnerItem("有", new String[]{"有"}));
        promisedAdapter = new StyledSpinnerAdapter(this,
                R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                promisedList);
        promisedSpinner.setAdapter(promisedAdapter);
        seedNameItems = DatabaseQueries.queryBreedingList(dao);
        seedNameAdapter = new StyledSpinnerAdapter(this,
                R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                seedNameItems);
        seedNameSpinner.setAdapter(seedNameAdapter);
        unitSpinner = (Spinner) findViewById(R.id.add_fish_seed_amount_unit);
        unitItems = DatabaseQueries.queryGeneralByKey(dao, "07");
        unitAdapter = new StyledSpinnerAdapter(this,
                R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                unitItems);
        unitSpinner.setAdapter(unitAdapter);

        if (isEditMode) {
            addLayout.setVisibility(View.GONE);

            // Bottom action menu without the add entry
            actionMenu = new BottomActionDialog(this);
            actionMenu.setAddVisible(false);

            // Set the right button to edit
            rightButton.setImageResource(R.drawable.edit_button_selector);

            // This runs before the detail loads, so the locked text fields first show the
            // spinners' default selections until fillForm overwrites them.
            lockInput();
        } else {
            editLayout.setVisibility(View.GONE);
            purchaseDateView.setText(DateUtil.currentDate());
        }
    }

    /**
     * In edit mode the right button opens the menu, whose edit and delete entries are wired here.
     * In add mode the right button saves, the submit button opens the item dialog, and the item
     * list adapter is created.
     */
    private void setListeners() {
        leftButton.setOnClickListener(new BackClickListener(this));
        DateUtil.bindDatePicker(purchaseDateView, this);
        if (isEditMode) {
            rightButton.setOnClickListener(new OptionsClickListener(this));
            actionMenu.setDeleteListener(new DeleteClickListener(this));
            actionMenu.setEditListener(new CancelEditClickListener(this));
        } else {
            rightButton.setOnClickListener(new SaveClickListener(this));
            submitButton.setOnClickListener(new ShowDialogClickListener(this));
            itemController = new AddedSeedAdapter(this);
            itemsLayout.setAdapter(itemController);
        }
    }

    /**
     * Builds the add-item dialog once. Its spinners share seedNameAdapter and unitAdapter with the
     * main form, so bindViews must already have run, and its confirm button goes to
     * ConfirmInsertListener.
     */
    private void buildItemDialog() {
        LinearLayout dialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_fish_seed_add_item, null);
        dialogNameSpinner = (Spinner) dialogView.findViewById(R.id.add_fish_seed_dialog_name);
        dialogNameSpinner.setAdapter(seedNameAdapter);
        dialogAmountEdit = (EditText) dialogView.findViewById(R.id.add_fish_seed_dialog_amount);
        dialogUnitSpinner = (Spinner) dialogView.findViewById(R.id.add_fish_seed_dialog_amount_unit);
        dialogUnitSpinner.setAdapter(unitAdapter);
        dialogSpecEdit = (EditText) dialogView.findViewById(R.id.add_fish_seed_dialog_specification);
        itemDialog = DialogUtil.buildDialogFromRes(this, R.string.validator_species, dialogView, false)
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                .setPositiveButton(R.string.confirm, new ConfirmInsertListener(this))
                .create();
    }

    //-----------------------------------------------------------------------------------------
    // HELPER METHODS
    //-----------------------------------------------------------------------------------------
    /**
     * 使内容可编辑
     */
    final void enableInput() {
        // Nothing to edit until the record has loaded.
        if (isEditMode && seedDetail == null) return;
        // Hands the right button to ValidateClickListener, replacing whichever listener it had,
        // OptionsClickListener in edit mode.
        rightButton.setImageResource(R.drawable.confirm_button_selector);
        rightButton.setOnClickListener(new ValidateClickListener(this));
        originEdit.setEnabled(true);
        purchaseDateView.setEnabled(true);
        // Each read-only text is hidden with INVISIBLE, which keeps its layout space, and its
        // spinner is shown instead; lockInput does the reverse.
        qualificationEdit.setVisibility(View.INVISIBLE);
        qualificationEdit.setEnabled(true);
        qualificationSpinner.setVisibility(View.VISIBLE);
        promisedEdit.setVisibility(View.INVISIBLE);
        promisedEdit.setEnabled(true);
        promisedSpinner.setVisibility(View.VISIBLE);
        if (isEditMode) {
            seedNameSpinner.setEnabled(true);
            nameEdit.setVisibility(View.INVISIBLE);
            seedNameSpinner.setVisibility(View.VISIBLE);
            specEdit.setEnabled(true);
            amountEdit.setEnabled(true);
            unitSpinner.setVisibility(View.VISIBLE);
            // Null indicates the form hasn't been filled yet
            if (insertEntity == null) {
                // Only on the first unlock, this puts back the bare weight and selects each
                // spinner entry at the index ListIndexUtil finds for the loaded record's names.
                amountEdit.setText(String.valueOf(seedDetail.getWeight()));
                unitSpinner.setSelection(ListIndexUtil.indexOfName(seedDetail.getWeightUnit(), unitAdapter));
                seedNameSpinner.setSelection(ListIndexUtil.indexOfName(seedDetail.getCodeName(), seedNameAdapter));
                promisedSpinner.setSelection(ListIndexUtil.indexOfName(seedDetail.getSupPromise(), promisedAdapter));
                qualificationSpinner.setSelection(ListIndexUtil.indexOfName(seedDetail.getSupClassName(), qualificationAdapter));
            }
        } else {
            submitButton.setEnabled(true);
            itemController.setDeletable(true);
        }
    }

    /**
     * 锁定内容不可编辑
     */
    private void lockInput() {
        // Disables input and copies each spinner's selected label into its read-only text, so the
        // locked form shows the chosen values. It is called at setup in edit mode and from submit
        // before sending.
        originEdit.setEnabled(false);
        submitButton.setEnabled(false);
        qualificationEdit.setVisibility(View.VISIBLE);
        SpinnerItem qualificationItem = (SpinnerItem) qualificationSpinner.getSelectedItem();
        qualificationEdit.setText(qualificationItem == null ? "" : qualificationItem.getText());
        qualificationEdit.setEnabled(false);
        qualificationSpinner.setVisibility(View.INVISIBLE);
        promisedEdit.setVisibility(View.VISIBLE);
        promisedEdit.setText(((SpinnerItem)(promisedSpinner.getSelectedItem())).getText());
        promisedEdit.setEnabled(false);
        promisedSpinner.setVisibility(View.INVISIBLE);
        purchaseDateView.setEnabled(false);
        if (isEditMode) {
            amountEdit.setEnabled(false);
            specEdit.setEnabled(false);
            unitSpinner.setVisibility(View.INVISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
            SpinnerItem nameItem = (SpinnerItem) seedNameSpinner.getSelectedItem();
            nameEdit.setText(nameItem == null ? "" : nameItem.getText());
            nameEdit.setEnabled(false);
            seedNameSpinner.setVisibility(View.INVISIBLE);
        } else {
            itemController.setDeletable(false);
        }
    }

    /**
     * Builds a fresh insertEntity for the edit-mode Put: the SeedID only when keyId is non-blank,
     * then the form fields through fillInsertEntity.
     */
    private void prepareInsertEntity() {
        insertEntity = new FishSeedToInsertEntity();
        if (!StringUtil.isBlankOrNull(keyId) && isEditMode) {
            insertEntity.setSeedID(keyId);
        }
        if (!isDeleting) {
            fillInsertEntity(insertEntity);
        }
    }

    /**
     * Copies the shared form fields into one entity. It is used for the single record in edit mode
     * and for every pending item in add mode, where the per-item weight, spec, unit and name are
     * left as already set.
     */
    private void fillInsertEntity(FishSeedToInsertEntity entity) {
        String datetime = purchaseDateView.getText().toString();
        // A fixed noon time is appended to the date text before parsing, so every saved record
        // carries that time of day.
        datetime += " 12:00:00.000";
        entity.setDataTime(DateUtil.parseFullMillis(datetime));
        entity.setCompanyID(companyId);
        entity.setSeedSource(originEdit.getText().toString());
        entity.setTankID("");
        // The first tag of each spinner item, not its label, is the value sent.
        entity.setSupPromise(((SpinnerItem)promisedSpinner.getSelectedItem()).getTags()[0]);
        entity.setSupClass(((SpinnerItem)qualificationSpinner.getSelectedItem()).getTags()[0]);
        // Every record saved here is marked IOType I, the same type the history screen filters on
        // locally and requests from the server.
        entity.setIOType("I");
        if (isEditMode) {
            entity.setSpecifications(specEdit.getText().toString());
            entity.setWeight(ParseUtils.parseDouble(amountEdit.getText().toString()));
            entity.setUnitID(((SpinnerItem)unitSpinner.getSelectedItem()).getTags()[0]);
            entity.setGeneralID(((SpinnerItem)seedNameSpinner.getSelectedItem()).getTags()[0]);
            // Edited records carry the user number as UpdateId, new ones as AddID.
            entity.setUpdateId(userNo);
        } else {
            entity.setAddID(userNo);
        }
    }

    /**
     * Hides the right button behind the progress bar, then builds the body. In edit mode a delete
     * sends a new entity holding only the SeedID with flag Delete, and a save rebuilds
     * insertEntity from the form, locks it and sends flag Put. In add mode the form is locked and
     * the shared fields are copied into every pending entity, which go out as one array with flag
     * Post.
     */
    final void submit() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (isEditMode) {
            if (isDeleting) {
                insertEntity = new FishSeedToInsertEntity();
                insertEntity.setSeedID(keyId);
            } else {
                prepareInsertEntity();
                lockInput();
            }
            // Refreshes the read-only name with the current spinner label, for both a save and a
            // delete.
            SpinnerItem nameItem = (SpinnerItem) seedNameSpinner.getSelectedItem();
            if (nameItem != null) nameEdit.setText(nameItem.getText());
        } else {
            lockInput();
            for (FishSeedToInsertEntity entity : pendingEntities) {
                fillInsertEntity(entity);
            }
        }
        // Both edit-mode branches above set insertEntity, so the array branch is reached only in
        // add mode; an empty pending list sends nothing.
        if (isEditMode && insertEntity != null) {
            String flag = isDeleting ? "Delete" : "Put";
            ApiRequests.postObject(JsonUtil.toJsonObject(insertEntity),
                    "aptsSeed", flag, new SingleSaveCallback(this));
        } else if (!StringListUtils.isListEmpty(pendingEntities)) {
            ApiRequests.postArray(JsonUtil.toJsonArray(pendingEntities),
                    "aptsSeed", "Post", new BatchSaveCallback(this));
        }
    }

    //-----------------------------------------------------------------------------------------
    // DIALOG VALIDATION
    //-----------------------------------------------------------------------------------------
    final boolean validateItemDialog() {
        // Checks the add-item dialog in order: a name must be selected, then the amount and spec
        // validators run, and the first failure stops the check. Reusing the cached validators
        // works because the dialog and its views are built only once.
        if (dialogNameSpinner.getSelectedItem() == null) {
            DialogUtil.showMessageRes(this, R.string.validator_name);
            return false;
        }
        if (dialogAmountValidator == null) {
            dialogAmountValidator = new com.throrinstudio.android.common.libs.validator.c(dialogAmountEdit);
            dialogAmountValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_amount));
        }
        if (!dialogAmountValidator.a()) {
            return false;
        }
        if (dialogSpecValidator == null) {
            dialogSpecValidator = new com.throrinstudio.android.common.libs.validator.c(dialogSpecEdit);
            dialogSpecValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_amount));
        }
        return dialogSpecValidator.a();
    }

    /**
     * Checks origin and date in both modes, then in edit mode the name selection, amount and spec,
     * in that order, returning false at the first failure.
     */
    final boolean validateForm() {
        if (originValidator == null) {
            originValidator = new com.throrinstudio.android.common.libs.validator.c(originEdit);
            originValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_origin));
        }
        if (!originValidator.a()) {
            return false;
        }
        if (dateValidator == null) {
            dateValidator = new com.throrinstudio.android.common.libs.validator.c(purchaseDateView);
            dateValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_purchase_date));
        }
        if (!dateValidator.a()) {
            return false;
        }
        if (isEditMode) {
            if (seedNameSpinner.getSelectedItem() == null) {
                DialogUtil.showMessageRes(this, R.string.validator_name);
                return false;
            }
            if (amountValidator == null) {
                amountValidator = new com.throrinstudio.android.common.libs.validator.c(amountEdit);
                amountValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_amount));
            }
            if (!amountValidator.a()) {
                return false;
            }
            if (specValidator == null) {
                specValidator = new com.throrinstudio.android.common.libs.validator.c(specEdit);
                specValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_amount));
            }
            if (!specValidator.a()) {
                return false;
            }
        }
        return true;
    }

    //-----------------------------------------------------------------------------------------
    // NETWORK REQUESTS
    //-----------------------------------------------------------------------------------------
    private void loadSeedDetail() {
        // Requests the record by SeedID. SeedDetailCallback stores the reply in seedDetail and
        // fills the form, or closes the screen on error; until then enableInput does nothing.
        ApiRequests.postWithKey("SeedID", keyId, "aptsSeed/AppGet",
                new SeedDetailCallback(this));
    }

    @Override
    public void handleBack() { }

    /**
     * Server id of the record being edited, from the KeyID extra the history screen passes; it is
     * null when the extra is absent.
     */
    private String keyId;

    //-----------------------------------------------------------------------------------------
    // MAIN
    //-----------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_fish_seed_origin_upload, R.id.toolbar);
        // Without extras the screen opens in add mode with no keyId; the mode must be known before
        // bindViews, which branches on it.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isEditMode = extras.getBoolean("isEditMode");
            keyId = extras.getString("KeyID");
        }
        // This must be set before bindViews, which reads the spinner lists through dao.
        dao = SqliteDAO.getInstance();
        companyId = PrefsUtils.getString2("CompanyID");
        userNo = PrefsUtils.getString2("UserNO");
        userId = PrefsUtils.getLong2("UserID");
        bindViews();
        buildItemDialog();
        setListeners();
        // Only edit mode loads a record, and the form stays locked until the user unlocks it
        // through the menu.
        if (isEditMode) {
            loadSeedDetail();
        }
        // 去掉编辑框自动获取焦点
        rootLayout.requestFocus();
    }
}
