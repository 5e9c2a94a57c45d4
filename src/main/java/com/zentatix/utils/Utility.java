/*
 * Shared helpers. They copy bundled assets into storage, find Esri map layers by name, and render
 * text onto a rounded-rectangle bitmap for use as a map marker symbol. Others format decimal
 * degrees as degrees, minutes and seconds, and convert between dp, px and sp. The rest format
 * dates, split strings, check the network, and convert meters to degrees.
 * createTextPicMarkerSymbol relies on createTextDrawable's 18-pixel horizontal padding to compute
 * its right-aligned offset.
 */
package com.zentatix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.core.symbol.PictureMarkerSymbol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utility {

	/**
	 * @param context
	 * @param fileName
	 * @param path
	 *            目标路径
	 * @return
	 */
	public static boolean copyAssetData(Context context, String fileName,
			String path) {
		// The target is path joined with fileName, which may contain subdirectories when called
		// from copyAssetsDir, so those directories must already exist. An existing file is
		// overwritten. The result is true after a full copy and false on any IOException.
		boolean result = false;

		// Both streams close when the try ends, also on an IOException.
		try (InputStream is = context.getAssets().open(fileName);
				FileOutputStream fos = new FileOutputStream(path + File.separator
						+ fileName)) {
			byte[] buffer = new byte[10240];
			int count = 0;
			// read returns -1 at end of stream; the loop also stops on a zero-length read.
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static void copyAssetsDir(Context context, String assetDir,
			String localDir) {
		InputStream is = null;
		try {
			// Mirrors the asset directory under localDir, creating it and any missing parents
			// first.
			File f = new File(localDir + File.separator + assetDir);
			if (!f.exists() && !f.isDirectory()) {
				f.mkdirs();
			}
			String fileNames[] = context.getAssets().list(assetDir);
			for (String fileName : fileNames) {
				String newAssetDir = assetDir + File.separator + fileName;
				try {
					// 能打开则为文件，否则按目录递归复制
					is = context.getAssets().open(newAssetDir);
					is.close();
					// The asset path is passed whole, so the file lands at localDir/assetDir/...
					// in the same relative position.
					Utility.copyAssetData(context, newAssetDir, localDir);
				} catch (Exception e) {
					// Opening a directory entry as a file throws, and that exception is what
					// routes directories into this recursive call.
					Utility.copyAssetsDir(context, newAssetDir, localDir);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过图层名字获得图层对象
	 * 
	 * @return
	 */
	public static Layer getLayerByName(MapView map, String layerName) {
		// Returns the first layer whose name matches case-insensitively, or null when map is null
		// or nothing matches; unnamed layers are skipped.
		Layer layer = null;
		if (map == null) {
			return null;
		} else {
			Layer[] layers = map.getLayers();
			for (int i = 0; i < layers.length; i++) {

				if (layers[i].getName() != null && layers[i].getName().equalsIgnoreCase(layerName)) {
					layer = layers[i];
					break;
				}
			}
		}
		return layer;
	}

	/**
	 * 该方法创建一个圆角矩形背景上绘制字符串的图片符号
	 * @param str 字符串
	 * @param textSize 字符串大小
	 * @param textColor 字符串颜色
	 * @param markColor 未使用
	 * @param rectColor 圆角矩形颜色
	 * @return
	 */
	public static PictureMarkerSymbol createTextPicMarkerSymbol(String str, float textSize, int textColor, int markColor, int rectColor) {
		// Uses no right alignment and zero angle and offsets.
		return createTextPicMarkerSymbol(str, textSize, textColor, markColor, rectColor, false, 0, 0, 0);
	}


	/**
	 * @param alignRight
	 *            true 按文字宽度向右偏移
     * */
	public static PictureMarkerSymbol createTextPicMarkerSymbol(String str,
			float textSize, int textColor, int markColor, int rectColor, boolean alignRight) {
		return createTextPicMarkerSymbol(str,textSize,textColor,markColor,rectColor,alignRight,0,0,0);
	}

	/**
	 * @param alignRight
	 *            true 按文字宽度向右偏移，false 使用给定的角度和偏移
	 * */
	public static PictureMarkerSymbol createTextPicMarkerSymbol(String str,
																float textSize, int textColor, int markColor, int rectColor, boolean alignRight,float angle, float offsetX, float offsetY) {
		PictureMarkerSymbol symbol = null;
		Drawable drawable = createTextDrawable(str, textSize, textColor,
				markColor, rectColor);

		symbol = new PictureMarkerSymbol(drawable);
		if (alignRight) {
			// 获取字符串宽高
			Rect bounds = new Rect();
			Paint p = new Paint();
			p.setTextSize(textSize);
			p.setColor(textColor);
			p.getTextBounds(str, 0, str.length(), bounds);
			// The bitmap is text width plus 18 wide, so this shifts the symbol by half that width
			// plus 10; text 100 px wide gives 118 / 2 + 10 = 69.
			symbol.setOffsetX((bounds.width() + 18) / 2 + 10);
		}else{
            symbol.setAngle(angle);
			symbol.setOffsetX(offsetX);
			symbol.setOffsetY(offsetY);
		}
		return symbol;
	}

	/**
	 * 在圆角矩形背景上绘制字符串
	 * */
	private static Drawable createTextDrawable(String str, float textSize,
			int textColor, int markColor, int rectColor) {

		// 获取字符串宽高
		Rect bounds = new Rect();
		Paint p = new Paint();
		p.setTextSize(textSize);
		Typeface tf = Typeface.DEFAULT;
		p.setTypeface(tf);
		p.setAntiAlias(true);
		p.setColor(textColor);
		p.getTextBounds(str, 0, str.length(), bounds);
		// Padding is 9 pixels on each side, matching drawText's x of 9, with 16 pixels vertically;
		// text bounds of 100 by 20 give a 118 by 36 bitmap with the baseline at 28.
		int bmpw = bounds.width() + 18;
		int bmph = bounds.height() + 16;
		Bitmap bmp = Bitmap.createBitmap(bmpw, bmph, Bitmap.Config.ARGB_8888);
		// Fixes the bitmap density to the platform default instead of the screen's, which sets how
		// the drawable is scaled.
		bmp.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		Canvas canvas = new Canvas(bmp);
		/** 画底图 **/
		Paint baseP = new Paint();
		canvas.drawBitmap(bmp, new Rect(0, 0, bmpw, bmph), new Rect(0, 0, bmpw,
				bmph), baseP);
		// 蒙板
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(rectColor);

		// 绘制圆角矩形
		RectF rect = new RectF(0, 0, bmpw, bmph);
		float r = 15;
		canvas.drawRoundRect(rect, r, r, paint);

		canvas.drawText(str, 9, bmph - 8, p);

		canvas.save();
		canvas.restore();

		return new BitmapDrawable(bmp);
	}

	/**
	 * 该方法输入一个double值，返回N度N分N秒的字符串格式
	 * 
	 * @param num
	 * @return
	 */
	public static String convertToSexagesimal(double num) {

		// 度数取整数位
		int degree = (int) Math.floor(Math.abs(num));
		double minPoint = getdPoint(Math.abs(num));
		// 分=小数位*60
		double mindoublePoint = minPoint * 60;
		// 分取整数位
		int min = (int) Math.floor(mindoublePoint);
		double sec = getdPoint(mindoublePoint);
		// 两位小数即可 秒=小数位*60
		sec = round(sec * 60, 2);
		String secStr;
		// 判断小数部分是否为0，为0则只取整数位
		if (sec % 1.0 == 0) {
			// 若秒数为60，则分增
			if (sec == 60.0) {
				min++;
				secStr = "0";
			} else
				secStr = new Double(sec).intValue() + "";
		} else {
			// 若秒数小于10，则秒数前补0
			secStr = (sec > 0 && sec < 10.0) ? ("0" + sec) : (sec + "");
		}
		String minStr;
		// 若分数为60，则度增
		if (min == 60) {
			degree++;
			minStr = "0";
		} else {
			// 若分数小于10，则分数前补0
			minStr = (min > 0 && min < 10) ? ("0" + min) : (min + "");
		}
		if (num < 0) {
			return "-" + degree + "°" + minStr + "′" + secStr + "″";
		}
		return degree + "°" + minStr + "′" + secStr + "″";
	}

	/**
	 * 该方法输入一个double值，返回N°分.秒的字符串格式
	 * 
	 * @param num
	 * @return
	 */
	public static String convertToSexagesimalPointformat(double num) {
		// ddd is the degree, mm is minutes and ss is seconds
		String degree = "" + (int) Math.floor(Math.abs(num));
		double minPoint = getdPoint(Math.abs(num));
		double mindoublePoint = minPoint * 60;
		String min = (int) Math.floor(mindoublePoint) + "";
		if (Integer.valueOf(min).intValue() < 10)
			min = "0" + min;
		double sec = getdPoint(mindoublePoint);
		sec = round(sec * 60, 2);
		String secStr;
		if (sec % 1.0 == 0) {
			secStr = new Double(sec).intValue() + "";
		} else {
			secStr = sec + "";
		}
		if (sec < 10)
			secStr = "0" + secStr;
		if (num < 0) {
			degree = "-" + degree;
		}
		return degree + "." + min + "." + secStr;

	}

	private static double getdPoint(double d) {
		// Taking the fraction through BigDecimal of the double's decimal string gives 0.5125 for
		// 30.5125, avoiding the binary noise of d - (int) d. The cast truncates toward zero.
		String doublestr = java.lang.Double.toString(d);
		BigDecimal b1 = new BigDecimal(doublestr);
		String dstr = Integer.toString((int) d);
		BigDecimal b2 = new BigDecimal(dstr);
		return b1.subtract(b2).doubleValue();
	}

	private static double round(double v, int scale) {

		// Rounds half-up to scale decimal places by dividing by one. A negative scale first
		// divides by 10^|scale| and multiplies back: round(1234, -2) gives 12.34, then 12, then
		// 1200.
		int multiple = 1;
		// 销毁小数点
		if (scale < 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("1");
			int s = Math.abs(scale);
			int i = 0;
			while (i < s) {
				sb.append("0");
				i++;
			}
			multiple = Integer.parseInt(sb.toString());
			v = v / multiple;
			scale = 0;
		}

		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		double ret = b.divide(one, scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		// 增大小数点
		return ret * multiple;
	}

	/**
	 * 根据手机的分辨率从 dp(像素) 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for non-negative values; 18dp
		// at density 3.0 gives 54.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font-size setting, unlike density.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 按给定格式返回当前时间字符串
	 */
	public static String getDate(String formatStr) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);

		return sdf.format(d).toString();

	}

	/**
	 * 将时间转为时间字符串
	 */
	public static String LongToDate(String formatStr, Long date) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		return sdf.format(new Date(date));
	}

	/**
	 * 对字符串根据关键字进行分组，例如s="1；2；3；4；5"，根据"；"字符进行分组，返回字符串数组data[0]=1 data[1]=2
	 * data[2]=3 data[3]=4 data[4]=5
	 */
	public static String[] split(String s, String subString) {
		// Makes two passes over the string: the first counts the pieces to size the array, and the
		// second fills it. Empty s gives a zero-length array, and s without the delimiter gives
		// one element. Adjacent or trailing delimiters give empty strings, so "1;2;;3;" split on
		// ";" yields "1", "2", "", "3", "".
		int startSubindex = 0;
		int endSubindex = 0;
		int numSubstring = 0;
		// 关键字字符串长度
		int stl = subString.length();
		if (s.compareTo("") != 0) {
			// 判断s中是否至少含有一个关键字字符串
			startSubindex = s.indexOf(subString);
			if (startSubindex != -1) {
				endSubindex = startSubindex;
				numSubstring = 1;
				while (s.indexOf(subString, endSubindex + stl) != -1) {
					startSubindex = endSubindex;
					endSubindex = s.indexOf(subString, endSubindex + stl);
					numSubstring++;
				}
				numSubstring++;
			} else
				numSubstring = 1;
		} else
			numSubstring = 0;
		String[] data = new String[numSubstring];
		if (s.compareTo("") != 0) {
			// 取第一个上一次出现关键字字符串的位置
			startSubindex = s.indexOf(subString);
			if (startSubindex != -1) {
				data[0] = s.substring(0, startSubindex);
				int i = 1;
				endSubindex = startSubindex;
				// 判断从上一次关键字字符串位置后面判断有无关键字字符串
				while (s.indexOf(subString, endSubindex + stl) != -1) {
					// 截取关键字字符串前面的子字符串保存到数组中
					data[i] = s.substring(endSubindex + stl,
							s.indexOf(subString, endSubindex + stl));
					startSubindex = endSubindex;
					endSubindex = s.indexOf(subString, endSubindex + stl);
					i++;
				}

				data[i] = s.substring(endSubindex + stl, s.length());
			} else
				data[0] = s.substring(0, s.length());
		}
		return data;
	}

	public static boolean isNetWorkConnection(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the result is false.
		if (mConnectivityManager.getActiveNetworkInfo() != null)
			return mConnectivityManager.getActiveNetworkInfo().isAvailable();
		else
			return false;
	}

	/**
	 * 根据输入的米数以及所在纬度计算等效的度数
	 * 
	 * @param meters
	 *            用户输入的米数
	 * @param latitude
	 *            纬度
	 * @return
	 */
	public static double MetersToDegree(double meters, double latitude) {
		// Up to 130 meters, a fixed divisor is used regardless of latitude. Beyond that, the
		// divisor scales with the cosine of latitude, converted from degrees to radians, so the
		// same distance gives more degrees farther from the equator.
		double yf = 30.887D * Math.cos(latitude / 180.0D * Math.PI);
		if (meters <= 130.0D)
			return meters / 111319.5D;
		else
			return 1.0D / (3600.0D * yf) * meters;
	}


	/**
	 * 通过Context对象获取屏幕高度,DM:DisplayMetrics
	 */
	public static int getDeviceHeight(Context context) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
}
