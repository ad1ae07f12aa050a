/*
 * Shows a form for one sale record in one of two modes, chosen by the isEditMode extra. A new
 * record is validated, built from the form and posted to the CirculationInfo endpoint. An existing
 * record, found by the KeyID extra, is read from the local per-user ViewSale table on a worker
 * thread and shown read-only with print actions. The listener classes in this package call back
 * into its package-visible fields and methods, so saleEntity, saleId, dao, the spinners and
 * printDialog are state shared with them. onCreate must set dao and tankList before bindViews, and
 * bindViews must run before bindListeners.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.Tu_SaleEntity;
import com.melrivex.ysy.bean.View_SaleEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.main.traceBack.printlabel.PrintLabelActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.BottomActionDialog;

import java.util.ArrayList;

public class AddEditCirculationRecordActivity extends BaseActivity {
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ProgressBar progressBar;
    private RelativeLayout printLayout;
    private Button sentOkButton;
    private Button sentPrintButton;

    private EditText clientEdit;
    private EditText weightEdit;
    private EditText priceEdit;
    private TextView catchDateText;
    private EditText saleModeEdit;
    private Spinner saleModeSpinner;
    private Spinner unitSpinner;
    private EditText speciesBlank;
    Spinner speciesSpinner;
    private EditText tankBlank;
    Spinner tankSpinner;

    private ArrayList<SpinnerItem> typeList;
    private StyledSpinnerAdapter typeAdapter;
    private ArrayList<SpinnerItem> unitList;
    private StyledSpinnerAdapter unitAdapter;
    ArrayList<SpinnerItem> speciesList;
    StyledSpinnerAdapter speciesAdapter;
    private ArrayList<SpinnerItem> tankList;
    private StyledSpinnerAdapter tankAdapter;

    private com.throrinstudio.android.common.libs.validator.c clientValidator;
    private com.throrinstudio.android.common.libs.validator.c priceValidator;
    private com.throrinstudio.android.common.libs.validator.c weightValidator;

    NestedScrollView scrollView;

    SqliteDAO dao;
    /**
     * Rebuilt from the form by buildSaleEntity on each send and serialized to JSON for the post.
     */
    private Tu_SaleEntity pendingSale;
    /**
     * The record being shown or just saved: set by LoadSaleThread in edit mode or by PostCallback
     * after a successful post; printing and the tank listener read it.
     */
    public View_SaleEntity saleEntity;
    /**
     * Comes from the KeyID extra in edit mode and is replaced by the SaleID returned from a post;
     * it is the local lookup key and is passed to the print screen.
     */
    String saleId;
    private boolean editMode = false;
    String companyId;
    String patientId;
    private long userId;
    private String userNo;

    /**
     * Created only in edit mode, so in new-record mode it stays null and nothing may touch it.
     */
    BottomActionDialog printDialog;

    private void bindViews() {
        printLayout = (RelativeLayout) findViewById(R.id.circulation_print_layout);
        scrollView = (NestedScrollView) findViewById(R.id.add_circulation_scrollview);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        sentOkButton = (Button) findViewById(R.id.circulation_sent_ok);
        sentPrintButton = (Button) findViewById(R.id.circulation_sent_print);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);

        clientEdit = (EditText) findViewById(R.id.add_circulation_client);

        weightEdit = (EditText) findViewById(R.id.add_circulation_amount);

        priceEdit = (EditText) findViewById(R.id.add_circulation_price);

        catchDateText = (TextView) findViewById(R.id.add_circulation_catch_date);

        saleModeEdit = (EditText) findViewById(R.id.add_circulation_type_blank);
        saleModeSpinner = (Spinner) findViewById(R.id.add_circulation_type);
        // Each sale-mode entry uses its display string as its only tag, so getTags()[0] of the
        // chosen item equals its text, which buildSaleEntity compares with 直营.
        String[] t = getResources().getStringArray(R.array.circulation_types);
        typeList = new ArrayList<>();
        for (String s : t) {
            SpinnerItem botItem = new SpinnerItem(s, new String[]{s});
            typeList.add(botItem);
        }
        typeAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, typeList);
        saleModeSpinner.setAdapter(typeAdapter);

        unitSpinner = (Spinner) findViewById(R.id.add_circulation_amount_unit);
        // Units are queried under the fixed key 07 and need dao, which onCreate sets before
        // calling this method.
        unitList = DatabaseQueries.queryGeneralByKey(dao, "07");
        unitAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, unitList);
        unitSpinner.setAdapter(unitAdapter);

        speciesBlank = (EditText) findViewById(R.id.add_circulation_species_blank);

        speciesSpinner = (Spinner) findViewById(R.id.add_circulation_species);

        tankBlank = (EditText) findViewById(R.id.add_circulation_tank_blank);

        tankSpinner = (Spinner) findViewById(R.id.add_circulation_tank);
        // Built from tankList, loaded in onCreate. The species spinner gets no adapter here;
        // TankSelectedListener gives it one on each tank selection.
        tankAdapter = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon, tankList);
        tankSpinner.setAdapter(tankAdapter);

        if (editMode) { // 查看已有记录时字段只读
            // bindListeners wires this dialog's two print actions, so it has to exist before that
            // call.
            printDialog = new BottomActionDialog(this);
            printDialog.setDeleteVisible(false);

            setFieldsReadOnly();
            // saleEntity is normally still unset at this point; LoadSaleThread, started at the end
            // of onCreate, fills the form once the local query returns.
            if (saleEntity != null) {
                fillForm(saleEntity);
            }
        } else {
            // New records default the catch date to today; the date picker bound in bindListeners
            // can change it.
            catchDateText.setText(DateUtil.currentDate());
        }

    }

    private void bindListeners() {
        DateUtil.bindDatePicker(catchDateText, this);

        leftButton.setOnClickListener(new ScrollToggleListener(this));

        tankSpinner.setOnItemSelectedListener(new TankSelectedListener(this));

        // Only a new record gets the send action; in edit mode the same button becomes the print
        // button.
        if (!editMode) {
            rightButton.setOnClickListener(new SendClickListener(this));
        } else { // 预览模式：可以进行打印
            rightButton.setImageResource(R.drawable.print_button_selector);
            rightButton.setOnClickListener(new PrintClickListener(this));
            printDialog.setAddAction(new BrandPrintClickListener(this), "礼盒打印");
            printDialog.setEditAction(new CountPrintClickListener(this), "计量打印");
        }
    }

    /**
     * Hides each spinner and shows a disabled text field in its place, so chosen values read as
     * plain text. setFieldsEditable undoes exactly these changes.
     */
    private void setFieldsReadOnly() {
        clientEdit.setEnabled(false);
        weightEdit.setEnabled(false);
        priceEdit.setEnabled(false);
        catchDateText.setEnabled(false);
        unitSpinner.setVisibility(View.INVISIBLE);
        saleModeSpinner.setVisibility(View.INVISIBLE);
        speciesSpinner.setVisibility(View.INVISIBLE);
        tankSpinner.setVisibility(View.INVISIBLE);
        saleModeEdit.setEnabled(false);
        saleModeEdit.setVisibility(View.VISIBLE);
        speciesBlank.setEnabled(false);
        speciesBlank.setVisibility(View.VISIBLE);
        tankBlank.setEnabled(false);
        tankBlank.setVisibility(View.VISIBLE);
    }

    /**
     * Used after a failed post so the user can correct the entered values and send again.
     */
    private void setFieldsEditable() {
        clientEdit.setEnabled(true);
        weightEdit.setEnabled(true);
        priceEdit.setEnabled(true);
        catchDateText.setEnabled(true);
        unitSpinner.setVisibility(View.VISIBLE);
        saleModeSpinner.setVisibility(View.VISIBLE);
        speciesSpinner.setVisibility(View.VISIBLE);
        tankSpinner.setVisibility(View.VISIBLE);
        saleModeEdit.setEnabled(true);
        saleModeEdit.setVisibility(View.INVISIBLE);
        speciesBlank.setEnabled(true);
        speciesBlank.setVisibility(View.INVISIBLE);
        tankBlank.setEnabled(true);
        tankBlank.setVisibility(View.INVISIBLE);
    }

    /**
     * 根据表单内容构建销售记录
     */
    private void buildSaleEntity() {
        // Every ID stored comes from getTags()[0] of the selected spinner item. Direct sale ("直营")
        // records the company itself as the patient; other modes record patientId.
        pendingSale = new Tu_SaleEntity();
        pendingSale.setCompanyID(companyId);
        pendingSale.setAddID(userNo);
        String type = ((SpinnerItem) saleModeSpinner.getSelectedItem()).getTags()[0];
        if (!"直营".equals(type)) {
            pendingSale.setPatientID(patientId);
        } else {
            pendingSale.setPatientID(companyId);
        }

        // Precondition for the getSelectedItem calls below: the sale-mode, unit, species and tank
        // spinners each have a selected item.
        pendingSale.setPrice(ParseUtils.parseDouble(priceEdit.getText().toString()));
        String d = catchDateText.getText().toString();
        // The picker gives only a date, so a fixed noon time with milliseconds is appended before
        // the text is parsed into milliseconds.
        String date = d + " 12:00:00.000";
        pendingSale.setCatchDataTime(DateUtil.parseFullMillis(date));
        pendingSale.setWeight(weightEdit.getText().toString());
        pendingSale.setIstate(0);
        pendingSale.setQueryed(1);

        String unit = ((SpinnerItem) unitSpinner.getSelectedItem()).getTags()[0];
        pendingSale.setUnitID(unit);
        String species = ((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[0];
        pendingSale.setGeneralID(species);
        String tank = ((SpinnerItem) tankSpinner.getSelectedItem()).getTags()[0];
        pendingSale.setTankID(tank);
        String saleMode = ((SpinnerItem) saleModeSpinner.getSelectedItem()).getTags()[0];
        pendingSale.setSaleMode(saleMode);

        // The creator is also recorded as the last updater.
        pendingSale.setUpdateId(pendingSale.getAddID());
        pendingSale.setPatientName(clientEdit.getText().toString());
        // Amount is the price times the parsed weight, kept as text. For example, price 12.5 and
        // weight text 4 give 50.0, which is stored as "50.0".
        double price = pendingSale.getPrice();
        double weight = ParseUtils.parseDouble(pendingSale.getWeight());
        double value = price * weight;
        pendingSale.setAmount(String.valueOf(value));
    }

    /**
     * Called from ConfirmSendListener after validation and the user's confirmation. It swaps the
     * send button for the progress bar and locks the form before posting, so the record can't be
     * edited or sent again while the request runs. The chosen spinner labels are copied into the
     * text fields shown in place of the spinners.
     */
    final void submitSale() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        buildSaleEntity();
        setFieldsReadOnly();
        saleModeEdit.setText(((SpinnerItem) saleModeSpinner.getSelectedItem()).getText());
        speciesBlank.setText(((SpinnerItem) speciesSpinner.getSelectedItem()).getText());
        tankBlank.setText(((SpinnerItem) tankSpinner.getSelectedItem()).getText());

        // The reply arrives in PostCallback, which ends in either onSubmitSucceeded or
        // onSubmitFailed.
        ApiRequests.postObject(JsonUtil.toJsonObject(pendingSale), "CirculationInfo",
                "Post", new PostCallback(this));
    }

    /**
     * Undoes the UI changes made by submitSale: the send button returns and the fields unlock with
     * the entered values kept, then an error toast is shown.
     */
    final void onSubmitFailed() {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        setFieldsEditable();
        ToastUtil.showToast(R.string.add_record_error);
    }

    /**
     * Replaces the form with the print layout. Once the scroll view is hidden,
     * ScrollToggleListener finishes with animation. The two buttons either finish with RESULT_OK
     * or open count-label printing for the new record.
     */
    final void onSubmitSucceeded() {
        progressBar.setVisibility(View.GONE);
        printLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        sentOkButton.setOnClickListener(new FinishClickListener(this));
        sentPrintButton.setOnClickListener(new PrintCancelClickListener(this));
    }

    // 判断是否不为空
    final boolean validateInput() {
        // Checks, in order, tank selection, client, weight and price, and stops at the first
        // failure, so at most one message shows. Each validator is built on first use and reused
        // on later sends. Returns true only when every check passes.
        boolean ok = false;

        // An empty tank list leaves the spinner with no selection; that case gets a message dialog
        // rather than a field check.
        if (tankSpinner.getSelectedItem() == null) {
            DialogUtil.showMessageRes(this, R.string.validator_tank);
        } else {
            if (clientValidator == null) {
                clientValidator = new com.throrinstudio.android.common.libs.validator.c(clientEdit);
                clientValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                        R.string.validator_client));
            }
            if (clientValidator.a()) {
                if (weightValidator == null) {
                    weightValidator = new com.throrinstudio.android.common.libs.validator.c(weightEdit);
                    weightValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                            R.string.validator_amount));
                }
                if (weightValidator.a()) {
                    if (priceValidator == null) {
                        priceValidator = new com.throrinstudio.android.common.libs.validator.c(priceEdit);
                        priceValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                                R.string.validator_price));
                    }
                    if (priceValidator.a()) ok = true;
                }
            }
        }
        return ok;
    }

    /**
     * Keeps the database read off the UI thread; LoadSaleThread posts the form fill back to the UI
     * thread.
     */
    private void loadExistingSale() {
        new LoadSaleThread(this).start();
    }

    /**
     * Runs on a worker thread and looks the record up by saleId alone in this user's ViewSale
     * table, the table CirculationHistoryActivity caches its rows in.
     */
    final View_SaleEntity queryLocalSale() {
        View_SaleEntity saleEntity = new View_SaleEntity();
        saleEntity.setSaleID(saleId);
        return dao.loadByPrimaryKey(saleEntity, "ViewSale" + userId);
    }

    /**
     * Precondition: saleEntity is loaded. isPrintBrand is true from the 礼盒打印 action and false from
     * 计量打印 and the after-send print button. SaleCompanyName is the record's company name when the
     * current company produced it, the client's name when the current company is the buyer, and
     * absent otherwise.
     */
    void launchPrintLabel(boolean isPrintBrand) {
        Intent printIntent = new Intent(this, PrintLabelActivity.class);
        printIntent.putExtra("circulationKeyId", saleId);
        printIntent.putExtra("circulationFishCode", saleEntity.getGeneralID());
        printIntent.putExtra("isPrintBrand", isPrintBrand);
        printIntent.putExtra("CompanyID", saleEntity.getCompanyID());
        printIntent.putExtra("ProductCompanyName", saleEntity.getCompanyName());
        if (StringUtil.isEqual(saleEntity.getCompanyID(), UserSession.getCompanyId())) {
            printIntent.putExtra("SaleCompanyName", saleEntity.getCompanyName());
        } else if (StringUtil.isEqual(saleEntity.getPatientID(), UserSession.getCompanyId())) {
            printIntent.putExtra("SaleCompanyName", saleEntity.getPatientName());
        }
        ActivityLauncher.startActivityNoExtras(this, printIntent);
    }

    /**
     * Shows a record as text. In edit mode the weight gets its unit appended, since no unit
     * spinner is shown there: weight 4 with unit text U shows as "4U", with no space.
     */
    void fillForm(View_SaleEntity saleEntity) {
        clientEdit.setText(saleEntity.getPatientName());
        priceEdit.setText(saleEntity.getPrice());
        catchDateText.setText(DateUtil.formatDate(saleEntity.getCatchDataTime()));
        saleModeEdit.setText(saleEntity.getSaleMode());
        speciesBlank.setText(saleEntity.getCodeName());
        tankBlank.setText(saleEntity.getTankCode());
        if (editMode) {
            weightEdit.setText(saleEntity.getWeight() + saleEntity.getWeightUnit());
        } else {
            weightEdit.setText(saleEntity.getWeight());
        }
    }

    /**
     * Routes the system back key through the left button, so it follows ScrollToggleListener's
     * choice of how to finish.
     */
    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_circulation_upload, R.id.toolbar);
        // Without extras the screen opens as a new record with no saleId.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editMode = extras.getBoolean("isEditMode");
            saleId = extras.getString("KeyID");
        }
        // The company, user id and user number come from stored preferences. userId names the
        // local table, and userNo is stored as the record's creator.
        companyId = PrefsUtils.getString2("CompanyID");
        userId = PrefsUtils.getLong2("UserID");
        userNo = PrefsUtils.getString2("UserNO");
        dao = SqliteDAO.getInstance();
        // Loaded before bindViews, which builds the tank adapter from this list.
        tankList = DatabaseQueries.queryTankList(dao);
        bindViews();
        bindListeners();
        // The background load starts only after the views and print dialog exist, because its
        // result is written into those views.
        if (editMode) {
            loadExistingSale();
        }
    }
}
