/*
 * Shows a form for a monthly or yearly work summary that either creates a new summary or opens an
 * existing one read-only so it can be edited or deleted. onCreate reads the mode and summary ID
 * from the intent, builds the spinners, binds the listeners and, in edit mode, loads the stored
 * summary on a pool thread. The right toolbar button is rewired as the mode changes: enableEditing
 * points it at the save listener, and submit either saves the entity built from the form or, when
 * updating is set, deletes by ID. onSubmitSuccess and onSubmitError then end the screen or restore
 * it after the request.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.FSP_SummaryEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ListIndexUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.ThreadPoolUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 总结编辑/上传界面
 */
public class ConclusionEditUploadActivity extends BaseActivity {

    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton optionalButton;
    private ProgressBar progressBar;
    /**
     * 总结类型选择
     */
    Spinner typeSpinner;
    private StyledSpinnerAdapter typeAdapter;
    /**
     * 总结月份选择
     */
    Spinner monthSpinner;
    private StyledSpinnerAdapter monthAdapter;
    /**
     * 总结年份选择
     */
    private Spinner yearSpinner;
    private StyledSpinnerAdapter yearAdapter;
    /**
     * 总结标题
     */
    private EditText titleEdit;
    /**
     * 总结内容
     */
    private EditText contentEdit;
    /**
     * 表单验证器
     */
    private com.throrinstudio.android.common.libs.validator.c validator;
    /**
     * 是否是编辑模式
     */
    private boolean editMode = false;
    SqliteDAO dao;
    long userId;
    private String token;
    /**
     * 总结ID
     */
    String summaryId;
    /**
     * 标记是否是删除
     */
    boolean updating = false;
    /**
     * 编辑模式下的操作对话框
     */
    BottomActionDialog confirmDialog;
    /**
     * 总结实体
     */
    FSP_SummaryEntity entity;
    /**
     * 临时记录即将提交的总结实体对象
     */
    private FSP_SummaryEntity pendingEntity;

    /**
     * 初始化按钮点击事件
     */
    private void bindListeners() {
        // Back, history and type-selection listeners are attached in both modes; only the right
        // button's listener depends on the mode.
        leftButton.setOnClickListener(new ConclusionBackClickListener(this));
        optionalButton
                .setOnClickListener(new ConclusionHistoryClickListener(this));
        typeSpinner
                .setOnItemSelectedListener(new ConclusionTypeSelectListener(this));
        if (editMode) {
            rightButton
                    .setOnClickListener(new ConclusionHideKeyboardListener(
                            this));
            // confirmDialog is created by initViews only in edit mode, so its listeners are set
            // only in this branch and initViews must run before this method.
            confirmDialog
                    .setDeleteListener(new ConclusionDeleteClickListener(this));
            confirmDialog
                    .setEditListener(new ConclusionCancelClickListener(this));
        } else {
            rightButton
                    .setOnClickListener(new ConclusionValidateClickListener(
                            this));
        }
    }

    /**
     * 构建总结对象
     *
     * @return 请求的对应格式总结对象
     */
    private FSP_SummaryEntity buildEntity() {
        // In edit mode the existing summary ID is carried along; for a new summary it stays unset.
        FSP_SummaryEntity entity = new FSP_SummaryEntity();
        if (editMode) {
            entity.setSummary_ID(summaryId);
        }
        entity.setSummary_Content(contentEdit.getText().toString());
        // Each spinner keeps its value in the first tag, so the entity gets keys rather than
        // labels: 五月 gives "5", 年总结 gives "01", and a year item gives the year text itself.
        entity.setSummary_Month(((SpinnerItem) monthSpinner.getSelectedItem())
                .getTags()[0]);
        entity.setSummary_Title(titleEdit.getText().toString());
        entity.setSummary_Type(((SpinnerItem) typeSpinner.getSelectedItem())
                .getTags()[0]);
        entity.setSummary_Year(((SpinnerItem) yearSpinner.getSelectedItem())
                .getTags()[0]);
        return entity;
    }

    /**
     * A failed save re-enables the form that submit locked. A failed delete only clears updating,
     * so the next submit takes the save path again.
     */
    final void onSubmitError() {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ToastUtil.showToast(R.string.add_record_error);
        if (!updating) {
            enableEditing();
        } else {
            updating = false;
        }
    }

    /**
     * 提交成功
     */
    final void onSubmitSuccess() {
        // The HasRecordUpdated extra is added only after a delete; a save returns RESULT_OK with
        // an empty intent.
        Intent data = new Intent();
        if (updating) {
            data.putExtra("HasRecordUpdated", true);
        }
        setResult(Activity.RESULT_OK, data);
        ActivityLauncher.finishActivity(this);
    }

