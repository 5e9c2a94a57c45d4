/*
 * Drives the map screen: it draws hot points with text labels, nearby rangers, the user's district
 * outline, the live location marker and a tap-by-tap distance measurement, each on its own
 * GraphicsLayer fetched by name from MapHelper. init must run first, because it builds the symbols
 * and lists the drawing code uses and subscribes to the RxBus events that feed data in. A
 * HotClassEvent redraws the hot layer, and UpdateHotTypeEvent and DeleteHotEvent then change or
 * remove single graphics. Taps go through onSingleTap to showWithGraphicId, which swaps normal and
 * selected symbols and posts the chosen entity back on RxBus. mHotInfoIdMap, mHotInfoLabel and the
 * current-selection pair (mCurSelectHot, mCurSelectedGrapId) tie graphic ids to entities and are
 * shared by all of these paths.
 */
package com.zentatix.scxmwxlhphone.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.gps.MyOrientationListener;
import com.zentatix.scxmwxlhphone.model.HlyDTO;
import com.zentatix.scxmwxlhphone.model.bus.BusEvent;
import com.zentatix.scxmwxlhphone.presenter.view.MapModeView;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.event.DeleteHotEvent;
import com.zentatix.scxmwxlhphone.rx.event.HotClassEvent;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
import com.zentatix.scxmwxlhphone.view.activity.BaseActivity;
import com.zentatix.scxmwxlhphone.view.widght.CustomPictureSymbol;
import com.zentatix.utils.NumberTools;
import com.zentatix.utils.Utility;
import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.LinearUnit;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.Symbol;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for MapModeView. mView and mActivity are not declared here and are inherited from
 * BasePresenter.
 */
public class MapModePresenter extends BasePresenter<MapModeView> {

    private String   TAG = MapModePresenter.class.getSimpleName();
    /**
     * Bounding box of the district outline, filled in by drawGeometry and turned into mExtent. The
     * minimums are reseeded from the first vertex on each draw.
     */
    double mMinLatitude = 0, mMinLongitude = 0, mMaxLatitude = 0, mMaxLongitude = 0;

    /**
     * Id of the location marker in mLocPointLayer. It is valid only after updatePos has added that
     * graphic once.
     */
    private int     mLocId;
    /**
     * Extent saved by drawGeometry and reused by moveToHome. It stays null until a district
     * outline has been drawn.
     */
    private Envelope    mExtent;
    /**
     * Layers are looked up lazily by name through MapHelper, so each stays null until the first
     * method that needs it runs.
     */
    private GraphicsLayer   mMeasureLayer;
    private GraphicsLayer mLocPointLayer;
    private GraphicsLayer mHotPointLayer;
    private GraphicsLayer   hlyLayer;

    /**
     * drawHly picks between this pair by the ranger's online state, and getHlyTextSymbol reads the
     * picked symbol's drawable height to place the name label.
     */
    private PictureMarkerSymbol hlyOnlineSymbol, hlyOfflineSymbol;
    private Symbol  mMeasurePointSymbol;
    /**
     * A null polyline means the next onMeasureDistance tap starts a new measurement. mStartPoint
     * is the previous vertex that the next segment is measured from.
     */
    Polyline mMeasureDisPolyline;
    Point mStartPoint;

    //总测量线段的 grapicId
    int mLineGraphicID = 0;
    //点击几次
    int mPointCount = 0;
    //在地图上的测量路程长度， 米
    double mLength = 0, mTotalLength = 0;

    SpatialReference mSrf3857 = null;

    /**
     * Point graphic id of the selected hot point. It means something only while mCurSelectHot is
     * non-null.
     */
    private int mCurSelectedGrapId;

    /**
     * Latest compass heading from the orientation listener, truncated to int and applied as the
     * location marker's angle.
     */
    private int mXDirection = 0;

    /**
     * Maps a hot point's icon graphic id in mHotPointLayer to its entity. It is created lazily in
     * drawHotPoint together with mHotInfoLabel, so both are null until the first hot point is
     * drawn.
     */
    private Map<Integer, HotInfoEntity> mHotInfoIdMap;
    /**
     * Maps a hot point's icon graphic id to the id of its text label graphic. Every icon gets
     * exactly one label in drawHotPoint.
     */
    private Map<Integer, Integer>   mHotInfoLabel;
    private HotInfoEntity   mCurSelectHot;

    /**
     * Filter set by showFireType. When it is null or empty, updateOrRemove keeps every updated hot
     * point on the map.
     */
    private List<String>    mShowHotTypeList; //需要显示的火点类型
    /**
     * Full list from the last HotClassEvent. showFireType draws from it and updateSymbol looks hot
     * points up in it by hotspot id.
     */
    private List<HotInfoEntity> mAllHotInfoList;

    private List<HotInfoEntity> mForestHotList; //森林火点列表
    private List<HotInfoEntity> mPrairieHotList; //草原火点列表
    private List<HotInfoEntity> mNoFeedbackHotList; //无反馈火点列表
    private List<HotInfoEntity> mInspectHotList; //巡护火点列表

    private PictureMarkerSymbol mForestSymbol; //非选中森林火点图标
    private PictureMarkerSymbol mForestSeletedSymbol; //选中的森林火点图标
    private PictureMarkerSymbol mPrairieSymbol; //非选中草原火点图标
    private PictureMarkerSymbol mPrairieSeletedSymbol; //选中的草原火点图标
    private PictureMarkerSymbol mNoFeekbackSymbol; //非选中无反馈火点图标
    private PictureMarkerSymbol mNoFeekbackSeletedSymbol; //选中的无反馈火点图标
    private PictureMarkerSymbol mNoFireSymbol; //非选中无据无火点图标
    private PictureMarkerSymbol mNoFireSeletedSymbol; //选中的无据无火点图标
    private PictureMarkerSymbol mInspectSymbol; //非选中巡护火点图标
    private PictureMarkerSymbol mInspectSeletedSymbol; //选中的巡护火点图标
    private PictureMarkerSymbol mExtinstFireSymbol; //非选中扑灭火点图标
    private PictureMarkerSymbol mExtinstFireSeletedSymbol; //选中的扑灭火点图标

