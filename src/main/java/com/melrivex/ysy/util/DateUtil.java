/*
 * Converts dates to and from text, built around one storage format, FULL_MILLIS. Parsing goes
 * through parse, which makes a new strict SimpleDateFormat on each call and returns null for blank
 * or unmatched text. Formatting goes through format, which returns an empty string for a null
 * date. parseAnyDate tries each server format in turn, and the relative-time text and the date
 * picker both build on it.
 */
package com.melrivex.ysy.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析。本地数据库中的日期文本为 yyyy-MM-dd HH:mm:ss.SSS
 */
public class DateUtil {
	public static final String FULL_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
	/** 服务器返回的各种日期格式，长的在前 */
	private static final String[] SERVER_FORMATS = {FULL_MILLIS, "yyyy-MM-dd'T'HH:mm:ss.SSS",
			"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
	/**
	 * SimpleDateFormat keeps mutable state, so these shared instances must stay on one thread.
	 * parse and format below create a fresh formatter on each call instead.
	 */
	public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	public static Date parseFullMillis(String text) {
		return parse(text, FULL_MILLIS);
	}

	public static String formatFullMillis(Date date) {
		return format(date, FULL_MILLIS);
	}

	/**
	 * 依次尝试服务器的日期格式，都不符合时返回 null
	 */
	public static Date parseAnyDate(String text) {
		// Order matters: even when strict, SimpleDateFormat.parse stops after the first match and
		// ignores any trailing text. If "yyyy-MM-dd" were tried first, it would parse a full
		// timestamp as midnight of that day.
		for (String pattern : SERVER_FORMATS) {
			Date date = parse(text, pattern);
			if (date != null) {
				return date;
			}
		}
		return null;
	}

	public static String currentDate() {
		return formatDate(new Date());
	}

	public static String currentTimestampCompact() {
		// Gives fourteen digits, from year to second, with no separators.
		return format(new Date(), "yyyyMMddHHmmss");
	}

	public static String formatDate(Date date) {
		return format(date, "yyyy-MM-dd");
	}

	public static String formatDateTime(Date date) {
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String toRelativeTime(String text) {
		return formatRelativeTime(parseAnyDate(text));
	}

	/**
	 * 一分钟内为“刚刚”，一小时内为“n分钟前”，一天内为“n小时前”，一周内为“n天前”，更早的为日期
	 */
	public static String formatRelativeTime(Date date) {
		if (date == null) {
			return "";
		}
		// Integer division truncates, so 59 seconds counts as 0 minutes and gives 刚刚. A date in
		// the future gives a negative count, which also falls into that first branch.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			// Example: 150 minutes gives 150 / 60 = 2, so the text is 2小时前. Seven days or more
			// falls through to the plain date.
			return minutes / 60 + "小时前";
		} else if (minutes < 7 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return formatDate(date);
	}

	/**
	 * 点击文本框时弹出日期选择，选中的日期以 yyyy-MM-dd 写回文本框
	 */
	public static void bindDatePicker(final TextView textView, final Context context) {
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// The picker opens on the date already in the field when that text parses, and on
				// today otherwise.
				Date shown = parseAnyDate(textView.getText().toString());
				if (shown != null) {
					calendar.setTime(shown);
				}
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						Calendar picked = Calendar.getInstance();
						// month is zero-based as DatePicker reports it, which is what Calendar.set
						// expects. The time of day keeps the current time, but formatDate drops
						// it.
						picked.set(year, month, dayOfMonth);
						textView.setText(formatDate(picked.getTime()));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	private static Date parse(String text, String pattern) {
		if (StringUtil.isBlankOrNull(text)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		// Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
		// over into the next year.
		format.setLenient(false);
		try {
			// Whitespace around the text is ignored.
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	private static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
