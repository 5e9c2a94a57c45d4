/*
 * Holds the description of one base map: its name, WKID, initial extent, lower-cased coordinate
 * system text and its layer schemas keyed by string in insertion order. The constructor fills
 * every field except the ID, which stays null until setId is called.
 */
package com.zentatix.arcgisEx;

import com.esri.core.geometry.Envelope;

import java.util.LinkedHashMap;
import java.util.Map;

//需要补充内容
public class BaseMapInfo{
	String mId;//地图ID
	String mName;//名称
	int mWkid;//wkid
	Envelope mInitExtent;//关于wkid的初始化范围
	String mCoordinateSystem;//坐标系统
	//包含的所有图层信息
	Map<String,LayerSchemaInfo> mLayerSchemas = new LinkedHashMap<String,LayerSchemaInfo> ();
	
	public BaseMapInfo(String Name, int wkid, Envelope initExtent, String coordinateSystem){
		mName = Name;
		mWkid = wkid;
		mInitExtent = initExtent;
		// Lower-cased only here, so a null coordinateSystem throws NullPointerException, and
		// setmCoordinateSystem stores its argument without lower-casing it.
		mCoordinateSystem = coordinateSystem.toLowerCase();
	}
	
	public String getId() {
		return mId;
	}
	
	public void setId(String id) {
		this.mId = id;
	}
	
	public String getName() {
		return mName;
	}
	
	public void setName(String name) {
		this.mName = name;
	}

	public int getWkid() {
		return mWkid;
	}

	public void setWkid(int wkid) {
		this.mWkid = wkid;
	}

	public Envelope getInitExtent() {
		return mInitExtent;
	}

	public void setInitExtent(Envelope initExtent) {
		this.mInitExtent = initExtent;
	}

	public String getmCoordinateSystem() {
		return mCoordinateSystem;
	}

	public void setmCoordinateSystem(String CoordinateSystem) {
		this.mCoordinateSystem = CoordinateSystem;
	}
	
	
	
	/**
	 * Returns the map itself, so callers add or remove schemas directly through it.
	 */
	public Map<String, LayerSchemaInfo> getLayerSchemas() {
		return mLayerSchemas;
	}

	public void loadLayerSchemas(){
		
	}
}
