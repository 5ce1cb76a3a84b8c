/*
 * Declares Retrofit endpoints returning RxJava Observables of BaseResponse: generic GET and form
 * POST methods whose URL is given per call, plus fixed paths for multipart uploads and a raw-body
 * resume save. refreshToken alone returns a Call, so it can also run synchronously.
 */
package com.mellerio.zhimian.http;

import com.mellerio.zhimian.http.response.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface IAPINetService {


    /*
        GET请求
     */
    @GET
    Observable<BaseResponse> requestGet(@Url String GET_URL);

    /*
        GET 请求
     */
    @GET
    Observable<BaseResponse> requestGet(@Url String GET_URL, @QueryMap Map<String, Object> param);


    /*
        POST请求
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResponse> requestPost(@Url String POST_URL);


    /*
        POST请求
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> requestPost(@Url String POST_URL, @FieldMap Map<String, Object> fields);


    /**
     * 刷新token
     */
    @GET("refreshToken")
    Call<Object> refreshToken(@QueryMap Map<String, Object> map);


    /**
     * Each map key becomes a part name, and its RequestBody supplies that part's content and media
     * type.
     */
    @Multipart
    @POST("boss/upload")
    Observable<BaseResponse> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * The id fills the {id} path segment, and the parts are sent as in uploadFile.
     */
    @Multipart
    @POST("boss/cert/{id}")
    Observable<BaseResponse> uploadInfo(@Path("id") String id, @PartMap Map<String, RequestBody> params);

    /**
     * Plain POST: the body is sent as given, so its media type comes from the RequestBody.
     */
    @POST("student/save_resume/{id}")
    Observable<BaseResponse> save_resume(@Path("id") String id, @Body RequestBody body);

}
