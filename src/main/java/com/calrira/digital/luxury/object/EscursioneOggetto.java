/*
 * Holds one excursion row as built by DatabaseHandler.getEscursioni, which passes the columns in
 * constructor order. Its fields are package-private and set only in the constructor, and each
 * getter returns the stored value as is.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

/**
 * An excursion: name, description, next date, contact number, price, position and image.
 */
public class EscursioneOggetto {
    int id;
    String name;
    String description;
    String date;
    String number;
    /**
     * Price and coordinates use boxed types, so they could hold null, but the database reader
     * passes float and double values, so objects it builds never carry null there.
     */
    Float price;
    Double gpsLatitude;
    Double gpsLongitude;
    Bitmap img;

    public EscursioneOggetto(int id, String name, String description, String date, String number, Float price,
                             Double gpsLatitude, Double gpsLongitude, Bitmap img) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.date = date;
        this.number = number;
        this.price = price;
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

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public Float getPrice() {
        return price;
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
