// Stand-in for the ArcGIS Runtime for Android 10.x GraphicsLayer (com.esri.android.map.GraphicsLayer):
// graphics kept by int id in drawing order (last = top), with hit-testing at a screen point.
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphicsLayer extends Layer {
    /** Ids are unique across all layers and start at 1. */
    private static int sNextId = 1;

    private final Map<Integer, Graphic> mGraphics = new HashMap<>();
    private final List<Integer> mOrder = new ArrayList<>();

    public GraphicsLayer() {
    }

    public int addGraphic(Graphic graphic) {
        int id = sNextId++;
        mGraphics.put(id, graphic);
        mOrder.add(id);
        return id;
    }

    public Graphic getGraphic(int id) {
        return mGraphics.get(id);
    }

    public void updateGraphic(int id, Geometry geometry) {
        Graphic old = mGraphics.get(id);
        if (old != null) {
            mGraphics.put(id, new Graphic(geometry, old.getSymbol()));
        }
    }

    public void updateGraphic(int id, Symbol symbol) {
        Graphic old = mGraphics.get(id);
        if (old != null) {
            mGraphics.put(id, new Graphic(old.getGeometry(), symbol));
        }
    }

    public void removeGraphic(int id) {
        mGraphics.remove(id);
        mOrder.remove(Integer.valueOf(id));
    }

    public void removeAll() {
        mGraphics.clear();
        mOrder.clear();
    }

    public void bringToFront(int id) {
        if (mOrder.remove(Integer.valueOf(id))) {
            mOrder.add(id);
        }
    }

    /**
     * Ids of the graphics hit at screen point (x, y), topmost first. A point is hit within
     * tolerance pixels; any other geometry when its bounding box, grown by tolerance pixels,
     * holds the point. A hidden layer, or one not on a laid-out MapView, hits nothing.
     */
    public int[] getGraphicIDs(float x, float y, int tolerance) {
        MapView map = mMapView;
        if (map == null || !isVisible() || map.getResolution() <= 0) {
            return new int[0];
        }
        Point mapPoint = map.toMapPoint(x, y);
        double grow = tolerance * map.getResolution();
        List<Integer> hits = new ArrayList<>();
        for (int i = mOrder.size() - 1; i >= 0; i--) {
            int id = mOrder.get(i);
            Geometry geometry = mGraphics.get(id).getGeometry();
            if (geometry == null || geometry.isEmpty()) {
                continue;
            }
            if (geometry instanceof Point) {
                Point screen = map.toScreenPoint((Point) geometry);
                if (Math.hypot(screen.getX() - x, screen.getY() - y) <= tolerance) {
                    hits.add(id);
                }
            } else {
                Envelope env = new Envelope();
                geometry.queryEnvelope(env);
                Envelope grown = new Envelope(env.getXMin() - grow, env.getYMin() - grow,
                        env.getXMax() + grow, env.getYMax() + grow);
                if (grown.contains(mapPoint)) {
                    hits.add(id);
                }
            }
        }
        int[] ids = new int[hits.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = hits.get(i);
        }
        return ids;
    }
}
