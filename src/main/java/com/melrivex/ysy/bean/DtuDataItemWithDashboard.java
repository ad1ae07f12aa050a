/*
 * Shows one data unit reading as a list row with a checkbox, an alias, an update time and three
 * dashboard panels for pH, RY and temperature. getView inflates or reuses the row layout, keeping
 * its views in a ViewHolder stored as the view's tag. It ties the checkbox to the adapter's
 * selection. Its edit icon opens an input dialog that renames the alias and saves it through
 * DeviceApi. A task posted 200 ms later fills in the panel values and safety ranges. equals and
 * hashCode both use only the entity id, so two items wrapping entities with the same id are equal.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.main.management.DtuDeviceListAdapter;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.ConfirmCallback;
import com.melrivex.ysy.widget.DashboardPanel;
import com.melrivex.ysy.widget.InputDialog;

import org.json.JSONObject;

public class DtuDataItemWithDashboard implements IDtuDeviceItem {
    /**
     * Package-private and never reassigned in this class. equals and hashCode call getId on it, so
     * the entity and its id must be non-null.
     */
    DTUDataEntity entity;

    public DtuDataItemWithDashboard(DTUDataEntity entity) {
        this.entity = entity;
    }

    // alertRange has the form "min-max"
    final void processAlertRange(String alertRange, DashboardPanel dp) {
        // A blank or null range clears the panel's range. "6.5-8.5" splits into "6.5" and "8.5",
        // which become min 6.5 and max 8.5. Parse errors propagate to the caller.
        if (!StringUtil.isBlankOrNull(alertRange))
        {
            // A range with no "-" splits into a single part, so reading the second part throws
            // ArrayIndexOutOfBoundsException. That exception is not the NumberFormatException
            // caught in getView. Any parts after the second are ignored.
            String[] rangeStrs = alertRange.split("-");
            dp.setRange(ParseUtils.parseFloat(rangeStrs[0]), ParseUtils.parseFloat(rangeStrs[1]));
        }
        else
        {
            dp.clearRange();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Any object of another type, null included, gives false.
        if (o instanceof DtuDataItemWithDashboard) {
            // If this entity's id is null, this line throws NullPointerException. A null id on the
            // other item just gives false.
            return entity.getId().equals(((DtuDataItemWithDashboard) o).entity.getId());
        }
        return false;
    }

    public DTUDataEntity getEntity() {
        return entity;
    }

    @Override
    public View getView(LayoutInflater inflater, final int position, View view, final DtuDeviceListAdapter
            adapter) {
        final ViewHolder holder;

        // A null view means there is no row to recycle. The layout is then inflated with no
        // parent, and its child views are stored in a holder set as the tag. Later calls read that
        // tag instead of searching for the views again.
        if (view == null) {
            view = inflater.inflate(R.layout.dtu_env_list_item_with_dashboard, null);

            holder = new ViewHolder();
            holder.dtu_env_check = (CheckBox) view.findViewById(R.id.dtu_env_check);
            holder.dtu_env_desc = (TextView) view.findViewById(R.id.dtu_env_desc);
            holder.edit_alias_iv = (ImageView) view.findViewById(R.id.edit_alias_iv);
            holder.update_date_tv = (TextView) view.findViewById(R.id.update_date_tv);

            holder.phDp = (DashboardPanel) view.findViewById(R.id.ph_panel);
            holder.ryDp = (DashboardPanel) view.findViewById(R.id.ry_panel);
            holder.tempDp = (DashboardPanel) view.findViewById(R.id.temp_panel);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // In edit mode the checkbox is hidden and its listener is left as it was. Outside edit
        // mode the box is shown and synced to the selection.
        if (adapter.isEditMode()) {
            if (holder.dtu_env_check.getVisibility() == View.VISIBLE) {
                holder.dtu_env_check.setVisibility(View.GONE);
            }
        } else {
            if (holder.dtu_env_check.getVisibility() != View.VISIBLE) {
                holder.dtu_env_check.setVisibility(View.VISIBLE);
            }

            // The old listener is removed before setChecked. Otherwise, restoring a recycled row's
            // state would fire the previous row's listener and add or remove the wrong item.
            holder.dtu_env_check.setOnCheckedChangeListener(null);
            holder.dtu_env_check.setChecked(adapter.getSelection().containsItem(this));
            holder.dtu_env_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (holder.dtu_env_check.isChecked()) {
                        adapter.getSelection().addItem(DtuDataItemWithDashboard.this);
                    } else {
                        adapter.getSelection().removeItem(DtuDataItemWithDashboard.this);
                    }
                }
            });
        }

        holder.dtu_env_desc.setText(entity.getDtuDesc());
        // The click listener is set again on every bind, so it always works on this item's entity
        // and on the current holder.
        holder.edit_alias_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputDialog dialog = new InputDialog(view.getContext(), R.string.remote_control_set_alias, new
                        ConfirmCallback() {
                    @Override
                    public void onConfirmClick(String text) {
                        // Whitespace-only input is ignored. Any other input is trimmed before it
                        // is stored, so "  Pond A " becomes "Pond A".
                        if (!StringUtil.isBlankOrNull(text.trim())) {
                            // The alias changes locally before the request is sent. On error the
                            // app only shows a toast, and the entity keeps the new alias.
                            entity.setDtuDesc(text.trim());
                            DeviceApi.setDtuData(entity, new JsonResponseCallback() {
                                @Override
                                public void onError(String error) {
                                    ToastUtil.showToast(R.string.network_error);
                                }

                                @Override
                                public void onResponse(JSONObject response) {
                                    // On success the adapter re-sorts its items.
                                    adapter.sortItems();
                                }
                            });
                        }
                    }
                });
                // The dialog opens pre-filled with the alias the row currently shows.
                dialog.showWithText(holder.dtu_env_desc.getText().toString());
            }
        });
        holder.update_date_tv.setText(DateUtil.formatDateTime(entity.getCaptureTime()));

        // Values and ranges are applied 200 ms later on the view's queue. A blank reading puts its
        // panel back to 0, where a new panel starts, so a recycled row shows nothing of the item
        // before. A NumberFormatException stops the rest of this run and is only printed.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!StringUtil.isBlankOrNull(entity.getPH())) {
                        holder.phDp.setValue(ParseUtils.parseFloat(entity.getPH()));
                    } else {
                        holder.phDp.setValue(0);
                    }
                    if (!StringUtil.isBlankOrNull(entity.getRY())) {
                        holder.ryDp.setValue(ParseUtils.parseFloat(entity.getRY()));
                    } else {
                        holder.ryDp.setValue(0);
                    }
                    if (!StringUtil.isBlankOrNull(entity.getTP())) {
                        holder.tempDp.setValue(ParseUtils.parseFloat(entity.getTP()));
                    } else {
                        holder.tempDp.setValue(0);
                    }

                    // Ranges are applied only after the values are set; without a config the
                    // panels have none.
                    if (entity.getConfig() != null) {
                        processAlertRange(entity.getConfig().getRY_Safty_Zone(), holder.ryDp);
                        processAlertRange(entity.getConfig().getTP_Safty_Zone(), holder.tempDp);
                        processAlertRange(entity.getConfig().getPH_Safty_Zone(), holder.phDp);
                    } else {
                        holder.ryDp.clearRange();
                        holder.tempDp.clearRange();
                        holder.phDp.clearRange();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, 200L);
        return view;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which is why both use only the entity id.
        return entity.getId().hashCode();
    }

    @Override
    public void onViewClick(View view) {
        // Expects a view built by getView, whose tag is this class's ViewHolder. Toggling the box
        // fires the listener set in getView, which adds this item to the adapter's selection or
        // removes it.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.dtu_env_check.setChecked(!holder.dtu_env_check.isChecked());
    }

    /**
     * An inner non-static class, so each holder also keeps a reference to the item that created
     * it.
     */
    public class ViewHolder {
        public CheckBox dtu_env_check;
        public TextView dtu_env_desc;
        public ImageView edit_alias_iv;
        public TextView update_date_tv;

        public DashboardPanel phDp;
        public DashboardPanel ryDp;
        public DashboardPanel tempDp;
    }
}
