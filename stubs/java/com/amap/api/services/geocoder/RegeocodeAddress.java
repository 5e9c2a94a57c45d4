// Stand-in for the AMap search SDK RegeocodeAddress: the administrative address of a point, read by Gson
// from the stand-in server's /regeo answer {"province","city","district","adcode","formatAddress"}.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String province;
    private String city;
    private String district;
    private String adcode;
    private String formatAddress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adcode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
