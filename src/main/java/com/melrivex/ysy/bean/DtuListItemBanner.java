/*
 * Shows a banner row in the data unit list, made of a description, an operation icon and a
 * no-device label. A header banner shows the edit icon, enables it and shows the label. A plain
 * banner picks the edit or operations icon from the adapter's edit mode and hides the label.
 * Clicking the icon reports the row position to the listener.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.management.DtuDeviceListAdapter;

public class DtuListItemBanner implements IDtuDeviceItem {
    private String desc;

    private boolean isHeader;

    DeviceOperationListener listener;

    public DtuListItemBanner(String desc, DeviceOperationListener listener) {
        // Creates a plain banner, because isHeader defaults to false.
        this(desc, false, listener);
    }

    public DtuListItemBanner(String desc, boolean isHeader, DeviceOperationListener listener) {
        this.desc = desc;
        this.listener = listener;
        this.isHeader = isHeader;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public View getView(LayoutInflater inflater, final int position, View view, DtuDeviceListAdapter adapter) {
        HeaderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.dtu_list_header_item, null);
            holder = new HeaderViewHolder();
            holder.header_desc = (TextView) view.findViewById(R.id.dtu_header_desc);
            holder.header_operation = (ImageView) view.findViewById(R.id.dtu_header_operation);
            holder.noDeviceTv = (TextView) view.findViewById(R.id.no_device_tv);

            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        holder.header_desc.setText(desc);
        // Only the header branch calls setEnabled. A plain banner keeps whatever enabled state its
        // view already had.
        if (isHeader) {
            holder.header_operation.setImageResource(R.drawable.edit_button_selector);
            holder.header_operation.setEnabled(true);
            holder.noDeviceTv.setVisibility(View.VISIBLE);
        }else {
            holder.header_operation.setImageResource(adapter.isEditMode() ? R.drawable.edit_button_selector : R
                .drawable.operations_button_selector);
            holder.noDeviceTv.setVisibility(View.GONE);
        }

        // When the listener is null, no click handler is set, and a recycled view keeps the
        // handler from its previous binding.
        if (listener != null) {
            holder.header_operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when the row was bound, not the row's later
                    // position.
                    listener.onOperationClick(position);
                }
            });
        }
        return view;
    }

    /**
     * Tapping the banner row itself does nothing. Only the operation icon responds.
     */
    @Override
    public void onViewClick(View view) {
    }

    public interface DeviceOperationListener {
        void onOperationClick(int position);
    }

    public class HeaderViewHolder {
        public TextView header_desc;
        public ImageView header_operation;
        public TextView noDeviceTv;
    }
}
