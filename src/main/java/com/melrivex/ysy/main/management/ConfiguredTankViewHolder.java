/*
 * Holds the views of one configured tank list row, filled once by the adapter and reused through
 * the row's tag.
 */
package com.melrivex.ysy.main.management;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ConfiguredTankViewHolder class.
 */
class ConfiguredTankViewHolder {
    TextView nameView;
    ImageView folderIcon;
    ImageView cameraIcon;
    ImageView waterQualityIcon;
    ImageView waterSpeedIcon;
    ImageView powerConsumptionIcon;
    ImageView controlIcon;
}
