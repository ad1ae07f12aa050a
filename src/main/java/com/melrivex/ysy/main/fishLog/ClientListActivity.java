/*
 * Lists this user's clients from the FSP_Customer table for that user ID, grouped under letter
 * headers in an indexed list. loadItems is run by a ClientLoadTask on ThreadPoolUtil and rebuilds
 * the shared items list on each run. It runs once in onCreate and again after any child activity
 * returns RESULT_OK. The right button opens the client editor, and the left button handles back.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.HeaderListItem;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.indexedListView.PlainListItem;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ClientListActivity extends BaseActivity {

	public IndexedListAdapter adapter;
	public SqliteDAO dao;
	long userId;
	String token;

	IndexableListView listView;
	TextView noDataView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	/**
	 * Rebuilt in place by each loadItems call, so the list object itself is never replaced.
	 */
	ArrayList<IndexedListViewItem> items = new ArrayList<IndexedListViewItem>();
	private boolean letterHeaderAdded = false;

	/**
	 * Rows come sorted case-insensitively by Customer_CName_EN, or by Customer_CName where that is
	 * null or empty, and each header letter is that name's upper-cased initial.
	 */
	final void loadItems() {
		Cursor cursor = SqliteDAO.getInstance().getRDb().query("FSP_Customer" + userId, new String[]{"Customer_CName","Customer_CName_EN","Customer_ID"}, null, null, null, null, "LOWER(COALESCE(NULLIF(Customer_CName_EN, ''), Customer_CName)) ASC");
		
		ArrayList<String[]> result = new ArrayList<String[]>();
		try {
		// The finally block closes the cursor even if reading a row throws.
		if(cursor.getCount() > 0) {
			while(cursor.moveToNext()) {
				String[] arr = new String[3];
				arr[0] = cursor.getString(0);
				arr[1] = cursor.getString(1);
				// When Customer_CName_EN is null or empty, the first letter of Customer_CName,
				// upper-cased, is used instead, or '#' when both are null or empty.
				arr[1] = arr[1] != null && !arr[1].isEmpty() ? arr[1].substring(0,1).toUpperCase(Locale.US) : arr[0] != null && !arr[0].isEmpty() ? arr[0].substring(0,1).toUpperCase(Locale.US) : "#";
				// Each row array holds the name, the one-letter initial and the customer ID.
				arr[2] = cursor.getString(2);
				result.add(arr);
			}
		}
		} finally {
			cursor.close();
		}
		
		// The items list and the '#' flag are reset so that a reload does not repeat headers or
		// rows.
		items.clear();
		letterHeaderAdded = false;
		int lastHeader =0;
		// The header letter scan resumes after the last letter that got a header.
		int letter = 'A';
		for (String[] company : result) {
			
			char firstChar = company[1].charAt(0);
			// The '#' header is added at most once, before the first row whose initial is not a
			// letter.
			if (!Character.isLetter(firstChar) && !letterHeaderAdded) {
				HeaderListItem item = new HeaderListItem("#");
				items.add(item);
				lastHeader = '#';
				letterHeaderAdded = true;
			}
			
			// Skipped when the initial matches the last header. Otherwise the scan advances letter
			// toward the initial, and break skips the loop's own increment, so the letter++ in the
			// body is what moves letter past the match. For initials A, A, C this gives header A
			// (letter becomes 'B'), no scan for the second A, then B is passed and header C is
			// added (letter becomes 'D').
			for(; letter <= 'Z' && firstChar != lastHeader && Character.isLetter(firstChar); letter++) {
				if(firstChar == letter) {
					HeaderListItem item = new HeaderListItem(String.valueOf((char) letter));
					lastHeader = letter;
					items.add(item);
					letter++;
					break;
				}
			}
			
			// The row is shown by name and carries the whole array, including the customer ID.
			PlainListItem companyItem = new PlainListItem(company[0], company);
			items.add(companyItem);
		}
	}
	
	private void reloadList(){
		ThreadPoolUtil.execute(new ClientLoadTask(this));
	}

	@Override
	public void handleBack() {
		leftButton.performClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK result reloads the list, whatever the request code.
		if (resultCode == RESULT_OK) {
			reloadList();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dao = SqliteDAO.getInstance();
		userId = PrefsUtils.getLong2("UserID");
		token = PrefsUtils.getString2("TokenID");
		setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);

		leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new ClientListBackListener(this));

		rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
		rightButton.setImageResource(R.drawable.add_button_selector);
		rightButton.setOnClickListener(new OpenClientEditListener(this));

		listView = (IndexableListView) findViewById(R.id.content_lv);
		noDataView = (TextView) findViewById(R.id.no_data_tv);

		reloadList();

	}
}
