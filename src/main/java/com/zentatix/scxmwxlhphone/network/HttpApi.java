/*
 * Retrofit service interface in which every call returns an RxJava Observable that is meant to be
 * run through HttpManager.toSubscribe. Most methods wrap their payload in CommonResult so a
 * BaseApi subclass can check the code and unwrap the data. The two methods that return
 * ResponseModel pass token, device id and signature as explicit parameters, while the rest depend
 * only on the headers BackGateWayInterceptor adds. Annotated paths are resolved against the
 * Retrofit base URL, while methods with an @Url parameter take the address from the caller.
 * FormUrlEncoded methods send their @Field values in the body; the others put arguments in the
 * query string.
 */
package com.zentatix.scxmwxlhphone.network;

import com.zentatix.scxmwxlhphone.common.newCache.NetBase;
import com.zentatix.scxmwxlhphone.entity.DataDictionary;
import com.zentatix.scxmwxlhphone.entity.FeedbackEntity;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.VersionInfo;
import com.zentatix.scxmwxlhphone.model.ApplyWarnEntity;
import com.zentatix.scxmwxlhphone.model.DailyPaperModel;
import com.zentatix.scxmwxlhphone.model.DutyUser;
import com.zentatix.scxmwxlhphone.model.HlyDTO;
import com.zentatix.scxmwxlhphone.model.LoginResultModel;
import com.zentatix.scxmwxlhphone.model.PublicKey;
import com.zentatix.scxmwxlhphone.model.ResponseModel;
import com.zentatix.scxmwxlhphone.model.StatisCountInfo;
import com.zentatix.scxmwxlhphone.model.UpdateStateResultModel;
import com.zentatix.scxmwxlhphone.model.common.CommonResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpApi {

    //获取key
    @GET("account/getDatakey")
    Observable<ResponseModel> GetDatakey(@Query("Token") String token, @Query("DeviceId") String deviceId,
                                         @Query("Signature") String signature, @Query("Version") String version);

    // 上传累时核查
    @FormUrlEncoded
    @POST("monitoring/auditFeedback")
    Observable<ResponseModel> AuditFeedback(@Field("Token") String token, @Field("DeviceId") String deviceId,
                                           @Field("FeedbackId") String feedbackId, @Field("Signature") String sign);

    // 保存意见反馈
    @FormUrlEncoded
    @POST("common/saveAdvice")
    Observable<CommonResult<String>> saveAdvice(@Field("content") String content);

    // 修改密码
    @FormUrlEncoded
    @PUT("account/pwd")
    Observable<CommonResult<Object>> changePwd(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    //check apk版本更新
    @GET("app/checkApkUpdate")
    Observable<CommonResult<VersionInfo>> checkApkUpdate(@Query("versionNo") String versionNo);

    //提交核查
    @FormUrlEncoded
    @POST("monitoring/submitFeedback")
    Observable<CommonResult<String>> submitFeedback(@Field("data") String data);

    /**
     * Same shape as submitFeedback: the caller serializes the report into the single data field.
     */
    @FormUrlEncoded
    @POST("monitoring/fireReport")
    Observable<CommonResult<String>> fireReport(@Field("data") String data);

    //登出
    @POST("account/logout")
    Observable<CommonResult<String>> logout();

    //更改火情处理状态
    @POST
    Observable<CommonResult<String>> updateTag5(@Url String url, @Query("id") String id, @Query("fireReport") String fireReport, @Query("userName") String userName);

    //登录
    @POST("account/login")
    Observable<CommonResult<LoginResultModel>> login(@Query("deviceId") String deviceId, @Query("deviceName") String deviceName);

    //登录验证
    @GET("account/verificationToken")
    Observable<CommonResult<String>> verificationToken();

    //最新火情监测情况
    @POST("updateState/getLatest")
    Observable<CommonResult<UpdateStateResultModel>> getLatest();
    /**
     * Filters by begin and end date and district code, all as query strings.
     */
    @GET("phonealarm/byTime")
    Observable<CommonResult<List<ApplyWarnEntity>>> getApplyWarn(@Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("districtCode") String districtCode);
    /**
     * A POST whose arguments are query parameters, with no body.
     */
    @POST("phonealarm/updateState")
    Observable<CommonResult<String>> replyApplyWarn(@Query("id") String id,@Query("replyContent") String replyContent);
    @POST("phonealarm/updateCloseState")
    Observable<CommonResult<String>> closeApplyWarn(@Query("id") String id);
    /**
     * continueId is the only form field; the list returned depends on it.
     */
    @FormUrlEncoded
    @POST("monitoring/getFeedbackList")
    Observable<CommonResult<List<FeedbackEntity>>> getFeedbackList(@Field("continueId") String continueId);

    //历史热点查询
    @FormUrlEncoded
    @POST("monitoring/getHistoryHotspot1")
    Observable<CommonResult<List<HotInfoEntity>>> getHistoryHotspot(@Field("startDate") String startDate, @Field("endDate") String endDate, @Field("feedbackTypes") String feedbackTypes, @Field("districtCode")
            String districtCode, @Field("startIndex") int startIndex, @Field("resultCount") int resultCount);

    @GET("common/clientDataDictionary")
    Observable<CommonResult<List<DataDictionary>>> GetDataDictionary();

    /**
     * Only the caller's URL is used, so the public key can be fetched from any host.
     */
    @GET
    Observable<CommonResult<PublicKey>> getPublicKey(@Url String url);

    //国土网关登录
    @POST
    Observable<CommonResult<NetBase>> loginGateWay(@Url String url, @Header("sid") String sid, @Header("pkey") String pkey, @Body Map map);


    /**
     * @param longitude
     * @param latitude
     * @return CommonResult<List<HlyDTO>>
     */
    @GET("common/getNearestRangers")
    Observable<CommonResult<List<HlyDTO>>> getNearestRangers(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * 根据区号获取该区号的所有值班人电话
     * @param districtCode
     * @return CommonResult<List<DutyUser>>
     */
    @GET("common/getDutyPhoneByDistrictCode")
    Observable<CommonResult<List<DutyUser>>> getDutyPhone(@Query("districtCode") String districtCode);

    /**
     * 根据区号拿到对应的报警监测渠道
     * @param districtCode
     * @return CommonResult<String>
     */
    @GET("common/dataDistrict")
    Observable<CommonResult<String>> getDataDistrict(@Query("districtCode") String districtCode);

    /**
     * 检索最新热点列表
     * @return CommonResult<List<HotInfoEntity>>
     */
    @POST("updateState/getDailyLatest1")
    Observable<CommonResult<List<HotInfoEntity>>> getDailyLatest();

    /**
     * 获取日报
     * @return CommonResult<DailyPaperModel>
     */
    @POST("updateState/getDailyReport")
    Observable<CommonResult<DailyPaperModel>> getDailyReport();

    /**
     * 根据区号检索热点统计
     * @param startDate
     * @param endDate
     * @param districtCode
     * @return CommonResult<StatisCountInfo>
     */
    @FormUrlEncoded
    @POST("monitoring/hotspotStatistics")
    Observable<CommonResult<StatisCountInfo>> hotspotStatistics(@Field("startDate") String startDate,@Field("endDate") String endDate,
                                                           @Field("districtCode") String districtCode);
    /**
     * 根据亮斑id检索气象信息
     * @param id
     * @return CommonResult<String>
     */

    @GET("monitoring/getSatelliticByBsId")
    Observable<CommonResult<String>> getSatelliticByBsId(@Query("bsHotSpotId") String id);

    //返回我的权限
    @GET("app/getModuleByUserIdAndAppId")
    Observable<CommonResult<List<NetBase.permission>>> getModuleByUserIdAndAppId(@Query("appId") String appId);


}
