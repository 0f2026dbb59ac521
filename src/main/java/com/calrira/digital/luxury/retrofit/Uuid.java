package com.calrira.digital.luxury.retrofit;

/**
 * The unique id of the tablet.
 */
public class Uuid {
    String uuid;

    public Uuid(String uuid) {
        this.uuid = uuid;
    }
}
