package com.zentatix.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json实体类辅助工具
 * 
 */
public class GsonUtil {
	private static Gson gsonInstance = null;

	/**
	 * 使用单例获取Gson对象
	 * 
	 * @return
	 */
	private static Gson getGsonInstance() {
		// Lazily builds one shared Gson. The second null check inside the lock stops two racing
		// first callers from each creating an instance.
		if (gsonInstance == null) {
			synchronized (GsonUtil.class) {
				if (gsonInstance == null) {
					gsonInstance = new Gson();
				}
			}
		}
		return gsonInstance;
	}

	/**
	 * 将Java对象转换为json字符串
	 * 
	 * @param object
	 *            The object we want a json.
	 * @return A string representing the json that was created
	 */
	public static String GsonString(Object object) {
		// Returns null when serialization throws. The stack trace is printed and the exception is
		// not rethrown.
		String gsonString = null;
		try {
			gsonString = getGsonInstance().toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gsonString;
	}

	/**
	 * 将json字符串转换成对象
	 * 
	 * @param gsonString
	 *            A string of json.
	 * @param clazz
	 *            The type of the instance we want returned.
	 * @return An instance of the class.
	 */
	public static <T> T GsonToBean(String gsonString, Class<T> clazz) {
		// Only JsonSyntaxException is caught, and null is returned for it. Any other exception
		// from fromJson reaches the caller.
		T t = null;
		try {
			t = getGsonInstance().fromJson(gsonString, clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * 将json转换为List
	 * 
	 * @param gsonString
	 *            A string of json.
	 * @param clazz
	 *            The type of the instance we want returned.
	 * @return The List of the class.
	 */
	public static <T> List<T> GsonToList(String gsonString, Class<T> clazz) {
		List<T> list = null;
		try {
			list = getGsonInstance().fromJson(gsonString,
					TypeToken.getParameterized(List.class, clazz).getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 将json转换为List<T>
	 * 
	 * @param json
	 * @param cls
	 * @return
	 */
	public static <T> List<T> getObjectList(String json, Class<T> cls) {
		// Converts each element on its own with a fresh Gson. A failure part-way returns the
		// elements converted so far, and input that is not an array gives an empty list, never
		// null.
		List<T> list = new ArrayList<T>();
		try {
			Gson gson = new Gson();
			JsonArray array = new JsonParser().parse(json).getAsJsonArray();
			for (final JsonElement elem : array) {
				list.add(gson.fromJson(elem, cls));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 将json转换为Map列表
	 * 
	 * @param gsonString
	 *            A string of json.
	 * @return The List of the class.
	 */
	public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
		List<Map<String, T>> list = null;
		try {
			list = getGsonInstance().fromJson(gsonString,
					new TypeToken<List<Map<String, T>>>() {
					}.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 将json转换为Map
	 * 
	 * @param gsonString
	 *            A string of json.
	 * @return The Map of the json.
	 */
	public static <T> Map<String, T> GsonToMaps(String gsonString) {
		Map<String, T> map = null;
		try {
			map = getGsonInstance().fromJson(gsonString,
					new TypeToken<Map<String, T>>() {
					}.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Unlike the other readers, nothing is caught here, so parse errors propagate to the caller.
	 */
	public static <T> T fromJson(String json, Type token) {
		return getGsonInstance().fromJson(json, token);
	}

}
