/*
 * Layer schema for tiled layers: LoadSchemaConfig parses an XML tile cache description and stores
 * the tile origin, tile size, DPI, WKID, per-level scales and resolutions and, for most tiled
 * types, the full extent, which OnlineTiledLayer uses to build its tile grid. The XML comes from
 * the onlinemap.xml asset opened in the constructor through the context held by GlobalVars, not
 * from the configuration file path the constructor also stores. The stream is opened once per
 * instance and read by the first load.
 */
package com.zentatix.arcgisEx;

import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.xml.XMLLeafNode;
import com.zentatix.xml.XMLNode;
import com.zentatix.xml.XMLParser;
import com.esri.core.geometry.Envelope;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TiledLayerSchemaInfo extends LayerSchemaInfo{
	//input
	private InputStream mLayerConfigIS;
	
	//output
	//1 cache info -尺度信息
	private double mTileOriginX;
	private double mTileOriginY;
	private int mTileCols;
	private int mTileRows;
	private int mDPI;
	/**
	 * One entry per LODInfos child, at the same index as mScale.
	 */
	private double[] mResolutions;
	private double[] mScale;
	

	/**
	 * If the asset cannot be opened, the error is printed and mLayerConfigIS stays null. LayerType
	 * must not be null.
	 */
	public TiledLayerSchemaInfo(String LayerType,String LayerConfigFile){
		this.mLayerConfigFile = LayerConfigFile;
		try {
			this.mLayerConfigIS = GlobalVars.getContext().getAssets().open("onlinemap.xml");
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.mLayerType = LayerType.trim();
	}

	
	/**
	 * Types outside the four listed return true without reading anything, including
	 * ArcGISLocalTiledLayer, for which LayerSchemaFactory also builds this class. For listed types
	 * all strings are read before fields are assigned, so a missing node leaves earlier values
	 * untouched and returns false, but a bad number can fail after some fields are already set.
	 */
	@Override
	public boolean LoadSchemaConfig() {
		//1: local db tiled
		//2: tpk tiled
		//3：online tiled
		//4.ContLocal Tiled
		if(mLayerType.equalsIgnoreCase("LocalDbTiledLayer") ||
			mLayerType.equalsIgnoreCase("LocalRasterTiledLayer") ||
			mLayerType.equalsIgnoreCase("OnlineTiledLayer") ||
			mLayerType.equalsIgnoreCase("ContLocalTiledLayer")){
			XMLParser parser = new XMLParser();
			try {
				XMLNode cfgTree = null;
				// Parses the asset stream; mLayerConfigFile is not read here.
				cfgTree = parser.parse(mLayerConfigIS);
				//获得相关参数的情况
				String dpi_str = null,tilecol_str = null,tilerows_str = null,wkid_str = null,tileorigin_x_str = null,tileorigin_y_str = null;
						
						//获得TileCache
						XMLNode tiledCacheInfo = cfgTree.queryNode("CacheInfo/TileCacheInfo");
						// Each value is the trimmed text of the node's first child, which must be
						// a leaf node, otherwise the cast throws and the load returns false.
						XMLNode tmpCfgNode = tiledCacheInfo.queryNode("DPI");
						//块的dpi大小
						dpi_str = ((XMLLeafNode)tmpCfgNode.children.get(0)).value.toString().trim();
						//tmpCfgNode -获得每一个瓦片的行，列大小
						tmpCfgNode = tiledCacheInfo.queryNode("TileCols");
						tilecol_str = ((XMLLeafNode)tmpCfgNode.children.get(0)).value.toString().trim();
						tmpCfgNode = tiledCacheInfo.queryNode("TileRows");
						tilerows_str = ((XMLLeafNode)tmpCfgNode.children.get(0)).value.toString().trim();
						
						//获得空间参考的WKID-wkid
						tiledCacheInfo = cfgTree.queryNode("CacheInfo/TileCacheInfo/SpatialReference");
						// This WKID replaces any WKID set before loading, such as the one
						// LayerSchemaFactory passes in.
						tmpCfgNode = tiledCacheInfo.queryNode("WKID");
						wkid_str = ((XMLLeafNode)tmpCfgNode.children.get(0)).value.toString().trim();
						
						//获得瓦片起点坐标
						tiledCacheInfo = cfgTree.queryNode("CacheInfo/TileCacheInfo/TileOrigin");
						tmpCfgNode = tiledCacheInfo.queryNode("X");
						tileorigin_x_str = ((XMLLeafNode)tmpCfgNode.children.get(0)).value.toString().trim();
						tmpCfgNode = tiledCacheInfo.queryNode("Y");
						tileorigin_y_str = ((XMLLeafNode)tmpCfgNode.children.get(0)).value.toString().trim();
						
						//获得每一级的尺寸信息
						List<XMLNode> childNodes = cfgTree.queryNode("CacheInfo/TileCacheInfo/LODInfos").children;
						// Sized by every LODInfos child, including children without Scale, so
						// getLevelCount counts those too.
						double[] lv_scale = new double[childNodes.size()];
						double[] lv_resolution = new double[childNodes.size()];
						for(int i =0;i<childNodes.size();i++){
							XMLNode lodNode = childNodes.get(i);
							// Levels without Scale keep 0.0 in both arrays; a level with Scale is
							// expected to have Resolution as well.
							if(lodNode.queryNode("Scale") != null){	
								XMLLeafNode leafnodeTile = (XMLLeafNode) lodNode.queryNode("Scale").children.get(0);
								lv_scale[i] = Double.valueOf(leafnodeTile.value.toString().trim());
								XMLLeafNode leafNodeCellSize = (XMLLeafNode) lodNode.queryNode("Resolution").children.get(0);
								lv_resolution[i] = Double.valueOf(leafNodeCellSize.value.toString().trim());
							}
						}
						
						//获得地图图层尺寸
						Envelope fullextent = new Envelope();
						// LocalRasterTiledLayer skips this and keeps an empty Envelope, which
						// still replaces the extent set before loading.
						if(mLayerType.equalsIgnoreCase("LocalDbTiledLayer") || mLayerType.equalsIgnoreCase("OnlineTiledLayer") || mLayerType.equalsIgnoreCase("ContLocalTiledLayer")){
							String maxX = null,maxY = null,minX=null,minY=null;
							XMLNode fullextentTree = cfgTree.queryNode("CacheInfo/TileCacheInfo/FullExtent");
							XMLLeafNode leafnode = (XMLLeafNode) fullextentTree.queryNode("xmax").children.get(0);
							maxX = leafnode.value.toString().trim();
							leafnode = (XMLLeafNode) fullextentTree.queryNode("xmin").children.get(0);
							minX = leafnode.value.toString().trim();
							leafnode = (XMLLeafNode) fullextentTree.queryNode("ymax").children.get(0);
							maxY = leafnode.value.toString().trim();
							leafnode = (XMLLeafNode) fullextentTree.queryNode("ymin").children.get(0);
							minY = leafnode.value.toString().trim().trim();
							// setCoords takes xmin, ymin, xmax, ymax, so the strings are reordered
							// from their read order; xmin 0, ymin -50, xmax 100, ymax 50 give the
							// box from (0,-50) to (100,50).
							fullextent.setCoords(Double.valueOf(minX).doubleValue(),Double.valueOf(minY).doubleValue(),Double.valueOf(maxX).doubleValue(),Double.valueOf(maxY).doubleValue());
						}
						this.mDPI = Integer.valueOf(dpi_str).intValue();
						this.mTileCols= Integer.valueOf(tilecol_str).intValue();
						this.mTileRows= Integer.valueOf(tilerows_str).intValue();
						this.mWKID = Integer.valueOf(wkid_str).intValue();
						this.mTileOriginX = Double.valueOf(tileorigin_x_str).doubleValue();
						this.mTileOriginY = Double.valueOf(tileorigin_y_str).doubleValue();
						this.mResolutions = lv_resolution;
						this.mScale = lv_scale;
						// Overwrites the extent given by LayerSchemaFactory, so the XML extent is
						// the one OnlineTiledLayer applies.
						this.setFullExtent(fullextent);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			}
		return true;
	}


	/**
	 * These overrides behave exactly like the base class accessors.
	 */
	@Override
	public String getLayerName() {
		return mLayerName;
	}

	@Override
	public void setLayerName(String LayerName) {
		this.mLayerName = LayerName;
	}


	@Override
	public String getLayerType() {
		return mLayerType;
	}

	@Override
	public void setLayerType(String LayerType) {
		this.mLayerType = LayerType;
	}


	@Override
	public String getDataSource() {
		return mDataSource;
	}

	@Override
	public void setDataSource(String DataSource) {
		this.mDataSource = DataSource;
	}

	/**
	 * Taken from the scale array; 0 before a successful load, and OnlineTiledLayer passes it to
	 * TileInfo.
	 */
	public int getLevelCount(){
		if(mScale==null)
			return 0;
		return this.mScale.length;
	}

	@Override
	public int getWKID() {
		return mWKID;
	}

	@Override
	public void setWKID(int wkid) {
		mWKID = wkid;
	}


	public double getTileOriginX() {
		return mTileOriginX;
	}


	public void setTileOriginX(double tileOriginX) {
		this.mTileOriginX = tileOriginX;
	}


	public double getTileOriginY() {
		return mTileOriginY;
	}


	public void setTileOriginY(double tileOriginY) {
		this.mTileOriginY = tileOriginY;
	}


	public int getTileCols() {
		return mTileCols;
	}


	public void setTileCols(int tileCols) {
		this.mTileCols = tileCols;
	}


	public int getTileRows() {
		return mTileRows;
	}


	public void setTileRows(int tileRows) {
		this.mTileRows = tileRows;
	}


	public int getDPI() {
		return mDPI;
	}


	public void setDPI(int dPI) {
		this.mDPI = dPI;
	}


	/**
	 * Returns the stored array itself, so changes by a caller show in the schema.
	 */
	public double[] getResolutions() {
		return mResolutions;
	}


	public void setResolutions(double[] resolutions) {
		this.mResolutions = resolutions;
	}


	/**
	 * Returns the stored array itself, indexed like getResolutions.
	 */
	public double[] getScale() {
		return mScale;
	}

	public void setScale(double[] scale) {
		this.mScale = scale;
	}
	
	
	

}
