/*
 * Enters or edits medicine-use records. onCreate reads the isEditMode and KeyID extras and user
 * preferences, then loads tanks from the local database; without tanks it shows a dialog instead
 * of the form. loadMedicineList requests the stock list. initAdapters then builds the name
 * adapter: in edit mode it requests one record's detail, and in add mode it sets up the item
 * dialog and listeners. In add mode, shared form fields are copied into every entity in
 * entityList, which is posted as one array. In edit mode, one entity is sent with "Put", or with
 * "Delete" when isDeleteMode is set. remainingStock, set by updateStockDisplay, is the upper limit
 * that both weight validators check against.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.content.Context;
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
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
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
import java.util.HashMap;
import java.util.List;

/**
 * 录入或编辑用药记录。
 */
public class AddEditMedicineUseRecordActivity extends BaseActivity {
    NestedScrollView scrollView;
    private LinearLayout contentLayout;
    private ImageButton leftButton;
    ImageButton rightButton;
    private ProgressBar progressBar;
    private Button addButton;
    SubListLinearLayout itemsList;
    AddedMedicineAdapter itemAdapter;
    private LayoutInflater inflater;
    private LinearLayout addLayout; // 用于添加模式的布局
    private LinearLayout editLayout; // 用于编辑模式的布局
    private EditText tankBlankInput; // 药槽名称（只读）
    TextView amountUnitView; // 重量单位
    TextView dialogAmountUnitView;
    /**
     * Holds the entity sent in edit mode. It stays null until the first submit, is reset to null
     * after a failed delete, and its nullness decides whether enterInputMode prefills the inputs.
     */
    private Tu_MedicinesEntity newEntity;
    private EditText
            amountInput, nameBlankInput; // 重量、名称（只读）
    private TextView useDateView;
    /**
     * Holds the items collected in add mode; submit copies the shared form fields into each one
     * before posting them as an array.
     */
    List<Tu_MedicinesEntity> entityList;
    Spinner nameSpinner;
    Spinner dialogNameSpinner;
    StyledSpinnerAdapter nameAdapter;
    private com.throrinstudio.android.common.libs.validator.c
            amountValidator, remainingValidator, dateValidator;
    private ArrayList<SpinnerItem> tankItems;
    private Spinner tankSpinner;
    private StyledSpinnerAdapter tankAdapter;
    boolean isEditMode = false; // 编辑模式标识
    /**
     * When true in edit mode, submit sends only the record key, with method "Delete", instead of
     * reading the form.
     */
    boolean isDeleteMode = false;
    private String keyId, companyId;
    Tu_MedicinesEntity currentEntity; // 当前编辑模式加载查看的记录
    private String userNo; // 当前用户工号
    private long userId; // 当前用户id
    ArrayList<SpinnerItem> nameItems = new ArrayList<>(); // 药品名称选择列表数据
    /**
     * Maps the first tag of each name spinner item to its stock entry; fillEntityFromForm and
     * updateStockDisplay both read it, and a missing key yields null.
     */
    HashMap<String, StockEntity> stockMap = new HashMap<>();
    private SqliteDAO database;
    /**
     * Upper limit for the entered weight in both validators. It starts at 0.0, so any positive
     * weight fails until updateStockDisplay has run.
     */
    private double remainingStock = 0.0;
    BottomActionDialog itemList;
    AlertDialog itemDialog;
    EditText dialogAmountInput;
    EditText remainingInput; // 剩余重量
    EditText dialogRemainingInput;
    private com.throrinstudio.android.common.libs.validator.c
            dialogAmountValidator, dialogRemainingValidator;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentWithToolbar(R.layout.activity_apts_medicine_upload, R.id.toolbar);
        inflater = LayoutInflater.from(mContext);
        Bundle extras = getIntent().getExtras();
        // Without extras the screen stays in add mode with a null keyId.
        if (extras != null) {
            isEditMode = extras.getBoolean("isEditMode");
            keyId = extras.getString("KeyID");
        }

