package com.calrira.digital.luxury.object;

/**
 * A useful number and what it is for.
 */
public class NumeriOggetto {
    int id;
    String number;
    String text;

    public NumeriOggetto(int id, String number, String text) {
        this.id = id;
        this.number = number;
        this.text = text;
    }

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
