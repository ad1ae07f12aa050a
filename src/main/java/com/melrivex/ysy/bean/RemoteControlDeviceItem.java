/*
 * A list row for a remotely controlled device, wrapping a PCBSettingsEntity. getView builds a row
 * or reuses one through the ViewHolder pattern, then fills in the description, the selection
 * checkbox, the run state, the status colour and the timer clocks. On each bind it attaches fresh
 * listeners for alias editing, selection changes and the on/off toggle, and the toggle change is
 * forwarded to the OnToggleListener. Equality and hashing follow the DTU id, so items rebuilt
 * around new entity objects still match.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.melrivex.ysy.R;
import com.melrivex.ysy.main.management.DtuDeviceListAdapter;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.TimeSlotUtil;
import com.melrivex.ysy.widget.ClockView;

public class RemoteControlDeviceItem implements IDtuDeviceItem {

    /**
     * These fields are package-visible so the listener classes in this package can read the entity
     * and the listener directly.
     */
    PCBSettingsEntity entity;
    OnToggleListener listener;

    public RemoteControlDeviceItem(PCBSettingsEntity entity, OnToggleListener listener) {
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // DTU ids are compared only when this item's device has a non-blank id; otherwise
        // Object.equals identity applies.
        if (o instanceof RemoteControlDeviceItem && !StringUtil.isBlankOrNull(entity.getDevice().getDtuID())) {
            RemoteControlDeviceItem item = (RemoteControlDeviceItem) o;
            return entity.getDtuID().equals(item.entity.getDtuID());
        } else {
            return super.equals(o);
        }
    }

    public PCBSettingsEntity getEntity() {
        return entity;
    }

    @Override
    public View getView(LayoutInflater inflater, int position, View convertView, DtuDeviceListAdapter parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its child views looked up once, then cached as the view's
        // tag; recycled rows reuse that tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.dtu_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.dtu_device_toggle = convertView.findViewById(R.id.dtu_device_toggle);
            viewHolder.dtu_item_check = convertView.findViewById(R.id.dtu_item_check);
            viewHolder.dtu_item_desc = convertView.findViewById(R.id.dtu_item_desc);
            viewHolder.edit_alias_iv = convertView.findViewById(R.id.edit_alias_iv);
            viewHolder.dtu_status_indicator = convertView.findViewById(R.id.dtu_status_indicator);
            viewHolder.dtu_status = convertView.findViewById(R.id.dtu_status);
            viewHolder.dtu_timer_status_layout = convertView.findViewById(R.id.dtu_timer_status_layout);
            viewHolder.am_cv = convertView.findViewById(R.id.am_cv);
            viewHolder.pm_cv = convertView.findViewById(R.id.pm_cv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are rebuilt on every bind because a recycled row may have belonged to another
        // item.
        AliasClickListener aliasClickListener = new AliasClickListener(this, parent, viewHolder);
        viewHolder.edit_alias_iv.setOnClickListener(aliasClickListener);

        viewHolder.dtu_item_desc.setText(entity.getDevice().getDesc());
        // In edit mode the checkbox is hidden. Otherwise it is shown and synced with the adapter's
        // selection.
        if (parent.isEditMode()) {
            if (View.VISIBLE == viewHolder.dtu_item_check.getVisibility()) {
                viewHolder.dtu_item_check.setVisibility(View.GONE);
            }
        } else {
            if (View.VISIBLE != viewHolder.dtu_item_check.getVisibility()) {
                viewHolder.dtu_item_check.setVisibility(View.VISIBLE);
            }
            // The old listener is removed before the checked state is restored, so setChecked does
            // not pass through a CheckChangeListener and alter the selection; a new listener for
            // this item is attached afterwards.
            viewHolder.dtu_item_check.setOnCheckedChangeListener(null);
            viewHolder.dtu_item_check.setChecked(parent.getSelection().containsItem(this));
            viewHolder.dtu_item_check.setOnCheckedChangeListener(new CheckChangeListener(this, parent));
        }

        viewHolder.dtu_device_toggle.setOnCheckedChangeListener(new ToggleChangeListener(this));

        // The status, toggle and timer views are updated only when the entity carries auto
        // settings.
        if (entity != null && entity.getAuto() != null) {
            viewHolder.dtu_status.setText(entity.getDesc());
            // A description equal to this literal status text gives the device a yellow indicator
            // and hides the toggle.
            if ("不在线".equals(entity.getDesc())) {
                viewHolder.dtu_status_indicator.setBackgroundResource(R.color.yellow);
                viewHolder.dtu_device_toggle.setVisibility(View.GONE);
            } else {
                // If any of the auto, hand or timer settings is running, the toggle shows on with
                // a lawn-green indicator; if none is running, it shows off with an orange-red
                // indicator.
                if (entity.getAuto().isRunning() || entity.getHand().isRunning() || entity.getTimer().isRunning()) {
                    viewHolder.dtu_device_toggle.setVisibility(View.VISIBLE);
                    // setChecked is called only when the toggle's state differs from the wanted
                    // one.
                    if (!viewHolder.dtu_device_toggle.isChecked()) {
                        viewHolder.dtu_device_toggle.setChecked(true);
                    }
                    viewHolder.dtu_status_indicator.setBackgroundResource(R.color.lawngreen);
                } else {
                    viewHolder.dtu_device_toggle.setVisibility(View.VISIBLE);
                    if (viewHolder.dtu_device_toggle.isChecked()) {
                        viewHolder.dtu_device_toggle.setChecked(false);
                    }
                    viewHolder.dtu_status_indicator.setBackgroundResource(R.color.orangered);
                }
            }
            // The clocks appear only when the timer has at least one setting; otherwise the whole
            // timer block is hidden.
            if ((!StringListUtils.isListEmpty(entity.getTimer().getSetting()))) {
                // the same mask is drawn on the AM and the PM clock
                boolean[] am = TimeSlotUtil.buildMinuteMask(entity.getTimer().getSetting());
                viewHolder.am_cv.setTimeSlots(am, true);
                viewHolder.pm_cv.setTimeSlots(am, false);
                viewHolder.dtu_timer_status_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dtu_timer_status_layout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a non-blank DTU id gives that id's hash, and anything else gives the
        // identity hash.
        return entity != null && !StringUtil.isBlankOrNull(entity.getDtuID()) ? entity.getDtuID().hashCode() : super.hashCode();
    }

    @Override
    public void onViewClick(View view) {
        // The view must be a row produced by getView, since its tag is cast to ViewHolder.
        // Flipping the checkbox runs whatever checked-change listener the row currently holds.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.dtu_item_check.setChecked(!viewHolder.dtu_item_check.isChecked());
    }

    /**
     * Swaps the wrapped entity; listeners read it through this item, so they see the new one.
     */
    public void setEntity(PCBSettingsEntity entity) {
        this.entity = entity;
    }

    /**
     * Receives the toggle's new state and the item it belongs to. The item's listener may be null,
     * in which case toggles are ignored.
     */
    public interface OnToggleListener {

        void onToggle(boolean isChecked, RemoteControlDeviceItem item);

    }

    /**
     * Holds the child views of one row and is stored as that row view's tag.
     */
    public class ViewHolder {

        public SwitchButton dtu_device_toggle;
        public CheckBox dtu_item_check;
        public TextView dtu_item_desc;
        public ImageView edit_alias_iv;
        public View dtu_status_indicator;
        public TextView dtu_status;
        public View dtu_timer_status_layout;
        public ClockView am_cv;
        public ClockView pm_cv;
    }

}
