/*
 * Rounds numbers to a fixed scale as doubles or strings, spells amounts as Chinese uppercase money
 * text, computes point-to-point bearings, and converts between mu and hectare with a factor of 15.
 * NumberToChM scales the amount to whole fen and lays the digits out with a '/' marking the yuan
 * position. It pairs each character with a unit from the tables, then collapses runs of zeros by
 * ordered text replacement.
 */
package com.zentatix.utils;

import java.math.BigDecimal;

public class NumberTools {

	/** 金额单位 */
	private static String[] STANDARD_STR = { "分", "角", "", "", "拾", "佰", "仟",
			"万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿",
			"拾", "佰" };
	/** 数字大写(下标0为元) */
	private static String[] NUMBER_STR = { "元", "零", "壹", "贰", "叁", "肆", "伍",
			"陆", "柒", "捌", "玖" };
	/**需要替换的汉字 */
	private static String[] KEY_STR = {"零拾","零佰","零仟","零零零","零零","零角零分","零分","零角","零亿零万零元","亿零万零元","零亿零万","零万零元","万零元","零亿","零万","零元","零零"};
	/**替换的汉字*/
	private static String[] MAP_STR ={"零","零","零","零","零","整","整","零","亿元","亿元","亿","万元","万元","亿","万","元","零"};

	/**
	 * Amounts beyond these bounds return 溢出 instead of being scaled by 100 into a long.
	 */
	private static double MAX_VALUE = 9.223372036854776E16;
	private static double MIN_VALUE = -9.223372036854776E16;

	/**公顷与亩之间的换算系数*/
	private static int ha2mu = 15;
	
	/**
	 * 四舍五入小数(保留2位小数)
	 * 
	 * @param v
	 * @return
	 */
	public static double round(double v) {
		return round(v,2);
	}
	
