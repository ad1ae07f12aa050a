/*
 * Supplies a non-checkable header row for the DTU device list, showing a description text and an
 * operation icon. A click on the icon is passed, with the row position, to the
 * WaterQualityOperationListener given at construction. Clicks on the row itself do nothing.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.management.DtuDeviceListAdapter;

public class DtuListItemHeader implements IDtuDeviceItem {

	private String desc;

	public DtuListItemHeader(String desc,
			WaterQualityOperationListener listener) {
		this.desc = desc;
		this.listener = listener;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Receives operation clicks. It may be null, in which case getView attaches no click handler.
	 */
	WaterQualityOperationListener listener;

	public interface WaterQualityOperationListener {
		/**
		 * Called with the adapter position of the header whose operation icon was clicked.
		 */
		public void onOperationClick(int position);
	}

	@Override
	public View getView(LayoutInflater layoutInflater, final int position,
			View convertView, DtuDeviceListAdapter adapter) {

		HeaderViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.dtu_list_header_item, null);

			viewHolder = new HeaderViewHolder();
			viewHolder.header_desc = (TextView) convertView
					.findViewById(R.id.dtu_header_desc);
			viewHolder.header_operation = (ImageView) convertView
					.findViewById(R.id.dtu_header_operation);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HeaderViewHolder) convertView.getTag();
		}

		viewHolder.header_desc.setText(desc);
		if (listener != null) {
			// A new handler is attached on every bind so that it carries this call's position
			// rather than the position the view was first built for.
			viewHolder.header_operation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onOperationClick(position);
				}
			});
		}

		return convertView;
	}

	/**
	 * A header row does nothing when clicked; only its operation button reacts.
	 */
	@Override
	public void onViewClick(View view) {
	}

	public class HeaderViewHolder {
		/* 描述 */
		public TextView header_desc;
		/* 操作按钮 */
		public ImageView header_operation;
	}
}
