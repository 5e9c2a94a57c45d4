/*
 * Lets the user pick a point on a map and hands it back to the calling screen. onCreate loads the
 * map, adds one graphics layer, puts a pin at the point passed in the "FireUpPOint" extra, draws
 * the current user's boundary from its WKT map range and zooms to it. A long press moves the pin,
 * with a boundary check for users below organ level 64. The back row, the done button and the back
 * key each return the pin's current geometry with result code 1003. Map status and zoom listeners
 * call getScale, which sets both the scale label text and scaleLength, the width of the scale bar.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.arcgisEx.MyMapView;
import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.view.widght.CustomPictureSymbol;
import com.zentatix.scxmwxlhphone.view.widght.ScaleView;
import com.zentatix.utils.ToastUtils;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleLineSymbol;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.mapview)
    MyMapView mMapView;
    @BindView(R.id.tv_scale)
    TextView mTvScale;
    @BindView(R.id.scaleview)
    ScaleView mScaleView;
    /**
     * The single layer holds the pin and the red boundary outlines; the pin is added first, and
     * its id is kept in mGraphicId.
     */
    private GraphicsLayer mLayer;
    /**
     * Every read of the chosen point, on return or on re-centering, goes through this id rather
     * than through mPoint.
     */
    private int mGraphicId;

    /**
     * Bounding box of the drawn boundary; it stays null when the user has no usable map range, and
     * moveToHome then does nothing.
     */
    private Envelope mExtent;
    /**
     * Every ring of the boundary combined into one polygon for the long-press containment test;
     * null means no check is made.
     */
    private Polygon mPolygon;

    /**
     * Bounds are written only by drawGeometry, which seeds them from the first boundary point, so
     * the 0 defaults never take part.
     */
    double mMinLatitude = 0;
    double mMinLongitude = 0;

    double mMaxLatitude = 0;
    double mMaxLongitude = 0;
    /**
     * Screen pixels per centimetre along x; for example, an xdpi of 254 gives 100.
     */
    private float pixelsPerCM;
    /**
     * Written as a side effect of getScale, so it must be read only after getScale has run for the
     * current scale.
     */
    private float scaleLength;
    private Point mPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mIsLightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivity_map);
        // Binding must come before initMap, which uses mMapView, mTvScale and mScaleView.
        ButterKnife.bind(this);

        initMap();

        // The layer is created after initMap, so anything the map helper loads stays beneath the
        // pin and boundary graphics.
        mLayer = new GraphicsLayer();
        mMapView.addLayer(mLayer);

        // The incoming point uses the same extra key that this screen uses to return its result.
        mPoint = (Point) getIntent().getSerializableExtra("FireUpPOint");

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.dingwei);
        // The 30 by 30 symbol is offset by 15, half its height.
        CustomPictureSymbol s = new CustomPictureSymbol(drawable, 30, 30);
        s.setOffsetY(15);
        Graphic graphic = new Graphic(mPoint, s);

        mGraphicId = mLayer.addGraphic(graphic);

        // Must run before moveToHome, because it is what sets mExtent.
        districtWKTConvertArcgis();
        // 定位一次
        moveToHome();

    }

    private void initMap() {
        try {
            // An IOException is only printed, so the screen still opens without the loaded map.
            MapHelper.getInstance().loadOtherMap(this, mMapView);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMapView.setEsriLogoVisible(false);
        // 初始化比例尺
        double xdpi = this.getResources().getDisplayMetrics().xdpi;
        // 2.54 centimetres per inch; for example, an xdpi of 320 gives about 126 pixels per
        // centimetre.
        pixelsPerCM = (float) (xdpi / 2.54);
        mMapView.setOnLongPressListener(new MapOnLogPressListener());
        // Acts only on INITIALIZED events from this map view; getScale must run before scaleLength
        // is read, since it recalculates it.
        mMapView.setOnStatusChangedListener((source, status) -> {
            if (status == OnStatusChangedListener.STATUS.INITIALIZED && source == mMapView) {

                mTvScale.setText(getScale(mMapView.getScale()));
                ViewGroup.LayoutParams layoutParams = mScaleView.getLayoutParams();
                // The bar is given 4.5 pixels beyond the scale length, truncated; a scaleLength of
                // 100.0 gives a width of 104.
                layoutParams.width = (int) (scaleLength + 4.5);
                mScaleView.setScaleLength(scaleLength);
                // The bar is made visible here, at the map's first initialization.
                mScaleView.setVisibility(View.VISIBLE);

            }
        });

        mMapView.setOnZoomListener(new OnZoomListener() {
            @Override
            public void preAction(float v, float v1, double v2) {
            }

            // After each zoom, the label and bar are recomputed the same way, without changing the
            // bar's visibility.
            @Override
            public void postAction(float v, float v1, double v2) {
                mTvScale.setText(getScale(mMapView.getScale()));
                ViewGroup.LayoutParams layoutParams = mScaleView.getLayoutParams();
                layoutParams.width = (int) (scaleLength + 4.5);
                mScaleView.setScaleLength(scaleLength);
            }
        });


    }

    /**
     * Users whose organ level is below 64 may only place the pin inside the boundary, when one is
     * drawn; 64 and above may place it anywhere. The level must parse as an integer or parseInt
     * throws.
     */
    class MapOnLogPressListener implements OnLongPressListener {
        @Override
        public boolean onLongPress(float x, float y) {

            // Screen pixels become map coordinates, in the same reference as the boundary polygon.
            Point mapPoint = mMapView.toMapPoint(x, y);

            //判断用户权限
            String level = CacheManager.getUserCache().getCurrentUser().getOrganLevel();
            int organLevel = Integer.parseInt(level);
            if (organLevel < 64) {
                if (mPolygon != null && !GeometryEngine.contains(mPolygon, mapPoint, mMapView.getSpatialReference())) {
                    ToastUtils.showLong("请选择行政区划范围内的坐标点！");
                    return false;
                }
            }

            // The existing pin graphic is moved rather than a new one added, so the layer keeps a
            // single pin.
            mLayer.updateGraphic(mGraphicId, mapPoint);
            mPoint = mapPoint;
            return false;
        }
    }


    /**
     * Turns the map scale into a rounded distance per screen centimetre and its label. Dividing by
     * 100 gives metres per centimetre; for example, 250000 gives 2500 m, which becomes 2.5 km,
     * rounded to 3, shown as "3公里". scaleLength is then 3 / 2.5 × pixelsPerCM, a bar of 1.2 cm.
     */
    private CharSequence getScale(double scale) {
        double length = 0;
        scale = scale / 100;
        String distance = "";
        if (scale >= 1000.0) {
            scale = scale / 1000;
            length = (int) Math.round(scale);
            distance = "%1$.0f" + "公里";
        } else if (scale >= 1.0) {
            // Above 100 m the distance is rounded to hundreds: 437 m becomes 400. Otherwise it is
            // truncated to tens: 57.8 m is cast to 57, then 57 / 10 * 10 gives 50.
            if (scale > 100) {
                length = Math.round(scale / 100.0) * 100;
            } else {
                length = (int) scale / 10 * 10;
            }

            distance = "%1$.0f" + "米";
        } else if (scale >= 0.1) {
            scale *= 10;
            length = scale;
            distance = "%1$.1f" + "分米";
        } else {
            // Below 0.1 m the value is shown in centimetres, and the bar is again exactly
            // pixelsPerCM wide.
            scale *= 100;
            length = scale;
            distance = "%1$.1f" + "厘米";
        }

        // The ratio of the rounded distance to the true distance per centimetre stretches or
        // shrinks the 1 cm bar so that it matches its label.
        scaleLength = (float) (length / scale * pixelsPerCM);
        return String.format(distance, (float) length);
    }

    /**
     * Returns the pin's geometry as read from the layer, so the result reflects the last accepted
     * long press.
     */
    @OnClick(R.id.ll_back)
    public void OnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("FireUpPOint", (Point) mLayer.getGraphic(mGraphicId).getGeometry());
        setResult(1003, intent);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * Returns the same result, the same way, as the back row.
     */
    @OnClick(R.id.tv_done)
    public void done(View view) {
        Intent intent = new Intent();
        intent.putExtra("FireUpPOint", (Point) mLayer.getGraphic(mGraphicId).getGeometry());
        setResult(1003, intent);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * Reads the current user's map range as WKT, with SRID 4326. A null user, an empty range, a
     * parse error or a geometry type other than a polygon leaves mPolygon and mExtent null.
     */
    private void districtWKTConvertArcgis() {
        UserInfo userInfo = CacheManager.getUserCache().getCurrentUser();
        if (userInfo != null) {
            String mapRange = userInfo.getMapRange();
            if (TextUtils.isEmpty(mapRange)) {
                return;
            }
            GeometryFactory geometryFactory = new GeometryFactory(new PrecisionModel(PrecisionModel.FLOATING), 4326);
            WKTReader wktReader = new WKTReader(geometryFactory);
            try {
                // 如果是polygon转成polygon或者转成multi
                Geometry geometry = wktReader.read(mapRange);
                String geoStr = geometry.getGeometryType();
                if (!TextUtils.isEmpty(geoStr)) {
                    // A plain Polygon reports one geometry, so the same loop covers single
                    // polygons and each part of a multipolygon.
                    if (geoStr.equalsIgnoreCase("Polygon") || geoStr.equalsIgnoreCase("MULTIPOLYGON")) {
                        List<List<Point>> mListPoint = new ArrayList<>();
                        com.vividsolutions.jts.geom.Polygon polygon;
                        for (int n = 0; n < geometry.getNumGeometries(); n++) {
                            polygon = (com.vividsolutions.jts.geom.Polygon) geometry.getGeometryN(n);
                            // Only the exterior ring of each part is kept, so holes are not drawn
                            // or checked.
                            LineString shell = polygon.getExteriorRing();
                            Coordinate[] c1 = shell.getCoordinates();
                            List<Point> rltGeo = new ArrayList<>();
                            Point tmpP;
                            Coordinate temc;
                            for (int i = 0; i < c1.length; i++) {
                                temc = c1[i];
                                tmpP = new Point(temc.x, temc.y);
                                // Each vertex is passed through MapHelper's Point432623857 before
                                // drawing.
                                tmpP = MapHelper.getInstance().Point432623857(tmpP);
                                rltGeo.add(tmpP);
                            }
                            mListPoint.add(rltGeo);
                        }
                        drawGeometry(mLayer, mListPoint);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws each ring as its own red outline and adds it to the combined mPolygon, tracking the
     * bounds of all vertices. It then zooms the map to those bounds with a padding of 20. The
     * first ring must be non-empty, or get(0) throws.
     */
    private void drawGeometry(GraphicsLayer mLayer2, List<List<Point>> kindPoints) {
        if (kindPoints == null || kindPoints.size() == 0) {
            return;
        }

        SimpleLineSymbol ls = new SimpleLineSymbol(Color.RED, 1);
        // Every ring, of every part of a multipolygon, is one path of the boundary checked on
        // long press.
        mPolygon = new Polygon();

        // Seeding from a real vertex keeps the min and max comparisons away from the 0 defaults.
        Point p = kindPoints.get(0).get(0);
        mMinLongitude = p.getX();
        mMinLatitude = p.getY();
        mMaxLongitude = p.getX();
        mMaxLatitude = p.getY();

        // 画不规则图形
        for (List<Point> pointList : kindPoints) {
            Polygon polygon = null;
            for (int i = 0; i < pointList.size(); i++) {
                Point p1 = pointList.get(i);
                // 计算最大经纬度和最小经纬度
                mMinLatitude = p1.getY() < mMinLatitude ? p1.getY() : mMinLatitude;
                mMinLongitude = p1.getX() < mMinLongitude ? p1.getX() : mMinLongitude;

                mMaxLatitude = p1.getY() < mMaxLatitude ? mMaxLatitude : p1.getY();
                mMaxLongitude = p1.getX() < mMaxLongitude ? mMaxLongitude : p1.getX();


                // The first vertex of each ring starts a new path in both the ring's own polygon
                // and mPolygon; later vertices extend it.
                if (polygon == null) {
                    polygon = new Polygon();
                    polygon.startPath(p1);
                    mPolygon.startPath(p1);
                } else {
                    polygon.lineTo(p1);
                    mPolygon.lineTo(p1);
                }

            }
            Graphic g = new Graphic(polygon, ls);
            mLayer2.addGraphic(g);

        }
        // For example, x values 100 to 110 and y values 20 to 30 give the envelope (100, 20, 110,
        // 30).
        mExtent = new Envelope(mMinLongitude, mMinLatitude, mMaxLongitude, mMaxLatitude);
        mMapView.setExtent(mExtent, 20, true);
    }

    /**
     * Used both at startup and by the home button; it is a no-op when no boundary was drawn.
     */
    @OnClick(R.id.ibtn_home)
    public void moveToHome() {
        if (mExtent == null) {
            return;
        }
        mMapView.setExtent(mExtent, 20, true);

    }

    /**
     * Animates the map to centre on the pin's current position.
     */
    @OnClick(R.id.ibtn_loc)
    public void moveToCurPosition() {
        Graphic graphic = mLayer.getGraphic(mGraphicId);
        Point point = (Point) graphic.getGeometry();
        mMapView.centerAt(point, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the pin exactly as the done button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("FireUpPOint", (Point) mLayer.getGraphic(mGraphicId).getGeometry());
            setResult(1003, intent);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        // Only back is consumed; other keys, such as volume, keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Layers are removed before the view is recycled, and the isRecycled check stops a second
        // recycle.
        mMapView.removeAll();
        if (!mMapView.isRecycled()) {
            mMapView.recycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Map pause and unpause follow the activity's own lifecycle.
        mMapView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.unpause();
    }
}