	/**
	 * 四舍五入小数
	 * 
	 * @param v
	 *            需要四舍五入的double
	 * @param scale
	 *            小数点后保留几位
	 * @return
	 */
	public static double round(double v, int scale) {
		double difference = 1;

		// As in MathUtils.round, a negative scale rounds to powers of ten: round(1234.5, -2)
		// returns 1200.0.
		if (scale < 0) {
			int temp = Math.abs(scale);
			String differ = "1";
			for (int i = 0; i < temp; i++) {
				differ += "0";
			}

			difference = Integer.parseInt(differ);
			v = v / difference;
			scale = 0;
		}

		String toString = Double.toString(v);
		BigDecimal b = new BigDecimal(toString);
		BigDecimal one = new BigDecimal("1");
		double doubleValue = b.divide(one, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();

		return doubleValue * difference;
	}

	/**
	 * 四舍五入小数
	 * 
	 * @param v
	 *            需要四舍五入的double
	 * @param scale
	 *            小数点后保留几位
	 * @return
	 */
	public static String roundToStr(double v, int scale) {
		double difference = 1;

		if (scale < 0) {
			int temp = Math.abs(scale);
			String differ = "1";
			for (int i = 0; i < temp; i++) {
				differ += "0";
			}
			difference = Integer.parseInt(differ);
			v = v / difference;
			scale = 0;
		}

		String toString = Double.toString(v);
		BigDecimal b = new BigDecimal(toString);
		BigDecimal one = new BigDecimal("1");
		// For a non-negative scale the BigDecimal text is returned, keeping trailing zeros:
		// roundToStr(2.5, 2) gives "2.50".
		if (difference == 1) {
			return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toString();
		}

		double doubleValue = b.divide(one, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();

		// Negative scales go back through a double; roundToStr(1234.5, -2) gives 12 × 100 and the
		// text "1200".
		return new BigDecimal(doubleValue * difference).toString();
	}

	/**
	 * 四舍五入小数
	 * 
	 * @param v
	 * @param scale
	 * @return
	 */
	public static String roundToStr(int v, int scale) {
		return roundToStr((double) v, scale);
	}

	/**
	 * 四舍五入小数
	 * 
	 * @param v
	 * @param scale
	 * @return
	 */
	public static int round(int v, int scale) {
		// round(1234, -2) returns 1200; positive scales leave an int unchanged.
		return (int) round((double) v, scale);
	}

	/**
	 * 求出绝对值
	 * 
	 * @param v
	 * @return
	 */
	public static double absoluteValue(double v) {
		return Math.abs(v);
	}

	/**
	 * 阿拉伯数字转换成中文大写
	 * 
	 * @param value
	 * @return
	 */
	public static String NumberToChM(int value) {
		try {
			double value1 = value;
			return NumberToChM(value1);
		} catch (Exception e) {
			e.printStackTrace();
			return "异常";
		}

	}

	/**
	 * 阿拉伯数字转换成中文大写
	 * 
	 * @param value
	 * @return
	 */
	public static String NumberToChM(String value) {
		try {
			double value1 = Double.parseDouble(value);
			return NumberToChM(value1);
		} catch (Exception e) {
			e.printStackTrace();
			return "异常";
		}

	}

	/**
	 * 阿拉伯数字转换成中文大写
	 * 
	 * @param value
	 * @return
	 */
	public static String NumberToChM(double value) {

		try {

			if ((value == 0)) {
				return "零元整";
			} else if ((value > MAX_VALUE) || (value < MIN_VALUE)) {
				return "溢出";
			}

			// 是否负数
			boolean isNegative = false;
			if (value < 0) {
				isNegative = true;
			}
			// 显示位数
			int scale = 2;
			// 系数
			double magic = Math.pow(10, scale);
			// Amounts are converted to whole fen first, so 1234.56 becomes 123456 and any third
			// decimal is rounded away.
			long val = Math.round(value * magic);

			// 负数取反为正数，符号已提取
			if (isNegative == true) {
				val = -val;
			}

			// 拆分整数和小数
			StringBuffer buffer = new StringBuffer(64);

			String valstr = Long.toString(val);

			// len counts the digits plus the '/' inserted before the last two, which separates
			// yuan from jiao and fen.
			int len = valstr.length() + 1;

			// Fewer than three digits are padded to the form 0/0x, so 0.05 (val 5) becomes "0/05"
			// with len 4.
			if (len < 4) {
				buffer.append("0/00".substring(0, 5 - len) + valstr);
				len = 4;
			} else {
				buffer.append(valstr.substring(0, len - 3) + "/"
						+ valstr.substring(len - 3));
			}

			StringBuffer tmp = new StringBuffer(64);
			for (int i = 0; i < len; i++) {
				String number = "";
				// '/'(47)映射为"元"，数字字符映射为大写
				number = NUMBER_STR[buffer.charAt(i) - 47];
				tmp.append(number);
				tmp.append(STANDARD_STR[len - i - 1]);
			}

			String tmps = tmp.toString();

			// Replacements run in table order, which matters: 100 starts as 壹佰零拾零元零角零分, becomes
			// 壹佰零零元零角零分, then 壹佰零元零角零分, then 壹佰零元整 and finally 壹佰元整.
			for (int i = 0; i < KEY_STR.length; i++) {
				tmps = tmps.replaceAll(KEY_STR[i], MAP_STR[i]);
			}

			// A zero integer part leaves a leading 元, which is dropped: 0.05 ends as 元零伍分 and
			// returns 零伍分.
			if (tmps.startsWith("元")){
				tmps = tmps.substring(1);
			}

			// The sign was stripped before spelling, so negatives only gain the 负 prefix here.
			if (isNegative == true) {
				tmp.delete(0, tmp.length());
				return "负" + tmps;
			} else {
				tmp.delete(0, tmp.length());
				return tmps;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "异常";
		}

	}

	/**
	 * 根据点坐标计算方位角
	 * 
	 * @param x1
	 *            点1的x坐标
	 * @param y1
	 *            点1的y坐标
	 * @param x2
	 *            点2的x坐标
	 * @param y2
	 *            点2的y坐标
	 * @return
	 */
	public static double azimuthAngle(double x1, double y1, double x2, double y2) {
		// Clockwise from north, as MathUtils.azimuthAngle: due north 0, due east 90, due south 180,
		// due west 270, the same point 0.
		double angle;
		double dval_x = x2 - x1;
		double dval_y = y2 - y1;

		if (x2 > x1 && y2 > y1) {

			angle = Math.atan(dval_x / dval_y);
		} else if (x2 > x1 && y2 < y1) {

			angle = Math.PI / 2 + Math.atan(-dval_y / dval_x);
		} else if (x2 < x1 && y2 < y1) {

			angle = Math.PI + Math.atan(dval_x / dval_y);
		} else if (x2 < x1 && y2 > y1) {

			angle = Math.PI * 1.5 + Math.atan(dval_y / -dval_x);
		} else if (x2 > x1 && y2 == y1) {
			// 正东
			angle = Math.PI / 2;
		} else if (x2 < x1 && y2 == y1) {
			// 正西
			angle = Math.PI * 1.5;
		} else if (x2 == x1 && y2 > y1) {
			// 正北
			angle = 0;
		} else if (x2 == x1 && y2 < y1) {
			// 正南
			angle = Math.PI;
		} else {
			angle = 0;
		}
		return angle * 180 / Math.PI;
	}
	
	/**
	 * 亩转公顷
	 * 
	 * @param value
	 * @return
	 */
	public static String mu2ha(double value) {
		// Divides by the factor of 15 and keeps four places: 15 mu gives "1.0000".
		return roundToStr(value / ha2mu, 4);
		
	}
	
	/**
	 * 公顷转亩(保留1位小数)
	 * 
	 * @param value
	 * @return
	 */
	public static String ha2mu(double value) {
		// Multiplies by 15 and keeps one place: 2 hectares give "30.0".
		return roundToStr(value * ha2mu, 1);
	}
	/**
	 * 公顷转亩(保留4位小数)
	 * 
	 * @param value
	 * @return
	 */
	public static String ha2muno(double value) {
		return roundToStr(value * ha2mu, 4);
	}
	
}
