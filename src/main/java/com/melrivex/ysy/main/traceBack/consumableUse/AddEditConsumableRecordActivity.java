/*
 * Adds or edits consumable usage records (IOType O) for one tank over a date range, sends them to
 * the server and returns RESULT_OK on success. onCreate loads the tanks from the local database
 * and loadTypes fetches the stock types. StockListCallback then calls initSpinners, which in edit
 * mode fetches the record through ConsumableInfoCallback and in add mode prepares the item dialog
 * at once. Submitting runs submit and then one of the result callbacks, ending in
 * handleSaveResult. The callbacks and listeners share stockMap, typeList and currentStock, and the
 * form switches between read-only and editable through disableInput and enableInput.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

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
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.bean.ConsumableToInsertEntity;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.ListIndexUtil;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.BottomActionDialog;
import com.melrivex.ysy.widget.SubListLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  投入品使用
 */
public class AddEditConsumableRecordActivity extends BaseActivity{

    /**
     * Activity reference used for adapters, the inflater, date pickers and validators; it is set
     * in onCreate before any of them is built.
     */
    Context context5;
    NestedScrollView scrollView;
    private ImageButton leftButton;
    ImageButton rightButton;
    private ProgressBar progressBar;
    private LayoutInflater inflater;
    /**
     * Taken from the isEditMode extra in onCreate; it decides the layout, the listeners, the
     * validation steps and the request type used throughout.
     */
    boolean editMode = false;
    /**
     * Marks the pending submit as a delete: buildInsertEntity then skips the form fields, submit
     * sends Delete, and handleSaveResult removes the cached row on success.
     */
    boolean isDelete = false;
    private Button submitButton;
    private LinearLayout addLayout, editLayout;

    private ArrayList<SpinnerItem> tankList;
    private Spinner tankSpinner;
    private StyledSpinnerAdapter tankAdapter;
    private EditText tankBlankEdit;
    private TextView dateFromView, dateToView;

    ArrayList<SpinnerItem> typeList = new ArrayList<SpinnerItem>();
    Spinner typeSpinner;
    StyledSpinnerAdapter typeAdapter;
    EditText remainingEdit; private EditText amountEdit, typeBlankEdit; TextView amountUnitView;

    private String inputsId, companyId, operatorId;
    /**
     * Stock entries keyed by key id, which is also tag 0 of each type SpinnerItem; filled by
     * StockListCallback and, for a type the list lacks, by ConsumableInfoCallback.
     */
    HashMap<String, StockEntity> stockMap = new HashMap<String, StockEntity>();
    private long userId;
    /**
     * Available amount of the selected type, written by updateStockInfo and used by checkAmount
     * and validateForm as the upper limit for the entered amount.
     */
    private double currentStock = 0;
    private SqliteDAO dao;
    ConsumableInfoEntity consumableInfo;
    /**
     * Entity for the edit-mode request; null until the first submit and cleared after a failed
     * delete, and enableInput checks this to decide whether to reset the amount and type.
     */
    private ConsumableToInsertEntity insertEntity;
    /**
     * Items queued in add mode; submit writes the shared header fields into each one and posts
     * them together as one array.
     */
    List<ConsumableToInsertEntity> insertEntities;

    SubListLinearLayout itemList;
    ConsumableOriginAdapter itemListAdapter;
    AlertDialog addItemDialog;
    Spinner dialogTypeSpinner;
    TextView dialogAmountUnitView;
    EditText dialogRemainingEdit, dialogAmountEdit;
    private com.throrinstudio.android.common.libs.validator.c amountValidator, remainingValidator, dateFromValidator, dateToValidator, dialogAmountValidator, dialogRemainingValidator;

    BottomActionDialog actionHelper;

    /**
     * Looks up the stock behind the spinner's selected item by tag 0 and shows its amount and
     * unit. In edit mode the record's own weight is added back only when the selected type is the
     * record's type: stock 40 with a record weight of 5 shows 45, while any other type shows its
     * plain amount.
     */
    void updateStockInfo(Spinner spinner, EditText remainingEdit, TextView unitView){
        String stockId = ((SpinnerItem)spinner.getSelectedItem()).getTags()[0];
        StockEntity stock = stockMap.get(stockId);
        currentStock = stock.getAmount();
        //如果为编辑模式，加上当前使用量
        if(editMode && stock.getKeyId().equals(consumableInfo.getUsedKeyID())){
            currentStock += consumableInfo.getWeight();
        }
        remainingEdit.setText(String.valueOf(currentStock));
        unitView.setText(stock.getAmountUnitName());
    }

