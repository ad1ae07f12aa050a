/*
 * Builds one checkable list row for a DTU data entity. The row shows the entity's description, pH,
 * dissolved oxygen, temperature, optional salinity and the alarm ranges from the entity's config.
 * The checked state lives in the item itself. Identity in the shared checked set is the entity id,
 * through equals and hashCode, so a newly built item for an entity already in the set takes its
 * place and starts checked. getView reuses a recycled row through the ViewHolder tag and rebinds
 * every field on each call.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.StringUtil;

import java.util.HashSet;

public class DtuDataItem implements IDtuDeviceItem{

	/**
	 * Selection state of this row. The checkbox listener writes it, and every bind reads it back
	 * so recycled rows show the right state.
	 */
	boolean checked;

	private DTUDataEntity entity;

	public DtuDataItem(DTUDataEntity entity, HashSet<IDtuDeviceItem> checkedSet) {
		this.entity = entity;

		// contains matches by entity id, so an older item for the same entity counts. Removing and
		// re-adding swaps that older instance for this one, so the set holds the item whose
		// checked flag the UI now drives.
		if (checkedSet.contains(this)) {
			checkedSet.remove(this);
			checkedSet.add(this);
			this.checked = true;
		}
	}

	public DTUDataEntity getEntity() {
		return entity;
	}

	@Override
	public View getView(LayoutInflater layoutInflater, final int position,
			View convertView) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.dtu_env_list_item, null);

			viewHolder = new ViewHolder();
			viewHolder.dtu_env_check = (CheckBox) convertView
					.findViewById(R.id.dtu_env_check);

			viewHolder.dtu_env_desc = (TextView) convertView
					.findViewById(R.id.dtu_env_desc);
			viewHolder.dtu_env_ph = (TextView) convertView
					.findViewById(R.id.dtu_env_ph);
			viewHolder.dtu_env_do = (TextView) convertView
					.findViewById(R.id.dtu_env_do);
			viewHolder.dtu_env_temp = (TextView) convertView
					.findViewById(R.id.dtu_env_temp);
			viewHolder.dtu_env_salinity_layout = (LinearLayout) convertView.findViewById(R.id.dtu_env_salinity_layout);
			viewHolder.dtu_env_salinity = (TextView) convertView.findViewById(R.id.dtu_env_salinity);
			viewHolder.dtu_env_ph_alert = (TextView) convertView.findViewById(R.id.dtu_env_ph_alert);
			viewHolder.dtu_env_do_alert = (TextView) convertView.findViewById(R.id.dtu_env_do_alert);
			viewHolder.dtu_env_temp_alert = (TextView) convertView.findViewById(R.id.dtu_env_temp_alert);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The listener is cleared first so that setChecked on a recycled checkbox does not fire
		// the previous item's listener and overwrite that item's checked flag.
		viewHolder.dtu_env_check.setOnCheckedChangeListener(null);
		viewHolder.dtu_env_check.setChecked(this.checked);

		viewHolder.dtu_env_check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						DtuDataItem.this.checked = isChecked;
					}
				});

		viewHolder.dtu_env_desc.setText(entity.getDtuDesc());

		// Each range stays null when the entity has no config, and the alert lines below turn null
		// into the not-configured label.
		String doMax = null,temMax = null,phMax = null;
		if(entity.getConfig() != null) {
			doMax = entity.getConfig().getRY_Safty_Zone();
			temMax = entity.getConfig().getTP_Safty_Zone();
			phMax = entity.getConfig().getPH_Safty_Zone();
		}

		viewHolder.dtu_env_ph.setText(entity.getPH());
		viewHolder.dtu_env_do.setText(entity.getRY()  + " mg/L");
		viewHolder.dtu_env_temp.setText(entity.getTP() + " ℃");
		// Float.parseFloat throws on null or non-numeric text, and that case hides the salinity
		// row too. For example, "12.5" is shown, while "0", "-1" or "abc" hide the row.
		try {
			Float salinity = Float.parseFloat(entity.getSalinity());
			if(salinity > 0) {
				viewHolder.dtu_env_salinity_layout.setVisibility(View.VISIBLE);
				viewHolder.dtu_env_salinity.setText(entity.getSalinity());
			} else {
				viewHolder.dtu_env_salinity_layout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			viewHolder.dtu_env_salinity_layout.setVisibility(View.GONE);
		}

		// Null or empty ranges show the not-configured text "未配置" instead of a blank.
		viewHolder.dtu_env_do_alert.setText(StringUtil.isEmptyOrNull(doMax)  ? "未配置" : doMax);
		viewHolder.dtu_env_temp_alert.setText(StringUtil.isEmptyOrNull(temMax)  ? "未配置" : temMax);
		viewHolder.dtu_env_ph_alert.setText(StringUtil.isEmptyOrNull(phMax)  ? "未配置" : phMax);

		return convertView;
	}
	
	/**
	 * Equality and hash both use only the entity id, and the constructor's lookup in the checked
	 * set depends on that.
	 */
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof DtuDataItem) && entity.getId().equals(((DtuDataItem) obj).entity.getId());
	}

	@Override
	public int hashCode() {
		return entity.getId().hashCode();
	}

	/**
	 * Caches the row's child views in the inflated view's tag, so findViewById runs only once per
	 * inflated row.
	 */
	public class ViewHolder {
		/* 描述 */
		public TextView dtu_env_desc;
		/* ph值 */
		public TextView dtu_env_ph;
		/* 溶氧值 */
		public TextView dtu_env_do;
		/* 温度 */
		public TextView dtu_env_temp;
		/* 盐度 */
		public TextView dtu_env_salinity;
		/* 预警范围 */
		public TextView dtu_env_ph_alert;
		public TextView dtu_env_do_alert;
		public TextView dtu_env_temp_alert;
		/* 选中框 */
		public CheckBox dtu_env_check;
		/* 盐度容器 */
		public LinearLayout dtu_env_salinity_layout;
	}
	
}
