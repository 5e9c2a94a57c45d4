// Stand-in for the ArcGIS Runtime for Android 10.x TiledServiceLayer (com.esri.android.map.TiledServiceLayer):
// keeps a tiled layer's full extent, spatial reference and tiling scheme. No tiles are fetched or
// drawn here; a MapView takes its spatial reference and first extent from the first one added.
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

public abstract class TiledServiceLayer extends Layer {
    private final String mUrl;
    private Envelope mFullExtent;
    private SpatialReference mSpatialReference;
    private TileInfo mTileInfo;
    private boolean mInitialized;

    public TiledServiceLayer(String url) {
        mUrl = url;
    }

    protected void initLayer() {
        mInitialized = true;
    }

    protected void setFullExtent(Envelope fullExtent) {
        mFullExtent = fullExtent;
    }

    protected void setDefaultSpatialReference(SpatialReference sr) {
        mSpatialReference = sr;
    }

    protected void setTileInfo(TileInfo tileInfo) {
        mTileInfo = tileInfo;
    }

    public Envelope getFullExtent() {
        return mFullExtent;
    }

    public SpatialReference getSpatialReference() {
        return mSpatialReference;
    }

    /**
     * The image bytes of one tile (level, column, row of the tiling scheme).
     */
    protected abstract byte[] getTile(int level, int col, int row) throws Exception;

    public static class TileInfo {
        private final Point mOrigin;
        private final double[] mScales;
        private final double[] mResolutions;
        private final int mLevels;
        private final int mDpi;
        private final int mTileWidth;
        private final int mTileHeight;

        public TileInfo(Point origin, double[] scales, double[] resolutions, int levels, int dpi,
                        int tileWidth, int tileHeight) {
            mOrigin = origin;
            mScales = scales;
            mResolutions = resolutions;
            mLevels = levels;
            mDpi = dpi;
            mTileWidth = tileWidth;
            mTileHeight = tileHeight;
        }
    }
}
