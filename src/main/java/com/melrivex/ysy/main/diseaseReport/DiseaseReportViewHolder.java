package com.melrivex.ysy.main.diseaseReport;

import android.widget.TextView;

/**
 * Caches the row's text views so getView looks them up only once per inflated row.
 */
class DiseaseReportViewHolder {
    TextView reportType;
    TextView startTime;
    TextView diseaseName;
    TextView point;
    TextView pointDeleted;
}
