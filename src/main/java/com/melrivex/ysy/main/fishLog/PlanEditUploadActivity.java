/*
 * Screen for creating a work plan, or for viewing and then changing or deleting an existing one.
 * isEditMode and planId come from the intent; in edit mode the plan is read from the local table
 * "FSPPlan"+userId on a pool thread, the inputs start disabled, and a bottom menu offers delete
 * and edit. submitPlan sends either a full plan or an ID-only plan to FspApi.savePlan or
 * deletePlan according to isDeleting. onSubmitError and finishWithResult are package-visible so
 * other classes in the package can finish or undo a submit.
 */
package com.melrivex.ysy.main.fishLog;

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
import com.melrivex.ysy.bean.FSP_PlanEntity;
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

public class PlanEditUploadActivity extends BaseActivity{

	private EditText titleEdit;
	/**
	 * Package-visible so listeners in this package can read the selected type and change the month
	 * spinner.
	 */
	Spinner typeSpinner,monthSpinner;
	private EditText contentEdit;
	private Spinner yearSpinner;
	private StyledSpinnerAdapter typeAdapter;
	private String tokenId;
	private ImageButton backButton;
	private ImageButton rightButton;
	private ImageButton optionalButton;
	private ProgressBar progressBar;
	private String planId;
	/**
	 * Must be read from the intent before initViews, because the adapters and the button setup
	 * depend on it.
	 */
	private boolean isEditMode=false;

	/** 标准化输入 **/
	private com.throrinstudio.android.common.libs.validator.c validator;
	private StyledSpinnerAdapter monthAdapter;
	 SqliteDAO dao;
	FSP_PlanEntity planEntity;
	long userId;
	BottomActionDialog bottomMenu;
	/**
	 * Picks which request submitPlan sends. onSubmitError resets it to false after a failed
	 * delete.
	 */
	boolean isDeleting=false;
	/**
	 * Holds the last entity sent; it is replaced on every submitPlan call.
	 */
	private FSP_PlanEntity submitEntity;
	private StyledSpinnerAdapter yearAdapter;
	