    private UserInfo    mCurrentUser;

    private CustomPictureSymbol mLocPointSymbol;    //定位点的图标
    /**
     * Both the marker id and the name-label id of a ranger map to the same DTO, so a tap on either
     * one opens the callout.
     */
    private Map<Integer,HlyDTO> hlyMap;

    public MapModePresenter(MapModeView iView) {
        super(iView);
    }

    /**
     * Must be called before the other public methods, since it loads the user and builds the
     * symbols and lists that the drawing code reads. The user is read first because
     * districtWKTConvertArcgis draws the user's map range.
     */
    public void init(){
        mCurrentUser = CacheManager.getUserCache().getCurrentUser();
        mForestHotList = new ArrayList<>();
        mPrairieHotList = new ArrayList<>();
        mNoFeedbackHotList = new ArrayList<>();
        mInspectHotList = new ArrayList<>();
        initReceiver();
        initSymbol();
        districtWKTConvertArcgis();

        MyOrientationListener mMyOrientationListener = MyOrientationListener.getInstance(mActivity);
        // The listener may fire before any location fix. The null check skips the update until
        // updatePos has created the symbol, mLocPointLayer and mLocId.
        mMyOrientationListener.setOnOrientationListener(orientation -> {
            mXDirection = (int) orientation;
            if (mLocPointSymbol != null){
                mLocPointSymbol.setAngle(mXDirection);
                mLocPointLayer.updateGraphic(mLocId, mLocPointSymbol);
            }
        });

        mMyOrientationListener.start();
    }

