/*
 * Holds a GUID string, a random UUID by default or any given text, and hands it back lower-cased;
 * toString also trims it.
 */
package com.zentatix.utils;

import java.util.UUID;

/**
 *      全球唯一标识符                    
 */
public class GuidUtils {

	public GuidUtils() {
		this.guidStr = UUID.randomUUID().toString();
	}

	public GuidUtils(String guidStr) {
		this.guidStr = guidStr;
	}

	private String guidStr;

	public String getGuidStr() {
		return guidStr.toLowerCase();
	}

	public void setGuidStr(String guidStr) {
		this.guidStr = guidStr;
	}

	@Override
	public String toString() {
		return this.guidStr.trim().toLowerCase();
	}

}
