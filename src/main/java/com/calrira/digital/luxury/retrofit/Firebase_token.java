package com.calrira.digital.luxury.retrofit;

/**
 * The tablet's Firebase token.
 */
public class Firebase_token {
    String token;

    public Firebase_token(String token) {
        this.token = token;
    }
}
