/*
 * Holds the widgets of one event row: title, info, number and price texts, a gallery image with a
 * progress bar, an event icon, and a text tied to the gallery. There are two constructors. The
 * no-argument one leaves every field null, so a holder built that way must be filled through the
 * setters before any getter result is used.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EventiOggettoRCViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_number;
    private TextView tv_price;
    private ImageView gallery;
    private ProgressBar pgBlock1;
    private ImageView ic_events;
    private TextView tv_gallery;

    /**
     * Creates an empty holder, and every getter returns null until its setter is called.
     */
    public EventiOggettoRCViewHolder() {
    }

    /**
     * The ImageView named tv_gallery becomes the gallery field, while the TextView tvGallery
     * becomes the tv_gallery field. As a result getGallery and getTv_gallery return different
     * widgets of different types.
     */
    public EventiOggettoRCViewHolder(TextView tv_title, TextView tv_info, TextView tv_number, TextView tv_price, ImageView tv_gallery, ProgressBar pg1, ImageView ic_events, TextView tvGallery) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_number = tv_number;
        this.tv_price = tv_price;
        this.gallery = tv_gallery;
        this.pgBlock1 = pg1;
        this.tv_gallery = tvGallery;
        this.ic_events = ic_events;
    }

    public TextView getTv_gallery() {
        return tv_gallery;
    }

    public void setTv_gallery(TextView tv_gallery) {
        this.tv_gallery = tv_gallery;
    }

    public ImageView getIc_events() {
        return ic_events;
    }

    public void setIc_events(ImageView ic_events) {
        this.ic_events = ic_events;
    }

    public ImageView getGallery() {
        return gallery;
    }

    public void setGallery(ImageView tv_gallery) {
        this.gallery = tv_gallery;
    }

    public ProgressBar getPgBlock1() {
        return  pgBlock1;
    }

    public void setPgBlock1(ProgressBar tv_pgBlock1) {
        this.pgBlock1 = tv_pgBlock1;
    }

    public TextView getTvTitle() {
        return tv_title;
    }

    public void setTvTitle(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public TextView getTvInfo() {
        return tv_info;
    }

    public void setTvInfo(TextView tv_info) {
        this.tv_info = tv_info;
    }

    public TextView getTvNumber() {
        return tv_number;
    }

    public void setTvNumber(TextView tv_number) {
        this.tv_number = tv_number;
    }

    public TextView getTvPrice() {
        return tv_price;
    }

    public void setTvPrice(TextView tv_price) {
        this.tv_price = tv_price;
    }
}
