package com.calrira.digital.luxury.object.hotel;

/**
 * The data part of the hotel server's hotel answer.
 */
public class Data {
    Hotel_ hotel;

    public Hotel_ getHotel() {
        return hotel;
    }
}
