/*
 * Lists a company's brands and posts them to the server. onCreate reads the company and user ids
 * from preferences, wires the three toolbar buttons, and starts LoadBrandListTask on the thread
 * pool with this activity. showBrandDialog builds an add or edit dialog for one brand position,
 * and BrandEditDialogListener receives its confirm action. saveBrands puts the toolbar into a busy
 * state and posts the brands; showAddResult undoes that state and either closes the screen or
 * reports the error.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.CompanyBrandEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

import java.util.ArrayList;

public class CompanyBrandListActivity extends BaseActivity {

    // 列表项
    CompanyBrandAdapter brandAdapter;
    /**
     * Backing list for the screen; positions passed to showBrandDialog index into it, and
     * saveBrands posts its contents.
     */
    ArrayList<CompanyBrandEntity> brands;

    // 添加记录下拉菜单
    EditText nameInput;
    Spinner typeSpinner;
    private StyledSpinnerAdapter typeAdapter;
    /**
     * Spinner items, used only when showBrandDialog opens in add mode.
     */
    ArrayList<SpinnerItem> typeItems;

    // 控件们
    private ImageButton leftButton;
    ImageButton rightButton;
    ImageButton optionalButton; // 添加记录按钮
    ProgressBar progressBar;
    ListView listView;
    BottomActionDialog actionDialog;
    /**
     * Reassigned on each showBrandDialog call, so it always refers to the latest dialog built.
     */
    AlertDialog dialog;

    // 查询数据库
    SqliteDAO dao;
    SQLiteDatabase database;
    long userId;
    String companyId;

    @Override
    public void handleBack() {
        // Back runs the left button's listener, so it behaves like tapping that button.
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_list_with_triple_action_button, R.id.toolbar);
        companyId = PrefsUtils.getString2("CompanyID");
        userId = PrefsUtils.getLong2("UserID");
        //底部弹窗
        actionDialog = new BottomActionDialog(this);
        actionDialog.setAddVisible(false);
        //品牌数据
        brands = new ArrayList<>();
        listView = (ListView) findViewById(R.id.content_lv);
        listView.setDivider(null);
        dao = SqliteDAO.getInstance();

        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new CloseBrandListClickListener(this));

        optionalButton = (ImageButton) findViewById(R.id.actionbar_optional_btn);
        optionalButton.setImageResource(R.drawable.add_button_selector);
        optionalButton.setOnClickListener(new NoOpClickListener(this));

        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setOnClickListener(new ReloadBrandListClickListener(this));

        //加载数据
        new LoadBrandListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Restores the toolbar that saveBrands switched to busy: right button enabled and visible
     * again, progress bar hidden. On true it shows the success toast and closes the screen; on
     * false it shows the error toast and stays open for another attempt.
     */
    void showAddResult(boolean result) {
        rightButton.setEnabled(true);
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        if (result) {
            ToastUtil.showToast(R.string.add_record_succeeded);
            ActivityLauncher.finishWithAnim(this);
        } else {
            ToastUtil.showToast(R.string.add_record_error);
        }
    }

    /**
     * Inflates a fresh layout on every call, so nameInput and typeSpinner point at the views of
     * the latest dialog. In edit mode the name is prefilled from brands at position and the type
     * row is hidden, so position must be a valid index. In add mode position is only handed on to
     * the confirm listener, and the spinner is filled from typeItems.
     */
    void showBrandDialog(int position, boolean editing) {
        LinearLayout content = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_add_edit_brand, null, false);
        nameInput = (EditText) content.findViewById(R.id.brand_dialog_name);
        View typeLayout = content.findViewById(R.id.brand_dialog_type_layout);
        if (editing) {
            nameInput.setText(brands.get(position).getBrandName());
            typeLayout.setVisibility(View.GONE);
        } else {
            typeSpinner = (Spinner) content.findViewById(R.id.brand_dialog_type);
            typeAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon, typeItems);
            typeSpinner.setAdapter(typeAdapter);
        }
        // create() builds the dialog without showing it; showing it is left to whoever uses the
        // dialog field.
        dialog = DialogUtil.buildDialogFromRes(this, R.string.company_tank_brand_title, content, true)
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                .setPositiveButton(R.string.confirm, new BrandEditDialogListener(this, editing, position))
                .create();
    }

    /**
     * Switches to the busy state first, so the right button cannot be pressed again while a
     * request is in flight. A non-empty list is turned into a JSON array and posted under the name
     * aptsBrand, with SaveBrandCallback handling the reply. An empty list sends nothing and goes
     * straight to showAddResult(true), which closes the screen.
     */
    final void saveBrands() {
        rightButton.setEnabled(false);
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
// 计算是否有数据 !!
        if (!StringListUtils.isListEmpty(brands)) {
            org.json.JSONArray apt = JsonUtil.toJsonArray(brands);
            ApiRequests.postArray(apt, "aptsBrand", "Post", new SaveBrandCallback(this));
        } else {
            showAddResult(true);
        }
    }
}
