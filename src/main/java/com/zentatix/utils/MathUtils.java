/*
 * Converts angles between decimal degrees and degree-minute-second text, rounds doubles and
 * floats, and turns point pairs or integer angles into bearings. The formatters split off
 * fractional parts with getdPoint and fix precision with the round overloads. The dotted-string
 * parser reports bad input as -1, and the three-field parser reports it as 0. azimuthAngle counts
 * clockwise from +y, while getAzimuth reads its input counterclockwise from east.
 */
package com.zentatix.utils;

import java.math.BigDecimal;

/**
 * 角度格式转换及计算工具类
 * 
 */
public class MathUtils {
	/**
	 * 度格式转换成度分秒
	 * 
	 * @param deg
	 * @return
	 */
	public static String convertToSexagesimal(double deg) {
		// 度
		String du = String.valueOf((int) (Math.floor(Math.abs(deg))));
		// 分
		double f1 = getdPoint(Math.abs(deg));
		// Minutes are the fraction of a degree times 60; for 30.5 this gives 30.0 and fen "30",
		// and single digits gain a leading zero, so 5 becomes "05".
		double f2 = f1 * 60;
		String fen = String.valueOf((int) Math.floor(f2));
		if (Integer.valueOf(fen) < 10) {
			fen = "0" + fen;
		}
		// 秒
		String seconds = String.valueOf(round((getdPoint(f2) * 60), 2));
		char ch = '\u00b0';// 度
		char ch1 = '\u2032';// 分
		char ch2 = '\u2033';// 秒
		// Seconds keep two rounded places and are zero-padded by prefixing text, so 0.0 becomes
		// "00.0" and 30.5 formats as 30°30′00.0″.
		if (Double.valueOf(seconds) < 10) {
			seconds = "0" + seconds;
		}

		if (deg < 0) {
			return "-" + du + ch + fen + ch1 + seconds + ch2;
		} else {
			return du + ch + fen + ch1 + seconds + ch2;
		}
	}

	/**
	 * 度分秒转换成带小数点的度，可以是“30.59.59.99”也可以是“30.59”也可以是30
	 * 
	 * @param degrees
	 * @return
	 */
	public static Double convertToDegree(String degrees) {
		// -1 is the failure value, returned for a field count other than one to four, minutes or
		// seconds outside 0 to 60, or unparsable text.
		double result = -1d;
		// Fields are split on dots, so "30.5" means 30° 5′ (about 30.0833), not 30.5°. A leading
		// minus signs the whole angle: "-103.30" is -103.5.
		boolean negative = degrees.startsWith("-");
		String[] split = (negative ? degrees.substring(1) : degrees).split("\\.");
		try {
			if (split.length == 1) {
				result = Double.valueOf(split[0]);
			} else if (split.length == 2) {
				if (Double.valueOf(split[1]) >= 0
						&& Double.valueOf(split[1]) < 60) {
					result = (Double.valueOf(split[1]) / 60d)
							+ (Double.valueOf(split[0]));
				} else {
					result = -1d;
				}
			} else if (split.length == 3) {
				if (Double.valueOf(split[1]) >= 0
						&& Double.valueOf(split[1]) < 60
						&& Double.valueOf(split[2]) >= 0
						&& Double.valueOf(split[2]) < 60) {
					// All four sub-cases compute degrees + minutes/60 + seconds/3600, with zero
					// terms left out; "30.30.36" gives 30 + 0.5 + 0.01 = 30.51.
					if (Double.valueOf(split[1]) == 0
							&& Double.valueOf(split[2]) == 0) {
						result = Double.valueOf(split[0]);
					} else if (Double.valueOf(split[1]) == 0
							&& Double.valueOf(split[2]) != 0) {
						result = Double.valueOf(split[0])
								+ (Double.valueOf(split[2]) / 3600d);
					} else if (Double.valueOf(split[1]) != 0
							&& Double.valueOf(split[2]) == 0) {
						result = (Double.valueOf(split[1]) / 60d)
								+ Double.valueOf(split[0]);
					} else {
						result = Double.valueOf(split[0])
								+ (Double.valueOf(split[1]) / 60d)
								+ (Double.valueOf(split[2]) / 3600d);
					}
				} else {
					result = -1d;
				}
			} else if (split.length == 4) {
				if (Double.valueOf(split[1]) >= 0
						&& Double.valueOf(split[1]) < 60
						&& Double.valueOf(
								split[2] + "." + split[3]) > 0
						&& Double.valueOf(
								split[2] + "." + split[3]) < 60) {
					result = Double.valueOf(split[0])
							+ (Double.valueOf(split[1]) / 60d)
							+ (Double.valueOf(split[2] + "."
									+ split[3]) / 3600d);
				} else {
					result = -1d;
				}
			} else {
				result = -1d;
			}
			// The sign is applied only to a real result, so failures stay -1 rather than becoming
			// 1.
			if (negative && result != -1d) {
				result = -result;
			}
			result =  round(result);
		} catch (Exception e) {
			// Non-numeric fields such as "ab.10" throw NumberFormatException and land here.
			result = -1d;
		}
		
		
		return result;
	}
	
