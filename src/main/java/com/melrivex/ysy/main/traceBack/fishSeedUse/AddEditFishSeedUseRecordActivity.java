/*
 * Records fish seed taken out of stock, either as a new batch of items or as an edit or delete of
 * one existing record. onCreate reads tanks from the local database and stops with a dialog when
 * there are none. Otherwise it requests stock from the server; StockLoadCallback fills stockMap
 * and calls initAfterLoad, and in edit mode that in turn loads the record through
 * RecordLoadCallback. Listeners are bound only after these loads, so handlers can rely on
 * stockMap, the seed spinners and, in edit mode, existingRecord and editDeleteMenu. On submit the
 * form is locked, entities are filled from the widgets and posted, and handleSaveResult then
 * either finishes the activity or unlocks the form.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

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
import com.melrivex.ysy.bean.FishSeedToInsertEntity;
import com.melrivex.ysy.bean.StockEntity;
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
import java.util.HashMap;
import java.util.List;

public class AddEditFishSeedUseRecordActivity extends BaseActivity {
    Context context;

    private SqliteDAO dao;
    private LayoutInflater inflater;
    AlertDialog addItemDialog;
    //blank = 不可修改的文本框，select = 可以修改的内容
    private EditText tankCodeInput;
    private EditText seedNameInput;
    private Spinner tankSpinner;
    private TextView useDateText;

    private long userId;
    private String userNo;
    private String seedId;
    private String companyId;
    /**
     * Tanks read from the local database in onCreate; views are only built when this is non-empty,
     * so later getSelectedItem calls on tankSpinner always find an item.
     */
    private ArrayList<SpinnerItem> tankOptions;
    /**
     * Seed choices for the selected tank, rebuilt by refreshSeedOptions; the first tag of each
     * item is a stockMap key.
     */
    ArrayList<SpinnerItem> seedOptions;

    /**
     * Set once from the intent extras; it chooses between add and edit behaviour in most methods.
     */
    private boolean isEditMode = false;
    /**
     * When true, submitRecord sends a Delete carrying only the SeedID; handleSaveResult clears it
     * after a failed delete.
     */
    boolean deleteMode = false;

    //库存Map，以KeyId为键
    HashMap<String, StockEntity> stockMap = new HashMap<>();

    private StyledSpinnerAdapter dialogSeedAdapter;
    private StyledSpinnerAdapter tankAdapter;

    Spinner dialogSeedSpinner;
    Spinner seedSpinner;
    private EditText amountInput;
    EditText remainingInput;
    EditText dialogRemainingInput;
    EditText dialogAmountInput;
    TextView amountUnitText;
    private Button useButton;
    TextView dialogAmountUnitText;
    //剩余量
    private double availableAmount = 0;

    private ImageButton backButton;
    ImageButton actionButton;
    private ProgressBar progressBar;
    NestedScrollView scrollView;
    SubListLinearLayout seedListView;
    SelectedFishSeedAdapter usedSeedAdapter;

    /**
     * Edit or delete payload, rebuilt on each submitRecord call; once set, it also stops
     * resetFormState from restoring the stored amount.
     */
    private FishSeedToInsertEntity pendingRecord;
    /**
     * Items of a batch add; submitRecord fills the shared date, company, tank and type into each
     * one before posting them as one array.
     */
    List<FishSeedToInsertEntity> pendingRecords;
    /**
     * Record loaded in edit mode; its UsedKeyID picks the seed to select and its weight is
     * credited back into the available amount.
     */
    View_SeedEntity existingRecord;

    /**
     * findViews makes only the layout that matches the mode visible.
     */
    private LinearLayout addLayout, editLayout;
    private com.throrinstudio.android.common.libs.validator.c amountValidator, remainingValidator;
    private com.throrinstudio.android.common.libs.validator.c dateValidator;
    private com.throrinstudio.android.common.libs.validator.c dialogAmountValidator, dialogRemainingValidator;

    /**
     * Created in RecordLoadCallback before setListeners runs, because setListeners attaches the
     * delete and edit handlers to it.
     */
    BottomActionDialog editDeleteMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_fish_seed_use_upload, R.id.toolbar);
        context = AddEditFishSeedUseRecordActivity.this;
        inflater = LayoutInflater.from(context);

        // Without extras the activity stays in add mode and seedId stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEditMode = bundle.getBoolean("isEditMode");
            seedId = bundle.getString("KeyID");
        }

        dao = SqliteDAO.getInstance();
        companyId = PrefsUtils.getString2("CompanyID");
        userNo = PrefsUtils.getString2("UserNO");
        userId = PrefsUtils.getLong2("UserID");
        // 获取所有可用Tank
        tankOptions = DatabaseQueries.queryTankList(dao);

        //如果有Tank可以开始加载
        if (tankOptions.size() > 0) {
            // findViews must run before loadSeedTypes, because the stock callback leads to
            // initAfterLoad, which uses the views.
            findViews();
            loadSeedTypes();
        } else {
            // With no tank the user can only dismiss, and the listener then finishes the activity.
            DialogUtil.showDialogResNoCancel(this, R.string.validator_tank,
                    true, new DismissAndFinishListener(this));
        }
    }

    private void findViews() {
        scrollView = (NestedScrollView) findViewById(R.id.add_fish_seed_scrollview);

        backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        actionButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        // Kept hidden until loading ends, so submit or edit cannot be pressed before stockMap and
        // the listeners are ready.
        actionButton.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        // Bound here, not after loading, so back also leaves while the data is still loading.
        backButton.setOnClickListener(new ActivityBackClickListener(this));

        addLayout = (LinearLayout) findViewById(R.id.add_fish_seed_use_layout);
        editLayout = (LinearLayout) findViewById(R.id.edit_fish_seed_use_layout);

        tankCodeInput = (EditText) findViewById(R.id.add_fish_seed_tank_blank);
        tankSpinner = (Spinner) findViewById(R.id.add_fish_seed_tank);
        useDateText = (TextView) findViewById(R.id.add_fish_seed_use_date);

        seedSpinner = (Spinner) findViewById(R.id.add_fish_seed_name);
        remainingInput = (EditText) findViewById(R.id.add_fish_seed_remaining);
        seedNameInput = (EditText) findViewById(R.id.add_fish_seed_name_blank);

        amountInput = (EditText) findViewById(R.id.add_fish_seed_amount);
        amountUnitText = (TextView) findViewById(R.id.add_fish_seed_amount_unit);

        useButton = (Button) findViewById(R.id.add_fish_seed_use_btn);
        seedListView = (SubListLinearLayout) findViewById(R.id.add_fish_seed_use_items);

        // 载入tank选项
        tankAdapter = new StyledSpinnerAdapter(context, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, tankOptions);
        tankSpinner.setAdapter(tankAdapter);

        if (isEditMode) {
            editLayout.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化视图事件监听
     */
    final void setListeners() {
        tankSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        DateUtil.bindDatePicker(useDateText, context);

        // In edit mode editDeleteMenu must already exist; RecordLoadCallback builds it before
        // calling this method.
        if (isEditMode) {
            //编辑数据
            actionButton.setOnClickListener(new SaveClickListener(this));

            //删除或取消
            editDeleteMenu.setDeleteListener(new DeleteClickListener(this));

            //确认编辑
            editDeleteMenu.setEditListener(new ConfirmModeClickListener(this));
        } else {
            //上报
            actionButton.setOnClickListener(new SubmitClickListener(this));

            //打开添加记录界面
            useButton.setOnClickListener(new ShowInputClickListener(this));
        }
    }

    /**
     * 添加记录项时的Dialog
     */
    private void buildAddItemDialog() {
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fish_seed_use_add_item, null);

        dialogSeedSpinner = (Spinner) dialogLayout.findViewById(R.id.add_fish_seed_dialog_name);
        // dialogSeedAdapter is still null on this first build; refreshSeedOptions later sets a new
        // adapter on this spinner.
        dialogSeedSpinner.setAdapter(dialogSeedAdapter);

        dialogRemainingInput = (EditText) dialogLayout.findViewById(R.id.add_fish_seed_dialog_remaining);
        dialogAmountInput = (EditText) dialogLayout.findViewById(R.id.add_fish_seed_dialog_amount);
        dialogAmountUnitText = (TextView) dialogLayout.findViewById(R.id.add_fish_seed_dialog_amount_unit);

        addItemDialog = DialogUtil.buildDialogFromRes(context, R.string.validator_species, dialogLayout, false)
                .setNegativeButton("取消", new DismissListener(this))
                .setPositiveButton("确定", new DialogConfirmListener(this)).create();
    }

    /**
     * 重置表单状态
     */
    final void resetFormState() {
        // Reverses lockForm after a failed save by putting the tank spinner back in place of the
        // read-only tank text.
        tankCodeInput.setVisibility(View.INVISIBLE);
        tankSpinner.setVisibility(View.VISIBLE);
        useDateText.setEnabled(true);

        if (isEditMode) {
            // With no seed options for the tank, the seed and amount stay disabled, as
            // refreshSeedOptions left them.
            if (seedOptions.size() > 0) {
                //有可用套数
                seedSpinner.setEnabled(true);
                seedNameInput.setVisibility(View.INVISIBLE);
                seedSpinner.setVisibility(View.VISIBLE);

                amountInput.setEnabled(true);
                amountUnitText.setVisibility(View.VISIBLE);

                // After a failed save pendingRecord is set, so the amount the user typed is kept
                // instead of being reset to the stored weight.
                if (pendingRecord == null) {
                    //尚未生成记录时，复原数量
                    amountInput.setText(String.valueOf(existingRecord.getWeight()));
                }
            }
        } else {
            useButton.setEnabled(true);
            usedSeedAdapter.setDeletable(true);
        }
    }

    /**
     * 锁定表单
     */
    final void lockForm() {
        tankCodeInput.setVisibility(View.VISIBLE);
        tankCodeInput.setEnabled(false);
        // Copies the selected tank label into the read-only field, so the value stays visible
        // while the spinner is hidden.
        tankCodeInput.setText(((SpinnerItem) tankSpinner.getSelectedItem()).getText());
        tankSpinner.setVisibility(View.INVISIBLE);
        useDateText.setEnabled(false);
        useButton.setEnabled(false);

        if (isEditMode) {
            amountInput.setEnabled(false);
            amountUnitText.setVisibility(View.INVISIBLE);

            seedNameInput.setVisibility(View.VISIBLE);
            seedNameInput.setEnabled(false);
            seedSpinner.setVisibility(View.INVISIBLE);
        } else {
            usedSeedAdapter.setDeletable(false);
        }
    }

    /**
     * 从tank和stock的下拉列表填充pendingRecord对象
     */
    private void fillPendingRecord(FishSeedToInsertEntity record) {
        // The picked date gets a fixed noon time before it is parsed, so every record saved for a
        // given day carries the same timestamp.
        record.setDataTime(DateUtil.parseFullMillis(useDateText.getText().toString() + " 12:00:00.000"));
        record.setCompanyID(companyId);
        record.setTankID("");
        // 领用
        record.setIOType("O");
        record.setTankID(((SpinnerItem) tankSpinner.getSelectedItem()).getTags()[0]);

        if (isEditMode) {
            //编辑数据
            record.setUpdateId(userNo);
            record.setWeight(ParseUtils.parseDouble(amountInput.getText().toString()));
            // The first tag of the selected seed is its stockMap key; that stock entry supplies
            // the stock key, code, unit and name sent to the server.
            StockEntity seed = stockMap.get(((SpinnerItem) seedSpinner.getSelectedItem()).getTags()[0]);
            //填充必要数据返回服务器
            record.setUsedKeyID(seed.getKeyId());
            record.setGeneralID(seed.getFishCode());
            record.setUnitID(seed.getUnitID());
            record.setFishSeedName(seed.getCodeName());
        } else {
            //上传数据
            record.setAddID(userNo);
        }
    }

    /**
     * 从View_SeedEntity对象填充表单
     */
    void fillFromRecord(View_SeedEntity trace) {
        if (trace != null) {
            if (isEditMode){
                // Weight and unit are joined with no space, so weight 12.5 with unit U shows as
                // 12.5U in the locked amount field.
                amountInput.setText(trace.getWeight() + trace.getWeightUnit());
                seedNameInput.setText(trace.getCodeName());
            }
            useDateText.setText(DateUtil.formatDate(trace.getDataTime()));

            tankCodeInput.setText(trace.getTankCode());
            tankSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(trace.getTankID(), tankAdapter));
        }
    }

    /**
     * 处理保存结果，包含添加，编辑和删除
     * @param successed 服务器返回的操作是否成功
     * @param errMsg 操作失败时服务器返回的错误消息
     */
    void handleSaveResult(boolean successed, String errMsg) {
        // The toolbar button comes back whatever the outcome.
        actionButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (successed) {
            if (deleteMode) {
                // At this point pendingRecord holds only the SeedID, and the table name is the
                // ViewSeed table, keyed by SeedID, that FishSeedUseHistoryActivity caches into.
                dao.delete(pendingRecord, "ViewSeed" + userId);
                ToastUtil.showToast(R.string.del_succeeded);
            } else {
                ToastUtil.showToast(R.string.add_record_succeeded);
            }

            actionButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            Intent intent = new Intent();
            // Only a delete sets HasRecordUpdated, but every success returns RESULT_OK.
            if (deleteMode) intent.putExtra("HasRecordUpdated", true);
            setResult(RESULT_OK, intent);
            ActivityLauncher.finishActivity(this);
        } else {
            // Add failures show a fixed message; edit and delete failures show the message parsed
            // from the server.
            if (isEditMode) {
                ToastUtil.showToast(errMsg);
            } else {
                ToastUtil.showToast(R.string.add_record_error);
            }

            // A failed add or edit unlocks the form for another try; a failed delete only leaves
            // delete mode, since submitRecord did not lock the form for it.
            if (!deleteMode) {
                //非删除时恢复表单
                resetFormState();
            } else {
                deleteMode = false;
                pendingRecord = null;
            }
        }
    }

    @Override
    public void handleBack() {
        // Hardware back runs the same listener as the toolbar back button.
        backButton.performClick();
    }

    @Override
    public void onNetworkRetry() {
        // A retry starts again from the stock load; StockLoadCallback keeps any keys already in
        // stockMap.
        loadSeedTypes();
    }

    /**
     * 先载入所有的套数
     */
    private void loadSeedTypes() {
        showLoading();
        ApiRequests.getAllEntities(companyId, "aptsSeed/GetsByType", new StockLoadCallback(this));
    }

    /**
     * 载入记录和套数后，初始化界面和监听事件等
     */
    final void initAfterLoad() {
        // 载入record和套数，渲染表格
        if (isEditMode) {
            //服务器获取1条记录
            ApiRequests.postWithKey("SeedID", seedId, "aptsSeed/AppGet", new RecordLoadCallback(this));
        } else {
            //准备dialog列表
            buildAddItemDialog();

            // buildAddItemDialog must run first, because refreshSeedOptions sets the adapter on
            // dialogSeedSpinner.
            refreshSeedOptions();
            useDateText.setText(DateUtil.currentDate());
            //对话框选择套数后刷新
            dialogSeedSpinner.setOnItemSelectedListener(new TankSelectListener(this));

            //已选套数列表
            usedSeedAdapter = new SelectedFishSeedAdapter(context, stockMap);
            seedListView.setAdapter(usedSeedAdapter);

            // Listeners are attached last, so none of them fires before the seed adapter and the
            // used-seed list exist.
            setListeners();

            //允许点击上报
            actionButton.setVisibility(View.VISIBLE);
            hideLoading();

        }
    }

    /**
     * 更新可选套数
     */
    final void refreshSeedOptions() {
        // Seed options come from the local stock query for the first tag of the selected tank;
        // stockMap, the mode and existingRecord are passed along with it.
        seedOptions = DatabaseQueries.queryTankStock(dao, stockMap, ((SpinnerItem) tankSpinner.getSelectedItem()).getTags()[0], isEditMode, existingRecord);

        if (isEditMode) {
            //没有库存时显示提示且数量不可编辑
            if (seedOptions.size() == 0) {
                // With no stock the seed cannot be changed, so a placeholder name replaces the
                // spinner and the amount is forced to 0.
                seedSpinner.setVisibility(View.GONE);
                seedNameInput.setVisibility(View.VISIBLE);
                seedNameInput.setText(R.string.fish_seed_name_no_valid_items);
                remainingInput.setText("——");
                amountInput.setText("0");
                amountInput.setEnabled(false);
            } else if (tankSpinner.getVisibility() == View.VISIBLE) {
                seedSpinner.setVisibility(View.VISIBLE);
                seedNameInput.setVisibility(View.GONE);

                amountInput.setEnabled(true);
                amountUnitText.setVisibility(View.VISIBLE);
            }
        }
        //适配套数选择器
        dialogSeedAdapter = new StyledSpinnerAdapter(context, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, seedOptions);

        if (isEditMode) {
            //编辑模式
            seedSpinner.setAdapter(dialogSeedAdapter);
            if (existingRecord != null) {
                // Selects the seed the record used, so SeedSelectListener shows the remaining
                // amount for that seed.
                seedSpinner.setSelection(ListIndexUtil.indexOfKey(existingRecord.getUsedKeyID(), dialogSeedAdapter));
            } else {
                seedSpinner.setSelection(0);
            }
        } else {
            //添加模式
            dialogSeedSpinner.setAdapter(dialogSeedAdapter);
            // Add mode always opens the dialog on the first seed.
            dialogSeedSpinner.setSelection(0);
        }
    }

    /**
     * 计算剩余量
     *
     * @param seedSpinner   套数
     * @param remainInput   剩余量文字框
     * @param amountUnitText 单位文字
     */
    void refreshStockDisplay(Spinner seedSpinner, EditText remainInput, TextView amountUnitText) {
        // Shared by the main form and the add dialog; availableAmount is overwritten by whichever
        // spinner changed last, and both validators compare against it.
        SpinnerItem seedItem = (SpinnerItem) seedSpinner.getSelectedItem();
        if (seedItem != null) {
            StockEntity seed = stockMap.get(seedItem.getTags()[0]);

            if (seed != null) {
                Double remaining = seed.getAmount();
                // A missing stock amount counts as 0.
                availableAmount = remaining == null ? 0 : remaining;

                //如果是编辑模式，且选择到了记录的套数，剩余量加上正在编辑的数量
                if (isEditMode && seed.getKeyId().equals(existingRecord.getUsedKeyID())) {
                    // The record's own weight was already taken out of this stock, so it is
                    // credited back: stock 40 with a recorded weight of 10 leaves 50 available to
                    // re-enter.
                    availableAmount += existingRecord.getWeight();
                }
                remainInput.setText(String.valueOf(availableAmount));
                amountUnitText.setText(seed.getAmountUnitName());
            }
        }
    }

    /**
     * 准备表单数据
     */
    private void preparePendingRecord() {
        // A new entity is made on each call, so nothing from an earlier failed submit carries
        // over.
        pendingRecord = new FishSeedToInsertEntity();
        if (!StringUtil.isBlankOrNull(seedId) && isEditMode) {
            pendingRecord.setSeedID(seedId);
        }
        if (!deleteMode) {
            //非删除模式
            fillPendingRecord(pendingRecord);
        }
    }

    /**
     * 提交申请记录，输入界面点击上报时触发
     */
    final void submitRecord() {
        // The button stays hidden and the progress bar shown until handleSaveResult restores them.
        actionButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        preparePendingRecord();

        if (isEditMode) {
            if (deleteMode) {
                //删除模式，生成删除参数
                pendingRecord = new FishSeedToInsertEntity();
                pendingRecord.setSeedID(seedId);
            } else {
                //编辑模式，锁定表格
                lockForm();
            }
            // The label of the chosen seed is copied into the read-only name field that lockForm
            // showed.
            SpinnerItem selectedSeed = (SpinnerItem) seedSpinner.getSelectedItem();
            if (selectedSeed != null) {
                seedNameInput.setText(selectedSeed.getText());
            }
        } else {
            //添加模式，填充对象列表
            lockForm();
            // Every item in the batch gets the same date, tank, company, type and adder.
            for (FishSeedToInsertEntity record : pendingRecords) {
                fillPendingRecord(record);
            }
        }

        //向服务器发送请求
        if (isEditMode && pendingRecord != null) {
            // In edit mode preparePendingRecord always sets pendingRecord, so edit posts one
            // object with Delete or Put; add mode posts the whole list with Post, and posts
            // nothing when the list is empty.
            String method = deleteMode ? "Delete" : "Put";
            ApiRequests.postObject(JsonUtil.toJsonObject(pendingRecord), "aptsSeed", method, new UpdateRecordCallback(this));
        } else if (!StringListUtils.isListEmpty(pendingRecords)) {
            ApiRequests.postArray(JsonUtil.toJsonArray(pendingRecords), "aptsSeed", "Post", new AddRecordCallback(this));
        }
    }

    /**
     * 验证增加项表单
     * @return validateSuccess
     */
    final boolean validateAddItem() {
        // Both objects are built on the first call and then reused on later calls.
        if (dialogAmountValidator == null) {
            dialogAmountValidator = new com.throrinstudio.android.common.libs.validator.c(dialogAmountInput);
            dialogAmountValidator.a(new com.throrinstudio.android.common.libs.validator.a.b(context,
                    R.string.validator_amount));
        }
        if (dialogAmountValidator.a()) {
            if (dialogRemainingValidator == null) {
                dialogRemainingValidator = new com.throrinstudio.android.common.libs.validator.c(dialogRemainingInput);
                dialogRemainingValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(context,
                        R.string.validator_remaining));
            }
            // Runs only after the first object returns true; amount 12 against availableAmount 10
            // passes false to the remaining object and returns false, while 10 passes, since only
            // a greater amount fails.
            if (Double.parseDouble(dialogAmountInput.getText().toString()) > availableAmount) {
                dialogRemainingValidator.a(false);
            } else {
                dialogRemainingValidator.a(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 验证领用时间和领用重量
     * @return validateSuccess
     */
    final boolean validateForm() {
        // Built on the first call and reused afterwards, like the dialog validators.
        if (dateValidator == null) {
            dateValidator = new com.throrinstudio.android.common.libs.validator.c(useDateText);
            dateValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(context,
                    R.string.validator_consuming_date));
        }

        // Add mode needs only the date here; the amount of each item was already checked in
        // validateAddItem.
        if (dateValidator.a()) {
            if (isEditMode) {
                if (amountValidator == null) {
                    amountValidator = new com.throrinstudio.android.common.libs.validator.c(amountInput);
                    amountValidator.a(new com.throrinstudio.android.common.libs.validator.a.b(context,
                            R.string.validator_amount));
                }
                if (amountValidator.a()) {
                    if (remainingValidator == null) {
                        remainingValidator = new com.throrinstudio.android.common.libs.validator.c(remainingInput);
                        remainingValidator.a(new com.throrinstudio.android.common.libs.validator.a.a(context,
                                R.string.validator_remaining));
                    }
                    // Same rule as in the dialog: an amount above availableAmount fails, so 10.5
                    // against 10 fails.
                    if (ParseUtils.parseDouble(amountInput.getText().toString()) > availableAmount) {
                        remainingValidator.a(false);
                    } else {
                        remainingValidator.a(true);
                        return true;
                    }
                }
            } else {
                return true;
            }
        }
        return false;
    }
}
