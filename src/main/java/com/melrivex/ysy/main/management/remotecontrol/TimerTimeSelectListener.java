/*
 * Picker callback that adds a timer when a start time is chosen. It needs a non-blank duration and
 * checks the minutes the new timer would cover against the activity's occupiedMinutes. If nothing
 * clashes, it appends "start,duration" to timers, marks those minutes, sorts by start and calls
 * the picker's h. A blank duration or a clash shows a notification message instead.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

class TimerTimeSelectListener implements com.bigkoo.pickerview.j {

    final RemoteControlTimerActivity activity;

    TimerTimeSelectListener(RemoteControlTimerActivity timerActivity) {
        activity = timerActivity;
    }

    @Override
    public void a(Date date, View v) {
        String durationText = activity.durationText.getText().toString();
        if (StringUtil.isBlankOrNull(durationText)) {
            activity.notificationText.setVisibility(View.VISIBLE);
            activity.notificationText.setText("运行时长不能为空");
            return;
        }

        Calendar timer = Calendar.getInstance();
        timer.setTime(date);

        int duration = ParseUtils.parseInt(durationText);
        // Minute of day: 22:30 gives 22*60+30 = 1350. With a duration of 120, the loop checks 1350
        // to 1469, which after wrapping is 1350 to 1439 and then 0 to 29.
        int idx = timer.get(Calendar.HOUR_OF_DAY) * 60 + timer.get(Calendar.MINUTE);
        String timerText = DateUtil.hourMinuteFormat.format(date) + "," + duration;

        // minutes of the day, wrapping past midnight (1440 minutes per day)
        boolean containsTimer = false;
        // A duration of 0 runs neither loop, so such a timer is always added and marks no minutes.
        for (int i = idx; i < idx + duration; i++) {
            if (activity.occupiedMinutes[i % 1440]) {
                containsTimer = true;
                break;
            }
        }

        if (!containsTimer) {
            activity.timers.add(timerText);
            for (int i = idx; i < idx + duration; i++) {
                if (!activity.occupiedMinutes[i % 1440]) {
                    activity.occupiedMinutes[i % 1440] = true;
                }
            }
            Collections.sort(activity.timers, new TimerComparator());
            activity.timePicker.h();
        } else {
            activity.notificationText.setVisibility(View.VISIBLE);
            activity.notificationText.setText("定时器时间冲突");
        }

        activity.adapter.notifyDataSetChanged();
    }
}