    /**
     * Registers four RxBus subscriptions, each filtered by event class. Hot-list replacement,
     * single-type updates, deletions and the ranger list all reach this presenter only through
     * these subscriptions.
     */
    @SuppressLint("CheckResult")
    private void initReceiver() {
        // Each subscription ends with the host activity, whose composite is cleared in onDestroy.
        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable()
                .filter(o -> o instanceof UpdateHotTypeEvent)
                .map(o -> (UpdateHotTypeEvent)o)
                .subscribe(event -> {
                    // updateSymbol reads mAllHotInfoList and mHotInfoIdMap, so it depends on a
                    // HotClassEvent having been handled and drawn first.
                    updateSymbol(event.getHotInfoEntity(),event.getOriginalType());
                }, error -> {

                }));

        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable()
                .filter(o -> o instanceof HotClassEvent)
                .map(o -> (HotClassEvent)o)
                .subscribe(event -> {
                    // The event's list references are stored as they are. showFireType later
                    // rebuilds the layer from these same lists.
                    mAllHotInfoList = event.getAllHotInfoList();
                    mForestHotList = event.getForestHotList();
                    mPrairieHotList = event.getPrairieHotList();
                    mNoFeedbackHotList = event.getNoFeedbackHotList();
                    mInspectHotList = event.getInspectHotList();

                    List<HotInfoEntity> hotList = event.getNoAddToHotLayer();
                    if ( mHotPointLayer == null ){
                        mHotPointLayer = MapHelper.getInstance().getLayerByName("LAYER_HOT");
                    }
                    // The incoming lists replace the old ones. The layer is cleared along with the
                    // ids of its graphics, and only the entries from getNoAddToHotLayer() are drawn.
                    mHotPointLayer.removeAll();
                    if ( mHotInfoIdMap != null ){
                        mHotInfoIdMap.clear();
                    }
                    parserHotInfoAndDraw(hotList);
                }, error -> {

                }));

        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable()
                .filter(o -> o instanceof DeleteHotEvent)
                .map(o -> ((DeleteHotEvent)o))
                .subscribe(event -> {
                    // This subscription has no error handler, unlike the other three.
                    removeDeleteHot(event);
                }));

        ((BaseActivity) mActivity).compositeDisposable.add(RxBus.getInstance().toObservable()
                .filter(o -> o instanceof BusEvent)
                .map(o -> (BusEvent)o)
                .subscribe(event -> {
                    // Any other BusEvent name is ignored.
                    if (event.getName().equals("bus_around_hly")){

                        if (hlyLayer == null){
                            hlyLayer = MapHelper.getInstance().getLayerByName("LAYER_HLY");
                        }
                        // The callout is hidden and the layer emptied before the empty-list check,
                        // so an event with no rangers still clears the old ones.
                        mView.hideCallOut();
                        hlyLayer.removeAll();
                        List<HlyDTO> hlyList = event.getT();
                        if (hlyList == null || hlyList.size() == 0){
                            return;
                        }
                        // A fresh map per event drops the ids of graphics that removeAll has just
                        // taken off the layer.
                        hlyMap = new HashMap<>();

                        double minY = 0,minX = 0,maxY = 0,maxX = 0 ;
                        for (int i = 0; i <hlyList.size(); i++) {
                            // Worked trace in projected units: event point (100,50), rangers at
                            // (120,40) then (90,60). After i=0 the box is min (100,40) and max
                            // (120,40). After i=1 it is min (90,40) and max (120,60), so the
                            // envelope is (90,40,120,60).
                            Point p = new Point(hlyList.get(i).getLongitude(),hlyList.get(i).getLatitude());
                            Point  p_ = MapHelper.getInstance().Point432623857(p);

                            // On the first ranger only, the minimums are seeded from the event's
                            // D1/D2 point, so that point always lies inside the zoom box. The
                            // maximums start from 0 instead.
                            if ( i == 0){
                                Point p1 = new Point(event.getD1(),event.getD2());
                                Point  p1_ = MapHelper.getInstance().Point432623857(p1);
                                minY = p1_.getY();
                                minX = p1_.getX();
                            }
                            // The empty branches mean a coordinate replaces the minimum only when
                            // it is strictly smaller.
                            if (p_.getY() >= minY){

                            }else {
                                minY = p_.getY();
                            }

                            if (p_.getX() >= minX){

                            }else {
                                minX = p_.getX();
                            }

                            if (p_.getY() >= maxY){
                                maxY = p_.getY();
                            }

                            if (p_.getX() >= maxX){
                                maxX = p_.getX();
                            }

                            // drawHly writes into hlyLayer and hlyMap, which are both set above
                            // before the loop.
                            drawHly(hlyList.get(i));

                        }
                        // The 800 in the next call is the padding around the box.
                        Envelope envelope = new  Envelope( minX,minY,maxX,maxY);
                        MapHelper.getInstance().getMapView().setExtent(envelope,800,true);
                    }
                }, error -> {

                }));
    }

    /**
     * Adds two graphics at the same projected point: the status icon and a name label shifted off
     * the icon. Both ids go into hlyMap. The online icon is used only when the state equals "在线"
     * exactly.
     */
    private void drawHly(HlyDTO hlyDTO){
        PictureMarkerSymbol hlySymbol = null;
        if (hlyDTO.getOnlineState().equals("在线")){
            hlySymbol = hlyOnlineSymbol;
        }else {
            hlySymbol = hlyOfflineSymbol;
        }
        Point  p = new Point(hlyDTO.getLongitude(),hlyDTO.getLatitude());

        Point p_ = MapHelper.getInstance().Point432623857(p);
        //添加图像
        int pointGraphicId = hlyLayer.addGraphic(new Graphic(p_, hlySymbol));
        hlyMap.put(pointGraphicId,hlyDTO);
        //添加文字
        PictureMarkerSymbol textSymbol = getHlyTextSymbol(hlySymbol,hlyDTO);
        int textGrapId = hlyLayer.addGraphic(new Graphic(p_,textSymbol));
        hlyMap.put(textGrapId,hlyDTO);
    }

    /**
     * Loads one normal and one selected symbol for each hot-point category, plus the two ranger
     * icons. getSymbol and drawHly only pick from these fields, so this must run before any
     * drawing.
     */
    private void initSymbol() {
        //全局地图符号
        Drawable forestDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_fire_forest_normal);
        mForestSymbol = new CustomPictureSymbol(forestDrawable);

        Drawable forestSelecedDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_fire_forest_selected);
        mForestSeletedSymbol = new CustomPictureSymbol(forestSelecedDrawable);

        Drawable hlyOnlineDrawable  = ContextCompat.getDrawable(mActivity, R.drawable.location_hly_online);
        hlyOnlineSymbol = new CustomPictureSymbol(hlyOnlineDrawable);

        Drawable hlyOfflineDrawable  = ContextCompat.getDrawable(mActivity, R.drawable.location_hly_offline);
        hlyOfflineSymbol = new CustomPictureSymbol(hlyOfflineDrawable);

        Drawable prairieDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_fire_prairie_normal);
        mPrairieSymbol = new CustomPictureSymbol(prairieDrawable);
        Drawable prairieSelecedDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_fire_prairie_selected);
        mPrairieSeletedSymbol = new CustomPictureSymbol(prairieSelecedDrawable);

        Drawable no_feekbackDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_no_feekback);
        mNoFeekbackSymbol = new CustomPictureSymbol(no_feekbackDrawable);
        Drawable no_feekbackSelecedDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_no_feekback);
        mNoFeekbackSeletedSymbol = new CustomPictureSymbol(no_feekbackSelecedDrawable);

        Drawable no_fireDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_no_fire_normal);
        mNoFireSymbol = new CustomPictureSymbol(no_fireDrawable);
        Drawable no_fireSelecedDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_no_fire_selected);
        mNoFireSeletedSymbol = new CustomPictureSymbol(no_fireSelecedDrawable);

        Drawable inspect_fireDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_fire_inspect_normal);
        mInspectSymbol = new CustomPictureSymbol(inspect_fireDrawable);
        Drawable inspect_fireSelecedDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_fire_inspect_selected);
        mInspectSeletedSymbol = new CustomPictureSymbol(inspect_fireSelecedDrawable);

        Drawable extinst_fireDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_extinst_normal);
        mExtinstFireSymbol  = new CustomPictureSymbol(extinst_fireDrawable);
        Drawable extinst_fireSelecedDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_big_extinst_selected);
        mExtinstFireSeletedSymbol = new CustomPictureSymbol(extinst_fireSelecedDrawable);
    }

    /**
     * Parses the user's map range as WKT with SRID 4326. It takes each polygon's exterior ring, so
     * holes are dropped, passes each vertex through Point432623857, and hands all rings to
     * drawGeometry. The method returns early without telling the view when the layer or user is
     * missing or the WKT is empty.
     */
    private void districtWKTConvertArcgis() {
        GraphicsLayer mDisLayer = MapHelper.getInstance().getLayerByName("LAYER_DISTRICT");
        if (mDisLayer != null && mCurrentUser != null) {
            mDisLayer.removeAll();

            String wkt = mCurrentUser.getMapRange();
            if (TextUtils.isEmpty(wkt))
                return;

            PrecisionModel pm = new PrecisionModel(PrecisionModel.FLOATING);
            GeometryFactory geometryFactory = new GeometryFactory(pm, 4326);
            WKTReader reader = new WKTReader(geometryFactory);
            List<List<Point>> polyLinePointsList = new ArrayList<List<Point>>();
            try {
                Geometry geometry = reader.read(wkt);
                String type = geometry.getGeometryType();
                // For a single Polygon, getNumGeometries is 1 and getGeometryN(0) is the polygon
                // itself. For a MultiPolygon the loop visits each member polygon.
                if ((!TextUtils.isEmpty(type) && type.equalsIgnoreCase("Polygon")) || type.equalsIgnoreCase("MULTIPOLYGON")) {
                    for (int i = 0; i < geometry.getNumGeometries(); i++) {
                        Polygon polygonN = (Polygon)geometry.getGeometryN(i);
                        Coordinate[] coordinates = polygonN.getExteriorRing().getCoordinates();
                        List<Point> polygonPointsList = new ArrayList<Point>();
                        for (int j = 0; j < coordinates.length; j++) {
                            Coordinate coord = coordinates[j];
                            Point point = new Point(coord.x, coord.y);
                            polygonPointsList.add( MapHelper.getInstance().Point432623857(point));
                        }
                        polyLinePointsList.add(polygonPointsList);
                    }
                    // All rings go to drawGeometry in one call, which builds one multi-part
                    // polygon and zooms to the box around all of them.
                    drawGeometry(mDisLayer, polyLinePointsList);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Runs after any parse attempt, including one that failed with a ParseException or
            // found a non-polygon type.
            mView.drawDistrictGeo();
        } else {
            return;
        }
    }

    /**
     * 过滤掉无效坐标的热点并在地图上绘制
     */
    @SuppressLint("CheckResult")
    private void parserHotInfoAndDraw(List<HotInfoEntity> hotList) {
        // Entries that are null, or whose longitude or latitude is exactly 0, are skipped. An
        // exception while drawing ends the stream with a tip, so the entries after it are not
        // drawn.
        Observable.fromIterable(hotList)
                .filter(hotInfoEntity -> (hotInfoEntity != null && hotInfoEntity.getLongitude() != 0 && hotInfoEntity.getLatitude() != 0))
                .subscribe(hotInfoEntity -> {
                    //在地图上绘制初始数据
                    drawHotPoint(hotInfoEntity);
                }, error -> {
                    mView.showTips("热点信息有误");
                });
    }

    /**
     * Copies the new feedback type onto the entity with the same hotspot id in mAllHotInfoList and
     * continues with that stored instance; if none matches, the event's own entity is used. If
     * that instance is already on the map, its icon is restyled or removed. Otherwise it is drawn
     * as a new point.
     */
    private void updateSymbol(HotInfoEntity mHotInfoEntity,String originalType){
        // 按 hotspotId 找到列表中的同一热点并同步反馈类型
        for (HotInfoEntity entity : mAllHotInfoList){
            if (!mHotInfoEntity.getHotspotId().equals(entity.getHotspotId())){
                continue;
            }
            entity.setFeedbackType(mHotInfoEntity.getFeedbackType());
            mHotInfoEntity = entity;
            break;
        }

        if (mHotInfoIdMap.values().contains(mHotInfoEntity)){
            Set<Map.Entry<Integer,HotInfoEntity>> mEntry = mHotInfoIdMap.entrySet();

            int currentId = -1;
            for (Map.Entry<Integer,HotInfoEntity> entry : mEntry){
                HotInfoEntity entity = entry.getValue();
                if (entity.getHotspotId().equals(mHotInfoEntity.getHotspotId())){
                    entity.setFeedbackType(mHotInfoEntity.getFeedbackType());
                    currentId = entry.getKey();
                    break;
                }
            }
            // currentId stays -1 when no mapped entity shares the hotspot id, and nothing is
            // changed.
            if (currentId < 0){
               return;
            }
            updateOrRemove(mHotInfoEntity,currentId);
        }else {
            drawHotPoint(mHotInfoEntity);
        }
    }

    /**
     * Maps the feedback type to a filter name: "1" or "7" to forest, "3" to prairie, "11" to
     * inspect, and anything else to null. Example: type "3" with the filter [HOT_FILTER_FOREST] is
     * removed. Type "5" gives null, which no non-empty filter contains, so it is removed too.
     */
    private void updateOrRemove(HotInfoEntity mHotInfoEntity,int currentId){
        String type = mHotInfoEntity.getFeedbackType();
        String showCategory = null;
        if (type.equals("1") || type.equals("7")){
            showCategory = "HOT_FILTER_FOREST";
        }else if (type.equals("3")){
            showCategory = "HOT_FILTER_PRAIRIE";
        }else if (type.equals("11")){
            showCategory = "HOT_FILTER_INSPECT";
        }
        //如果当前不能显示直接移除
        if (mShowHotTypeList == null || mShowHotTypeList.size() == 0 || mShowHotTypeList.contains(showCategory)){
            // Only the icon symbol is swapped here. The text label keeps its current look.
            Symbol mSymbol = getSymbol(mHotInfoEntity, mCurSelectHot != null && mCurSelectHot.getHotspotId().equals(mHotInfoEntity.getHotspotId()));
            mHotPointLayer.updateGraphic(currentId,mSymbol);
        }else {
            // The label is removed first, looked up by the icon id before that id is gone from the
            // layer.
            mHotPointLayer.removeGraphic(mHotInfoLabel.get(currentId));
            mHotPointLayer.removeGraphic(currentId);
        }
    }

    /**
     * 获取火情调查员文字标记
     */
    private PictureMarkerSymbol getHlyTextSymbol(Symbol mSymbol,HlyDTO hlyDTO){
        // The cast requires a PictureMarkerSymbol, which is what drawHly passes. Worked offset:
        // icon height 41 and text height 21 give 41/2 + 21/2 = 20 + 10 = 30 in integer division,
        // so the label is offset by -28 on Y.
        PictureMarkerSymbol pictureMarkerSymbol = (PictureMarkerSymbol)mSymbol;
        Drawable d = pictureMarkerSymbol.getDrawable();
        int markHeight = d.getMinimumHeight();
        PictureMarkerSymbol pmsTextSymbol = Utility.createTextPicMarkerSymbol(hlyDTO.getRangerName(), 16, Color.RED, Color.RED, Color.argb(210, 255, 255, 255));
        int textHeight = pmsTextSymbol.getDrawable().getMinimumHeight();
        float textOffset = (markHeight / 2 + textHeight / 2);
        pmsTextSymbol.setOffsetY(-(textOffset - 2));
        return pmsTextSymbol;
    }

    /**
     * 获取火点文字标签
     */
    private PictureMarkerSymbol getTextSymbol(Symbol mSymbol,HotInfoEntity hotInfoEntity,boolean selected){
        // Same placement rule as getHlyTextSymbol, using the hotspot number as the text. When
        // selected, the label is rebuilt with a yellow background instead of white.
        PictureMarkerSymbol pictureMarkerSymbol = (PictureMarkerSymbol)mSymbol;
        Drawable d = pictureMarkerSymbol.getDrawable();
        int markHeight = d.getMinimumHeight();
        PictureMarkerSymbol pmsTextSymbol = Utility.createTextPicMarkerSymbol(hotInfoEntity.getHotspotNo(), 16, Color.RED, Color.RED, Color.argb(210, 255, 255, 255));
        if ( selected ){
            pmsTextSymbol = Utility.createTextPicMarkerSymbol(hotInfoEntity.getHotspotNo(), 16, Color.RED, Color.RED, Color.argb(210, 255, 255, 0));
        }

        int textHeight = pmsTextSymbol.getDrawable().getMinimumHeight();
        float textOffset = (markHeight / 2 + textHeight / 2);
        pmsTextSymbol.setOffsetY(-(textOffset - 2));
        return pmsTextSymbol;
    }

    /**
     * 绘制火点
     */
    private void drawHotPoint(HotInfoEntity mHotInfoEntity){
        // The layer is fetched here as well, because updateSymbol can reach this method before any
        // HotClassEvent has set it.
        if ( mHotPointLayer == null ){
            mHotPointLayer = MapHelper.getInstance().getLayerByName("LAYER_HOT");
        }
        boolean isClickHot = mCurSelectHot != null && mCurSelectHot.getHotspotId().equals(mHotInfoEntity.getHotspotId());
        Symbol mSymbol = getSymbol(mHotInfoEntity, isClickHot);
        Point p = new Point(mHotInfoEntity.getLongitude(), mHotInfoEntity.getLatitude());

        // The icon and label share this point, and the label offset from getTextSymbol keeps them
        // from overlapping.
        Point p_ = MapHelper.getInstance().Point432623857(p);
        //添加图像
        int pointGraphicId = mHotPointLayer.addGraphic(new Graphic(p_, mSymbol));
        //添加文字
        PictureMarkerSymbol textSymbol = getTextSymbol(mSymbol,mHotInfoEntity,isClickHot);
        int textGrapId = mHotPointLayer.addGraphic(new Graphic(p_,textSymbol));

        if (mHotInfoIdMap == null){
            mHotInfoIdMap = new HashMap<>();
            mHotInfoLabel = new HashMap<>();
        }
        mHotInfoIdMap.put(pointGraphicId,mHotInfoEntity);
        mHotInfoLabel.put(pointGraphicId,textGrapId);

        // After a redraw, removeAll has given the graphics new ids, so the selection is re-pointed
        // to the new entity and new icon id to keep later deselection aimed at the right graphic.
        if (isClickHot){
            mCurSelectHot = mHotInfoEntity;
            mCurSelectedGrapId = pointGraphicId;
        }
    }

    /**
     * Returns at once when there is nothing to delete or nothing has been drawn yet.
     */
    private void removeDeleteHot(DeleteHotEvent event){
        if (event == null || event.getDeleteHotIdList().size() == 0 || mHotInfoIdMap == null){
            return;
        }
        List<String> deleteHotIdList = event.getDeleteHotIdList();
        Iterator<Map.Entry<Integer,HotInfoEntity>> it = mHotInfoIdMap.entrySet().iterator();

        // Scanning stops once as many icon ids as requested hotspot ids have been found, which
        // assumes each hotspot is drawn at most once. Example: deleting ["A","B"] from ten mapped
        // points stops right after both are found.
        int count = event.getDeleteHotIdList().size();
        List<Integer> deleteKey = new ArrayList<>();
        while (it.hasNext()){
            if (deleteKey.size() == count){
                break;
            }
            Map.Entry<Integer, HotInfoEntity> entryItem = it.next();

            if (deleteHotIdList.contains(entryItem.getValue().getHotspotId())){
                deleteKey.add(entryItem.getKey());
            }

        }
        // Keys are collected first and removed afterwards, so the map is not changed while its
        // entry iterator is in use.
        if (deleteKey.size() > 0){
            for (Integer integer : deleteKey){
                int key = integer;
                // The label id is taken out of mHotInfoLabel along with the icon's entries, so
                // both maps stay in step.
                Integer labelGraphicId = mHotInfoLabel.remove(key);
                mHotPointLayer.removeGraphic(labelGraphicId);
                mHotPointLayer.removeGraphic(key);
                mHotInfoIdMap.remove(key);
            }
        }
    }

    /***
     * 在地图上选择工区polygon，并缩放到该区域
     */
    private void drawGeometry(GraphicsLayer mWorkareaLayer, List<List<Point>> polygonPointsList) {
        // Each inner list starts a new path of one Polygon, so several rings become a single
        // multi-part outline. That outline is published in GlobalVars.mDistrictPolygon.
        if (polygonPointsList == null || polygonPointsList.size() == 0)
            return;

        // 创建边线样式
        SimpleLineSymbol lineSymbol = new SimpleLineSymbol(Color.BLUE, 1);
        // The first vertex seeds the minimums, which requires the first ring to be non-empty.
        Point firstPoint = polygonPointsList.get(0).get(0);
        mMinLongitude = firstPoint.getX();
        mMinLatitude = firstPoint.getY();

        com.esri.core.geometry.Polygon mPolygon = null;
        // 创建 aeometry(shape).
        for (int i = 0; i < polygonPointsList.size(); i++) {
            List<Point> polygonPoints = polygonPointsList.get(i);
            // 起点
            for (int j = 0; j < polygonPoints.size(); j++) {
                Point point = polygonPoints.get(j);
                // Each ternary keeps the smaller value for the minimums and the larger value for
                // the maximums.
                mMinLatitude = (point.getY() >= mMinLatitude) ? mMinLatitude : point.getY();
                mMinLongitude = (point.getX() >= mMinLongitude) ? mMinLongitude : point.getX();
                mMaxLatitude = (point.getY() >= mMaxLatitude) ? point.getY() : mMaxLatitude;
                mMaxLongitude = (point.getX() >= mMaxLongitude) ? point.getX() : mMaxLongitude;
                if (mPolygon == null) {
                    mPolygon = new com.esri.core.geometry.Polygon();
                }
                if (j == 0) {
                    mPolygon.startPath(point);
                } else {
                    mPolygon.lineTo(point);
                }
            }
        }
        GlobalVars.mDistrictPolygon = mPolygon;
        Graphic mPolygonGraphic = new Graphic(mPolygon,lineSymbol );
        mWorkareaLayer.addGraphic(mPolygonGraphic);

        // 设定视图的初始范围
        mExtent = new Envelope(mMinLongitude, mMinLatitude, mMaxLongitude, mMaxLatitude);

        // A padding of 20 is used here and again in moveToHome, so returning home gives the same
        // view as the first zoom.
        MapHelper.getInstance().getMapView().setExtent(this.mExtent, 20, true);
    }

    /**
     * The first call creates a 30x30 symbol and adds the marker. Later calls only update the same
     * graphic's angle and position through mLocId. The incoming point goes through Point432623857
     * first, like every other point drawn here.
     */
    public void updatePos(Point p){
        p = MapHelper.getInstance().Point432623857(p);
        if (mLocPointLayer == null) {
            mLocPointLayer = MapHelper.getInstance().getLayerByName("LAYER_LOC");
        }
        if (mLocPointSymbol == null) {
            Drawable locPointDrawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_map_location_new);
            mLocPointSymbol = new CustomPictureSymbol(locPointDrawable, 30, 30);
            mLocPointSymbol.setAngle(mXDirection);
            mLocId = mLocPointLayer.addGraphic(new Graphic(p, mLocPointSymbol));
        } else {
            mLocPointSymbol.setAngle(mXDirection);
            mLocPointLayer.updateGraphic(mLocId, mLocPointSymbol);
            mLocPointLayer.updateGraphic(mLocId, p);
        }

    }

    /**
     * 点击热点弹出信息
     */
    public void onSingleTap(float x, float y){

        // With no hot layer yet, the tap is ignored entirely, and rangers are not hit-tested
        // either.
        if ( mHotPointLayer == null ){
            return;
        }
        // 35 is the hit tolerance around the tap. The first returned id is the one used.
        int[] mHotPointIds = mHotPointLayer.getGraphicIDs(x,y,35);

        int hotGraphicId = -1;
        if (mHotPointIds != null && mHotPointIds.length != 0){
            hotGraphicId = mHotPointIds[0];
        }
        // A ranger hit takes priority over a hot point and returns before the hot selection
        // changes.
        if (hlyLayer != null){
            int[] hlyIds = hlyLayer.getGraphicIDs(x,y,35);
            if (hlyIds != null && hlyIds.length > 0){
                int hlyGraphicId = hlyIds[0];
                showHlyCallOut(hlyGraphicId);
                return;
            }
        }
        // A miss passes -1, which showWithGraphicId treats as a tap on empty map.
        showWithGraphicId(hotGraphicId);
    }

    /**
     * 显示火情调查员callout
     */
    private void showHlyCallOut(int graphicId){

        // Only point graphics open a callout, and only when hlyMap knows the id, which covers both
        // the marker and its label.
        Graphic graphic  = hlyLayer.getGraphic(graphicId);
        com.esri.core.geometry.Geometry geometry = graphic.getGeometry();
        if (geometry instanceof Point){
            HlyDTO hlyDTO = hlyMap.get(graphicId);
            if (hlyDTO == null){
                return;
            }
            View hlyView = LayoutInflater.from(mActivity).inflate(R.layout.callout_hly,null);
            TextView tv_name = hlyView.findViewById(R.id.tv_name);
            TextView tv_online = hlyView.findViewById(R.id.tv_online);
            TextView tv_distance = hlyView.findViewById(R.id.tv_distance);
            TextView tv_time = hlyView.findViewById(R.id.tv_time);
            ImageView ic_call = hlyView.findViewById(R.id.iv_call);
            RelativeLayout rl = hlyView.findViewById(R.id.rl);
            rl.setOnClickListener(v -> {

            });

            tv_name.setText(hlyDTO.getRangerName());


            // The label reads "在线" only on an exact match. Any other state, whatever its text,
            // shows "离线" in grey.
            String onlineText = hlyDTO.getOnlineState().equals("在线")?"在线":"离线";

            tv_online.setText(onlineText);
            if (hlyDTO.getOnlineState().equals("在线")){
                tv_online.setTextColor(0xFF33AD4D);
                tv_online.setBackgroundResource(R.drawable.shape_bg_3dp_s_red);
            }else {
                tv_online.setTextColor(0xFF999999);
                tv_online.setBackgroundResource(R.drawable.shape_bg_3dp_s_gray);
            }

            tv_distance.setText("距离：" + hlyDTO.getDistance());
            tv_time.setText("最新位置时间：" + hlyDTO.getOnlineTime());
            // ACTION_DIAL opens the dialer with the number filled in. It does not place the call
            // itself.
            ic_call.setOnClickListener(v->{
                //意图：想干什么事
                Intent intent = new Intent(Intent.ACTION_DIAL);
                //url:统一资源定位符
                //uri:统一资源标示符（更广）
                intent.setData(Uri.parse("tel:" + hlyDTO.getPhoneNumber()));
                //开启系统拨号器
                mActivity.startActivity(intent);
            });

            mView.showCallOut((Point)geometry,hlyView);
        }
    }

    public void showHotEntity(HotInfoEntity mEntity){
        // Entities are compared by reference, so mEntity must be the very instance stored in
        // mHotInfoIdMap, and that map must already exist.
        Set<Integer> keySet = mHotInfoIdMap.keySet();
        for (Integer mInteger : keySet){
            int key = mInteger.intValue();
            HotInfoEntity tempEntity = mHotInfoIdMap.get(key);
            if (tempEntity != mEntity){
                continue;
            }
            // The icon and its label are both raised, so the selected point is not hidden under
            // overlapping points.
            mHotPointLayer.bringToFront(key);
            int labelGraphicId = mHotInfoLabel.get(mInteger).intValue();
            mHotPointLayer.bringToFront(labelGraphicId);
            showWithGraphicId(key);
            break;
        }

    }

    private void showWithGraphicId(int graphicId){
        // -1 means empty map. The previous selection is restyled as unselected, mCurSelectHot is
        // cleared, panels are hidden and the ranger layer is emptied.
        if (graphicId == -1){

            mView.hideCallOut();
            if (mCurSelectHot != null){
                //赋值操作
                Symbol mSymbol = getSymbol(mCurSelectHot, false);
                mHotPointLayer.updateGraphic(mCurSelectedGrapId, mSymbol);
                int labelGraphicId = mHotInfoLabel.get(mCurSelectedGrapId).intValue();
                PictureMarkerSymbol textSymbol = getTextSymbol(mSymbol,mCurSelectHot,false);
                mHotPointLayer.updateGraphic(labelGraphicId, textSymbol);
                mCurSelectHot = null;
            }
            mView.hideAllFragment();
            if (hlyLayer != null){
                hlyLayer.removeAll();
            }

        } else {
            // A tap on a text label is mapped back to its icon. Example: label id 8 belongs to
            // icon 7, so graphicId becomes 7.
            if (mHotInfoLabel.containsValue(graphicId)){
                // 点中文字标签时换成对应火点图形的 id
                for (int value : mHotInfoLabel.keySet()){
                    if (graphicId == mHotInfoLabel.get(value)){
                        graphicId = value;
                        break;
                    }
                }
            }
            if (mHotInfoIdMap.containsKey(graphicId) || mHotInfoIdMap.containsValue(graphicId)) {

                HotInfoEntity mHotInfo = mHotInfoIdMap.get(graphicId);

                if (mCurSelectHot != null){
                    // Tapping the point that is already selected changes nothing and does not post
                    // it again.
                    if (mHotInfo.getHotspotId().equals(mCurSelectHot.getHotspotId())){
                        return;
                    }
                    //赋值操作
                    Symbol mSymbol = getSymbol(mCurSelectHot, false);
                    // The old selection is restyled here, while mCurSelectedGrapId still holds its
                    // id. That field is overwritten further down.
                    mHotPointLayer.updateGraphic(mCurSelectedGrapId, mSymbol);
                    int labelGraphicId = mHotInfoLabel.get(mCurSelectedGrapId).intValue();
                    PictureMarkerSymbol textSymbol = getTextSymbol(mSymbol,mCurSelectHot,false);
                    mHotPointLayer.updateGraphic(labelGraphicId, textSymbol);
                }
                mView.showHotPointInfo();
                //通过RxBus发送选中的热点
                RxBus.getInstance().post(mHotInfo);
                mCurSelectHot = mHotInfo;
                Symbol mSymbol = getSymbol(mHotInfo, true);
                mHotPointLayer.updateGraphic(graphicId, mSymbol);
                mCurSelectedGrapId = graphicId;
                int labelGraphicId = mHotInfoLabel.get(mCurSelectedGrapId).intValue();
                PictureMarkerSymbol textSymbol = getTextSymbol(mSymbol,mCurSelectHot,true);
                mHotPointLayer.updateGraphic(labelGraphicId, textSymbol);
            }

        }
    }

    /**
     * 测量距离
     */
    public void onMeasureDistance(float x, float y) {
        // The first tap after a reset or finish starts a dashed red line and a start label. Each
        // later tap adds a segment, adds its length to the total and labels the new vertex with
        // the running total. Every tap also drops a red circle marker.
        if (mMeasureLayer == null) {
            mMeasureLayer = MapHelper.getInstance().getLayerByName("LAYER_MEASURE");
        }

        // Converts screen pixels to a map point in the map view's own spatial reference, which
        // measureLength then projects.
        Point mCurrentPoint = MapHelper.getInstance().getMapView().toMapPoint(x, y);
        if (mMeasureDisPolyline == null) {
            SimpleLineSymbol ols = new SimpleLineSymbol(Color.RED, 3, SimpleLineSymbol.STYLE.DASH);
            mMeasureDisPolyline = new Polyline();
            mMeasureDisPolyline.startPath(mCurrentPoint);
            Graphic lineGraphic = new Graphic(mMeasureDisPolyline, ols);
            mLineGraphicID = mMeasureLayer.addGraphic(lineGraphic);

            PictureMarkerSymbol pmsTextSymbol = Utility.createTextPicMarkerSymbol("起点", 16, Color.RED, Color.RED, Color.argb(150, 255, 255, 255), true);
            Graphic pointGraphic = new Graphic(mCurrentPoint, pmsTextSymbol);
            mMeasureLayer.addGraphic(pointGraphic);

            mStartPoint = mCurrentPoint;
        } else {
            mMeasureDisPolyline.lineTo(mCurrentPoint);
            measureLength(mStartPoint, mCurrentPoint);
            mStartPoint = mCurrentPoint;
            mMeasureDisPolyline.lineTo(mCurrentPoint);

            addMeasureLabel(mCurrentPoint);
        }
        //新增点图层显示
        if (mMeasurePointSymbol == null) {
            mMeasurePointSymbol = new SimpleMarkerSymbol(Color.RED, 10, SimpleMarkerSymbol.STYLE.CIRCLE);
        }
        Graphic mpoint = new Graphic(mCurrentPoint, mMeasurePointSymbol);
        mMeasureLayer.addGraphic(mpoint);
        // The Polyline object was changed in place, and this update is what makes the layer redraw
        // the longer line.
        mMeasureLayer.updateGraphic(mLineGraphicID, mMeasureDisPolyline);
    }

    public void resetMeasure() {
        // Does nothing if no measurement has ever started, since the layer is fetched only in
        // onMeasureDistance.
        if (mMeasureLayer == null)
            return;
        mMeasureLayer.removeAll();
        mMeasureDisPolyline = null;
        mLength = 0;
        mStartPoint = null;
        mTotalLength = 0;
        mPointCount = 0;

    }

    /**
     * Resets the state like resetMeasure but leaves the graphics on the layer, so the next tap
     * starts a new line beside the old ones.
     */
    public void finishMeasure() {
        mMeasureDisPolyline = null;
        mLength = 0;
        mStartPoint = null;
        mTotalLength = 0;
        mPointCount = 0;
    }

    public void showFireType(List<String> hotTypeList) {

        // The layer and icon map are cleared before the list checks, so a call with no hot data
        // still empties the map.
        if (mHotPointLayer == null) {
            mView.showTips("没有热点信息");
            return;
        }
        mHotPointLayer.removeAll();
        if ( mHotInfoIdMap != null ){
            mHotInfoIdMap.clear();
        }
        if (mAllHotInfoList == null || mAllHotInfoList.size() == 0) {
            mView.showTips("没有热点信息");
            return;
        }
        mShowHotTypeList = hotTypeList;

        // Null or four entries means show everything: there are four filter names, one for each
        // category list.
        if (mShowHotTypeList == null || mShowHotTypeList.size() == 4) {
            parserHotInfoAndDraw(mAllHotInfoList);
            return;
        }

        // An empty filter leaves the cleared layer empty.
        if (mShowHotTypeList.size() == 0) {
            return;
        }

        List<HotInfoEntity> mHotInfoList = new ArrayList<>();

        // Category lists are concatenated in the filter's order. A hot point that appears in two
        // chosen lists is drawn twice.
        for (String str : mShowHotTypeList) {
            if (str.equalsIgnoreCase("HOT_FILTER_FOREST")) {
                mHotInfoList.addAll(mForestHotList);
            } else if (str.equalsIgnoreCase("HOT_FILTER_PRAIRIE")) {
                mHotInfoList.addAll(mPrairieHotList);
            } else if (str.equalsIgnoreCase("HOT_FILTER_NO_FEEDBACK")) {
                mHotInfoList.addAll(mNoFeedbackHotList);
            } else if (str.equalsIgnoreCase("HOT_FILTER_INSPECT")) {
                mHotInfoList.addAll(mInspectHotList);
            }
        }

        parserHotInfoAndDraw(mHotInfoList);
    }

    /**
     * 获取图标卖弄符号
     * @param selected 是否选中
     */
    private Symbol getSymbol(HotInfoEntity mEntity, boolean selected) {
        //先判断有没有反馈
        Symbol mSymbol = null;
        // A null entity or one without feedback gets the no-feedback pair. Otherwise the type
        // picks the pair, and forest or prairie switch to the extinguished pair when the fire
        // state is "Y" in any case. Example: type "3", state "y", selected gives
        // mExtinstFireSeletedSymbol.
        if (mEntity == null || !mEntity.isHadFeedback()) {
            mSymbol =  selected ? mNoFeekbackSeletedSymbol : mNoFeekbackSymbol;
        } else {
            String fireState = mEntity.getFireState();
            //切换具体类型
            switch (mEntity.getFeedbackType()) {
                case "1": // 森林
                case "7":
                    mSymbol =  selected ?
                            (!TextUtils.isEmpty(fireState) && fireState.equalsIgnoreCase("Y") ? mExtinstFireSeletedSymbol : mForestSeletedSymbol) :
                            (!TextUtils.isEmpty(fireState) && fireState.equalsIgnoreCase("Y") ? mExtinstFireSymbol : mForestSymbol);
                    break;
                case "3": // 草原
                    mSymbol =  selected ?
                            (!TextUtils.isEmpty(fireState) && fireState.equalsIgnoreCase("Y") ? mExtinstFireSeletedSymbol : mPrairieSeletedSymbol) :
                            (!TextUtils.isEmpty(fireState) && fireState.equalsIgnoreCase("Y") ? mExtinstFireSymbol : mPrairieSymbol);
                    break;
                case "11": // 巡护
                    mSymbol =  selected  ? mInspectSeletedSymbol : mInspectSymbol;
                    break;
                default: //都不是
                    mSymbol =  selected ? mNoFireSeletedSymbol : mNoFireSymbol;
                    break;
            }
        }
        return mSymbol;
    }

    /**
     * 计算两点间距离并累加到总长度
     */
    private void measureLength(Point startPoint, Point endPoint) {
        // Worked example: segments of 600 m and 450 m leave mLength at 450 and mTotalLength at
        // 1050.
        SpatialReference ref = MapHelper.getInstance().getMapView().getSpatialReference();
        // Both points are projected from the map's spatial reference into MapHelper.m3857 before
        // measuring. The length is geodesic, in metres: a planar Web Mercator distance would be
        // too long by 1/cos(latitude).
        startPoint = (Point) GeometryEngine.project(startPoint, ref, MapHelper.m3857);
        endPoint = (Point) GeometryEngine.project(endPoint, ref, MapHelper.m3857);
        mLength = GeometryEngine.geodesicDistance(startPoint, endPoint, MapHelper.m3857, new LinearUnit(LinearUnit.Code.METER));
        mTotalLength += mLength;
    }

    /***
     * 给测距对象添加文本标注
     */
    private void addMeasureLabel(Point mCurrentPoint) {
        // Totals under 1000 m are shown in metres, otherwise in kilometres, rounded to two
        // decimals. Example: 856.374 gives "856.37 m", and 1523.4 becomes 1.5234 before rounding,
        // shown in km.
        String label;
        if (mTotalLength / 1000 < 1) {
            //保留两位小数的米
            label = NumberTools.roundToStr(mTotalLength, 2) + " m";
        } else {
            label = NumberTools.roundToStr(mTotalLength / 1000.0, 2) + " km";
        }
        PictureMarkerSymbol pmsTextSymbol = Utility.createTextPicMarkerSymbol(label, 16, Color.BLACK, Color.RED, Color.argb(150, 255, 255, 255), true);

        Graphic mCurrentPointGraphic = new Graphic(mCurrentPoint, pmsTextSymbol);
        mMeasureLayer.addGraphic(mCurrentPointGraphic);
    }

    public void moveToHome(){
        // Until a district outline has been drawn there is no saved extent, and the call does
        // nothing.
        if ( mExtent == null ){
            return;
        }

        MapHelper.getInstance().getMapView().setExtent(mExtent,20,true);
    }

}
