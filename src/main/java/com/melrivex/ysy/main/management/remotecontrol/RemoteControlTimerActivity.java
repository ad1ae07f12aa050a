/*
 * Edits a list of timer entries, each a start time and a duration in minutes separated by a comma,
 * shown in a swipeable list with a time-picker dialog for adding entries. The entries and the
 * initial switch state come from the "timers" and "curState" extras. occupiedMinutes records which
 * minutes of the day the existing entries cover and is filled once at creation by markAllTimers.
 * The dialog's text fields are assigned by TimerDialogLayoutListener when its layout is set up.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.suke.widget.SwitchButton;
import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.StringListUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * DTU定时设置
 */
public class RemoteControlTimerActivity extends BaseActivity{
	
	SwipeListView listView;
	TimePickerView timePicker;
	private ImageButton leftButton;
	private ImageButton rightButton;
	EditText durationText;
	TextView notificationText;
	SwitchButton toggle;
	private Button addButton;
	ArrayList<String> timers;
	private boolean curState;
	TimerListAdapter adapter;
	/**
	 * One slot per minute of the day (24 × 60), indexed as hour × 60 + minute.
	 */
	boolean[] occupiedMinutes = new boolean[1440];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_dtu_timer_settings, R.id.toolbar);
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			timers = extras.getStringArrayList("timers");
			curState = extras.getBoolean("curState");
		}
		// A missing or empty list becomes a new empty list, so timers is non-null from here on.
		if(StringListUtils.isListEmpty(timers)) {
			timers = new ArrayList<String>();
		} else {
			markAllTimers();
		}
        listView = (SwipeListView) findViewById(R.id.timer_setting_list);
        adapter = new TimerListAdapter(getApplicationContext(),timers);
		adapter.setDeleteListener(new TimerDeleteListener(this));
		listView.a(new SwipeListener(this));
		listView.setAdapter(adapter);
        listView.a((float)(_Application.getInstance().getScreenWidth()- DisplayUtil.dpToPx(80.0F)));
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        addButton = (Button) findViewById(R.id.remote_control_add_timer_btn);
        toggle = (SwitchButton) findViewById(R.id.dtu_timer_setting_dialog_toggle);
        // The switch is only ever turned on here; otherwise it keeps its layout default.
        if(curState)
        	toggle.setChecked(true);
        bindClickListeners();
    	initTimePicker();
	}

	/**
	 * Marks the minutes covered by timers.get(index), wrapping past midnight: a start of 23:30
	 * with a duration of 60 gives minutes 1410 to 1469, stored as 1410–1439 and 0–29. A start that
	 * fails to parse is logged and marks nothing.
	 */
	final void markTimerMinutes(int index) {
		try {
			String[] timer = timers.get(index).split(",");
			Date startTime = DateUtil.hourMinuteFormat.parse(timer[0]);
			String duration = timer[1];
			int startInMinutes = startTime.getHours() * 60 + startTime.getMinutes();
			int endInMinutes = startInMinutes + ParseUtils.parseInt(duration);
			for (int time = startInMinutes; time < endInMinutes; time++) {
				occupiedMinutes[time % 1440] = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void bindClickListeners() {
		addButton.setOnClickListener(new ResetTimeClickListener(this));
		leftButton.setOnClickListener(new CloseTimerClickListener(this));
		rightButton.setOnClickListener(new SaveTimersClickListener(this));
	}

	final void markAllTimers() {
		for (int index = 0; index < timers.size(); index++) {
			markTimerMinutes(index);
		}
	}

	private void initTimePicker() {
		Calendar startDate = Calendar.getInstance();
		startDate.setTime( new Date(0) );
		// The custom dialog layout is passed together with TimerDialogLayoutListener, which fills
		// durationText and notificationText and binds the submit and cancel buttons.
		timePicker = new com.bigkoo.pickerview.i(RemoteControlTimerActivity.this,new TimerTimeSelectListener(this)).a(TimePickerView.Type.HOURS_MINS)
				.a(startDate,Calendar.getInstance()).b(16).a(18)
				.a(R.layout.dialog_dtu_timer_settings, new TimerDialogLayoutListener(this)).a(true)
				.b(false).a();
	}

	@Override
	public void handleBack() {
		leftButton.performClick();
	}
}