    /**
     * 设置初始化数据
     *
     * @param summary 总结实体
     */
    private void fillForm(FSP_SummaryEntity summary) {
        // The spinners pick their positions by looking up the entity's stored keys in each
        // adapter.
        titleEdit.setText(summary.getSummary_Title());
        contentEdit.setText(summary.getSummary_Content());
        monthSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(
                summary.getSummary_Month(), monthAdapter));
        // A stored year that the list doesn't offer, such as an older one, is added in front.
        yearSpinner.setSelection(ListIndexUtil.indexOfKeyAddingMissing(
                summary.getSummary_Year(), yearAdapter));
        typeSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(
                summary.getSummary_Type(), typeAdapter));
    }

    // 供同包的加载任务回填表单
    static void fillFormFromEntity(ConclusionEditUploadActivity activity, FSP_SummaryEntity summary) {
        activity.fillForm(summary);
    }

    /**
     * 加载总结内容
     */
    private void loadSummary() {
        // ConclusionLoadRunnable is given this activity and runs on the shared thread pool, off
        // the main thread.
        ThreadPoolUtil.execute(new ConclusionLoadRunnable(this));
    }

    final void enableEditing() {
        // The confirm icon and the save listener replace the icon and listener that initViews and
        // bindListeners set, so the next tap saves.
        rightButton.setImageResource(R.drawable.confirm_button_selector);
        rightButton
                .setOnClickListener(new ConclusionSaveClickListener(this));
        if (!editMode) {
            optionalButton.setVisibility(View.VISIBLE);
        }
        // Unlocks every field and each adapter's check flag, the reverse of setFormEnabled(true).
        titleEdit.setEnabled(true);
        contentEdit.setEnabled(true);
        monthSpinner.setEnabled(true);
        monthAdapter.setCheckEnabled(true);
        yearSpinner.setEnabled(true);
        yearAdapter.setCheckEnabled(true);
        typeSpinner.setEnabled(true);
        typeAdapter.setCheckEnabled(true);
        if (!editMode) {
            optionalButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置界面不可编辑
     */
    private void setFormEnabled(boolean disable) {
        // All fields are disabled whatever the argument; disable only decides whether the
        // adapters' check flags are turned off too. initViews passes false in edit mode, and
        // submit passes true.
        titleEdit.setEnabled(false);
        contentEdit.setEnabled(false);
        monthSpinner.setEnabled(false);
        yearSpinner.setEnabled(false);
        typeSpinner.setEnabled(false);
        if (disable) {
            monthAdapter.setCheckEnabled(false);
            yearAdapter.setCheckEnabled(false);
            typeAdapter.setCheckEnabled(false);
        }
        // The history button is hidden only for a new summary; in edit mode initViews has already
        // hidden it.
        if (!editMode) {
            optionalButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化总结内容View
     */
    private void initViews() {
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        optionalButton = (ImageButton) findViewById(R.id.actionbar_optional_btn);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        typeSpinner = (Spinner) findViewById(R.id.conclusion_type);
        //初始化类型Spinner数据
        ArrayList<SpinnerItem> typeList = new ArrayList<>();
        // The tag arrays hold the keys that buildEntity copies into the entity: 00 for a monthly
        // summary, 01 for a yearly one.
        typeList.add(new SpinnerItem("月总结", new String[]{"00"}));
        typeList.add(new SpinnerItem("年总结", new String[]{"01"}));
        // The last argument is true only when a new summary is being created; the same applies to
        // the year and month adapters.
        typeAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                R.layout.styled_spinner_item, R.id.spinner_item_text,
                typeList, !editMode);
        typeSpinner.setAdapter(typeAdapter);
        yearSpinner = (Spinner) findViewById(R.id.conclusion_year);
        //初始化年份Spinner
        ArrayList<SpinnerItem> yearList = new ArrayList<>();
        // The year list offers the previous year, the current year and the next one, for example 3
        // entries, one per year.
        int currentYear = Calendar.getInstance(Locale.CHINA).get(
                Calendar.YEAR);
        yearList.add(new SpinnerItem(String.valueOf(currentYear - 1),
                new String[]{String.valueOf(currentYear - 1)}));
        yearList.add(new SpinnerItem(String.valueOf(currentYear),
                new String[]{String.valueOf(currentYear)}));
        yearList.add(new SpinnerItem(String.valueOf(currentYear + 1),
                new String[]{String.valueOf(currentYear + 1)}));
        yearAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                R.layout.styled_spinner_item, R.id.spinner_item_text,
                yearList, !editMode);
        yearSpinner.setAdapter(yearAdapter);
        monthSpinner = (Spinner) findViewById(R.id.conclusion_month);
        //初始化月份Spinner
        ArrayList<SpinnerItem> monthList = new ArrayList<>();
        // Month keys run from 1 to 12, with no leading zero.
        monthList.add(new SpinnerItem("一月", new String[]{"1"}));
        monthList.add(new SpinnerItem("二月", new String[]{"2"}));
        monthList.add(new SpinnerItem("三月", new String[]{"3"}));
        monthList.add(new SpinnerItem("四月", new String[]{"4"}));
        monthList.add(new SpinnerItem("五月", new String[]{"5"}));
        monthList.add(new SpinnerItem("六月", new String[]{"6"}));
        monthList.add(new SpinnerItem("七月", new String[]{"7"}));
        monthList.add(new SpinnerItem("八月", new String[]{"8"}));
        monthList.add(new SpinnerItem("九月", new String[]{"9"}));
        monthList.add(new SpinnerItem("十月", new String[]{"10"}));
        monthList.add(new SpinnerItem("十一月", new String[]{"11"}));
        monthList.add(new SpinnerItem("十二月", new String[]{"12"}));
        monthAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                R.layout.styled_spinner_item, R.id.spinner_item_text,
                monthList, !editMode);
        monthSpinner.setAdapter(monthAdapter);
        titleEdit = (EditText) findViewById(R.id.conclusion_title);
        contentEdit = (EditText) findViewById(R.id.conclusion_content);
        // 如果是编辑模式，初始化操作对话框、设置不可编辑
        if (editMode) {
            // Edit mode opens read-only: the dialog hides its add action, the right button shows
            // the edit icon, and the fields are locked while the adapters' check flags are left
            // on.
            confirmDialog = new BottomActionDialog(this);
            confirmDialog.setAddVisible(false);
            rightButton.setImageResource(R.drawable.edit_button_selector);
            optionalButton.setVisibility(View.INVISIBLE);
            setFormEnabled(false);
        } else {
            // Calendar.MONTH is zero-based while index 0 here is 一月, so this selects the previous
            // month. For example, in May MONTH is 4 and index 3 is 四月; in January it is 十二月.
            int currentMonth = Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH);
            monthSpinner.setSelection((currentMonth + 11) % 12);
            // Index 0 is the previous year. In January, when 十二月 is selected, the previous year is
            // chosen too; in every other month the current year at index 1 is chosen.
            yearSpinner.setSelection(currentMonth == 0 ? 0 : 1);
        }
    }

    /**
     * 根据输入内容上传总结，或删除当前总结
     */
    final void submit() {
        // The button stays hidden while the request runs; onSubmitError shows it again.
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A delete sends only the summary ID. A save sends every field read from the form and
        // locks the form, including the adapters' check flags.
        if (updating) {
            pendingEntity = new FSP_SummaryEntity();
            pendingEntity.setSummary_ID(summaryId);
        } else {
            pendingEntity = buildEntity();
            setFormEnabled(true);
        }
        if (!updating) { //上传
            FspApi.saveSummary(JsonUtil.toJsonObject(pendingEntity), token,
                    new ConclusionEditUploadCallback(this));
        } else { //删除
            FspApi.deleteSummary(JsonUtil.toJsonObject(pendingEntity), token,
                    new ConclusionDeleteCallback(this));
        }
    }

    final boolean validate() {
        // The validator is created on the first call and kept in the field, so later calls reuse
        // the same instance built around contentEdit.
        if (validator == null) {
            validator = new com.throrinstudio.android.common.libs.validator.c(contentEdit);
            validator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                    R.string.validator_log_content));
        }
        return validator.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_fish_log_conclusion_upload,
                R.id.toolbar);
        // The stored token is passed with each save or delete request.
        token = PrefsUtils.getString2("TokenID");
        userId = PrefsUtils.getLong2("UserID");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, editMode stays false and summaryId null, so the form creates a new
            // summary. editMode must be set before initViews and bindListeners, because both
            // branch on it.
            editMode = bundle
                    .getBoolean("isEditMode");
            summaryId = bundle.getString("keyID");
        }
        dao = SqliteDAO.getInstance();
        initViews();
        bindListeners();
        if (editMode) {
            loadSummary();
        }
    }

    @Override
    public void handleBack() {
        // The back key runs the same listener as the toolbar's back button.
        leftButton.performClick();
    }
}
