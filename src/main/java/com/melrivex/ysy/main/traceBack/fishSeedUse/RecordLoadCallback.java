/*
 * Finishes edit-mode setup once the stored record arrives: it parses Object into existingRecord,
 * shows it in a locked form, and builds the edit and delete menu. It then selects the record's
 * seed and shows its remaining stock before binding listeners. A load failure shows the network
 * error.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.View_SeedEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

class RecordLoadCallback implements JsonResponseCallback {
	
	final AddEditFishSeedUseRecordActivity activity;
	
	RecordLoadCallback(AddEditFishSeedUseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errMsg) {
		activity.showNetworkError();
	}

	@Override
	public void onResponse(org.json.JSONObject json) {
		activity.existingRecord = JsonUtil.fromJsonObject(json.optJSONObject("Object"), View_SeedEntity.class);
		// The form is locked first, so refreshSeedOptions below sees the tank spinner hidden and
		// keeps the seed as read-only text.
		activity.lockForm();
		
		activity.fillFromRecord(activity.existingRecord);
		
		// 初始化弹出菜单
		activity.editDeleteMenu = new BottomActionDialog(activity);
		activity.editDeleteMenu.setAddVisible(false);
		activity.actionButton.setImageResource(R.drawable.edit_button_selector);
		
		// 领用选择套数后，显示剩余量（点击编辑时也要显示）
		activity.seedSpinner.setOnItemSelectedListener(new SeedSelectListener(this));
		// existingRecord is set by now, which refreshSeedOptions needs in order to select the
		// record's seed.
		activity.refreshSeedOptions();
		activity.refreshStockDisplay(activity.seedSpinner, activity.remainingInput, activity.amountUnitText);
		
		// setListeners needs the menu built above.
		activity.setListeners();
		activity.actionButton.setVisibility(View.VISIBLE);
		activity.hideLoading();
	}

}
