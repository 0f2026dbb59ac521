/*
 * Records the room this tablet is bound to and its current guest as six strings set once in the
 * constructor. Unlike the other objects, the id here is a String, and it has no getter.
 */
package com.calrira.digital.luxury.object;

/**
 * The room the tablet is associated with, and its guest.
 */
public class RoomOggetto {
    String id;
    String number;
    String name;
    String info;
    String customerName;
    String password;

    public RoomOggetto(String id, String number, String name, String info, String customerName, String password) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.info = info;
        this.customerName = customerName;
        this.password = password;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPassword() {
        return password;
    }
}
