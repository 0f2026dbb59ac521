package com.calrira.digital.luxury.retrofit;

/**
 * The unique id of the tablet with the room's credentials.
 */
public class Uuiduserpwd {
    String uuid;
    String username;
    String password;

    public Uuiduserpwd(String uuid, String username, String password) {
        this.uuid = uuid;
        this.username = username;
        this.password = password;
    }
}