	/**
	 * 度分秒转换成带小数点的度
	 * @param du
	 * @param fen
	 * @param miao
	 * @return
	 */
	public static Double convertToDegree(String du,String fen,String miao){
		// Empty fields count as zero and any parse failure, including a null field, returns 0;
		// ("30", "30", "") gives 30.5.
		double result = 0d;
		try {
			double dou = du.isEmpty() ? 0d : Double.valueOf(du) ;
			double fend = fen.isEmpty() ? 0d : Double.valueOf(fen) ;
			double miaod = miao.isEmpty() ? 0d : Double.valueOf(miao); 
			result = dou + (fend/60) + (miaod/3600);
			result = round(result);
		} catch (Exception e) {
			result = 0d;
		}
		return result;
	}

	/**
	 * 以点分隔的度分秒字符串转换成带符号的度分秒
	 * @param deg
	 * @return
	 */
	public static String convertToSexagesimal(String deg) {
		// Only labels the dot-separated fields without checking or padding them: "30.5.7" becomes
		// 30°5′7″, and fields past the third are dropped.
		String[] split = deg.split("\\.");
		String result = "";
		if(split.length == 1){
			result = split[0] + "°";
		}else if (split.length == 2) {
			result = split[0] + "°" + split[1] + "′";
		} else {
			result = split[0] + "°" + split[1] + "′" + split[2] + "″";
		}

		return result;
	}
	
	
	/**
	 * 根据点坐标计算方位角
	 * @param x1 点1的x坐标
	 * @param y1 点1的y坐标
	 * @param x2 点2的x坐标
	 * @param y2 点2的y坐标
	 * @return
	 */
	public static double azimuthAngle(double x1,double y1,double x2,double y2){
		// The result runs clockwise from +y: (0,0)→(1,1) gives 45, →(1,0) 90, →(1,-1) 135,
		// →(-1,-1) 225, →(-1,1) 315. Coincident points give 0.
		double angle;
        double dval_x = x2-x1;
        double dval_y = y2-y1;
        
        //东北
        if (x2>x1 && y2>y1)
        {
            angle = Math.atan(dval_x/dval_y);
        }
        //东南
        else if (x2>x1 && y2<y1)
        {
            angle = Math.PI/2 + Math.atan(-dval_y/dval_x);
        }
        //西南
        else if (x2<x1 && y2<y1)
        {
            angle = Math.PI + Math.atan(dval_x/dval_y);
        }
        //西北
        else if (x2<x1 && y2>y1)
        {
            angle = Math.PI*1.5 + Math.atan(dval_y/-dval_x);
        }
        else if (x2>x1 && y2==y1)
        {
            //正东
            angle = Math.PI/2;
        }
        else if (x2<x1 && y2==y1)
        {
            //正西
            angle = Math.PI*1.5;
        }
        else if (x2==x1 && y2>y1)
        {
            //正北
            angle = 0;
        }
        else if (x2==x1 && y2<y1)
        {
            //正南
            angle = Math.PI;
        }
        else
        {
            angle = 0;
        }
       
       
        // Converts radians to degrees; each branch yields a value from 0 up to but not including
        // 360.
        return angle*180/Math.PI;
	}
	
