/*
 * Carries one row of the eventi table, filled by DatabaseHandler.getEvents in column order and
 * read only through getters; with no setters, values change only by building a new object.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

/**
 * An event of the hotel: name, description, contact number, price and image.
 */
public class EventiOggetto {
    int id;
    String name;
    String description;
    String number;
    Float price;
    /**
     * Null when the row's image blob is NULL or cannot be decoded.
     */
    Bitmap img;

    public EventiOggetto(int id, String name, String description, String number, Float price, Bitmap img) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.number = number;
        this.price = price;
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

    public String getNumber() {
        return number;
    }

    public Float getPrice() {
        return price;
    }

    public Bitmap getImg() {
        return img;
    }
}