	private void fillForm(FSP_PlanEntity plan){
		titleEdit.setText(plan.getPlan_Title());
		contentEdit.setText(plan.getPlan_Content());
		monthSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(plan.getPlan_Month(), monthAdapter));
		// A stored year that the list doesn't offer, such as an older one, is added in front.
		yearSpinner.setSelection(ListIndexUtil.indexOfKeyAddingMissing(plan.getPlan_Year(), yearAdapter));
		typeSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(plan.getPlan_Type(), typeAdapter));
	}
	
	/**
	 * The five inputs are disabled whatever the argument is. The flag only decides whether the
	 * adapters' check state is turned off as well.
	 */
	private void setFormEditable(boolean disableChecker){
		titleEdit.setEnabled(false);
		contentEdit.setEnabled(false);
		monthSpinner.setEnabled(false);
		yearSpinner.setEnabled(false);
		typeSpinner.setEnabled(false);
		if(disableChecker){
			monthAdapter.setCheckEnabled(false);
			yearAdapter.setCheckEnabled(false);
			typeAdapter.setCheckEnabled(false);
		}
		// For a new plan, locking the form also hides the history button.
		if(!isEditMode)
			optionalButton.setVisibility(View.INVISIBLE);
	}

	// 供同包的加载任务回填表单
	static void fillFormFromEntity(PlanEditUploadActivity activity, FSP_PlanEntity plan){
		activity.fillForm(plan);
	}
	
	private void initViews(){
		/**** 标题栏 **************************/
			backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
			rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
			optionalButton = (ImageButton) findViewById(R.id.actionbar_optional_btn);
			progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);

		/******* 单元填写********************/
		/**处理类别选项*/
			typeSpinner = (Spinner) findViewById(R.id.plan_type);
			// 定义适配器
			ArrayList<SpinnerItem> typeList = new ArrayList<SpinnerItem>();
			typeList.add(new SpinnerItem("月计划", new String[]{"00"}));
			typeList.add(new SpinnerItem("年计划", new String[]{"01"}));
			
			// The last argument, !isEditMode, is true for a new plan and false in edit mode, where
			// the form starts locked.
			typeAdapter = new StyledSpinnerAdapter(this,R.layout.styled_spinner,R.id.spinner_text,R.id.spinner_icon, R.layout.styled_spinner_item,R.id.spinner_item_text,typeList,!isEditMode);
			
			typeSpinner.setAdapter(typeAdapter);

		/**处理年份选项*/
			yearSpinner = (Spinner) findViewById(R.id.plan_year);			
			// 定义适配器
			ArrayList<SpinnerItem> yearList = new ArrayList<SpinnerItem>();
			// The year list holds only the current year and the next; each label is also its key.
			// In 2030, for example, it holds "2030" and "2031".
			int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
			// 预先准备字符串数组，存放年份
			yearList.add(new SpinnerItem(String.valueOf(year),new String[]{String.valueOf(year)}));
			yearList.add(new SpinnerItem(String.valueOf(year+1),new String[]{String.valueOf(year+1)}));
				
			yearAdapter = new StyledSpinnerAdapter(this,R.layout.styled_spinner,R.id.spinner_text,R.id.spinner_icon,
					 R.layout.styled_spinner_item,
					 R.id.spinner_item_text,
					 yearList,!isEditMode);
			
			yearSpinner.setAdapter(yearAdapter);
			
		/**处理月份选项*/
			monthSpinner = (Spinner) findViewById(R.id.plan_month);					
			// 定义适配器
			ArrayList<SpinnerItem> monthList = new ArrayList<SpinnerItem>();
			// Keys "1" to "12" sit at indexes 0 to 11, matching Calendar.MONTH: in March, MONTH is
			// 2 and index 2 is key "3".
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
			monthList.add(new SpinnerItem("十一月",new String[]{"11"}));
			monthList.add(new SpinnerItem("十二月",new String[]{"12"}));
				
			monthAdapter = new StyledSpinnerAdapter(this,R.layout.styled_spinner,
													R.id.spinner_text,
													R.id.spinner_icon, 
													R.layout.styled_spinner_item,
													R.id.spinner_item_text,
													monthList,
													!isEditMode);
			
			monthSpinner.setAdapter(monthAdapter);
			
		/** 处理工作计划标题填写*/
			titleEdit=(EditText)findViewById(R.id.plan_title);

		/** 处理工作计划内容填写*/
			contentEdit=(EditText)findViewById(R.id.plan_content);

			
			// bottomMenu is created only in edit mode; bindListeners depends on that and must run
			// after this.
			if(isEditMode){
				bottomMenu=new BottomActionDialog(this);
				bottomMenu.setAddVisible(false);
				rightButton.setImageResource(R.drawable.edit_button_selector);
				optionalButton.setVisibility(View.INVISIBLE);
				// Passing false locks the inputs but leaves the adapters' check state as set at
				// construction.
				setFormEditable(false);
			}else{
				Calendar now=Calendar.getInstance(Locale.CHINA);
				int month =now.get(Calendar.MONTH);// Calendar.MONTH从0开始，正好对应月份列表的下标
				monthSpinner.setSelection(month);				
			}
			
	}
	
	/**
	 * Unlocks every input and adapter check, and points the right button at
	 * PlanEditSubmitClickListener, replacing the earlier save or menu listener.
	 */
	final void enableEditing() {
		// 右侧按钮切换为"确认"
		rightButton.setImageResource(R.drawable.confirm_button_selector);
		rightButton.setOnClickListener(new PlanEditSubmitClickListener(this));
		if (!isEditMode){
			optionalButton.setVisibility(View.VISIBLE);
		}
		titleEdit.setEnabled(true);
		contentEdit.setEnabled(true);
		monthSpinner.setEnabled(true);
		monthAdapter.setCheckEnabled(true);
		yearSpinner.setEnabled(true);
		yearAdapter.setCheckEnabled(true);
		typeSpinner.setEnabled(true);
		typeAdapter.setCheckEnabled(true);
		if (!isEditMode) {
			optionalButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Listener wiring depends on isEditMode and on bottomMenu, so it must run after initViews.
	 */
	private void bindListeners(){
		
		// 返回键手势事件
		backButton.setOnClickListener(new PlanEditBackClickListener(this));
	
		
		
		optionalButton.setOnClickListener(new PlanEditOpenHistoryClickListener(this));
		
		typeSpinner.setOnItemSelectedListener(new PlanEditItemSelectedListener(this));
		if(isEditMode){
			// In edit mode the right button gets the keyboard-hiding click listener, and the
			// bottom menu gets delete and edit listeners; a new plan saves straight from the right
			// button.
			rightButton.setOnClickListener(new PlanEditHideKeyboardClickListener(this));
			bottomMenu.setDeleteListener(new PlanEditDeleteClickListener(this));
			bottomMenu.setEditListener(new PlanEditRefreshClickListener(this));
		}else{
			// "保存"KEY保存键监听事件
			rightButton.setOnClickListener(new PlanEditSaveClickListener(this));
		}
	}
	

	
	/**
	 * Each choice is saved by its first tag, not its label: choosing "三月" stores month "3".
	 */
	private FSP_PlanEntity buildEntity(){
		FSP_PlanEntity plan=new FSP_PlanEntity();
		// Only an existing plan carries its ID; a new plan goes out without one.
		if(isEditMode)
			plan.setPlan_ID(planId);
		plan.setPlan_Content(contentEdit.getText().toString());
		plan.setPlan_Month(((SpinnerItem) monthSpinner.getSelectedItem()).getTags()[0]);
		plan.setPlan_Title(titleEdit.getText().toString());
		plan.setPlan_Type(((SpinnerItem) typeSpinner.getSelectedItem()).getTags()[0]);
		plan.setPlan_Year(((SpinnerItem) yearSpinner.getSelectedItem()).getTags()[0]);
		return plan;
	}

	/**
	 * The validator is built on first use and reused after that, so the content rule is attached
	 * once.
	 */
	final boolean validateContent() {
		if (validator == null) {
			validator = new com.throrinstudio.android.common.libs.validator.c(contentEdit);
			validator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,R.string.validator_log_content));
		}
		return validator.a();
	}
	
	/**
	 * Hides the right button and shows progress until the result callback answers.
	 */
	final void submitPlan(){
		rightButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// A delete sends an entity holding only the plan ID; a save builds the full entity from
		// the form and then locks it so it can't be changed mid-request.
		if(isDeleting){
			submitEntity=new FSP_PlanEntity();
			submitEntity.setPlan_ID(planId);
		}else{
			submitEntity=buildEntity();
			setFormEditable(true);
		}
		if(!isDeleting)
			FspApi.savePlan(JsonUtil.toJsonObject(submitEntity), tokenId, new PlanEditAddResultCallback(this));
		else
			FspApi.deletePlan(JsonUtil.toJsonObject(submitEntity), tokenId, new PlanEditDeleteResultCallback(this));
	}
	
	/**
	 * Restores the right button and hides progress. A failed save unlocks the form for another
	 * try; a failed delete only clears isDeleting, so the next submit saves again.
	 */
	final void onSubmitError(){
		ToastUtil.showToast(R.string.add_record_error);
		rightButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if(!isDeleting){
			enableEditing();						
		}else{
			isDeleting=false;
			
		}
	}
	
	final void finishWithResult(){
		Intent returnIntent=new Intent();
		// The "HasRecordUpdated" extra is added only after a delete; a save returns RESULT_OK with
		// no extras.
		if(isDeleting){
			returnIntent.putExtra("HasRecordUpdated", true);
		}
		setResult(RESULT_OK,returnIntent);
		ActivityLauncher.finishActivity(this);

	}
	
	private void loadExistingPlan(){
		ThreadPoolUtil.execute(new PlanEditLoadRunnable(this));
	}
	
	/**
	 * Meant for the load runnable, which runs on a pool thread; an entity holding only planId
	 * serves as the primary-key probe.
	 */
	final FSP_PlanEntity loadPlanFromDb(){
		FSP_PlanEntity tmpEntity=new FSP_PlanEntity();
		tmpEntity.setPlan_ID(planId);
		return dao.loadByPrimaryKey(tmpEntity, "FSPPlan"+userId);
	}

	// 加个返回事件
	@Override
	public void handleBack() {
		// The back key goes through the back button's click so both exits run the same listener.
		backButton.performClick();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentWithToolbar(R.layout.activity_fish_log_plan_upload,R.id.toolbar);
	
		tokenId = PrefsUtils.getString2("TokenID");
		userId=PrefsUtils.getLong2("UserID");
	
			/** 获取跳转页面的值 **/
			Bundle bunde = getIntent().getExtras();
			// With no extras, isEditMode stays false and planId stays null, so the screen opens as
			// a new plan.
			if(bunde!=null){
			isEditMode = bunde.getBoolean("isEditMode");
			planId=bunde.getString("keyID");
			}
		// dao is set before initViews and before the load task that reads it.
		dao=SqliteDAO.getInstance();
	
		initViews();
		bindListeners();
		
	// Only existing plans are loaded; a new plan keeps the current month chosen in initViews.
	if(isEditMode)
		loadExistingPlan();
	
}
}
