/*
 * Holds the widgets of one event view: title, info, number and price texts, an ImageSwitcher
 * gallery with next and previous buttons, and a progress bar. The full constructor sets these
 * eight references. The no-argument constructor leaves them null until the setters fill them.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EventiOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_number;
    private TextView tv_price;
    private ImageView ic_notifica;
    /**
     * Passed as the fifth constructor argument but assigned last. Outside the constructor it is
     * reached only through getGallery and setGallery.
     */
    private ImageSwitcher Gallery;
    private ProgressBar pgBlock1;
    private ImageButton btNext;
    private ImageButton btPrev;

    public EventiOggettoViewHolder() {
    }

    /**
     * The arguments run title, info, number, price, gallery, bar, next, previous. The two
     * ImageButton parameters share a type, so swapping them would compile but reverse the buttons.
     */
    public EventiOggettoViewHolder(TextView tv_title, TextView tv_info, TextView tv_number, TextView tv_price, ImageSwitcher tv_gallery, ProgressBar pg1, ImageButton tv_btNext, ImageButton tv_btPrev) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_number = tv_number;
        this.tv_price = tv_price;
        this.pgBlock1 = pg1;
        this.btNext = tv_btNext;
        this.btPrev = tv_btPrev;
        this.Gallery = tv_gallery;
    }

    public ImageButton getBtNext() {
        return btNext;
    }

    public void setBtNext(ImageButton btNext) {
        this.btNext = btNext;
    }

    public ImageButton getBtPrev() {
        return btPrev;
    }

    public void setBtPrev(ImageButton btPrev) {
        this.btPrev = btPrev;
    }

    public ImageSwitcher getGallery() {
        return Gallery;
    }

    public void setGallery(ImageSwitcher tv_gallery) {
        this.Gallery = tv_gallery;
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
