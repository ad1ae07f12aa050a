/*
 * Lets the user add incoming-medicine purchase records, or open one existing record to edit or
 * delete it, and sends each change to the aptsMedicines API. The intent's isEditMode flag picks
 * the mode once in onCreate. Add mode collects several items through a dialog and posts them in
 * one batch, each stamped with the shared purchase fields. Edit mode fetches one record by KeyID,
 * shows it read-only, and unlocks it only when the user picks edit or delete from a bottom popup.
 * Small listener classes in this package hold this activity and drive it through its
 * package-private fields and methods. save() and onSaveResult() form the request/response pair for
 * every write, and the deleting flag chooses between update and delete.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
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
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DatabaseQueries;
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
 * 药品进货记录的新增与编辑。
 */
public class AddEditMedicineOriginRecordActivity extends BaseActivity {
    /**
     * Set only from the intent in onCreate and never changed afterwards. Nearly every method
     * branches on it, and the add-only and edit-only objects (itemsController, editActionPopup)
     * exist only in their own mode.
     */
    private boolean editMode = false;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private SqliteDAO sqliteDao;
    private ProgressBar progressBar;

    private EditText medicineNameInput;
    private EditText qualificationText;
    private TextView purchaseDateView;
    private EditText supplierPhoneInput;
    private EditText originInput;
    private EditText amountInput;
    private Button addItemsButton;
    SubListLinearLayout itemsList;
    private LinearLayout rootLayout;

    private LinearLayout addLayout;
    private LinearLayout editLayout;

    private Spinner unitSpinner;
    private Spinner qualificationSpinner;
    EditText dialogNameInput;
    EditText dialogAmountInput;
    Spinner dialogUnitSpinner;
    Spinner dialogQualificationSpinner;

    /**
     * userNo is stamped as AddID on new records and as UpdateId on edits. userId only forms the
     * local cache table name "TuMedicines" + userId.
     */
    private String userNo;
    private String companyId;
    private long userId;

    private String keyId;
    /**
     * Set to true by DeleteConfirmListener just before save(). It is cleared again only when a
     * delete fails, so while it is true, save() and onSaveResult() follow the delete path.
     */
    boolean deleting = false;

    /**
     * Each validator is created on first use in validateForm or validateItemDialog and reused on
     * later checks.
     */
    private com.throrinstudio.android.common.libs.validator.c nameValidator;
    private com.throrinstudio.android.common.libs.validator.c amountValidator;
    private com.throrinstudio.android.common.libs.validator.c originValidator;
    private com.throrinstudio.android.common.libs.validator.c phoneValidator;
    private com.throrinstudio.android.common.libs.validator.c dateValidator;
    private com.throrinstudio.android.common.libs.validator.c dialogNameValidator;
    private com.throrinstudio.android.common.libs.validator.c dialogAmountValidator;

    private ArrayList<SpinnerItem> unitOptions;
    private ArrayList<SpinnerItem> qualificationOptions;
    /**
     * These two adapters are also set on the item dialog's spinners, so the form and the dialog
     * offer the same option lists.
     */
    private StyledSpinnerAdapter unitAdapter;
    private StyledSpinnerAdapter qualificationAdapter;

    /**
     * Created only in edit mode, so it stays null in add mode.
     */
    BottomActionDialog editActionPopup;

    AlertDialog itemDialog;

    /**
     * The entity sent by an edit-mode Put or Delete. It is null until the first edit save.
     * enableFields reads null here as "refill the inputs from loadedEntity", and a non-null value
     * as "keep what the user typed".
     */
    private Tu_MedicinesEntity pendingEntity;
    /**
     * Filled by LoadRecordListener when the fetch succeeds. Until then it is null and enableFields
     * does nothing.
     */
    Tu_MedicinesEntity loadedEntity;
    /**
     * Snapshot of the dialog-built items, taken by SubmitClickListener just before save(). save()
     * writes the shared fields into each of them.
     */
    List<Tu_MedicinesEntity> itemsToSave;
    NestedScrollView scrollView;