    /**
     * Fills the form from a loaded record and does nothing for null. The edit-mode amount field
     * gets the weight and the code name joined as one text, which stays until enableInput replaces
     * it with the bare weight. The type is selected by the record's used key id in typeAdapter, so
     * that key must already be in typeList.
     */
    void showConsumableInfo(ConsumableInfoEntity info){
        if(info != null){
            if(editMode) {
                amountEdit.setText(info.getWeight() + info.getCodeName());
                typeSpinner.setSelection(ListIndexUtil.indexOfKey(consumableInfo.getUsedKeyID(), typeAdapter));
                typeBlankEdit.setText(((SpinnerItem) typeSpinner.getSelectedItem()).getText());
            }
            dateFromView.setText(DateUtil.formatDate(info.getDataTime()));
            dateToView.setText(DateUtil.formatDate(info.getEndDateTime()));
            tankBlankEdit.setText(info.getTankCode());
            tankSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(info.getTankID(), tankAdapter));
        }
    }

    private void fillInsertEntity(ConsumableToInsertEntity insertEntity){
        // The views show dates without a time; appending noon makes each picked day parse to a
        // full timestamp.
        insertEntity.setDataTime(DateUtil.parseFullMillis(dateFromView.getText().toString() + " 12:00:00.000"));
        insertEntity.setEndDateTime(DateUtil.parseFullMillis(dateToView.getText().toString() + " 12:00:00.000"));
        insertEntity.setCompanyID(companyId);
        insertEntity.setTankID("");
        // O marks a usage entry, the same value ConsumableHistoryActivity filters its list by.
        insertEntity.setIOType("O");
        // Tag 0 of the selected tank item is the tank id sent to the server.
        insertEntity.setTankID(((SpinnerItem)tankSpinner.getSelectedItem()).getTags()[0]);
        // Edit mode rebuilds the type fields from the selected stock; add mode writes only the
        // shared header fields and AddID, leaving each queued item's own type and amount as they
        // are.
        if(editMode){
            insertEntity.setUpdateId(operatorId);
            insertEntity.setWeight(ParseUtils.parseDouble(amountEdit.getText().toString()));
            StockEntity stock = stockMap.get(((SpinnerItem) typeSpinner.getSelectedItem()).getTags()[0]);
            insertEntity.setUsedKeyID(stock.getKeyId());
            insertEntity.setUnitID(stock.getUnitID());
            insertEntity.setInputsTID(stock.getCodeName());
            insertEntity.setFeedCatigryID(stock.getFishCode());
        } else {
            insertEntity.setAddID(operatorId);
        }
    }

    /**
     * Last step of every submit, called by SaveResultCallback and PostResultCallback; it first
     * brings back the action-bar button that submit hid.
     */
    void handleSaveResult(boolean success, String errorMsg){
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if(success) {
            if(isDelete) {
                // Removes the deleted record from the per-user cache table that
                // ConsumableHistoryActivity reads its list from.
                dao.delete(insertEntity, "ViewInputsStatus" + userId);
                ToastUtil.showToast(R.string.del_succeeded);
            } else ToastUtil.showToast(R.string.add_record_succeeded);
            rightButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Intent intent = new Intent();
            // HasRecordUpdated is set only for a delete; a save returns RESULT_OK without it.
            if(isDelete)
                intent.putExtra("HasRecordUpdated", true);
            setResult(RESULT_OK, intent);
            ActivityLauncher.finishActivity(AddEditConsumableRecordActivity.this);
        } else {
            // Only edit mode shows the server's message; add mode always shows a fixed error text.
            if(editMode) ToastUtil.showToast(ApiRequests.parseErrorMessage(errorMsg));
            else ToastUtil.showToast(R.string.add_record_error);
            // After a failed delete, isDelete and the key-only entity are cleared, so the next edit
            // refills the form and the next submit is sent as a Put again.
            if(!isDelete) enableInput();
            else { isDelete = false; insertEntity = null; }
        }
    }

    /**
     * Binds the views and shows either the edit layout or the add layout. tankAdapter is built
     * from tankList here, so onCreate must query the tanks before calling this.
     */
    private void initViews(){
        scrollView = (NestedScrollView) findViewById(R.id.add_consumable_scrollview);

        leftButton = (ImageButton)findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton)findViewById(R.id.actionbar_right_btn);
        // Stays hidden until loading finishes; initSpinners or ConsumableInfoCallback shows it.
        rightButton.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar)findViewById(R.id.action_bar_pb);
        // Bound here, not after loading, so back also leaves while the data is still loading.
        leftButton.setOnClickListener(new ActivityFinishListener(this));

        addLayout = (LinearLayout) findViewById(R.id.add_consumable_layout);
        editLayout = (LinearLayout)findViewById(R.id.edit_consumable_layout);

        tankBlankEdit = (EditText)findViewById(R.id.add_consumable_tank_blank);
        tankSpinner = (Spinner)findViewById(R.id.add_consumable_tank);
        tankAdapter = new StyledSpinnerAdapter(context5, R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon, tankList);
        tankSpinner.setAdapter(tankAdapter);
        dateFromView = (TextView)findViewById(R.id.add_consumable_period_date_from);
        dateToView = (TextView)findViewById(R.id.add_consumable_period_date_to);

        typeSpinner = (Spinner)findViewById(R.id.add_consumable_type);
        remainingEdit = (EditText)findViewById(R.id.add_consumable_remaining);
        typeBlankEdit = (EditText)findViewById(R.id.add_consumable_type_blank);
        amountEdit = (EditText)findViewById(R.id.add_consumable_amount);
        amountUnitView = (TextView) findViewById(R.id.add_consumable_amount_unit);

        submitButton = (Button)findViewById(R.id.add_consumable_btn);
        itemList = (SubListLinearLayout) findViewById(R.id.add_consumable_items);

        if(editMode)
            editLayout.setVisibility(View.VISIBLE);
        else addLayout.setVisibility(View.VISIBLE);
    }

    /**
     * In edit mode actionHelper must already exist, and ConsumableInfoCallback creates it just
     * before calling this; add mode binds the right button and the submit button instead.
     */
    final void bindListeners(){
        DateUtil.bindDatePicker(dateFromView, context5);
        DateUtil.bindDatePicker(dateToView, context5);

        if(editMode) {
            rightButton.setOnClickListener(new ResetClickListener(this));
            actionHelper.setDeleteListener(new DeleteClickListener(this));
            actionHelper.setEditListener(new ConfirmSetupListener(this));
        } else {
            rightButton.setOnClickListener(new SaveClickListener(this));
            submitButton.setOnClickListener(new AddOriginClickListener(this));
        }
    }

    /**
     * Builds the dialog for one queued item. Its spinner shares typeAdapter with the main type
     * list, and its amount and remaining fields are the ones checkAmount reads.
     */
    private void createAddItemDialog(){
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_consumable_add_item, null);
        dialogTypeSpinner = (Spinner) dialogLayout.findViewById(R.id.add_consumable_dialog_type);
        dialogTypeSpinner.setAdapter(typeAdapter);
        dialogRemainingEdit = (EditText)dialogLayout.findViewById(R.id.add_consumable_dialog_remaining);
        dialogAmountEdit = (EditText)dialogLayout.findViewById(R.id.add_consumable_dialog_amount);
        dialogAmountUnitView = (TextView) dialogLayout.findViewById(R.id.add_consumable_dialog_amount_unit);
        addItemDialog = DialogUtil.buildDialogFromRes(
                context5, R.string.validator_species, dialogLayout, false)
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                .setPositiveButton(R.string.confirm, new ConfirmAddItemListener(this))
                .create();
    }

    /**
     * 启用输入
     */
    final void enableInput(){
        // Makes the form editable again by showing the spinners in place of their read-only text
        // copies.
        tankBlankEdit.setVisibility(View.INVISIBLE);
        tankSpinner.setVisibility(View.VISIBLE);
        dateFromView.setEnabled(true);
        dateToView.setEnabled(true);
        if(editMode){
            typeSpinner.setEnabled(true);
            typeBlankEdit.setVisibility(View.INVISIBLE);
            typeSpinner.setVisibility(View.VISIBLE);
            amountEdit.setEnabled(true);
            amountUnitView.setVisibility(View.VISIBLE);

            // With no pending entity (the first edit, or after a failed delete) the amount and
            // type are reset from the loaded record, replacing the joined text from
            // showConsumableInfo; otherwise the user's last values stay.
            if(insertEntity == null){
                amountEdit.setText(String.valueOf(consumableInfo.getWeight()));
                typeSpinner.setSelection(ListIndexUtil.indexOfKey(consumableInfo.getUsedKeyID(), typeAdapter));
            }
        }  else {
            // Add mode re-enables the submit button and lets queued items be deleted again.
            submitButton.setEnabled(true);
            itemListAdapter.setDeletable(true);
        }
    }

    /**
     * 禁用输入
     */
    final void disableInput(){
        // Makes the form read-only by copying the selected tank and type texts into disabled
        // EditTexts and hiding the spinners; both spinners must have a selected item at this
        // point.
        tankBlankEdit.setVisibility(View.VISIBLE);
        tankBlankEdit.setEnabled(false);
        tankBlankEdit.setText(((SpinnerItem)tankSpinner.getSelectedItem()).getText());
        tankSpinner.setVisibility(View.INVISIBLE);
        dateFromView.setEnabled(false);
        dateToView.setEnabled(false);
        submitButton.setEnabled(false);
        if(editMode){
            amountEdit.setEnabled(false);
            amountUnitView.setVisibility(View.INVISIBLE);
            typeBlankEdit.setVisibility(View.VISIBLE);
            typeBlankEdit.setText(((SpinnerItem)typeSpinner.getSelectedItem()).getText());
            typeBlankEdit.setEnabled(false);
            typeSpinner.setVisibility(View.INVISIBLE);
        } else itemListAdapter.setDeletable(false);
    }

    /**
     * Starts a new entity on every submit. InputsID is set only in edit mode with a non-blank id,
     * and a delete skips the form fields.
     */
    private void buildInsertEntity(){
        insertEntity = new ConsumableToInsertEntity();
        if(!StringUtil.isBlankOrNull(inputsId) && editMode)
            insertEntity.setInputsID(inputsId);
        if(!isDelete) fillInsertEntity(insertEntity);
    }

    final void submit(){
        // The button stays hidden and the progress bar shown until handleSaveResult restores them.
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        if(editMode) {
            buildInsertEntity();
            // For a delete the entity is replaced by one that carries only InputsID, so no form
            // values are sent.
            if(isDelete){
                insertEntity = new ConsumableToInsertEntity();
                insertEntity.setInputsID(inputsId);
            } else {
                disableInput();
            }
            typeBlankEdit.setText(((SpinnerItem)typeSpinner.getSelectedItem()).getText());
        } else{
            // Add mode locks the form and writes the current dates, company, tank and AddID into
            // every queued item before posting.
            disableInput();
            for(ConsumableToInsertEntity entity : insertEntities){
                fillInsertEntity(entity);
            }
        }
        if(editMode && insertEntity != null) {
            // The same endpoint takes Put for an edit and Delete for a removal; add mode uses Post
            // with an array.
            String method = isDelete ? "Delete" : "Put";
            ApiRequests.postObject(JsonUtil.toJsonObject(insertEntity), "aptsInputsStatus", method, new SaveResultCallback(this));
        } else if(!StringListUtils.isListEmpty(insertEntities)){
            ApiRequests.postArray(JsonUtil.toJsonArray(insertEntities), "aptsInputsStatus", "Post", new PostResultCallback(this));
        }
    }

    /**
     * Checks the item dialog fields. The validators are created on first use and then reused. It
     * returns true only when the first validator passes and the amount is at most currentStock:
     * with currentStock 45, an amount of 45 passes and 45.5 fails.
     */
    final boolean checkAmount(){
        if (dialogAmountValidator == null) {
            dialogAmountValidator = new com.throrinstudio.android.common.libs.validator.c(dialogAmountEdit);
            dialogAmountValidator.a(new com.throrinstudio.android.common.libs.validator.a.b(context5, R.string.validator_amount));
        }
        if(dialogAmountValidator.a()){
            if (dialogRemainingValidator == null) {
                dialogRemainingValidator = new com.throrinstudio.android.common.libs.validator.c(dialogRemainingEdit);
                dialogRemainingValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(context5, R.string.validator_remaining));
            }
            if(ParseUtils.parseDouble(dialogAmountEdit.getText().toString()) > currentStock){
                dialogRemainingValidator.a(false);
            } else {
                dialogRemainingValidator.a(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the main form in order and stops at the first failure: the start date, the end date,
     * then in edit mode the amount and the same currentStock limit as checkAmount. Add mode
     * returns true once both dates pass. Each validator is created on first use.
     */
    final boolean validateForm(){
        if(dateFromValidator == null){
            dateFromValidator = new com.throrinstudio.android.common.libs.validator.c(dateFromView);
            dateFromValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(context5, R.string.validator_consuming_date));
        }
        if(dateFromValidator.a()){
            if(dateToValidator == null){
                dateToValidator = new com.throrinstudio.android.common.libs.validator.c(dateToView);
                dateToValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(context5, R.string.validator_consuming_date));
            }
            if(dateToValidator.a()){
                if(editMode){
                    if (amountValidator == null) {
                        amountValidator = new com.throrinstudio.android.common.libs.validator.c(amountEdit);
                        amountValidator.a(new com.throrinstudio.android.common.libs.validator.a.b(context5, R.string.validator_amount));
                    }
                    if(amountValidator.a()){
                        if (remainingValidator == null) {
                            remainingValidator = new com.throrinstudio.android.common.libs.validator.c(remainingEdit);
                            remainingValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(context5, R.string.validator_remaining));
                        }
                        if(ParseUtils.parseDouble(amountEdit.getText().toString()) > currentStock)
                            remainingValidator.a(false);
                        else {
                            remainingValidator.a(true);
                            return true;
                        }
                    }
                } else return true;
            }
        }
        return false;
    }

    /**
     * 加载投入品类型
     */
    private void loadTypes(){
        // Shows loading and fetches the company's stock types; StockListCallback fills typeList
        // and stockMap and then calls initSpinners. typeList is replaced before every request,
        // including a retry.
        showLoading();
        typeList = new ArrayList<SpinnerItem>();
        ApiRequests.getAllEntities(companyId, "aptsInputsStatusWeb/GetsByType", new StockListCallback(this));
    }

    /**
     * 设置spinner
     */
    final void initSpinners(){
        // typeAdapter is built only now, over the typeList that StockListCallback has just filled.
        typeAdapter = new StyledSpinnerAdapter(context5, R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon, typeList);
        // Edit mode hands the rest of the setup to ConsumableInfoCallback, which needs the record
        // first.
        if(editMode)
            ApiRequests.postWithKey("InputsID", inputsId, "aptsInputsStatus/AppGet", new ConsumableInfoCallback(this));
        else {
            createAddItemDialog();

            // New records default both dates to today.
            dateFromView.setText(DateUtil.currentDate());
            dateToView.setText(DateUtil.currentDate());
            dialogTypeSpinner.setAdapter(typeAdapter);
            dialogTypeSpinner.setOnItemSelectedListener(new OriginSpinnerListener(this));

            itemListAdapter = new ConsumableOriginAdapter(context5, stockMap);
            itemList.setAdapter(itemListAdapter);
            bindListeners();
            // Add mode is ready at this point, so the save button appears and loading ends.
            rightButton.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    @Override
    public void handleBack() {
        // Sends system back through the left button, so it leaves the same way as the toolbar
        // button.
        leftButton.performClick();
    }

    @Override
    public void onNetworkRetry() {
        // Restarts the whole load chain from the stock type request.
        loadTypes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_consumable_upload, R.id.toolbar);
        context5 = this;
        inflater = LayoutInflater.from(context5);
        // Without extras the screen opens in add mode with no id; ConsumableHistoryActivity passes
        // isEditMode and KeyID when a record is tapped.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            editMode = bundle.getBoolean("isEditMode");
            inputsId = bundle.getString("KeyID");
        }
        dao = SqliteDAO.getInstance();
        companyId = UserSession.getCompanyId();
        operatorId = UserSession.getUserNo();
        userId = UserSession.getUserId();

        // Tanks come from the local database. With none, a notice is shown whose button closes the
        // screen through ExitDialogListener, and no views or requests are set up.
        tankList = DatabaseQueries.queryTankList(dao);
        if(tankList.size() > 0){
            initViews();
            loadTypes();
        } else {
            DialogUtil.showDialogResNoCancel(this, R.string.validator_tank, true,
                    new ExitDialogListener(this));
        }
    }
}
