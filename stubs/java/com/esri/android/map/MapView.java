// Stand-in for the ArcGIS Runtime for Android 10.x MapView (com.esri.android.map.MapView): nothing is drawn.
// It keeps its layers and a viewport (map centre + map units per pixel) that maps the view's pixel
// box linearly onto the current extent, fits extents, reports INITIALIZED once it has a size, and
// turns touches into single tap / long press (and pan by drag, zoom in by double tap).
package com.esri.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final double MERCATOR_HALF_WORLD = 20037508.342789244;
    private static final double METERS_PER_DEGREE = 111319.49079327357;

    private final List<Layer> mLayers = new ArrayList<>();
    private SpatialReference mSpatialReference = SpatialReference.create(3857);
    private boolean mHasTiledLayer;

    private final Point mCenter = new Point(0, 0);
    /** Map units per pixel; 0 until the view has a size. */
    private double mResolution;
    private boolean mHasExtent;
    private Envelope mPendingExtent;
    private int mPendingPadding;

    private boolean mInitialized;
    private boolean mPaused;
    private boolean mRecycled;
    private boolean mLogoVisible = true;

    private OnSingleTapListener mOnSingleTapListener;
    private OnLongPressListener mOnLongPressListener;
    private OnStatusChangedListener mOnStatusChangedListener;
    private OnZoomListener mOnZoomListener;
    private Callout mCallout;
    private GestureDetector mGestureDetector;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnSingleTapListener != null) {
                    mOnSingleTapListener.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnLongPressListener != null) {
                    mOnLongPressListener.onLongPress(e.getX(), e.getY());
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mCenter.setXY(mCenter.getX() + distanceX * mResolution, mCenter.getY() - distanceY * mResolution);
                viewportChanged();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mResolution <= 0) {
                    return true;
                }
                // The map point under the finger stays put while the resolution halves.
                Point pivot = toMapPoint(e.getX(), e.getY());
                double resolution = mResolution / 2;
                mCenter.setXY(pivot.getX() - (e.getX() - getWidth() / 2f) * resolution,
                        pivot.getY() + (e.getY() - getHeight() / 2f) * resolution);
                changeResolution(resolution, e.getX(), e.getY());
                return true;
            }
        });
    }

    // ---- layers ----

    /**
     * The first TiledServiceLayer added gives the map its spatial reference and, if no extent
     * was set yet, its full extent.
     */
    public void addLayer(Layer layer) {
        mLayers.add(layer);
        layer.mMapView = this;
        if (layer instanceof TiledServiceLayer && !mHasTiledLayer) {
            mHasTiledLayer = true;
            TiledServiceLayer tiled = (TiledServiceLayer) layer;
            if (tiled.getSpatialReference() != null) {
                mSpatialReference = tiled.getSpatialReference();
            }
            if (!mHasExtent && tiled.getFullExtent() != null && !tiled.getFullExtent().isEmpty()) {
                setExtent(tiled.getFullExtent(), 0, false);
            }
        }
    }

    public Layer[] getLayers() {
        return mLayers.toArray(new Layer[0]);
    }

    public void removeAll() {
        for (Layer layer : mLayers) {
            layer.mMapView = null;
        }
        mLayers.clear();
    }

    public SpatialReference getSpatialReference() {
        return mSpatialReference;
    }

    // ---- viewport ----

    /**
     * Fits the geometry's bounding box into the view less padding pixels on each side (the
     * padding is dropped when it leaves no room); a Point is only centred on. Before the view
     * has a size the centre moves at once and the fit waits for the size.
     */
    public void setExtent(Geometry geometry, int padding, boolean animated) {
        if (geometry instanceof Point) {
            centerAt((Point) geometry, animated);
            return;
        }
        Envelope env = new Envelope();
        geometry.queryEnvelope(env);
        if (env.isEmpty()) {
            return;
        }
        mHasExtent = true;
        Point center = env.getCenter();
        mCenter.setXY(center.getX(), center.getY());
        if (getWidth() == 0 || getHeight() == 0) {
            mPendingExtent = env;
            mPendingPadding = padding;
            return;
        }
        fit(env, padding);
        viewportChanged();
    }

    public void centerAt(Point point, boolean animated) {
        mHasExtent = true;
        mCenter.setXY(point.getX(), point.getY());
        viewportChanged();
    }

    public Point getCenter() {
        return new Point(mCenter.getX(), mCenter.getY());
    }

    /**
     * Map units per screen pixel; 0 before the view has a size.
     */
    public double getResolution() {
        return mResolution;
    }

    /**
     * 1:N scale of the current extent on this screen: metres per pixel (degrees counted at the
     * equator for a geographic reference) times pixels per metre at the display's xdpi.
     */
    public double getScale() {
        int wkid = mSpatialReference.getID();
        double metersPerUnit = (wkid == 4326 || wkid == 4490) ? METERS_PER_DEGREE : 1;
        return mResolution * metersPerUnit * getResources().getDisplayMetrics().xdpi / 0.0254;
    }

    /**
     * Map point under view pixel (x, y).
     */
    public Point toMapPoint(float x, float y) {
        return new Point(mCenter.getX() + (x - getWidth() / 2.0) * mResolution,
                mCenter.getY() - (y - getHeight() / 2.0) * mResolution);
    }

    /**
     * View pixel of a map point (as a Point of x, y pixels); null before the view has a size.
     */
    public Point toScreenPoint(Point mapPoint) {
        if (mResolution <= 0) {
            return null;
        }
        return new Point((mapPoint.getX() - mCenter.getX()) / mResolution + getWidth() / 2.0,
                getHeight() / 2.0 - (mapPoint.getY() - mCenter.getY()) / mResolution);
    }

    private void fit(Envelope env, int padding) {
        int w = getWidth() - 2 * padding > 0 ? getWidth() - 2 * padding : getWidth();
        int h = getHeight() - 2 * padding > 0 ? getHeight() - 2 * padding : getHeight();
        double resolution = Math.max(env.getWidth() / w, env.getHeight() / h);
        if (resolution > 0) {
            changeResolution(resolution, getWidth() / 2f, getHeight() / 2f);
        } else if (mResolution <= 0) {
            // A single-point box before any resolution: show the default world width around it.
            mResolution = 2 * defaultHalfWorld() / getWidth();
        }
    }

    private void changeResolution(double resolution, float pivotX, float pivotY) {
        if (mResolution <= 0 || resolution == mResolution) {
            mResolution = resolution;
            viewportChanged();
            return;
        }
        double factor = mResolution / resolution;
        if (mOnZoomListener != null) {
            mOnZoomListener.preAction(pivotX, pivotY, factor);
        }
        mResolution = resolution;
        viewportChanged();
        if (mOnZoomListener != null) {
            mOnZoomListener.postAction(pivotX, pivotY, factor);
        }
    }

    private double defaultHalfWorld() {
        int wkid = mSpatialReference.getID();
        return (wkid == 4326 || wkid == 4490) ? 180 : MERCATOR_HALF_WORLD;
    }

    private void viewportChanged() {
        if (mCallout != null) {
            mCallout.refresh();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        if (mPendingExtent != null) {
            Envelope pending = mPendingExtent;
            mPendingExtent = null;
            fit(pending, mPendingPadding);
        } else if (mResolution <= 0) {
            double half = defaultHalfWorld();
            fit(new Envelope(-half, -half, half, half), 0);
        }
        viewportChanged();
        if (!mInitialized) {
            mInitialized = true;
            post(() -> {
                if (mOnStatusChangedListener != null) {
                    mOnStatusChangedListener.onStatusChanged(MapView.this, OnStatusChangedListener.STATUS.INITIALIZED);
                }
            });
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRecycled || mPaused) {
            return false;
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    // ---- listeners, callout, life cycle ----

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        mOnSingleTapListener = listener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        mOnLongPressListener = listener;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        mOnStatusChangedListener = listener;
    }

    public void setOnZoomListener(OnZoomListener listener) {
        mOnZoomListener = listener;
    }

    public Callout getCallout() {
        if (mCallout == null) {
            mCallout = new Callout(this);
        }
        return mCallout;
    }

    public void setEsriLogoVisible(boolean visible) {
        mLogoVisible = visible;
    }

    public void pause() {
        mPaused = true;
    }

    public void unpause() {
        mPaused = false;
    }

    public void recycle() {
        if (mCallout != null) {
            mCallout.hide();
        }
        mRecycled = true;
    }

    public boolean isRecycled() {
        return mRecycled;
    }
}
