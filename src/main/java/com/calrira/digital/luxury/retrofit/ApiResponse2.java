package com.calrira.digital.luxury.retrofit;

import java.util.List;

/**
 * The hotel server's answer with the banners.
 */
public class ApiResponse2 {
    List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
