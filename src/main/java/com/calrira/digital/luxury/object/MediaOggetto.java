package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

/**
 * A media item of a gallery (event, excursion, shop or video): its link and its image.
 */
public class MediaOggetto {
    int id;
    String link;
    Bitmap image;

    public MediaOggetto(int id, String link, Bitmap image) {
        this.id = id;
        this.link = link;
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public Bitmap getImage() {
        return image;
    }
}
