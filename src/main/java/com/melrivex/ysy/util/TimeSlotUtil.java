/*
 * Turns a list of "HH:mm,minutes" slots into a 1440-entry mask of the day's minutes, true wherever
 * any slot covers that minute.
 */
package com.melrivex.ysy.util;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class TimeSlotUtil {

	private static void markMinutes(boolean[] minutes, String range) {
        try {
            //范围12,90,格式为12:00以90分钟时长
            String[] timeRange = range.split(",");
            // A ParseException skips only that entry; an entry without a comma throws
            // ArrayIndexOutOfBoundsException out of buildMinuteMask.
            Date t = DateUtil.hourMinuteFormat.parse(timeRange[0]);
            int len = ParseUtils.parseInt(timeRange[1]);
            // Marking wraps past midnight: "23:30,60" starts at 1410 and sets 1410 to 1439, then 0
            // to 29.
            int from = t.getHours()*60 + t.getMinutes();
            for (int i = from; i < from + len; i++) {
                minutes[i%1440] = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * 生成1440时间段总量的时间段数组，一分钟一格
	 */
	public static boolean[] buildMinuteMask(List<String> list) {
		boolean[] minutes = new boolean[1440];
		for (String range : list) {
			markMinutes(minutes, range);
		}
		return minutes;
	}
}
