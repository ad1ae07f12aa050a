/*
 * Top-level menu group whose children are upload report, self-diagnosis and diagnosis history, in
 * that order. They are built once in the constructor and returned by getChildren, and the
 * inherited open does nothing.
 */
package com.melrivex.ysy.main.menu;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.submenu.DiagnosisHistoryMenuItem;
import com.melrivex.ysy.main.menu.submenu.SelfDiagnosisMenuItem;
import com.melrivex.ysy.main.menu.submenu.UploadReportMenuItem;

import java.util.ArrayList;

public class ToolsMenuItem extends MenuItem {
    private ArrayList<MenuItem> children = new ArrayList<>();
    public ToolsMenuItem(Context context){
        this.iconRes = R.drawable.main_yczd_btn_bg_selector;
        this.titleRes = R.string.main_tm;
        children.add(new UploadReportMenuItem(context));
        // SelfDiagnosisMenuItem builds its dialog in its own constructor, so creating this group
        // also inflates that dialog.
        children.add(new SelfDiagnosisMenuItem(context));
        children.add(new DiagnosisHistoryMenuItem(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        return children;
    }
}
