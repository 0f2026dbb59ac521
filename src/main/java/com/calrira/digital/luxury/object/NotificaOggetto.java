/*
 * Carries one stored notification to the notification list. The constructor sets all six values
 * once and getters read them back; the image is exposed as getImmagine rather than under its field
 * name.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

/**
 * A notification stored on the tablet: title, text, date, link and image.
 */
public class NotificaOggetto {
    int id;
    String title;
    String info;
    /**
     * The date is plain display text and is never parsed, so it is shown in whatever format it was
     * stored.
     */
    String data;
    String link;
    Bitmap image;

    public NotificaOggetto(int id, String title, String info, String data, String link, Bitmap image) {
        this.id = id;
        this.title = title;
        this.info = info;
        this.data = data;
        this.link = link;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }

    public String getLink() {
        return link;
    }

    public Bitmap getImmagine() {
        return image;
    }
}
