/*
 * Shows a two-segment indexed list of expert names, national and regional, for the case whose
 * FishID arrives in the intent. onCreate refuses to open without a non-blank FishID. It then sets
 * up the segment toggle and the close button, and starts ExpertLoadTask on the thread pool.
 * buildIndexedItems turns cursor rows of id, name and initial into letter headers followed by name
 * items. Each segment keeps its own item list and adapter, and createItemClickListener binds a
 * click handler to one of those lists.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.makeramen.segmented.SegmentedRadioGroup;
import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.HeaderListItem;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.indexedListView.PlainListItem;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * 指派给专家
 */
public class GetExpertNameActivity extends BaseActivity {
	
	IndexableListView expertListView;

	private ImageButton leftButton;
	SegmentedRadioGroup segmentGroup;
	boolean loaded;
	String areaCode = null;
	boolean nationalMode = true;
	String fishId = "";

	public boolean showIndexBar = true;

	IndexedListAdapter nationalAdapter = null;
	IndexedListAdapter regionAdapter = null;
	
	ArrayList<IndexedListViewItem> nationalItems = new ArrayList<IndexedListViewItem>();
	ArrayList<IndexedListViewItem> regionItems = new ArrayList<IndexedListViewItem>();
	
	/**
	 * Each list gets its own listener bound to its own items, so a clicked position is looked up
	 * in the list that was on screen.
	 */
	AdapterView.OnItemClickListener createItemClickListener(final ArrayList<IndexedListViewItem> items) {
		return new ExpertItemClickListener(this, items);
	}

	
	/**
	 * Reads id from column 0, name from column 1 and the upper-cased first character of column 2
	 * as the initial. Names whose first character is a digit go under a single "#" header. The
	 * cursor is closed before returning, even when it is empty.
	 */
	ArrayList<IndexedListViewItem> buildIndexedItems(Cursor cursor) {
		ArrayList<IndexedListViewItem> mItems = new ArrayList<IndexedListViewItem>();
		LinkedHashMap<String, String[]> nameMap = new LinkedHashMap<String, String[]>();

		boolean[] letterUsed = new boolean[26];
		if (cursor.getCount() > 0) {
			int idx = 0;
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String userName = cursor.getString(1);
				String initial = cursor.getString(2).substring(0, 1).toUpperCase(Locale.US);
				nameMap.put(id, new String[]{userName, initial});
				// The scan starts at the last matched letter, so a letter that sorts before an
				// earlier row's letter is not marked; rows are expected in ascending order of
				// initial.
				for (int i = idx; i < letterUsed.length; i++) {
					if (initial.equals(String.valueOf((char) ('A' + i)))) {
						letterUsed[i] = true;
						idx = i;
						break;
					}
				}
			}
			char ci = 'A';
			boolean initialedZero = false;
			// A LinkedHashMap keeps the cursor order; a repeated id keeps its first position but
			// takes the later name and initial.
			for (String key : nameMap.keySet()) {
				String userName = nameMap.get(key)[0];
				// regard digits head names as a digit group, only add header "#" once
				if (Character.isDigit(userName.charAt(0)) && !initialedZero) {
					mItems.add(new HeaderListItem("#"));
					initialedZero = true;;
				}

				// loop three cases
				// 1. equals to current initial
				// 2. greater than current initial, but less than found used index
				// 3. equals to found used index
				String initial = nameMap.get(key)[1];
				if (initial.equalsIgnoreCase(String.valueOf(ci))) {
					mItems.add(new HeaderListItem(String.valueOf(ci)));
					ci++;
				} else {
					// Skips unused letters up to 'Z'. Example with B and D used: a B name moves ci
					// from A to B, adds header B and leaves ci at C. A D name moves ci to D and
					// adds header D. A second D name finds no match, so it gets no second header.
					for (; ci < 'Z' && !letterUsed[ci - 'A']; ci++);
					if (initial.equalsIgnoreCase(String.valueOf(ci))) {
						mItems.add(new HeaderListItem(String.valueOf(ci)));
						ci++;
					}
				}
				mItems.add(new PlainListItem(userName, new String[]{key}));
			}
		}
		cursor.close();
		
		return mItems;
	}

	@Override
	public void handleBack() {
		leftButton.performClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_get_expert_name, R.id.toolbar);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			fishId = bundle.getString("FishID");
			// A blank FishID closes the screen and returns before any view or task is set up.
			if (StringUtil.isBlankOrNull(fishId)) {
				ActivityLauncher.finishWithAnim(this);
				return;
			}
			
			areaCode = UserSession.getCompanyId();
			expertListView = (IndexableListView) findViewById(R.id.content_lv);
			
			segmentGroup = (SegmentedRadioGroup) findViewById(R.id.segment_two);
			RadioButton rb = ((RadioButton) findViewById(R.id.segment_left));
			rb.setText(R.string.national_expert_title);
			rb = ((RadioButton) findViewById(R.id.segment_right));
			rb.setText(R.string.region_expert_title);
			segmentGroup.setOnCheckedChangeListener(new ExpertSegmentListener(this));

			leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
			leftButton.setOnClickListener(new ExpertCloseListener(this));
			
			ExpertLoadTask loadTask = new ExpertLoadTask(this);
			// The pool executor lets the load run alongside other AsyncTasks instead of queuing on
			// the default serial one.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		} else {
			ActivityLauncher.finishWithAnim(this);
		}
	}
}
