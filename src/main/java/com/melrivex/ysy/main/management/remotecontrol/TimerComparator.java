/*
 * Orders timer strings of the form start,duration by the start part alone, parsed with
 * DateUtil.hourMinuteFormat, so durations never affect the order.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import com.melrivex.ysy.util.DateUtil;

import java.util.Comparator;
import java.util.Date;

public class TimerComparator implements Comparator {

    public int compareTimes(String time1, String time2) {
        int ret = 0;

        try {
            String[] contents1 = time1.split(",");
            String[] contents2 = time2.split(",");
            Date date1 = DateUtil.hourMinuteFormat.parse(contents1[0]);
            Date date2 = DateUtil.hourMinuteFormat.parse(contents2[0]);

            // Two entries whose start text is the same compare as 0, whatever their durations.
            if (date1.after(date2)) {
                ret = 1;
            } else if (date1.before(date2)) {
                ret = -1;
            } else {
                ret = 0;
            }
        } catch (Exception e) {
            // entries that cannot be parsed compare as equal
        }

        return ret;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both objects must be Strings; anything else throws ClassCastException here, outside the
        // try.
        return compareTimes((String) o1, (String) o2);
    }
}
