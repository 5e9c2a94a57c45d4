/*
 * Converts objects to and from JSON through one shared Gson that only reads and writes fields
 * marked with @Expose.
 */
package com.zentatix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtility {

	private static Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	public static String toJson(Object object) {
		return mGson.toJson(object);
	}

	public static <T> T fromJson(String json, Type token) {
		return mGson.fromJson(json, token);
	}
}
