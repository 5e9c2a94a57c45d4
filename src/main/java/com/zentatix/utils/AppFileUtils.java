/*
 * Builds the app's storage paths, mostly under a project folder appended to
 * SDCard.getSDCardPath(), each ending in a separator. It uses those paths to write exported JSON
 * text, copy pictures, locate the database and symbol config, and turn a path into a display
 * label. Each getter rebuilds its string on every call. File I/O goes through FileUtils.
 */
package com.zentatix.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

/**
 * @classDes: App存放文件类
 * 
 * 
 */
public class AppFileUtils
{
	private static final String TAG = "FileUtility";

	private static int SDCardState = -1;

	private final static String mDataBase = "bhmtps.db";

	private final static String mTempPlotPath = "tempPlotPath";
	private final static String mExportPlotPath = "export";
	private final static String mSymbolPath = "symbol";
	private final static String mPicturePath = "picture";
	private final static String mScreenShotPath = "森林防火即报系统截图";
	private final static String mExportPlotFileName = "PlottingProject.txt";
	private final static String mExportGPSFileName = "GPSinfo.txt";
	private final static String mExportAirLineFileName = "AirLine.txt";

	private static String mExternalSDPath;
	// 密码
	private final static String mPassword = "PASSWORD_PLACEHOLDER";

	private final static String mProjectPath = "SCXMWXLHPhone";

	private final static String SDRootPath = Environment
			.getExternalStorageDirectory()
			+ File.separator;

	/**
	 * 返回程序文件夹路径
	 * 
	 * @return
	 */
	public static String getInnerProRootDirPath()
	{
		return SDCard.getSDCardPath() + mProjectPath + File.separator;
	}

	// 判断文件是否存在
	public static boolean isExistFile(String file)
	{
		return new File(file).exists();
	}

	// 返回图片的路径
	public static String getPicturePath()
	{
		return getInnerProRootDirPath() + mPicturePath
				+ File.separator;
	}

	// 截图文件夹的路径
	public static String getScreenShotPath()
	{
		// Unlike the other folders, the screenshot folder sits directly under the SD card path,
		// outside the project folder.
		return SDCard.getSDCardPath() + mScreenShotPath
				+ File.separator;

	}

	// 返回导出文件夹路径
	public static String getExportPlotPath()
	{
		return getInnerProRootDirPath() + mExportPlotPath
				+ File.separator;
	}

	// 获取临时存放截图和标绘的数据
	public static String getExportPlotTempPath()
	{
		// No separator goes between "export" and mTempPlotPath, so the result is
		// <root>exporttempPlotPath/, which sits beside the export folder and not inside it.
		return getInnerProRootDirPath() + "export" + mTempPlotPath
				+ File.separator;
	}

	// apk文件的路径
	public static String getApkPath()
	{
		return getInnerProRootDirPath() + "apk" + File.separator;
	}

	/**
	 * 获取标绘可用的标号路径
	 * 
	 * @return
	 */
	public static String getInnerSymbolPath()
	{
		return getInnerProRootDirPath() + mSymbolPath + File.separator;
	}

	// 标绘导出的数据，直接导出为json文件
	public static boolean writePlotInfoJsonToFile(String msg)
	{
		// The three writers below use fixed file names in this one folder, so each kind of export
		// always targets the same path; the result is whatever FileUtils.writeFile reports.
		String path = getExportPlotTempPath() + mExportPlotFileName;
		return FileUtils.writeFile(msg, path);
	}

	// GPS数据导出为jsoin文件
	public static boolean writeGPSInfoJsonToFile(String msg)
	{
		String path = getExportPlotTempPath() + mExportGPSFileName;
		return FileUtils.writeFile(msg, path);
	}

	// 线路规划导出的数据，直接导出为json文件
	public static boolean writeAirLineJsonToFile(String msg)
	{
		String path = getExportPlotTempPath() + mExportAirLineFileName;
		return FileUtils.writeFile(msg, path);
	}

	// JPEG格式的数据进行拷贝
	public static void copyJPEGToExportFile(List<String> filePath)
	{
		// A null or empty list does nothing; otherwise each path is copied into the temporary
		// export folder, and the outcome of FileUtils.copyFile is not checked.
		if (filePath != null && filePath.size() > 0)
		{
			for (int i = 0; i < filePath.size(); i++)
			{
				FileUtils.copyFile(filePath.get(i), getExportPlotTempPath());
			}
		}
	}

	/**
	 * 获取数据库文件
	 * 
	 * @return
	 */
	public static File getDatabasePath()
	{
		String path = getInnerProRootDirPath() + mDataBase;
		return new File(path);
	}

	public static InputStream getPlotConfig()
	{
		String path = getInnerProRootDirPath() + mSymbolPath + File.separator
				+ "symbol.xml";
		File plotConfig = new File(path);
		// Returns null when symbol.xml is missing or is a directory; if opening it still fails,
		// the exception is printed and null is returned as well. The caller owns any stream
		// returned and must close it.
		if (plotConfig.exists() && plotConfig.isFile())
		{
			FileInputStream fis = null;

			try
			{
				fis = new FileInputStream(plotConfig);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}

			return fis;
		}
		else
		{
			return null;
		}
	}

	/**
	 * 转换为显示用的存储位置路径
	 * 
	 * @param path
	 * @return
	 */
	public static String convertInnerOrSdCardPath(String path)
	{
		String oprPath = null;
		String inner = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		if (path.contains(inner))
		{
			// The +1 skips the separator after the storage root: with root /r and path /r/a/b.jpg,
			// the result is the internal-storage label followed by a/b.jpg.
			oprPath = "内置存储/"+path.substring(path.indexOf(inner) + inner.length() + 1);
		}
		else if (path.contains("BHGCYMTPS"))
		{
			// The suffix keeps the marker folder name itself; a path that matches neither case
			// yields null.
			oprPath = "外置SD卡/" + path.substring(path.indexOf("BHGCYMTPS"));
		}
		return oprPath;
	}
}
