package com.zentatix.arcgisEx;

import com.esri.core.geometry.Envelope;

public class LayerSchemaFactory {
	
	/**
	 * ConfigDir is joined to the file name and the data source by plain concatenation, so it must
	 * end with its separator. OnlineTiledLayer data sources are kept unchanged. Any other layer
	 * type than the tiled and geodatabase ones gives null.
	 */
	public static LayerSchemaInfo createLayerSchema(String LayerName,String LayerType,int WKID,Envelope fullExtent,String ConfigDir,String ConfigFileName,String DataSources){
		//配置文件路径
		String ConfigFile=ConfigDir+ConfigFileName;
		LayerSchemaInfo instance=null;
		//判断类型
		if (LayerType.equalsIgnoreCase("ArcGISLocalTiledLayer") || LayerType.equalsIgnoreCase("OnlineTiledLayer") || LayerType.equalsIgnoreCase("ContLocalTiledLayer"))
			instance=new TiledLayerSchemaInfo(LayerType, ConfigFile);
		else if (LayerType.equalsIgnoreCase("GeoDatabaseLayer"))
			instance=new FeatureLayerSchema(LayerType, ConfigFile);
		else 
			return null;
		
		instance.setLayerName(LayerName);
		instance.setLayerType(LayerType);
		instance.setWKID(WKID);
		
		if (LayerType.equalsIgnoreCase("OnlineTiledLayer")){
			instance.setDataSource(DataSources);
		}
		else
			instance.setDataSource(ConfigDir + DataSources);
			
		// These setters run before LoadSchemaConfig, so WKID and full extent values from the
		// config file override these arguments.
		instance.setFullExtent(fullExtent);
		
		//加载图层的配置参数
		instance.LoadSchemaConfig();
		
		
		return instance;
	}
}
