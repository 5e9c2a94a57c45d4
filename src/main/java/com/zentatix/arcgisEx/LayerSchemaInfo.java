/*
 * Abstract base for layer schemas: it carries a layer's name, type string, configuration file
 * path, data source, WKID and full extent through plain getters and setters. Reading the
 * configuration file is left to LoadSchemaConfig in each subclass.
 */
package com.zentatix.arcgisEx;

import com.esri.core.geometry.Envelope;

//图层的信息
public abstract class LayerSchemaInfo {
	//图层名称（定义为这个系统中图层的别名）
	protected String mLayerName;
	//图层类型 
	protected String mLayerType;
	//图层的参数配置文件,文件可以是XML 也可以使其他格式文件
		/*
		 * 1 瓦片图层 ：
		 * 	1.1 瓦片图层(数据库)-XML文件
		 * 	1.2 瓦片图层（tpk文件）-XML文件
		 * 	1.3 瓦片图层 （在线的）-XML文件
		 * 2 要素图层
		 * 	2.1 名称=图层名称
		 * 	2.2 image
		 * 
		 */
	protected String mLayerConfigFile;
	//数据的连接URL
	/*
	 * 1 如果是文件，就指定到具体的文件路径
	 * 2 如果是数据库：就指定到连接字符串
	 * 3 如果是服务端就指定到服务的URL上 
	 * 
	 */
	protected String mDataSource;
	//wkid
	protected int mWKID;
	//覆盖范围
	protected Envelope mFullExtent;
	
	
	public String getLayerName() {
		return mLayerName;
	}
	public void setLayerName(String mLayerName) {
		this.mLayerName = mLayerName;
	}
	public String getLayerType() {
		return mLayerType;
	}
	public void setLayerType(String mLayerType) {
		this.mLayerType = mLayerType;
	}
	public String getLayerConfigFile() {
		return mLayerConfigFile;
	}
	public void setLayerConfigFile(String mLayerConfigFile) {
		this.mLayerConfigFile = mLayerConfigFile;
	}
	public String getDataSource() {
		return mDataSource;
	}
	public void setDataSource(String mDataSource) {
		this.mDataSource = mDataSource;
	}
	public int getWKID() {
		return mWKID;
	}
	public void setWKID(int mWKID) {
		this.mWKID = mWKID;
	}
	public Envelope getFullExtent() {
		return mFullExtent;
	}
	public void setFullExtent(Envelope mFullExtent) {
		this.mFullExtent = mFullExtent;
	}
	/**
	 * Subclasses return false when the configuration could not be used. LayerSchemaFactory calls
	 * this last, after name, type, WKID, data source and extent are set, and ignores the result,
	 * so a subclass may overwrite any of those values here.
	 */
	public abstract boolean LoadSchemaConfig();
	
	
}
