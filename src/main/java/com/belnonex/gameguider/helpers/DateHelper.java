/*
 * Turns timestamps into relative Chinese phrases, and formats epoch milliseconds as date-time
 * text.
 */
package com.belnonex.gameguider.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {
	/**
	 * A string that cannot be parsed falls back to the current time, which gives the same text as
	 * zero elapsed minutes.
	 */
	public static String dayToNow(String time) {
		long stime = 0;
		try {
			SimpleDateFormat fmt = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
			Date date = fmt.parse(time);
			stime = date.getTime();
		} catch (ParseException e) {
			stime = System.currentTimeMillis();
		}
		return dayToNow(stime);

	}

	public static String dayToNow(long time) {
		Calendar calendar = Calendar.getInstance();
		long cutime = calendar.getTimeInMillis();
		// Counts whole elapsed minutes, truncated; months count as 30 days and years as 12 such
		// months. Example: 125 minutes gives ht 2 and "2小时前", and 400 days gives 13 months and
		// then 1 year.
		long okTime = (cutime - time) / (1000 * 60);
		// A time in the future gives negative minutes, which are below 60 and are returned as a
		// negative minute count.
		if (okTime < 60) {

			if (okTime == 0) {
				return "刚刚";
			} else {

				return okTime + "分钟前";
			}

		} else {

			long ht = okTime / 60;
			if (ht < 24) {
				return ht + "小时前";
			} else {
				long day = ht / 24;
				if (day < 30) {
					return day + "天前";
				} else {

					long mouth = day / 30;
					if (mouth < 12) {
						return mouth + "个月前";
					} else {
						long y = mouth / 12;
						return y + "年前";
					}
				}
			}

		}
	}

	public static String formatDate(long time) {

		// Uses the default time zone and locale.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(time);
		return fmt.format(date);

	}
}