	/**
	 * 经纬度转换成度分秒(秒只保留整数部分)
	 * @param laty
	 * @return
	 */
	public static String convertLatLng(double laty) {
		// Formats like convertToSexagesimal(double) but keeps only the whole seconds: 30.5 gives
		// 30°30′00″.
		String lat = "";
		String du = String.valueOf((int) (Math.floor(Math.abs(laty))));
		lat += du + "°";
		
		double f1 = getdPoint(Math.abs(laty));
		
		double f2 = f1 * 60;
		
		String fen = String.valueOf((int) Math.floor(f2));
		if (Integer.valueOf(fen) < 10) {
			fen = "0" + fen;
		}
		lat += fen + "′";
		String sec = String.valueOf((round((getdPoint(f2) * 60), 2)));
		// The text before the decimal point is kept, so seconds of 59.99 show as 59 rather than
		// rounding up.
		String ss = sec.substring(0, sec.indexOf("."));
		if (Double.valueOf(ss)<10) {
			ss = "0"+ss;
		}
		
		
		lat += ss + "″";
		
		if (laty < 0) {
			return "-"+du + "°"+fen+"′"+ ss+"″";
		} else {
			return lat;
		}
	}
	
	/**
	 * 返回一个浮点数的小数点后的值
	 * @param num
	 * @return
	 */
	public static double getdPoint(double num) {
		// Subtracting decimal strings keeps the difference exact. The (int) cast truncates toward
		// zero, so a negative num gives a negative fraction.
		String s = Double.toString(num);
		BigDecimal bd1 = new BigDecimal(s);
		String sInt = Integer.toString((int) num);
		BigDecimal bd2 = new BigDecimal(sInt);
		return bd1.subtract(bd2).doubleValue();
	}

	/**
	 * 四舍五入小数
	 * @param v  需要四舍五入的double
	 * @param scale 小数点后保留几位
	 * @return
	 */
	public static double round(double v, int scale) {
		double difference = 1;

		// A negative scale rounds to tens, hundreds and so on: round(1234.5, -2) scales to 12.345,
		// rounds to 12 and returns 1200.0.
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

		// Going through Double.toString rounds the printed decimal, so 2.675 gives 2.68 with two
		// places rather than the 2.67 its exact binary value would give.
		String toString = Double.toString(v);
		BigDecimal b = new BigDecimal(toString);
		BigDecimal one = new BigDecimal("1");
		double doubleValue = b.divide(one, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();

		return doubleValue * difference;
	}
	
	/**
	 * 四舍五入小数(保留4位小数) 
	 * @param v 
	 * @return
	 */
	public static double round(double v) {
		// Unlike round(v, scale), this uses the exact binary value of v, so a value whose printed
		// form ends in a 5 can round down.
		BigDecimal bigDecimal = new BigDecimal(v).setScale(4, BigDecimal.ROUND_HALF_UP);
		return bigDecimal.doubleValue();
	}
	
	/**
	 * 四舍五入小数(保留scale位小数) 
	 * @param v 
	 * @param scale
	 * @return
	 */
	public static float round(float v,int scale) {
		BigDecimal d = new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP);
		return d.floatValue();		
	}
	
	/**
	 * 通过角度返回方位角(度数格式为整型，且为0--360度)
	 * @return
	 */
	public static String getAzimuth(int degrees) {
		// Reads degrees counterclockwise from east: 30 gives 东偏北30度, 60 gives 北偏东30度, 150 gives
		// 西偏北30度, 200 gives 西偏南20度, and 300 gives 南偏东30度. Values at or below 90, negatives
		// included, take the first branch, and anything from 270 up takes the last.
		String azimuth = "";
		if ((degrees <= 90)) {
			if((degrees > 45)){
				azimuth = "北偏东" + (90 - degrees) + "度";
			}else{
				azimuth = "东偏北" + degrees + "度";
			}
			

		} else if ((degrees > 90) && (degrees <= 180)) {
			int temp = 180 - degrees;
			if(temp > 45){
				azimuth = "北偏西" + (degrees - 90) + "度";
			}else{
				azimuth = "西偏北" + temp + "度";
			}

		} else if ((degrees > 180) && (degrees < 270)) {
			int temp = degrees - 180;
			if(temp > 45){
				azimuth = "南偏西" + (270 - degrees) + "度";
			}else{
				azimuth = "西偏南" + temp + "度";
			}

		} else {
			int temp = 360 - degrees;
			if(temp > 45){
				azimuth = "南偏东" + (degrees - 270) + "度";
			}else{
				azimuth = "东偏南" + temp + "度";
			}

		}
		return azimuth;
	}
	
}
