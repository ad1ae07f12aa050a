/*
 * Screen for printing labels over Bluetooth. onCreate reads the user and the sale extras.
 * initViews sets up the brand spinner and asks for Bluetooth and location permissions through a
 * PermissionRequester with a BluetoothStateHandler. The search button starts or cancels discovery
 * on a BluetoothSearcher, LabelPrinter reads this activity's protected fields when printing, and
 * onDestroy unregisters the searcher's receiver.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import java.util.ArrayList;

/** 蓝牙打印标签的界面类。
 */
public class PrintLabelActivity extends BaseActivity implements View.OnClickListener  {

	protected String saleCompanyName;
	protected String companyId;
	private String breedingTypeCode;
	protected String fishCodeName;
	/**
	 * The user id, appended to the table names TbBrand, breeding_type and ViewSale to select this
	 * user's tables.
	 */
	protected long dataSuffix;
	protected String accountCode;
	protected String circulation_saleID;
	protected String brandCode;
	protected boolean printBrand = false;
	protected String brandName;
	protected String brandKey;
	protected ListView list;
	protected TextView deviceNameView;
	protected TextView deviceStateView;
	protected Button searchButton;
	protected Button printButton;
	protected String productCompanyName;
	private ImageButton backButton;
	Spinner brandSpinner;
	/**
	 * Not assigned by this class's methods; while it is null, a search click asks for the
	 * permissions again.
	 */
	BluetoothSearcher searcher;
	private SqliteDAO dao;
	private PermissionRequester permissionRequester;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_print_label_layout,R.id.toolbar);
		//初始化数据
		dao = SqliteDAO.getInstance();
		dataSuffix = UserSession.getUserId();
		accountCode = UserSession.getUserNo();
		// 公司名为必需的，其他条件在调用。
		saleCompanyName = getIntent().getStringExtra("SaleCompanyName");
		companyId = getIntent().getStringExtra("CompanyID");
		// Without a company name only the dialog is shown and initViews never runs, so the view
		// fields and permissionRequester stay null.
		if(StringUtil.isBlankOrNull(saleCompanyName)){
			DialogUtil.showDialogResNoCancel(this, R.string.bluetooth_company_info_incomplete, true,
					new CloseDialogListener(PrintLabelActivity.this));
		} else {
			// getExtras is non-null here because a non-blank string extra was just read from the
			// same intent.
			Bundle b = getIntent().getExtras();
			circulation_saleID = b.getString("circulationKeyId", "");
			printBrand = b.getBoolean("isPrintBrand", false);
			breedingTypeCode = b.getString("circulationFishCode", "");
			productCompanyName = b.getString("ProductCompanyName", "");
			backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
			backButton.setOnClickListener(new BackClickListener(PrintLabelActivity.this));
			initViews();
		}
	}

	private ArrayList<SpinnerItem> loadBrandItems(){
		ArrayList<SpinnerItem> ret = new ArrayList<>();
		// Joins the user's brand and breeding type tables and keeps the rows for breedingTypeCode.
		// Each item shows BrandName and carries GeneralCode and CodeName.
		String sql = "select a.GeneralCode , b.CodeName , a.BrandName from TbBrand" + dataSuffix
			+ " a join breeding_type" + dataSuffix + " b on a.GeneralCode = b.GeneralCode where b.GeneralCode = ?";
		Cursor c = dao.excuteRawSql(sql, new String[]{breedingTypeCode});
		// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
		// runs.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			ret.add(new SpinnerItem(c.getString(2), new String[]{c.getString(0), c.getString(1)}));
			c.moveToNext();
		}
		c.close();
		// With no brands, a single placeholder item with an empty payload keeps the spinner from
		// being empty.
		if(ret.size() <= 0){
			ret.add(new SpinnerItem("请添加品牌", new String[]{""}));
		}
		return ret;
	}
	
	private void initViews() {
		 list = (ListView) findViewById(R.id.bondDevices);
		 deviceNameView = (TextView) findViewById(R.id.print_label_contected_device);
		 deviceStateView = (TextView) findViewById(R.id.print_label_device_state);
		 searchButton = (Button) findViewById(R.id.searchDevices);
		 printButton = (Button) findViewById(R.id.print_label_btn);
		 brandSpinner = (Spinner) findViewById(R.id.print_lable_brand);
		// The brand spinner is used when there is no sale id or when brand printing was requested;
		// otherwise its layout is hidden.
		if(StringUtil.isBlankOrNull(circulation_saleID) || printBrand){
			StyledSpinnerAdapter sa = new StyledSpinnerAdapter(this, R.layout.styled_spinner,
					R.id.spinner_text, R.id.spinner_icon, loadBrandItems());
			brandSpinner.setAdapter(sa);
			brandSpinner.setOnItemSelectedListener(new SpeciesSelectedListener(this));
		} else {
			findViewById(R.id.print_label_brand_layout).setVisibility(View.GONE);
		}
		// Finding printers needs the location permission as well.
		permissionRequester = new PermissionRequester(new String[]{Manifest.permission.BLUETOOTH,
				Manifest.permission.ACCESS_FINE_LOCATION}, new BluetoothStateHandler(this));
		// The listener is set before permissions are granted; if searcher is still null, onClick
		// asks for the permissions again.
		searchButton.setOnClickListener(this);
		permissionRequester.checkAndRequest(this);
	}

	@Override
	public void handleBack() {
		// Back is routed through the back button's own listener, so the key and the button behave
		// alike.
		backButton.performClick();
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the searcher's receiver before teardown; this is skipped when no searcher
		// exists.
		releaseSearcher();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchDevices:
			if (null != searcher) {
				// When Bluetooth is off, the system enable request is shown instead of a search.
				if (!searcher.isBluetoothEnabled()) {
					searcher.requestBluetoothEnable(this);
				} else {
					// BluetoothStateReceiver sets this text: the cancel string while discovery
					// runs and the search string once it finishes. So the same button both starts
					// and cancels a search.
					if(((Button) v).getText().toString().equals(getResources().getString(R.string.bluetooth_search_cancel))){
						cancelDeviceSearch();
					} else {
						startDeviceSearch();
					}
				}
			} else {
				permissionRequester.checkAndRequest(this);

			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 将权限请求结果交给权限请求器处理。
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded so the requester can go on with its handler.
		permissionRequester.onPermissionResult(this, requestCode, grantResults);
	}
	
	private void startDeviceSearch(){
		searcher.startSearch();
	}
	
	private void cancelDeviceSearch() {
		searcher.cancelSearch();
	}
	
	private void releaseSearcher() {
		if (searcher != null) {
			searcher.release();
		}
	}
	
}
