/*
 * Converts between epoch-millisecond values, given as strings or longs, and display strings in a
 * fixed set of date patterns. Most methods use SimpleDateFormat instances held in static fields
 * and shared by every call. No formatter sets a zone or locale, so all results follow the device
 * defaults. The day-shift methods parse a "yyyy-MM-dd" string, move a Calendar, and format the
 * result back through getCurrDayString. A parse failure is printed and replaced by a fallback that
 * depends on the method: an empty string, "0", null, -1, or today's date.
 */
package com.zentatix.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {

	/**
	 * The Chinese characters are not pattern letters, so they are printed literally before the
	 * hour and minute; only generateTimeStr uses this formatter, for times on the day before
	 * today.
	 */
	private static SimpleDateFormat formatterYesterday = new SimpleDateFormat(
			"昨天 HH:mm");
	private static SimpleDateFormat formatterEarly = new SimpleDateFormat(
			"MM月dd日 HH:mm");
	private static SimpleDateFormat formatterEarly2 = new SimpleDateFormat(
			"MM-dd HH:mm");
	private static SimpleDateFormat formatterToday = new SimpleDateFormat(
			"HH:mm");
	private static SimpleDateFormat formatterDate = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static SimpleDateFormat formatterDate2 = new SimpleDateFormat(
			"yyyy年MM月");
	private static SimpleDateFormat formatterTime = new SimpleDateFormat(
			"yyyy年MM月dd日 HH:mm");
	private static SimpleDateFormat formatterTimedetail = new SimpleDateFormat(
			"yyyy年MM月dd日 HH时mm分");
	private static SimpleDateFormat Y_M_DHMS = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat Y_M_DHHMM = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private static SimpleDateFormat formatterMinute = new SimpleDateFormat(
			"HH:mm"); // 时间转换

	public final static String YMDHMS = "yyyy-MM-dd HH:mm:ss";
	public final static String YMDHM = "yyyy-MM-dd HH:mm";
	public final static String HM = "HH:mm";
	public final static String MD = "MM-dd";
	/**
	 * 获取毫秒日期
	 *
	 * @return
	 */
	public static String getCurrDayMills(String dateString) {
		// Drops the time of day by formatting to "yyyy-MM-dd" and parsing that back, which gives
		// local midnight; a value at 15:30 on some day becomes the millis of 00:00 that day. A
		// non-numeric argument makes Long.valueOf throw NumberFormatException, which is not caught
		// here.
		String mills = "";
		Date date = new Date(Long.valueOf(dateString));
		try {
			mills = String.valueOf(formatterDate.parse(
					formatterDate.format(date)).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mills;
	}

	/**
	 * 转成当前月
	 *
	 * @param date
	 * @return
	 */
	public static String getCurrMonth(String date) {
		Date date1 = new Date(Long.valueOf(date));
		// Gives a year-and-month label such as "yyyy年MM月", so every time within one month maps to
		// the same string.
		return formatterDate2.format(date1);
	}

	public static String getTimeMills(String time) {
		long t = 0;
		try {
			// Expects the "yyyy年MM月dd日 HH:mm" form; text that cannot be parsed yields "0".
			t = formatterTime.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(t);

	}

	/**
	 * 获取yyyy-MM-dd格式日期的毫秒值
	 *
	 * @param date
	 * @return
	 */
	public static String getTimeMills2(String date) {
		long t = 0;
		try {
			// Unparsable input yields "0", the epoch, rather than an empty string.
			t = formatterDate.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(t);

	}

	/**
	 * 毫秒值转成yyyy-MM-dd
	 * 
	 * @param dateString
	 * @return
	 */
	public static String getCurrDayString(String dateString) {
		Date date = new Date(Long.valueOf(dateString));
		return formatterDate.format(date);
	}

	/**
	 * 时间转换方法
	 * 
	 * @param time
	 * @return
	 */
	public static String getStringTime(Long time) {
		// DateFormat.format(Object) treats a Number as milliseconds, which is why a Long can be
		// passed here directly.
		return formatterTime.format(time);
	}
	
	public static String getMinuteTime(Long time) {
		return formatterMinute.format(time);
	}

	/**
	 * 根据时间返回今天、昨天或更早的显示字符串
	 *
	 * @param time
	 * @return 返回关于时间的字符串
	 */
	public static String generateTimeStr(long time) {
		// Matching both YEAR and DAY_OF_YEAR identifies a single calendar day; DAY_OF_YEAR alone
		// would match the same day number in another year.
		Calendar cal = Calendar.getInstance();
		Calendar currentCal = Calendar.getInstance();
		currentCal.setTimeInMillis(time);
		if (cal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == currentCal
				.get(Calendar.DAY_OF_YEAR)) {
			return formatterToday.format(new Date(time));
		}

		// add() rolls across the year boundary, so when today is the first day of a year this
		// becomes the last day of the previous year, and the YEAR check still matches.
		cal.add(Calendar.DAY_OF_YEAR, -1);
		if (cal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == currentCal
				.get(Calendar.DAY_OF_YEAR)) {
			return formatterYesterday.format(new Date(time));
		}

		// Future times and any day before yesterday fall through to month and day without a year.
		return formatterEarly.format(new Date(time));

	}

	/**
	 * 返回时长的显示字符串
	 *
	 * @param length
	 *            传递进来的时长
	 * @return
	 */
	public static String generatorTimeLengthForDisplay(int length) {
		// Treats length as seconds: 45 gives 45", 120 gives 2', and 125 gives 2'5".
		String result = "";

		if (length < 60) {
			result = length + "\"";

		} else {
			int tempNum = length % 60;
			if (tempNum == 0) {
				result = length / 60 + "\'";

			} else {
				// Subtracting the remainder before dividing gives the same result as length / 60,
				// the whole minutes.
				tempNum = (length - tempNum) / 60;

				result = tempNum + "\'" + (length % 60) + "\"";
			}
		}

		return result;
	}

	/**
	 * yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getNextDay(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			// Because add() on DAY_OF_YEAR carries into months and years, the last day of a year
			// becomes the first day of the next; if parsing fails, the calendar still holds the
			// current time, so today's date is returned.
			calendar.setTimeInMillis(formatterDate.parse(date).getTime());
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return getCurrDayString(String.valueOf(calendar.getTimeInMillis()));
	}

	/**
	 * yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getLastDay(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTimeInMillis(formatterDate.parse(date).getTime());
			calendar.add(Calendar.DAY_OF_YEAR, -1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return getCurrDayString(String.valueOf(calendar.getTimeInMillis()));

	}

	/**
	 * yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getLastThreeDay(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTimeInMillis(formatterDate.parse(date).getTime());
			calendar.add(Calendar.DAY_OF_YEAR, -3);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return getCurrDayString(String.valueOf(calendar.getTimeInMillis()));

	}

	/**
	 * yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getLastWeek(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTimeInMillis(formatterDate.parse(date).getTime());
			calendar.add(Calendar.DAY_OF_YEAR, -7);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return getCurrDayString(String.valueOf(calendar.getTimeInMillis()));

	}

	/**
	 * yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String getMonthAgo(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTimeInMillis(formatterDate.parse(date).getTime());
			// Adding to MONTH clamps the day to the shorter month, so day 31 moves to the last day
			// of a previous month that has fewer days.
			calendar.add(Calendar.MONTH, -1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return getCurrDayString(String.valueOf(calendar.getTimeInMillis()));
	}

	public static String getStringDate(Long time) {
		// Builds a new formatter on each call; the output matches getCurrDayString, but this takes
		// a Long instead of a string.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(time);
	}

	public static String getStringDateC(Long time) {
		// The pattern has two spaces between date and time, so its output differs from the shared
		// "yyyy-MM-dd HH:mm" formatter.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		return formatter.format(time);
	}

	/**
	 * 格式化日期
	 * 
	 * @param srcDate
	 * @param parsePattern
	 * @param formatPattern
	 * @return String
	 */
	public static String fmtDate(String srcDate, String parsePattern,
			String formatPattern) {
		String tarDate = null;
		try {
			// Any null argument, or a srcDate that getCal cannot parse, results in null.
			if (srcDate == null || parsePattern == null || formatPattern == null) {
				return null;
			}
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					formatPattern);

			Calendar cal = getCal(srcDate, parsePattern);

			if (cal != null) {
				tarDate = simpleDateFormat.format(cal.getTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tarDate;

	}

	/**
	 * 获取日期
	 * 
	 * @param dateStr
	 * @param pattern
	 * @return
	 */
	public static Calendar getCal(String dateStr, String pattern) {
		if (dateStr == null || pattern == null) {
			return null;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			ParsePosition pp = new ParsePosition(0);
			// The ParsePosition overload returns null instead of throwing on failure, and it reads
			// only a matching prefix, leaving trailing characters after the match unread.
			Date curDate = format.parse(dateStr, pp);
			Calendar cal = null;
			if (curDate != null) {
				cal = Calendar.getInstance();
				cal.clear();
				cal.setTime(curDate);
			}
			return cal;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/***
	 * 得到日期
	 * 
	 * @return
	 */
	public static String getDate() {
		Date d = new Date(System.currentTimeMillis());
		// Produces a 14-digit stamp with no separators, in year-to-second order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		return sdf.format(d).toString();

	}

	public static String YMDHMS2YMDHM(String YMDHMS) {
		try {
			// Drops the seconds; null is returned when the input does not start with a full
			// "yyyy-MM-dd HH:mm:ss".
			return Y_M_DHHMM.format(Y_M_DHMS.parse(YMDHMS));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String MDHMS2YMDHM(String YMDHMS) {
		try {
			// Keeps month, day, hour and minute joined with dashes and drops the year and seconds.
			return formatterEarly2.format(Y_M_DHMS.parse(YMDHMS));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String MDHMS2YMDHMs(String YMDHMS) {
		try {
			// Renders with the Chinese unit labels 年, 月, 日, 时 and 分 in place of separators.
			return formatterTimedetail.format(Y_M_DHMS.parse(YMDHMS));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm"; seconds after it, as the daily report sends them, are ignored.
	 */
	public static String YMDHM2MDHM(String YMDHM) {
		try {
			// The result has no year, and null is returned when parsing fails.
			return formatterEarly.format(Y_M_DHHMM.parse(YMDHM));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String convert(String inDate, String inFormat,
			String outformat) {

		// An invalid inFormat or outformat pattern throws IllegalArgumentException here, and that
		// exception is not caught by the ParseException handler.
		SimpleDateFormat sdfInFormat = new SimpleDateFormat(inFormat);
		SimpleDateFormat sdfOutFormat = new SimpleDateFormat(outformat);
		Date inDateDate = null;
		try {
			inDateDate = sdfInFormat.parse(inDate);
			return sdfOutFormat.format(inDateDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String convertStandardTo(String inDate, String formatPattern) {
		SimpleDateFormat sdfOutFormat = new SimpleDateFormat(formatPattern);
		try {
			// The input must be in "yyyy-MM-dd HH:mm" form; only the output pattern is chosen by
			// the caller.
			return sdfOutFormat.format(Y_M_DHHMM.parse(inDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static long convertLong(String inDate) {
		try {
			return Y_M_DHMS.parse(inDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// -1 marks a parse failure to callers.
		return -1;
	}

}
