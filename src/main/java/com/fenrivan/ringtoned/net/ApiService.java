/*
 * Declares the app's HTTP endpoints for Retrofit. Each reply is read as an ApiResponse envelope
 * whose data is parsed into the named payload type. It is handed back as LiveData of the adapter's
 * Resource, which BaseObserver splits into a result or an error. Paths with a leading slash
 * resolve against the Retrofit base URL, while getPrice2 and Accompany take a complete URL on each
 * call. Callers build the FormBody and multipart bodies themselves, so the field names sent live
 * with them; only wxLogin names its form fields here.
 */
package com.fenrivan.ringtoned.net;

import androidx.lifecycle.LiveData;

import com.github.leonardoxh.livedatacalladapter.Resource;
import com.fenrivan.ringtoned.bean.AccompanyInfo;
import com.fenrivan.ringtoned.bean.AppInfo;
import com.fenrivan.ringtoned.bean.Authorization;
import com.fenrivan.ringtoned.bean.ConfigMsg;
import com.fenrivan.ringtoned.bean.LoginBean;
import com.fenrivan.ringtoned.bean.OrderAliBean;
import com.fenrivan.ringtoned.bean.OrderInfoBean;
import com.fenrivan.ringtoned.bean.PayRulsetBean;
import com.fenrivan.ringtoned.bean.Price;
import com.fenrivan.ringtoned.bean.TimesBean;
import com.fenrivan.ringtoned.bean.VideoUrlBean;
import com.fenrivan.ringtoned.bean.VipBean;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取价格
     */
    @GET()
    LiveData<Resource<ApiResponse<List<Price>>>> getPrice2(
            @Url String url
    );

    /**
     * The fields sent are whatever the caller put in authoBody; the reply's data carries an
     * Authorization payload.
     */
    @POST("/videoextract/getAuthorization")
    LiveData<Resource<ApiResponse<Authorization>>> getAuthorization(@Body FormBody authoBody);

    @POST()
    @Multipart
    LiveData<Resource<ApiResponse<AccompanyInfo>>> Accompany(@Url String url,
                                                             @Part MultipartBody.Part body,
                                                             @Header("CurTime") String time,
                                                             @Header("Authorization") String openToken);


    /**
     *  获取公共信息
     */
    @POST("/ringtoned2/initV2")
    LiveData<Resource<ApiResponse<ConfigMsg>>> getConfigMsg(@Body FormBody msgBody);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/ringtoned2/wx_login")
    LiveData<Resource<ApiResponse<LoginBean>>> wxLogin(@Field("verName") String verName,
                                                @Field("verCode") int verCode,
                                                @Field("b") String b,
                                                @Field("m") String m,
                                                @Field("sv") String sv,
                                                @Field("imei") String imei,
                                                @Field("code") String code);

    /**
     * The payment, order-query and VIP calls all post a FormBody body and differ only in the payload
     * type parsed into ApiResponse.data.
     */
    @POST("/ringtoned2/wechat_pay")
    LiveData<Resource<ApiResponse<OrderInfoBean>>> wechatPay(@Body FormBody body);

    @POST("/ringtoned2/ali_pay")
    LiveData<Resource<ApiResponse<OrderAliBean>>> aLiPay(@Body FormBody body);

    @POST("/ringtoned2/queryOrder")
    LiveData<Resource<ApiResponse<PayRulsetBean>>> queryOrder(@Body FormBody body);

    /**VIP会员
     * /ringtoned2/getVipMember
     */
    @POST("/ringtoned2/getVipMember")
    LiveData<Resource<ApiResponse<VipBean>>> getVipMember(@Body FormBody body);

    /**
     * 后台功能开关
     */
    @GET("/service/api/functionSwitch")
    LiveData<Resource<ApiResponse<AppInfo>>> getAppInfo(@Query("packageName") String packageName,
                                                        @Query("functionName")  String functionName,
                                                        @Query("versionNumber")  String versionNumber);

    /**
     * Sends only packageName, unlike getAppInfo, which also sends functionName and versionNumber;
     * the reply is read as TimesBean.
     */
    @GET("/service/api/iosFunctionSwitch")
    LiveData<Resource<ApiResponse<TimesBean>>> getTimes(@Query("packageName") String packageName);

    /**
     * /video-crack/v2/parse
     */
    @POST("/video-crack/v2/parse")
    LiveData<Resource<ApiResponse<VideoUrlBean>>> parseVideoLink(@Body FormBody body);
}
