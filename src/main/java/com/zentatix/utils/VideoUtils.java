/*
 * Finds a video's duration, width and height in the MediaStore by matching its file path against
 * the DATA column. It then uses that row's id to find a thumbnail path. Results go into a string
 * map keyed by the public key fields, and a key is missing when nothing was found for it.
 */
package com.zentatix.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoUtils {

	/**
	 * These strings are the map keys callers read with, so changing a value changes what callers
	 * must look up.
	 */
	public static String duration = "duration";
	public static String width = "width";
	public static String height = "height";
	public static String url = "url";

	public static Map<String, String> getVideoInfo(Context context, String path) {
		Map<String, String> data = new HashMap<>();
		// 获取ContentResolver
		ContentResolver resolver = context.getContentResolver();
		// 查询_ID,DURATION,WIDTH,HEIGHT
		String[] projection = { MediaStore.Video.VideoColumns._ID,
				MediaStore.Video.VideoColumns.DURATION,
				MediaStore.Video.VideoColumns.WIDTH,
				MediaStore.Video.VideoColumns.HEIGHT };
		// 开始查询
		Cursor cursor = resolver.query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Video.VideoColumns.DATA + "=?", new String[] { path }, null);

		// 解析查询结果
		String id = null;
		if (cursor != null && cursor.getCount() > 0) {
			// When several rows share the path, only the first is used.
			cursor.moveToFirst();
			// 存放在列表中
			id = cursor.getString(0);
			data.put(duration, cursor.getString(1));
			data.put(width, cursor.getString(2));
			data.put(height, cursor.getString(3));
		}
		if (cursor != null)
			cursor.close();
		// With no matching video, the map is returned empty and the thumbnail query is skipped.
		if (TextUtils.isEmpty(id))
			return data;

		// 查询缩略图路径
		String[] projection2 = { MediaStore.Video.Thumbnails.DATA };
		// 开始查询缩略图路径
		Cursor cursor2 = resolver.query(
				MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection2,
				MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
				new String[] { id }, null);

		// 解析查询结果
		if (cursor2 != null && cursor2.getCount() > 0) {
			cursor2.moveToFirst();
			// The url entry holds the thumbnail's file path, not the video's, and it is absent
			// when no thumbnail row exists.
			data.put(VideoUtils.url, cursor2.getString(cursor2.getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
		}
		if (cursor2 != null)
			cursor2.close();
		return data;

	}

	public static Map<String, String> getVideoInfo1(Context context, String path) {
		HashMap<String, String> data = new HashMap<String, String>();
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		return data;
	}
}
