/*
 * A form for one client, used either to create a client or to view, edit, delete and upload logs
 * for an existing one. onCreate reads the isEditMode, customerID and customerName extras and
 * resets the shared breeding-type selection. It then binds views before listeners, because
 * bindListeners uses the dialog that bindViews creates in edit mode. In edit mode the stored
 * customer is loaded from the per-user FSP_Customer table and shown. The right button starts as a
 * keyboard-hiding button, and enableEditing turns it into the submit button. submit either saves
 * the form or deletes the client, depending on saving. onSubmitFailed and finishWithResult restore
 * the form or close it with RESULT_OK.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.FSP_ClientEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

import java.util.LinkedHashMap;
import java.util.Set;

public class ClientEditUploadActivity extends BaseActivity {

	/**
	 * Set from the isEditMode extra. It chooses the button setup and decides whether a stored
	 * customer is loaded.
	 */
	private boolean editMode = false;

	private LinearLayout formLayout;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText areaEdit;
	private TextView breedView;
	private Button executeButton;

	private ImageButton leftButton;
	private ImageButton rightButton;

	private com.throrinstudio.android.common.libs.validator.c nameValidator;
	private com.throrinstudio.android.common.libs.validator.c phoneValidator;
	private com.throrinstudio.android.common.libs.validator.c addressValidator;
	private com.throrinstudio.android.common.libs.validator.c areaValidator;
	private com.throrinstudio.android.common.libs.validator.c breedValidator;
	/**
	 * Keys become the breed names and values the breed codes when buildEntity joins them. A result
	 * with request code 1 replaces this map with the shared selection.
	 */
	private LinkedHashMap<String, String> breedMap;

	private FSP_ClientEntity customerEntity;
	FSP_ClientEntity editedEntity;
	long userId;

	private String token;

	String customerId;
	String customerName;
	BottomActionDialog editDialog;
	private ProgressBar progressBar;

	/**
	 * When true, submit sends a delete carrying only customerId, and finishWithResult adds
	 * HasRecordUpdated. onSubmitFailed resets it to false.
	 */
	boolean saving = false;