        database = SqliteDAO.getInstance();
        companyId = PrefsUtils.getString2("CompanyID");
        userNo = PrefsUtils.getString2("UserNO");
        userId = PrefsUtils.getLong2("UserID");
        tankItems = DatabaseQueries.queryTankList(database);
        // With no tanks in the local database the form is never built; only a dialog with a
        // BackConfirmListener is shown.
        if (tankItems.size() > 0) {
            initViews();
            loadMedicineList();
            // Puts the initial focus on the container rather than on an input field.
            contentLayout.requestFocus();
        } else {
            DialogUtil.showDialogResNoCancel(this, R.string.validator_tank, true, new BackConfirmListener(this));
        }
    }

    /**
     * 初始化界面上需要使用的View。
     */
    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.add_apts_medicine_scrollview);
        contentLayout = (LinearLayout) findViewById(R.id.add_medicine_linear_layout);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        // The submit button stays hidden while data loads; initAdapters shows it in add mode.
        rightButton.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        // Bound here, not after loading, so back also leaves while the data is still loading.
        leftButton.setOnClickListener(new ScanClickListener(this));
        addLayout = (LinearLayout) findViewById(R.id.add_medicine_layout);
        editLayout = (LinearLayout) findViewById(R.id.edit_medicine_layout);
        tankBlankInput = (EditText) findViewById(R.id.add_apts_medicine_tank_blank);
        tankSpinner = (Spinner) findViewById(R.id.add_apts_medicine_tank);
        tankAdapter = new StyledSpinnerAdapter(
                mContext,
                R.layout.styled_spinner,
                R.id.spinner_text,
                R.id.spinner_icon,
                tankItems);
        tankSpinner.setAdapter(tankAdapter);
        useDateView = (TextView) findViewById(R.id.add_apts_medicine_use_date);
        nameSpinner = (Spinner) findViewById(R.id.add_apts_medicine_name);
        nameBlankInput = (EditText) findViewById(R.id.add_apts_medicine_name_blank);
        amountInput = (EditText) findViewById(R.id.add_apts_medicine_amount);
        remainingInput = (EditText) findViewById(R.id.add_apts_medicine_remaining);
        amountUnitView = (TextView) findViewById(R.id.add_apts_medicine_amount_unit);
        addButton = (Button) findViewById(R.id.add_medicine_btn);
        itemsList = (SubListLinearLayout) findViewById(R.id.add_medicine_items);

        // Exactly one of the two mode layouts is made visible, chosen by isEditMode.
        if (isEditMode) {
            editLayout.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 给页面上的按钮和列表元素绑定事件监听器。
     */
    final void bindListeners() {
        DateUtil.bindDatePicker(useDateView, mContext);
        if (isEditMode) {
            rightButton.setOnClickListener(new ResetClickListener(this));
            itemList.setDeleteListener(new DeleteClickListener(this));
            itemList.setEditListener(new CancelEditClickListener(this));
        } else {
            rightButton.setOnClickListener(new AddMedicineClickListener(this));
            addButton.setOnClickListener(new ShowAddDialogClickListener(this));
        }
    }

    /**
     * 初始化添加药品项的对话框。
     */
    private void createItemDialog() {
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_medicine_use_add_item, null);
        dialogNameSpinner = (Spinner) dialogLayout.findViewById(R.id.add_medicine_dialog_name);
        dialogAmountInput = (EditText) dialogLayout.findViewById(R.id.add_medicine_dialog_amount);
        dialogAmountUnitView = (TextView) dialogLayout.findViewById(R.id.add_medicine_dialog_amount_unit);
        dialogRemainingInput = (EditText) dialogLayout.findViewById(R.id.add_medicine_dialog_remaining);
        AlertDialog.Builder builder = DialogUtil.buildDialogFromRes(this, R.string.validator_species, dialogLayout, false);
        itemDialog = builder.setNegativeButton("取消", new CancelDialogListener(this))
                .setPositiveButton("确定", new AddMedicineConfirmListener(this))
                .create();
    }

    /**
     * 启用表单的内容编辑功能。
     */
    final void enterInputMode() {
        tankBlankInput.setVisibility(View.INVISIBLE);
        tankSpinner.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.confirm_button_selector);
        // While inputs are editable, the right button submits instead of running its earlier
        // listener.
        rightButton.setOnClickListener(new SubmitClickListener(this));
        useDateView.setEnabled(true);
        if (isEditMode) {
            nameSpinner.setEnabled(true);
            nameBlankInput.setVisibility(View.INVISIBLE);
            nameSpinner.setVisibility(View.VISIBLE);
            amountInput.setEnabled(true);
            amountUnitView.setVisibility(View.VISIBLE);
            // Prefills only before the first submit; after a failed Put, newEntity is set, so the
            // user's edited values are kept.
            if (newEntity == null) {
                amountInput.setText(String.valueOf(currentEntity.getWeight()));
                amountUnitView.setText(currentEntity.getCodeName());
                int selectedIndex = ListIndexUtil.indexOfKeyIfValid(currentEntity.getUsedKeyID(), nameAdapter);
                nameSpinner.setSelection(selectedIndex);
            }
        } else {
            addButton.setEnabled(true);
            itemAdapter.setDeletable(true);
        }
    }

    /**
     * 禁用表单的内容编辑功能。
     */
    final void enterReadOnlyMode() {
        tankBlankInput.setVisibility(View.VISIBLE);
        tankBlankInput.setEnabled(false);
        // Copies the selected tank's text into the read-only field, so a tank must be selected.
        tankBlankInput.setText(((SpinnerItem) tankSpinner.getSelectedItem()).getText());
        tankSpinner.setVisibility(View.INVISIBLE);
        addButton.setEnabled(false);
        useDateView.setEnabled(false);
        if (isEditMode) {
            amountInput.setEnabled(false);
            amountUnitView.setVisibility(View.INVISIBLE);
            nameBlankInput.setVisibility(View.VISIBLE);
            nameBlankInput.setText(((SpinnerItem) nameSpinner.getSelectedItem()).getText());
            nameBlankInput.setEnabled(false);
            nameSpinner.setVisibility(View.INVISIBLE);
        } else {
            itemAdapter.setDeletable(false);
        }
    }

    /**
     * 创建用药记录实体对象，准备提交到服务器。
     */
    private void prepareEntity() {
        newEntity = new Tu_MedicinesEntity();
        // A record key is set only in edit mode and only when keyId is not blank.
        if (!StringUtil.isBlankOrNull(keyId) && isEditMode) {
            // 若为编辑模式，设置实体ID
            newEntity.setKeyID(keyId);
        }
        if (!isDeleteMode) {
            // 如果不是在删除记录，获取输入的数据
            fillEntityFromForm(newEntity);
        }
    }

    /**
     * 提交用药数据到服务器。
     */
    final void submit() {
        // Hides the button and shows progress until onSaveResult restores both.
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (isEditMode) {
            // A delete builds a fresh entity carrying only the key, so no form data is sent.
            if (isDeleteMode) {
                newEntity = new Tu_MedicinesEntity();
                newEntity.setKeyID(keyId);
            } else {
                // The entity is built from the form before the inputs are switched to read-only.
                prepareEntity();
                enterReadOnlyMode();
                nameBlankInput.setText(((SpinnerItem) nameSpinner.getSelectedItem()).getText());
            }
        } else {
            enterReadOnlyMode();
            // Each added item receives the same date, tank, company, IOType and AddID from the
            // form.
            for (Tu_MedicinesEntity entity : entityList) {
                fillEntityFromForm(entity);
            }
        }
        // Edit mode sends the single newEntity; the else branch covers add mode.
        if (isEditMode && newEntity != null) {
            String method = "Put";
            if (isDeleteMode) {
                method = "Delete";
            }
            ApiRequests.postObject(
                    JsonUtil.toJsonObject(newEntity),
                    "aptsMedicines", method,
                    new SaveRecordCallback(this));
        } else {
            // An empty list leads to no request.
            if (!StringListUtils.isListEmpty(entityList)) {
                ApiRequests.postArray(
                        JsonUtil.toJsonArray(entityList),
                        "aptsMedicines", "Post",
                        new UpdateRecordCallback(this));
            }
        }
    }

    /**
     * 提交前验证用药数据。
     *
     * @return 验证结果
     */
    final boolean validateForm() {
        // Validators are created on first use and reused on later calls.
        if (dateValidator == null) {
            dateValidator = new com.throrinstudio.android.common.libs.validator.c(useDateView);
            dateValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(mContext, R.string.validator_purchase_date));
        }
        // Add mode checks only the date here; per-item weight is checked in the dialog by
        // validateItemDialog.
        if (dateValidator.a()) {
            if (isEditMode) {
                if (nameSpinner.getSelectedItem() == null) {
                    DialogUtil.showMessageRes(this, R.string.validator_name);
                    return false;
                }
                if (amountValidator == null) {
                    amountValidator = new com.throrinstudio.android.common.libs.validator.c(amountInput);
                    amountValidator.a(new com.throrinstudio.android.common.libs.validator.a.b(mContext, R.string.validator_amount));
                }
                if (!amountValidator.a()) {
                    return false;
                }
                if (remainingValidator == null) {
                    remainingValidator = new com.throrinstudio.android.common.libs.validator.c(remainingInput);
                    remainingValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(this, R.string.validator_remaining));
                }
                // Only a weight strictly greater than remainingStock fails: with remainingStock
                // 10, an entry of 12 fails and 10 passes. The outcome is passed to
                // remainingValidator.a.
                if (ParseUtils.parseDouble(amountInput.getText().toString()) > remainingStock) {
                    remainingValidator.a(false);
                    return false;
                } else {
                    remainingValidator.a(true);
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Checks the add-item dialog the same way validateForm checks edit mode: a name must be
     * selected, dialogAmountValidator.a() must pass, and the weight must not exceed
     * remainingStock. remainingStock is shared with the main form.
     */
    final boolean validateItemDialog() {
        boolean result = false;
        if (dialogNameSpinner.getSelectedItem() == null) {
            DialogUtil.showMessageRes(this, R.string.validator_name);
            return false;
        }
        if (dialogAmountValidator == null) {
            dialogAmountValidator = new com.throrinstudio.android.common.libs.validator.c(dialogAmountInput);
            dialogAmountValidator.a(new com.throrinstudio.android.common.libs.validator.a.b(mContext, R.string.validator_amount));
        }
        if (!dialogAmountValidator.a()) {
            return false;
        }
        if (dialogRemainingValidator == null) {
            dialogRemainingValidator = new com.throrinstudio.android.common.libs.validator.c(dialogRemainingInput);
            dialogRemainingValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(this, R.string.validator_remaining));
        }
        if (ParseUtils.parseDouble(dialogAmountInput.getText().toString()) > remainingStock) {
            dialogRemainingValidator.a(false);
        } else {
            dialogRemainingValidator.a(true);
            result = true;
        }
        return result;
    }

    /**
     * 从服务器获取药品列表。
     */
    private void loadMedicineList() {
        // Also used by onNetworkRetry, so a retry repeats the whole stock load.
        showLoading();
        ApiRequests.getAllEntities(companyId, "aptsMedicines/GetListByType", new StockLoadCallback(this));
    }

    /**
     * 初始化药品名称适配器，编辑模式下加载记录详情，否则初始化添加界面。
     */
    final void initAdapters() {
        // nameItems and stockMap should already be filled, because this adapter wraps nameItems
        // and later lookups go through stockMap.
        nameAdapter = new StyledSpinnerAdapter(
                mContext,
                R.layout.styled_spinner,
                R.id.spinner_text,
                R.id.spinner_icon,
                nameItems);

        if (isEditMode) {
            // In edit mode the form is filled from the record requested here with
            // RecordDetailCallback; bindListeners is not called in this branch.
            ApiRequests.postWithKey("KeyID", keyId, "aptsMedicines/AppGet", new RecordDetailCallback(this));
        } else {
            // Must come before the next lines, because it creates dialogNameSpinner.
            createItemDialog();
            useDateView.setText(DateUtil.currentDate());
            dialogNameSpinner.setAdapter(nameAdapter);
            dialogNameSpinner.setOnItemSelectedListener(new SourceSpinnerSelectedListener(this));
            itemAdapter = new AddedMedicineAdapter(mContext, stockMap);
            itemsList.setAdapter(itemAdapter);
            bindListeners();
            rightButton.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    /**
     * 重新加载药品列表。
     */
    @Override
    public void onNetworkRetry() {
        loadMedicineList();
    }

    /**
     * 触发左侧按钮的点击事件。
     */
    @Override
    public void handleBack() {
        // Routes the system back action through leftButton's listener, so both share one behavior.
        leftButton.performClick();
    }

    /**
     * 编辑模式下，用加载得到的用药记录填充表单，并选中对应的药品和药槽。
     *
     * @param entity 加载得到的用药记录
     */
    void fillFormFromEntity(Tu_MedicinesEntity entity) {
        // A null entity leaves the form unchanged.
        if (entity != null) {
            if (isEditMode) {
                // Weight and unit are joined with no space, so 5.0 with code name "L" shows
                // "5.0L".
                amountInput.setText(entity.getWeight() + entity.getCodeName());
                nameBlankInput.setText(entity.getMedicinesName());
                // The name selection uses currentEntity's used key, not the passed entity's.
                int selectedIndex = ListIndexUtil.indexOfKey(currentEntity.getUsedKeyID(), nameAdapter);
                nameSpinner.setSelection(selectedIndex);
            }
            useDateView.setText(DateUtil.formatDate(entity.getDataTime()));
            tankBlankInput.setText(entity.getTankCode());
            int tankIndex = ListIndexUtil.indexOfKeyIfValid(entity.getTankID(), tankAdapter);
            tankSpinner.setSelection(tankIndex);
        }
    }

    /**
     * 设置提交数据到服务器之后的处理。
     *
     * @param isSuccess 请求是否成功
     * @param msg       编辑模式下请求失败时显示的消息
     */
    void onSaveResult(boolean isSuccess, String msg) {
        // Restores the submit button and hides progress whether the request succeeded or not.
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (isSuccess) {
            if (isDeleteMode) {
                // The local copy is removed from a per-user table: a userId of 42 gives
                // "TuMedicines42".
                database.delete(newEntity, "TuMedicines" + userId);
                ToastUtil.showToast(R.string.del_succeeded);
            } else {
                ToastUtil.showToast(R.string.add_record_succeeded);
            }
            rightButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Intent data = new Intent();
            if (isDeleteMode) {
                // The HasRecordUpdated flag is set only after a delete; a successful save returns
                // RESULT_OK without it.
                data.putExtra("HasRecordUpdated", true);
            }
            setResult(RESULT_OK, data);
            ActivityLauncher.finishActivity(this);
        } else {
            // Edit mode shows the server's message; add mode shows a fixed error string.
            if (isEditMode) {
                ToastUtil.showToast(msg);
            } else {
                ToastUtil.showToast(R.string.add_record_error);
            }
            // A failed save reopens the inputs. A failed delete clears the delete flag and
            // newEntity, so the next submit rebuilds the entity.
            if (!isDeleteMode) {
                enterInputMode();
            } else {
                isDeleteMode = false;
                newEntity = null;
            }
        }
    }

    /**
     * 使用表单上的数据来填充实体对象。
     *
     * @param entity 实体对象
     */
    private void fillEntityFromForm(Tu_MedicinesEntity entity) {
        // The picked date text is joined with a fixed noon time before parsing into milliseconds.
        entity.setDataTime(DateUtil.parseFullMillis(useDateView.getText().toString() + " 12:00:00.000"));
        entity.setCompanyID(companyId);
        entity.setTankID(((SpinnerItem) tankSpinner.getSelectedItem()).getTags()[0]);
        entity.setTankCode(((SpinnerItem) tankSpinner.getSelectedItem()).getText());
        // Every record from this screen gets IOType "O".
        entity.setIOType("O");
        if (isEditMode) {
            entity.setWeight(ParseUtils.parseDouble(amountInput.getText().toString()));
            // In edit mode the used key, unit and name come from the stock entry for the selected
            // name, not from the spinner's text.
            StockEntity selectedStock = stockMap.get(((SpinnerItem) nameSpinner.getSelectedItem()).getTags()[0]);
            entity.setUsedKeyID(selectedStock.getKeyId());
            entity.setUnitID(selectedStock.getUnitID());
            entity.setMedicinesName(selectedStock.getCodeName());
            entity.setUpdateId(userNo);
        } else {
            // In add mode only the adding user is set here; the item-specific fields are already
            // set on each entity.
            entity.setAddID(userNo);
        }
    }

    /**
     * Serves both the main form and the dialog: source is the name spinner, stock receives the
     * remaining amount, and unit receives the unit name.
     */
    void updateStockDisplay(Spinner source, EditText stock, TextView unit) {
        SpinnerItem selectedItem = (SpinnerItem) source.getSelectedItem();
        StockEntity selectedStock = stockMap.get(selectedItem.getTags()[0]);
        // Requires a selected item whose first tag is a key in stockMap.
        remainingStock = selectedStock.getAmount();
        // 编辑模式下，原记录所用的库存量可重新分配
        if (isEditMode && selectedStock.getKeyId().equals(currentEntity.getUsedKeyID())) {
            // Example: a stock amount of 8 and an edited record that used 3 from the same stock
            // entry give a shown limit of 11. In edit mode currentEntity must be non-null here.
            remainingStock += currentEntity.getWeight();
        }
        stock.setText(String.valueOf(remainingStock));
        unit.setText(selectedStock.getAmountUnitName());
    }
}
