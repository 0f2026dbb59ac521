package com.calrira.digital.luxury.object.hotel;

/**
 * The hotel: its id, name and the address of its logo.
 */
public class Hotel_ {
    Integer id;
    String name;
    String logo;

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }
}
