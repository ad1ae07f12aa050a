/*
 * Caches one magazine grid cell's cover image and title views in the cell's tag.
 */
package com.melrivex.ysy.main.magazine;

import android.widget.ImageView;
import android.widget.TextView;

class MagazineCoverHolder {

    public ImageView coverView;

    public TextView titleView;

}
