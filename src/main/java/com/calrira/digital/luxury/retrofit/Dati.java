package com.calrira.digital.luxury.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The credentials sent to get an access token.
 */
public class Dati {
    /**
     * Gson writes these fields under the snake_case names given here, so the request body carries
     * client_id and client_secret as filled in through the two setters.
     */
    @SerializedName("client_id")
    String clientId;
    @SerializedName("client_secret")
    String clientSecret;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