    /**
     * Created only in add mode. enableFields and disableFields touch it only in their non-edit
     * branch.
     */
    MedicineAddItemAdapter itemsController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_apts_medicine_origin_upload, R.id.toolbar);

        // With no extras the screen opens in add mode and keyId stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            editMode = bundle.getBoolean("isEditMode");
            keyId = bundle.getString("KeyID");
        }

        sqliteDao = SqliteDAO.getInstance();
        companyId = PrefsUtils.getString2("CompanyID");
        userNo = PrefsUtils.getString2("UserNO");
        userId = PrefsUtils.getLong2("UserID");
        // The order matters. initViews creates the adapters that buildItemDialog puts on the
        // dialog spinners, and in edit mode it also creates editActionPopup, which bindListeners
        // then wires up.
        initViews();
        buildItemDialog();
        bindListeners();
        if (editMode) {
            // This request is asynchronous. The form stays read-only and enableFields stays
            // blocked until LoadRecordListener stores loadedEntity.
            loadRecord();
        }
        rootLayout.requestFocus();
    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.add_apts_medicine_scrollview);
        rootLayout = (LinearLayout) findViewById(R.id.add_medicine_linear_layout);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        addLayout = (LinearLayout) findViewById(R.id.add_medicine_layout);
        editLayout = (LinearLayout) findViewById(R.id.edit_medicine_layout);
        medicineNameInput = (EditText) findViewById(R.id.add_apts_medicine_name);
        qualificationText = (EditText) findViewById(R.id.add_apts_medicine_supplier_qulification_blank);
        purchaseDateView = (TextView) findViewById(R.id.add_apts_medicine_purchase_date);
        supplierPhoneInput = (EditText) findViewById(R.id.add_apts_medicine_supplier_contact);
        originInput = (EditText) findViewById(R.id.add_apts_medicine_origin);
        amountInput = (EditText) findViewById(R.id.add_apts_medicine_amount);
        addItemsButton = (Button) findViewById(R.id.add_medicine_btn);
        itemsList = (SubListLinearLayout) findViewById(R.id.add_medicine_items);

        qualificationSpinner = (Spinner) findViewById(R.id.add_apts_medicine_supplier_qulification);
        // Both spinners load their options from the local database by general key. The unit list
        // uses key "13".
        qualificationOptions = DatabaseQueries.queryGeneralByKey(sqliteDao, "16");
        qualificationAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner, R.id
                .spinner_text, R.id.spinner_icon, qualificationOptions);
        qualificationSpinner.setAdapter(qualificationAdapter);

        unitSpinner = (Spinner) findViewById(R.id.add_apts_medicine_amount_unit);
        // 单位
        unitOptions = DatabaseQueries.queryGeneralByKey(sqliteDao, "13");
        unitAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner, R.id.spinner_text,
                R.id.spinner_icon,
                unitOptions);
        unitSpinner.setAdapter(unitAdapter);

        // Edit mode hides the add-items section and starts read-only behind a popup that cannot be
        // cancelled. Add mode hides the edit section and sets the purchase date to today.
        if (editMode) {
            addLayout.setVisibility(View.GONE);
            editActionPopup = new BottomActionDialog(this);
            editActionPopup.setCancelable(false);
            rightButton.setImageResource(R.drawable.edit_button_selector);
            // In edit mode this runs before any data arrives, so the qualification text first
            // shows whatever option the spinner selects by default.
            disableFields();
        } else {
            editLayout.setVisibility(View.GONE);
            purchaseDateView.setText(DateUtil.currentDate());
        }
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new BackClickListener(this));
        DateUtil.bindDatePicker(purchaseDateView, this);
        if (editMode) {
            // In edit mode the right button opens the edit/delete popup until enableFields swaps
            // it for a confirm action. In add mode it submits the whole batch.
            rightButton.setOnClickListener(new EditPopupClickListener(this));
            editActionPopup.setDeleteListener(new DeleteClickListener(this));
            editActionPopup.setEditListener(new CancelEditClickListener(this));
        } else {
            rightButton.setOnClickListener(new SubmitClickListener(this));
            addItemsButton.setOnClickListener(new AddItemClickListener(this));
            itemsController = new MedicineAddItemAdapter(this);
            itemsList.setAdapter(itemsController);
        }
    }

    /**
     * Inflates the add-item dialog once. Every press of the add button reuses this dialog and its
     * inputs. The confirm button hands off to ConfirmSaveClickListener.
     */
    private void buildItemDialog() {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout dialogElement = (LinearLayout) inflater.inflate(R.layout
                .dialog_medicine_add_item, null);

        dialogNameInput = (EditText) dialogElement.findViewById(R.id.add_medicine_dialog_name);
        dialogAmountInput = (EditText) dialogElement.findViewById(R.id.add_medicine_dialog_amount);
        dialogUnitSpinner = (Spinner) dialogElement.findViewById(R.id.add_medicine_dialog_amount_unit);
        dialogUnitSpinner.setAdapter(unitAdapter);
        dialogQualificationSpinner = (Spinner) dialogElement.findViewById(R.id.add_medicine_dialog_qualification);
        dialogQualificationSpinner.setAdapter(qualificationAdapter);


        itemDialog = DialogUtil.buildDialogFromRes(this, R.string.validator_species,
                dialogElement, false)
                .setNegativeButton(R.string.cancel, new DismissDialogClickListener(this))
                .setPositiveButton(R.string.confirm, new ConfirmSaveClickListener(this))
                .create();
    }

    /**
     * Routes the back key through the toolbar back button, so both close the screen the same way
     * without saving.
     */
    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    /**
     * Unlocks the form for input and turns the right button into a confirm action. It is called
     * when the user picks edit from the popup, and again when an add or edit save fails.
     */
    final void enableFields() {
        // Nothing to edit until the record has loaded.
        if (editMode && loadedEntity == null) return;
        rightButton.setImageResource(R.drawable.confirm_button_selector);
        rightButton.setOnClickListener(new ValidateSaveClickListener(this));

        originInput.setEnabled(true);
        supplierPhoneInput.setEnabled(true);
        purchaseDateView.setEnabled(true);
        // While editable, the spinner is shown in place of the read-only qualification text.
        qualificationText.setVisibility(View.INVISIBLE);
        qualificationText.setEnabled(true);
        qualificationSpinner.setVisibility(View.VISIBLE);
        if (editMode) {
            medicineNameInput.setEnabled(true);
            qualificationSpinner.setEnabled(true);
            qualificationText.setVisibility(View.INVISIBLE);
            qualificationSpinner.setVisibility(View.VISIBLE);
            amountInput.setEnabled(true);
            unitSpinner.setVisibility(View.VISIBLE);
            // First unlock after loading: refill the inputs from loadedEntity. This also replaces
            // the amount text, which fillForm showed with its unit attached, by the bare weight so
            // it can be parsed again. After a failed edit save, pendingEntity is set and the
            // user's typed values are kept.
            if (pendingEntity == null) {
                amountInput.setText(String.valueOf(loadedEntity.getWeight()));
                // The stored unit and qualification keys are turned back into adapter positions so
                // the spinners show the saved choices.
                unitSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(loadedEntity.getUnitID(), unitAdapter));
                medicineNameInput.setText(loadedEntity.getMedicinesName());
                qualificationSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(loadedEntity
                        .getSupQua(), qualificationAdapter));
            }
        } else {
            addItemsButton.setEnabled(true);
            itemsController.setDeletable(true);
        }
    }

    /**
     * Locks the form while showing data or while a request is in flight. The qualification spinner
     * is hidden, and its current choice is copied into the read-only text.
     */
    private void disableFields() {
        originInput.setEnabled(false);
        supplierPhoneInput.setEnabled(false);
        addItemsButton.setEnabled(false);
        qualificationText.setVisibility(View.VISIBLE);
        qualificationText.setText(((SpinnerItem) qualificationSpinner.getSelectedItem()).getText());
        qualificationText.setEnabled(false);
        qualificationSpinner.setVisibility(View.INVISIBLE);
        purchaseDateView.setEnabled(false);
        if (editMode) {
            amountInput.setEnabled(false);
            unitSpinner.setVisibility(View.INVISIBLE);

            medicineNameInput.setEnabled(false);
            qualificationText.setVisibility(View.VISIBLE);
            qualificationText.setText(((SpinnerItem) qualificationSpinner.getSelectedItem()).getText());
            qualificationText.setEnabled(false);
            qualificationSpinner.setVisibility(View.INVISIBLE);
        } else {
            itemsController.setDeletable(false);
        }
    }

    /**
     * Fetches the single record by KeyID. LoadRecordListener stores the result and calls fillForm,
     * or shows a network error and finishes the screen.
     */
    private void loadRecord() {
        ApiRequests.postWithKey("KeyID", keyId, "aptsMedicines/AppGet", new LoadRecordListener(this));
    }

    /**
     * Shows a fetched record. Null data leaves the form as it is.
     */
    void fillForm(Tu_MedicinesEntity data) {
        if (data != null) {
            if (editMode) {
                // The weight and code name are joined for display. For example, weight 2.5 and
                // code name "kg" show "2.5kg". enableFields later resets this to the bare weight.
                amountInput.setText(data.getWeight() + data.getCodeName());
                medicineNameInput.setText(data.getMedicinesName());

                qualificationSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(data.getSupQua(), qualificationAdapter));
                // Keeps the read-only text in step with the spinner, which stays hidden while the
                // form is locked.
                qualificationText.setText(((SpinnerItem) qualificationSpinner.getSelectedItem()).getText());
            }
            originInput.setText(data.getSource());
            supplierPhoneInput.setText(data.getSupPhone());
            purchaseDateView.setText(DateUtil.formatDate(data.getDataTime()));
        }
    }

    /**
     * Builds a fresh entity for an edit save. The key is copied only in edit mode with a non-blank
     * keyId. When deleting, the form fields are not copied in.
     */
    private void buildEntity() {
        pendingEntity = new Tu_MedicinesEntity();
        if (!StringUtil.isBlankOrNull(keyId) && editMode) {
            pendingEntity.setKeyID(keyId);
        }
        if (!deleting) {
            fillEntity(pendingEntity);
        }
    }

    /**
     * Writes the purchase-level fields shared by every record. Edit mode also writes the single
     * record's name, amount, unit and qualification. Add mode leaves those per-item fields as the
     * dialog set them on each item.
     */
    private void fillEntity(Tu_MedicinesEntity data) {
        // The date text gets a fixed " 12:00:00.000" appended before parsing, so each record's
        // time is taken as noon of the chosen day.
        data.setDataTime(DateUtil.parseFullMillis(purchaseDateView.getText().toString()
                + " 12:00:00.000"));
        data.setCompanyID(companyId);
        data.setSource(originInput.getText().toString());
        data.setSupPhone(supplierPhoneInput.getText().toString());
        data.setTankID("");
        // Marks the record as incoming. MedicineOriginHistoryActivity filters on the same "I"
        // value, both locally and in its request.
        data.setIOType("I");

        if (editMode) {
            data.setWeight(ParseUtils.parseDouble(amountInput.getText().toString()));
            // The first tag of the selected spinner item is stored as the unit key. Qualification
            // below is handled the same way.
            data.setUnitID(((SpinnerItem) unitSpinner.getSelectedItem()).getTags()[0]);
            data.setMedicinesName(medicineNameInput.getText().toString());
            data.setUpdateId(userNo);
            data.setSupQua(((SpinnerItem) qualificationSpinner.getSelectedItem()).getTags()[0]);
        } else {
            data.setAddID(userNo);
        }
    }

    /**
     * Sends the pending change. The right button is hidden and the progress bar shown until
     * onSaveResult restores them. A delete sends an entity that holds only the key. An edit sends
     * one fully built entity with "Put". An add stamps the shared fields into every queued item
     * and sends them as one array with "Post".
     */
    final void save() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        if (editMode) {
            if (deleting) {
                // A delete needs only the key, so the form is neither read nor locked.
                pendingEntity = new Tu_MedicinesEntity();
                pendingEntity.setKeyID(keyId);
            } else {
                buildEntity();
                disableFields();
            }
        } else {
            disableFields();
            for (Tu_MedicinesEntity item : itemsToSave) {
                fillEntity(item);
            }
        }
        // In edit mode pendingEntity is always set by the branches above, so every edit-mode save
        // sends a Put or a Delete.
        if (editMode && pendingEntity != null) {
            String action = deleting ? "Delete" : "Put";
            ApiRequests.postObject(JsonUtil.toJsonObject(pendingEntity), "aptsMedicines", action,
                    new SaveResponseListener(this));
        } else if (!StringListUtils.isListEmpty(itemsToSave)) {
            ApiRequests.postArray(JsonUtil.toJsonArray(itemsToSave), "aptsMedicines", "Post",
                    new BatchSaveResponseListener(this));
        }
    }

    /**
     * Handles the reply to every write. On success it also updates the local cache after a delete,
     * reports the result and closes the screen with RESULT_OK. On failure it keeps the screen open
     * and restores the state the user can act on.
     */
    final void onSaveResult(boolean success, String msg) {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (success) {
            if (deleting) {
                // Deletes the record from the same per-user cache table that the history list
                // reads.
                sqliteDao.delete(pendingEntity, "TuMedicines" + userId);
                ToastUtil.showToast(R.string.del_succeeded);
            } else {
                ToastUtil.showToast(R.string.add_record_succeeded);
            }
            rightButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Intent result = new Intent();
            if (deleting) {
                // Only a delete sets HasRecordUpdated in the result. An add or edit returns
                // RESULT_OK without that extra.
                result.putExtra("HasRecordUpdated", true);
            }
            setResult(RESULT_OK, result);
            ActivityLauncher.finishActivity(this);
        } else {
            // Edit mode shows the server's message. Add mode always shows a fixed error text.
            // After a network error the message is null.
            if (editMode) {
                ToastUtil.showToast(msg);
            } else {
                ToastUtil.showToast(R.string.add_record_error);
            }
            // A failed edit or add makes the form editable again. A failed delete clears the flag
            // and the key-only entity, so the next edit refills the form and confirm runs an update.
            if (!deleting) {
                enableFields();
            } else {
                deleting = false;
                pendingEntity = null;
            }
        }
    }


    /**
     * Runs the purchase-field checks in order: origin, phone, then date. Edit mode adds name and
     * amount after those. It returns false at the first check whose a() returns false, so later
     * fields are not checked that time.
     */
    final boolean validateForm() {
        if (originValidator == null) {
            originValidator = new com.throrinstudio.android.common.libs.validator.c(originInput);
            originValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                    R.string.validator_origin));
        }
        if (originValidator.a()) {
            if (phoneValidator == null) {
                phoneValidator = new com.throrinstudio.android.common.libs.validator.c(supplierPhoneInput);
                phoneValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                        R.string.validator_phone));
            }
            if (phoneValidator.a()) {
                if (dateValidator == null) {
                    dateValidator = new com.throrinstudio.android.common.libs.validator.c(purchaseDateView);
                    dateValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                            R.string.validator_purchase_date));
                }
                if (dateValidator.a()) {
                    if (editMode) {
                        if (nameValidator == null) {
                            nameValidator = new com.throrinstudio.android.common.libs.validator.c(medicineNameInput);
                            nameValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                                    R.string.validator_name));
                        }
                        if (!nameValidator.a()) {
                            return false;
                        }
                        if (amountValidator == null) {
                            amountValidator = new com.throrinstudio.android.common.libs.validator.c(amountInput);
                            amountValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                                    R.string.validator_amount));
                        }
                        if (!amountValidator.a()) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the dialog inputs: name first, then amount only if the name check passed.
     */
    final boolean validateItemDialog() {
        if (dialogNameValidator == null) {
            dialogNameValidator = new com.throrinstudio.android.common.libs.validator.c(dialogNameInput);
            dialogNameValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                    R.string.validator_name));
        }
        if (dialogNameValidator.a()) {
            if (dialogAmountValidator == null) {
                dialogAmountValidator = new com.throrinstudio.android.common.libs.validator.c(dialogAmountInput);
                dialogAmountValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                        R.string.validator_amount));
            }
            return dialogAmountValidator.a();
        }
        return false;
    }
}
