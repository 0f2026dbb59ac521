/*
 * Holds the widgets of one guide entry row. These are title, info, number and price texts,
 * opening-hours, distance and web texts, a gallery image with its progress bar, and a WebView map
 * with a text that goes with it. The constructor sets all eleven references and each getter hands
 * back what was stored. Each setter replaces one reference at a time.
 */
package com.calrira.digital.luxury.model;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GuidaOggettoRCViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_number;
    private TextView tv_price;
    private TextView tv_distanza;
    private TextView tv_orari;
    private TextView tv_web;
    private ImageView gallery;
    private TextView tv_map;
    private ProgressBar pgBlock1;
    private WebView map;

    /**
     * Eight of the eleven parameters are TextViews, so the compiler cannot catch a misordered
     * call. After title, info, number, price, gallery and bar come orari, distanza and web, then
     * the map and its text. The body assigns distanza before orari, which changes nothing because
     * each field is set on its own.
     */
    public GuidaOggettoRCViewHolder(TextView tv_title, TextView tv_info, TextView tv_number, TextView tv_price, ImageView tv_gallery, ProgressBar pg1, TextView tv_orari, TextView tv_distanza, TextView tv_web, WebView map, TextView tv_map) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_number = tv_number;
        this.tv_price = tv_price;
        this.gallery = tv_gallery;
        this.pgBlock1 = pg1;
        this.tv_distanza = tv_distanza;
        this.tv_orari = tv_orari;
        this.tv_web = tv_web;
        this.map = map;
        this.tv_map = tv_map;
    }

    public TextView getTv_map() {
        return tv_map;
    }

    public void setTv_map(TextView tv_map) {
        this.tv_map = tv_map;
    }

    public WebView getMap() {
        return map;
    }

    public void setMap(WebView map) {
        this.map = map;
    }

    public TextView getTv_orari() {
        return tv_orari;
    }

    public void setTv_orari(TextView tv_orari) {
        this.tv_orari = tv_orari;
    }

    public TextView getTv_distanza() {
        return tv_distanza;
    }

    public void setTv_distanza(TextView tv_distanza) {
        this.tv_distanza = tv_distanza;
    }

    public TextView getTv_web() {
        return tv_web;
    }

    public void setTv_web(TextView tv_web) {
        this.tv_web = tv_web;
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
