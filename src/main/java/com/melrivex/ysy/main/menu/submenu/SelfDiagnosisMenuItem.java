/*
 * Menu entry that shows a prebuilt dialog with three spinners (water type, category and fish) and
 * hands the chosen fish to SelfDiagnosisActivity. The constructor builds the dialog once. The
 * water and category listeners write waterType and kindId and call refreshFishList, which queries
 * TbFish for rows matching both and gives the fish spinner a new adapter. FishSpinnerListener
 * stores selectedFishId, and ConfirmClickListener checks it before launching. These listeners read
 * and write the package-private fields directly.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SelfDiagnosisMenuItem extends MenuItem {

    private AlertDialog dialog;
    /**
     * Tag of the current water row; the default equals the first water tag, so a query has a value
     * before any pick.
     */
    String waterType = "0";
    /**
     * Tag of the current category row; the default equals the first category tag.
     */
    String kindId = "1";
    ArrayList<SpinnerItem> waterItems;
    ArrayList<SpinnerItem> categoryItems;
    ArrayList<SpinnerItem> fishItems;
    /**
     * Null until the fish spinner reports a selection; blank when the fallback row is chosen.
     */
    String selectedFishId;
    private Spinner waterSpinner;
    private Spinner categorySpinner;
    private Spinner fishSpinner;
    TextView notificationView;
    private SqliteDAO database;

    public SelfDiagnosisMenuItem(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.iconRes = R.drawable.main_yczd_zzzd_btn_bg_selector;
        // Assigned before buildDialog so the database is ready for the queries the spinner
        // listeners trigger.
        database = SqliteDAO.getInstance();
        this.titleRes = R.string.fish_diagnosis_btn_self_diagnosis_title;
        buildDialog();
    }

    /**
     * Runs after each water or category pick. It always rebuilds fishItems, but installs a new
     * adapter only while the context is still reachable; if the context is gone, the spinner keeps
     * its old rows.
     */
    final void refreshFishList() {
        fishItems = loadFishList();
        if (contextRef.get() != null) {
            StyledSpinnerAdapter fishAdapter = new StyledSpinnerAdapter(contextRef.get(), R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon, fishItems);
            fishSpinner.setAdapter(fishAdapter);
        }
    }

    @SuppressWarnings("Duplicates")
    private ArrayList<SpinnerItem> loadFishList() {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        selection.append("water = '" + this.waterType + "' and KindID = '" + kindId + "'");
        StringBuilder sortBy = new StringBuilder();
        sortBy.append("FishID");
        sortBy.append(" asc");
        try {
            Cursor cursor = database.getTableCursorWithSelection("TbFish",
                    new String[]{"FishName", "FishID"}, selection.toString(),
                    sortBy.toString());
            // A null or empty cursor skips the loop and leads to the single fallback row below.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    items.add(new SpinnerItem(cursor.getString(0), new String[]{cursor.getString(1)}));
                    cursor.moveToNext();
                }
            }
            if (StringListUtils.isListEmpty(items)) {
                // The fallback row has an empty tag, which the fish listener and the confirm
                // handler treat as no fish chosen.
                items.add(new SpinnerItem("暂无数据", new String[]{""}));
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return items;
    }

    @SuppressWarnings("Duplicates")
    private void buildDialog() {
        Context context = contextRef.get();
        if (context != null) {
            LinearLayout contentView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_self_diagnosis_select_type, null);
            waterSpinner = (Spinner) contentView.findViewById(R.id.self_diagnosis_dialog_water_spinner);
            waterItems = new ArrayList<>();
            // Water tags "0" and "1" are the values compared with the water column.
            waterItems.add(new SpinnerItem("淡水", new String[]{"0"}));
            waterItems.add(new SpinnerItem("海水", new String[]{"1"}));
            StyledSpinnerAdapter waterAdapter = new StyledSpinnerAdapter(context, R.layout.styled_spinner, R.id.spinner_text,
                    R.id.spinner_icon, waterItems);
            waterSpinner.setAdapter(waterAdapter);
            waterSpinner.setOnItemSelectedListener(new WaterSpinnerListener(this));
            categorySpinner = (Spinner) contentView.findViewById(R.id.self_diagnosis_dialog_category_spinner);
            categoryItems = new ArrayList<>();
            // Category tags "1" to "4" become kindId and are compared with the KindID column.
            categoryItems.add(new SpinnerItem("鱼类", new String[]{"1"}));
            categoryItems.add(new SpinnerItem("甲壳类", new String[]{"2"}));
            categoryItems.add(new SpinnerItem("贝类", new String[]{"3"}));
            categoryItems.add(new SpinnerItem("其他", new String[]{"4"}));
            StyledSpinnerAdapter categoryAdapter = new StyledSpinnerAdapter(context, R.layout.styled_spinner, R.id.spinner_text,
                    R.id.spinner_icon, categoryItems);
            categorySpinner.setAdapter(categoryAdapter);
            categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
            // The fish spinner gets no adapter here; refreshFishList fills it when a water or
            // category selection arrives.
            fishSpinner = (Spinner) contentView.findViewById(R.id.self_diagnosis_dialog_fish_spinner);
            fishSpinner.setOnItemSelectedListener(new FishSpinnerListener(this));
            notificationView = (TextView) contentView.findViewById(R.id.self_diagnosis_dialog_notification_txt);
            AlertDialog.Builder dialogBuilder = DialogUtil.buildDialogFromRes(context, R.string.validator_species,
                            contentView, false)
                    .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                    .setPositiveButton(R.string.confirm, new ConfirmClickListener(this, context));
            dialog = dialogBuilder.create();
        }
    }


    @Override
    public void open() {
        // Shows the same dialog built in the constructor, so spinner choices from an earlier
        // opening are still in place.
        dialog.show();
    }
}
