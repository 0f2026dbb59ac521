/*
 * Holds the widgets of one business row so an adapter can find them once and refill them when the
 * row is reused. The widgets are a title text, an info text, a WebView for the number, a gallery
 * image with its progress bar, and an icon. The constructor sets every field except the layout
 * container, which stays null until setmView is called. Each setter replaces one reference and
 * checks nothing.
 */
package com.calrira.digital.luxury.model;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BusinessOggettoRCViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private WebView tv_number;
    private ImageView gallery;
    private LinearLayout mView;
    private ProgressBar pgBlock1;
    private ImageView ic_business;

    /**
     * The gallery image comes fourth and the icon last, and both are ImageViews. Passing them in
     * swapped order would still compile but would show the icon in the gallery slot.
     */
    public BusinessOggettoRCViewHolder(TextView tv_title, TextView tv_info, WebView  tv_number, ImageView tv_gallery, ProgressBar pg1, ImageView ic_business) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_number = tv_number;
        this.ic_business = ic_business;
        this.gallery = tv_gallery;
        this.pgBlock1 = pg1;
    }

    /**
     * Returns null until setmView has run, because the constructor never assigns this field.
     */
    public LinearLayout getmView() {
        return mView;
    }

    public void setmView(LinearLayout mView) {
        this.mView = mView;
    }

    public ImageView getIc_business() {
        return ic_business;
    }

    public void setIc_business(ImageView ic_business) {
        this.ic_business = ic_business;
    }

    public ImageView getGallery() {
        return gallery;
    }

    public void setGallery(ImageView tv_gallery) {
        gallery = tv_gallery;
    }

    public ProgressBar getPgBlock1() {
        return  pgBlock1;
    }

    public void setPgBlock1(ProgressBar tv_pgBlock1) {
        pgBlock1 = tv_pgBlock1;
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

    public  WebView getTvNumber() {
        return tv_number;
    }

    public void setTvNumber(WebView tv_number) {
        this.tv_number = tv_number;
    }
}
