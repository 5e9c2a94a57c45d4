// Stand-in for the AMap search SDK GeocodeResult: forward geocoding is never done here, so it is empty.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
