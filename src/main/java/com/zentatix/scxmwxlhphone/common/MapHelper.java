/*
 * Builds the map layers, finds business layers by name and converts points between coordinate
 * systems. loadMap must run before getLayerByName or getMapView, since it stores the MapView both
 * use. Each online tiled layer takes its tile URL from ConfigSettings under the key in
 * TILED_LAYERS. projectPoint turns GCJ-02 longitude and latitude into WGS84, which Point432623857
 * can then project to Web Mercator for display.
 */
package com.zentatix.scxmwxlhphone.common;

import android.content.Context;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.zentatix.arcgisEx.LayerSchemaFactory;
import com.zentatix.arcgisEx.OnlineTiledLayer;
import com.zentatix.arcgisEx.TiledLayerSchemaInfo;
import com.zentatix.utils.Utility;

import java.io.IOException;

/**
 * 地图帮助类：加载图层、按名称取图层、WGS84 与 Web 墨卡托坐标互转
 */
public class MapHelper {
    public static final SpatialReference m4326 = SpatialReference.create(4326);
    public static final SpatialReference m3857 = SpatialReference.create(3857);

    //在线瓦片图层：名称，config.properties 中的地址键，初始是否显示
    private static final String[][] TILED_LAYERS = {
            {"底图", "base_map", "true"},
            {"火险等级图", "fxdj_map", "false"},
            {"电子科大图", "dzkd_map", "false"}};
    //业务图层，后加的在上面
    private static final String[] GRAPHICS_LAYERS = {"LAYER_DISTRICT", "LAYER_HOT", "LAYER_MEASURE", "LAYER_LOC", "LAYER_HLY"};

    private static MapHelper mInstance;
    private MapView mMapView;

    public static MapHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MapHelper();
        }
        return mInstance;
    }

    /**
     * 主地图：瓦片图层和业务图层
     */
    public void loadMap(Context context, MapView mapView) throws IOException {
        // Stored before any layers are added. Only this method sets mMapView, so loadOtherMap
        // leaves the lookups pointing at the main map.
        mMapView = mapView;
        // Tiled layers go in first, so every graphics layer added after them draws above the
        // tiles.
        for (String[] info : TILED_LAYERS) {
            // The third column is the text "true" or "false", so only the base map starts visible.
            addTiledLayer(mapView, info[0], info[1], Boolean.parseBoolean(info[2]));
        }
        for (String name : GRAPHICS_LAYERS) {
            GraphicsLayer layer = new GraphicsLayer();
            layer.setName(name);
            mapView.addLayer(layer);
        }
    }

    /**
     * 选点地图：只有底图
     */
    public void loadOtherMap(Context context, MapView mapView) throws IOException {
        // Reuses the first row of TILED_LAYERS, so the picker map has the same base map as the
        // main map.
        addTiledLayer(mapView, TILED_LAYERS[0][0], TILED_LAYERS[0][1], true);
    }

    private void addTiledLayer(MapView mapView, String name, String urlKey, boolean visible) {
        // The tiling scheme comes from onlinemap.xml in spatial reference 3857. A config key that
        // is not in the file gives an empty URL.
        TiledLayerSchemaInfo schema = (TiledLayerSchemaInfo) LayerSchemaFactory.createLayerSchema(name, "OnlineTiledLayer",
                3857, null, "", "onlinemap.xml", ConfigSettings.get(urlKey));
        OnlineTiledLayer layer = new OnlineTiledLayer(schema);
        layer.setName(name);
        layer.setVisible(visible);
        mapView.addLayer(layer);
    }

    public GraphicsLayer getLayerByName(String name) {
        // Looks the name up in the MapView stored by loadMap and casts the result to
        // GraphicsLayer, so it is meant for the GRAPHICS_LAYERS names.
        return (GraphicsLayer) Utility.getLayerByName(mMapView, name);
    }

    public MapView getMapView() {
        return mMapView;
    }

    /**
     * WGS84 经纬度 -> Web 墨卡托
     */
    public Point Point432623857(Point point) {
        return (Point) GeometryEngine.project(point, m4326, m3857);
    }

    /**
     * Web 墨卡托 -> WGS84 经纬度
     */
    public Point Point385724326(Point point) {
        return (Point) GeometryEngine.project(point, m3857, m4326);
    }

    /**
     * 高德 GCJ-02 经纬度 -> WGS84 经纬度（减去 GCJ-02 的偏移，误差在米级）
     */
    public Point projectPoint(double longitude, double latitude) {
        double a = 6378245.0, ee = 0.00669342162296594323;
        // The offset series is taken around longitude 105 and latitude 35. For example, 104.06,
        // 30.67 gives x = -0.94 and y = -4.33.
        double x = longitude - 105.0, y = latitude - 35.0;
        // dLat and dLon come out in metres: a polynomial part plus three sine series, each scaled
        // by 2/3.
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = latitude / 180.0 * Math.PI;
        // Meridional and prime-vertical radii of curvature at the input latitude, built from a and
        // ee, turn the metre offsets into degrees.
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The offset is computed at the GCJ-02 point itself and subtracted once. No iteration is
        // done, which is why the result is only close to metre level.
        return new Point(longitude - dLon, latitude - dLat);
    }
}
