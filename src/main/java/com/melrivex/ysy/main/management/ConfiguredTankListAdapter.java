/*
 * Builds each row of the configured tank list: a folder icon, the tank name and up to five device
 * icons. Views are looked up once per inflated row and kept in a ConfiguredTankViewHolder stored
 * as the row's tag, so recycled rows skip findViewById. The device icons follow bits of the tank's
 * flag.
 */
package com.melrivex.ysy.main.management;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.ConfiguredTank;

/**
 * ConfiguredTankListAdapter list adapter class
 */
public class ConfiguredTankListAdapter extends WeakActivityListAdapter<ConfiguredTank> {

    public ConfiguredTankListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfiguredTankViewHolder holder;
        if (convertView == null) {
            holder = new ConfiguredTankViewHolder();
            // Inflating with a null parent means the row takes no layout params from the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, null);
            holder.folderIcon = (ImageView) convertView.findViewById(R.id.device_is_folder_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.device_name_tv);
            holder.cameraIcon = (ImageView) convertView.findViewById(R.id.device_camera_iv);
            holder.waterQualityIcon = (ImageView) convertView.findViewById(R.id.device_water_quality_iv);
            holder.waterSpeedIcon = (ImageView) convertView.findViewById(R.id.device_water_speed_iv);
            holder.powerConsumptionIcon = (ImageView) convertView.findViewById(R.id.device_power_consumption_iv);
            holder.controlIcon = (ImageView) convertView.findViewById(R.id.device_control_iv);
            convertView.setTag(holder);
        } else {
            holder = (ConfiguredTankViewHolder) convertView.getTag();
        }
        ConfiguredTank device = getItem(position);
        // Only type 1 marks a folder; every other type hides the icon.
        holder.folderIcon.setVisibility(device.getType() == 1 ? View.VISIBLE : View.GONE);
        // Set icon
        int flag = device.getFlag();
        // Bit i of the flag drives one icon: bit 0 control, 1 power consumption, 2 water speed, 3
        // water quality and 4 camera. For example, flag 17 (binary 10001) shows only the control
        // and camera icons. Every icon's visibility is set on each call so recycled rows keep no
        // old state, and bits above 4 are ignored.
        for (int i = 0; i < 5; i++) {
            boolean hasDevice = ((1 << i) & flag) != 0;
            switch (i) {
            case 4:
                holder.cameraIcon.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
                break;
            case 3:
                holder.waterQualityIcon.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
                break;
            case 2:
                holder.waterSpeedIcon.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
                break;
            case 1:
                holder.powerConsumptionIcon.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
                break;
            case 0:
                holder.controlIcon.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
            }
        }
        // Set name
        holder.nameView.setText(device.getTankName());
        return convertView;
    }

}
