package com.calrira.digital.luxury.retrofit;

/**
 * A click on a banner.
 */
public class click {
    String id;

    public click(String id) {
        this.id = id;
    }
}
