/*
 * Holds one entry of the local guide. The constructor takes all eleven values in a fixed order,
 * and each getter returns the stored field with no setters, checks or copies. Price, latitude and
 * longitude are boxed types, so they can be null, and a caller that unboxes them has to check for
 * that first.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

/**
 * A place of the local guide: name, description, opening hours, number, website, price,
 * distance from the hotel, position and image.
 */
public class GuidaOggetto {
    int id;
    String name;
    String description;
    String orari;
    String number;
    String web;
    Float price;
    /**
     * Distance is stored as text, so a value written with a decimal comma, such as "2,5", is shown
     * exactly as given rather than parsed as a number.
     */
    String distance;
    Double gpsLatitude;
    Double gpsLongitude;
    Bitmap img;

    /**
     * Arguments are positional and several neighbouring ones are Strings, so swapping two of them,
     * such as number and web, still compiles but stores each value in the wrong field.
     */
    public GuidaOggetto(int id, String name, String description, String orari, String number, String web, Float price,
                        String distance, Double gpsLatitude, Double gpsLongitude, Bitmap img) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.orari = orari;
        this.number = number;
        this.web = web;
        this.price = price;
        this.distance = distance;
        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOrari() {
        return orari;
    }

    public String getNumber() {
        return number;
    }

    public String getWeb() {
        return web;
    }

    public Float getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }

    public Double getGpsLatitude() {
        return gpsLatitude;
    }

    public Double getGpsLongitude() {
        return gpsLongitude;
    }

    public Bitmap getImg() {
        return img;
    }
}
