// Stand-in for the AMap search SDK GeocodeSearch: reverse geocoding asks the stand-in server, not AMap.
// getFromLocationAsyn does, on a background thread, GET <base>/regeo?longitude=<lon>&latitude=<lat>
// with <base> the system property "amap.regeo.url", and hands the answer to the listener set at
// that time, on the main thread: onRegeocodeSearched(result, 1000), or (null, 1806) on any failure.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class GeocodeSearch {
    public static final String REGEO_URL_PROPERTY = "amap.regeo.url";
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_ERROR = 1806;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    /**
     * The context is ignored in this stub.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeResult result = null;
            try {
                // Only the query's point is sent; its radius and coordinate type are ignored,
                // whereas AMap uses both in the search.
                result = new RegeocodeResult(fetch(query.getPoint()));
            } catch (Exception e) {
                result = null;
            }
            final RegeocodeResult answer = result;
            mMainHandler.post(() -> {
                if (mListener != null) {
                    mListener.onRegeocodeSearched(answer, answer == null ? CODE_NETWORK_ERROR : CODE_SUCCESS);
                }
            });
        }, "GeocodeSearch").start();
    }

    private static RegeocodeAddress fetch(LatLonPoint point) throws Exception {
        String base = System.getProperty(REGEO_URL_PROPERTY);
        if (base == null) {
            throw new IllegalStateException(REGEO_URL_PROPERTY + " not set");
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        URL url = new URL(base + "/regeo?longitude=" + point.getLongitude() + "&latitude=" + point.getLatitude());
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(10000);
        con.setReadTimeout(10000);
        try {
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + con.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
                RegeocodeAddress address = new Gson().fromJson(reader, RegeocodeAddress.class);
                if (address == null) {
                    throw new IllegalStateException("empty answer");
                }
                return address;
            }
        } finally {
            con.disconnect();
        }
    }
}
