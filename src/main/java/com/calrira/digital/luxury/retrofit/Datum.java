package com.calrira.digital.luxury.retrofit;

/**
 * One banner of the hotel server.
 */
public class Datum {
    Integer id;
    String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
