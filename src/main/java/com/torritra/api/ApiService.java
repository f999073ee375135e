/*
 * Declares the server calls as a Retrofit interface. ApiClient's Retrofit instance builds the
 * implementation, and each method returns a Call that sends nothing until it is executed or
 * enqueued. The Gson converter then turns the JSON answer into the declared type. The calls that
 * take an action name share one URL template, so the action string picks the endpoint and the
 * return type alone decides how the answer is read.
 */
package com.torritra.api;

import com.torritra.models.BodyParameterClass;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;

import retrofit2.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The server's HTTP API, relative to ApiClient.BASE_URL:
 * - postRequest(action, body), getStateCall(action, body): POST api/{action}, the
 *   BodyParameterClass as JSON body.
 * - the other named methods: POST api/&lt;method name&gt; with the JSON body;
 *   getByCode(uid): GET api/getByCode/{uid}; uploadFile: multipart POST api/uploadFile (parts key,
 *   file); updateProfileWith(out)Picture(action, ...): multipart POST api/{action} with the text
 *   parts named below and the picture part (profile_pic).
 * Answers are JSON: MainResponse, StateCallResponse, LoginAndSignupResponse (status, message,
 * data, flag, title, link, buttonTitle, event_last_updated_at).
 */
public interface ApiService {

    /**
     * Both OTP logins are read as a LoginAndSignupResponse rather than a MainResponse.
     */
    @POST("api/loginWithOtp")
    Call<LoginAndSignupResponse> loginWithOtp(@Body BodyParameterClass body);

    @POST("api/loginWithEmailOtp")
    Call<LoginAndSignupResponse> loginWithEmailOtp(@Body BodyParameterClass body);

    /**
     * Same URL form as postRequest; this one is chosen where the answer must be read as a
     * StateCallResponse.
     */
    @POST("api/{action}")
    Call<StateCallResponse> getStateCall(@Path("action") String action, @Body BodyParameterClass body);

    /**
     * The action string becomes a path segment that Retrofit URL-encodes: "add_feed" posts to
     * api/add_feed.
     */
    @POST("api/{action}")
    Call<MainResponse> postRequest(@Path("action") String action, @Body BodyParameterClass body);

    /**
     * Sends no body; the uid becomes the last path segment.
     */
    @GET("api/getByCode/{uid}")
    Call<MainResponse> getByCode(@Path("uid") String uid);

    @POST("api/bookmark")
    Call<MainResponse> bookmark(@Body BodyParameterClass body);

    @POST("api/bookmarkAgenda")
    Call<MainResponse> bookmarkAgenda(@Body BodyParameterClass body);

    @POST("api/likeAgenda")
    Call<MainResponse> likeAgenda(@Body BodyParameterClass body);

    @POST("api/setReminder")
    Call<MainResponse> setReminder(@Body BodyParameterClass body);

    @POST("api/boost")
    Call<MainResponse> boost(@Body BodyParameterClass body);

    @POST("api/boostComment")
    Call<MainResponse> boostComment(@Body BodyParameterClass body);

    /**
     * The answer body is declared Void, so only success or failure reaches the caller.
     */
    @Multipart
    @POST("api/uploadFile")
    Call<Void> uploadFile(@Part("key") String key, @Part("file") RequestBody file);

    /**
     * The picture part has no name here because a MultipartBody.Part carries its own name and
     * file; the other fields go as named RequestBody parts.
     */
    @Multipart
    @POST("api/{action}")
    Call<MainResponse> updateProfileWithPicture(@Path("action") String action, @Part("access_token") RequestBody accessToken,
                                               @Part("event_id") RequestBody eventId, @Part("organiser_id") RequestBody organiserId,
                                               @Part("api_key") RequestBody apiKey, @Part("device_type") RequestBody deviceType,
                                               @Part("app_version") RequestBody appVersion, @Part("is_delete") RequestBody isDelete,
                                               @Part MultipartBody.Part profilePic);

    /**
     * Same form as updateProfileWithPicture, except that profile_pic is a plain RequestBody part,
     * sent as a text value instead of a file.
     */
    @Multipart
    @POST("api/{action}")
    Call<MainResponse> updateProfileWithoutPicture(@Path("action") String action, @Part("access_token") RequestBody accessToken,
                                                  @Part("event_id") RequestBody eventId, @Part("organiser_id") RequestBody organiserId,
                                                  @Part("api_key") RequestBody apiKey, @Part("device_type") RequestBody deviceType,
                                                  @Part("app_version") RequestBody appVersion, @Part("is_delete") RequestBody isDelete,
                                                  @Part("profile_pic") RequestBody profilePic);
}