SqliteDAO dao;
	/**
	 * In both branches the key comes from Customer_Breed and the value from Customer_BreedCode.
	 * For example, a breed of "Carp,Tilapia" with code "01,02" gives {Carp=01, Tilapia=02}. If
	 * only one of the two strings contains a comma, the whole strings become a single entry.
	 * Unequal piece counts add nothing, but the breed text is still shown.
	 */
	private void showEntity(FSP_ClientEntity entity) {
		nameEdit.setText(entity.getCustomer_CName());
		phoneEdit.setText(entity.getCustomer_Phone());
		addressEdit.setText(entity.getCustomer_Address());
		areaEdit.setText(entity.getCustomer_Area());

		String breedName = entity.getCustomer_Breed();
		String breedCode = entity.getCustomer_BreedCode();

		// When either string is blank, the method returns here, so breedView stays empty and
		// breedMap gets no entries.
		if (StringUtil.isBlankOrNull(breedCode) || StringUtil.isBlankOrNull(breedName)) {
			return;
		}

		if (breedCode.contains(",") && breedName.contains(",")) {
			String[] names = breedCode.split(",");
			String[] codes = breedName.split(",");

			// Make sure the array has the same length!
			if (names.length == codes.length) {
				for (int i = 0; i < names.length; i++) {
					String breedTypeName = names[i];
					String breedTypeCode = codes[i];
					breedMap.put(breedTypeCode.trim(), breedTypeName.trim());
				}
			}
		} else {
			String breedTypeName = breedName;
			String breedTypeCode = breedCode;
			breedMap.put(breedTypeName.trim(), breedTypeCode.trim());
		}

		breedView.setText(breedName);
	}

	private void setFieldsEnabled(boolean enabled) {
		nameEdit.setEnabled(false);
		phoneEdit.setEnabled(false);
		addressEdit.setEnabled(false);
		areaEdit.setEnabled(false);
		breedView.setEnabled(false);
	}

	/**
	 * Looks up by the Customer_ID primary key in this user's table. It depends on dao and userId,
	 * which onCreate sets first.
	 */
	private FSP_ClientEntity loadCustomer(String customerId) {
		FSP_ClientEntity entity = new FSP_ClientEntity();
		entity.setCustomer_ID(customerId);
		return dao.loadByPrimaryKey(entity, "FSP_Customer" + userId);
	}

	/**
	 * Must run after setContentWithToolbar, because every lookup targets that layout.
	 */
	private void bindViews() {
		leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
		rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);

		progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
		formLayout = (LinearLayout) findViewById(R.id.edit_fish_log_client_linear_layout);
		nameEdit = (EditText) findViewById(R.id.edit_fish_log_client_name);
		phoneEdit = (EditText) findViewById(R.id.edit_fish_log_client_phone);
		addressEdit = (EditText) findViewById(R.id.edit_fish_log_client_add);
		areaEdit = (EditText) findViewById(R.id.edit_fish_log_client_area);
		breedView = (TextView) findViewById(R.id.edit_fish_log_client_breeding_types);
		executeButton = (Button) findViewById(R.id.execute_task_btn);

		// Only edit mode creates editDialog. bindListeners dereferences it under the same
		// condition.
		if (editMode) {
			editDialog = new BottomActionDialog(this);
			editDialog.setCancelable(false);

			executeButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(R.drawable.edit_button_selector);
			setFieldsEnabled(false);
		}
	}

	/**
	 * Replaces the right button's listener with SubmitClickListener, enables the five fields and
	 * hides the execute button.
	 */
	final void enableEditing() {
		// Switch icon.
		rightButton.setImageResource(R.drawable.confirm_button_selector);
		rightButton.setOnClickListener(new SubmitClickListener(this));

		nameEdit.setEnabled(true);
		phoneEdit.setEnabled(true);
		addressEdit.setEnabled(true);
		areaEdit.setEnabled(true);
		breedView.setEnabled(true);

		if (executeButton.getVisibility() == View.VISIBLE) {
			executeButton.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		leftButton.setOnClickListener(new ClientCloseListener(this));
		breedView.setOnClickListener(new OpenBreedingTypeListener(this));

		if (editMode) {
			rightButton.setOnClickListener(new HideKeyboardClickListener(this));
			editDialog.setFirstActionListener(new ClientDeleteClickListener(this));
			editDialog.setSecondActionListener(new ClientResetListener(this));
			executeButton.setOnClickListener(new OpenLogUploadListener(this));
		} else {
			rightButton.setOnClickListener(new ClientSaveClickListener(this));
		}
	}

	/**
	 * Builds a client entity from the form fields. In edit mode the current
	 * customer ID is kept.
	 */
	private FSP_ClientEntity buildEntity() {
		FSP_ClientEntity entity = new FSP_ClientEntity();

		if (editMode) {
			entity.setCustomer_ID(customerId);
		}

		entity.setCustomer_CName(nameEdit.getText().toString());
		entity.setCustomer_Phone(phoneEdit.getText().toString());
		entity.setCustomer_Address(addressEdit.getText().toString());
		entity.setCustomer_Area(areaEdit.getText().toString());
		// This value is overwritten below by the names joined from breedMap.
		entity.setCustomer_Breed(breedView.getText().toString());

		StringBuffer breedNames = new StringBuffer();
		StringBuffer breedCodes = new StringBuffer();
		
		// A comma goes between entries only: i is counted against the size, so none follows the
		// last entry. {Carp=01, Tilapia=02} becomes "Carp,Tilapia" and "01,02". An empty map
		// leaves both strings empty.
		if (!MapUtils.isMapEmpty(breedMap)) {
			Set<String> keySet = breedMap.keySet();
			int size = keySet.size();
			int i = 0;

			for (String key : keySet) {
				breedNames.append(key);
				breedCodes.append(breedMap.get(key));

				i++;
				if (i < size) {
					breedNames.append(",");
					breedCodes.append(",");
				}
			}
		}
		entity.setCustomer_Breed(breedNames.toString());
		entity.setCustomer_BreedCode(breedCodes.toString());
		return entity;
	}

	/**
	 * Each validator is built on the first call and kept. The fields are checked in the order
	 * name, phone, address, area, breed, and the first a() that returns false ends the method.
	 */
	final boolean validateInputs() {
		if (nameValidator == null) {
			nameValidator = new com.throrinstudio.android.common.libs.validator.c(nameEdit);
			nameValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_client));
		}
		if (!nameValidator.a()) {
			return false;
		}

		if (phoneValidator == null) {
			phoneValidator = new com.throrinstudio.android.common.libs.validator.c(phoneEdit);
			phoneValidator.a(new com.throrinstudio.android.common.libs.validator.a.d(this, R.string.validator_tel));
		}
		if (!phoneValidator.a()) {
			return false;
		}

		if (addressValidator == null) {
			addressValidator = new com.throrinstudio.android.common.libs.validator.c(addressEdit);
			addressValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
					R.string.validator_company_address));
		}
		if (!addressValidator.a()) {
			return false;
		}

		if (areaValidator == null) {
			areaValidator = new com.throrinstudio.android.common.libs.validator.c(areaEdit);
			areaValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_area));
		}
		if (!areaValidator.a()) {
			return false;
		}

		if (breedValidator == null) {
			breedValidator = new com.throrinstudio.android.common.libs.validator.c(breedView);
			breedValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
					R.string.validator_species));
		}
		if (!breedValidator.a()) {
			return false;
		}

		return true;
	}

	/**
	 * The right button is hidden and the progress bar shown until a response arrives.
	 * onSubmitFailed brings the button back.
	 */
	final void submit() {
		rightButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		if (saving) {
			editedEntity=new FSP_ClientEntity();
			editedEntity.setCustomer_ID(customerId);
		} else {
			editedEntity = buildEntity();
			setFieldsEnabled(true);
		}

		if (!saving) {
			FspApi.saveCustomer(JsonUtil.toJsonObject(editedEntity), token, new AddRecordResponseListener(this));
		} else {
			FspApi.deleteCustomer(JsonUtil.toJsonObject(editedEntity), token, new ClientDeleteResponseListener(this));
		}
	}

	/**
	 * After a failed save, editing is switched back on. After a failed delete, saving is cleared
	 * so the next submit sends a save.
	 */
	final void onSubmitFailed() {
		rightButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		ToastUtil.showToast(R.string.add_record_error);
		if (!saving) {
			enableEditing();
		} else {
			saving = false;
		}
	}

	final void finishWithResult() {
		Intent data = new Intent();

		// Tell the caller that the record was updated.
		if (saving) {
			data.putExtra("HasRecordUpdated", true);
		}

		setResult(RESULT_OK, data);
		ActivityLauncher.finishActivity(ClientEditUploadActivity.this);
	}

	@Override
	public void handleBack() {
		leftButton.performClick();
	}

	/**
	 * Request code 1 reloads breedMap from the shared selection and shows its keys. The breed
	 * check is rerun only if validateInputs has already created breedValidator.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1: {
				breedMap = BreedingTypeSelection.getInstance().getSelectedTypes();
				String breedTypesStr = MapUtils.joinKeys(breedMap);
				breedView.setText(breedTypesStr);

				if (breedValidator != null) {
					breedValidator.a();
				}

				break;
			}
			default: {
				break;
			}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_fish_log_client_upload, R.id.toolbar);
		token = PrefsUtils.getString2("TokenID");
		userId = PrefsUtils.getLong2("UserID");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			editMode = bundle.getBoolean("isEditMode");
			customerId = bundle.getString("customerID", "");
			customerName = bundle.getString("customerName", "");
		}

		dao = SqliteDAO.getInstance();

		// The shared selection is cleared before breedMap is taken from it, and before showEntity
		// adds the stored breeds.
		BreedingTypeSelection.getInstance().clear();
		breedMap = BreedingTypeSelection.getInstance().getSelectedTypes();

		bindViews();
		bindListeners();

		if (editMode) {
			customerEntity = loadCustomer(customerId);
			showEntity(customerEntity);
			formLayout.requestFocus();
		}
	}
}
