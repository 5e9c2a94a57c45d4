/*
 * Requests the district for a source code and emits the "District" string from the reply's JSON
 * data, or null when getData(true) returns null. Only SrcCode is sent with the request.
 */
package com.zentatix.scxmwxlhphone.service;

import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

public class StatisticsService extends BaseService {
    public Observable<String> GetDataDistrict(String SessionId, String Uid, String SrcCode) {
        return observe(HttpManager.getInstance().getHttpApi().getDataDistrict(SrcCode).map(
                res -> {
                    if (res.getData(true) != null) {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = (JsonObject) parser.parse(res.getData());
                        // Expects a "District" member in the parsed object and reads it as a
                        // string.
                        return jsonObject.get("District").getAsString();
                    } else {
                        return null;
                    }

                }
        ));

    }

}
