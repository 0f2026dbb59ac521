/*
 * Declares the hotel server endpoints for Retrofit, which builds the implementation from a
 * Retrofit instance. getToken is the one call that takes no header map; every other call takes
 * headers built by the caller. Most answers parse into ApiResponse, which holds a status and data;
 * banners parse into ApiResponse2 and the hotel record into Hotel.
 */
package com.calrira.digital.luxury.retrofit;

import com.calrira.digital.luxury.object.hotel.Hotel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The calls of the hotel server.
 */
public interface TokenClient {

    @POST("oauth/token")
    Call<ApiResponse> getToken(@Body Dati dati);

    /**
     * Binds the tablet to a room using only its uuid; the user variant below also sends the room's
     * username and password.
     */
    @POST("room/connect")
    Call<ApiResponse> connectRoom(@HeaderMap Map<String, String> headers, @Body Uuid uuid);

    @POST("room/connect/user")
    Call<ApiResponse> connectRoomUser(@HeaderMap Map<String, String> headers, @Body Uuiduserpwd uuid);

    @POST("room/disconnect")
    Call<ApiResponse> disconnectRoom(@HeaderMap Map<String, String> headers, @Body Uuid uuid);

    @POST("banners/click")
    Call<ApiResponse> setClick(@HeaderMap Map<String, String> headers, @Body click banner);

    @POST("firebase/token")
    Call<ApiResponse> getFirebaseToken(@HeaderMap Map<String, String> headers, @Body Firebase_token token);

    /**
     * GET calls carry no body, so the headers are the only thing these requests send.
     */
    @GET("hotel/update")
    Call<ApiResponse> getHotelUpdate(@HeaderMap Map<String, String> headers);

    @GET("room/customer")
    Call<ApiResponse> customerRoom(@HeaderMap Map<String, String> headers);

    @GET("banners")
    Call<ApiResponse2> getAdvs(@HeaderMap Map<String, String> headers);

    @GET("hotel")
    Call<Hotel> getHotelData(@HeaderMap Map<String, String> headers);
}
