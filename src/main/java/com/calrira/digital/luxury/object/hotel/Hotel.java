package com.calrira.digital.luxury.object.hotel;

/**
 * The hotel server's answer to the hotel data request.
 */
public class Hotel {
    Data data;

    public Data getData() {
        return data;
    }
}
