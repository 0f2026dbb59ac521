/*
 * Holds the widgets of one excursion row that shows a map. These are title, info, number and price
 * texts, a schedule text, a gallery image with its progress bar, a WebView map and a text that
 * goes with the map. The constructor sets all nine references and each getter returns exactly what
 * was stored. A holder built this way has no null fields unless null was passed in.
 */
package com.calrira.digital.luxury.model;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EscursioneMapOggettoRCViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_number;
    private TextView tv_price;
    private TextView tv_orari;
    private ImageView gallery;
    private ProgressBar pgBlock1;
    private WebView map;
    private TextView tv_map;

    /**
     * The seventh argument is named tv_data but is stored as tv_orari and read back with
     * getTv_orari, so callers must put the schedule view in that slot. Only position decides which
     * of the leading four TextViews becomes title, info, number or price.
     */
    public EscursioneMapOggettoRCViewHolder(TextView tv_title, TextView tv_info, TextView tv_number, TextView tv_price, ImageView tv_gallery, ProgressBar pg1, TextView tv_data, WebView map, TextView tv_map) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_number = tv_number;
        this.tv_price = tv_price;
        this.gallery = tv_gallery;
        this.pgBlock1 = pg1;
        this.tv_orari = tv_data;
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

    /**
     * This replaces the price view that getTvPrice returns.
     */
    public void setTvPrice(TextView tv_price) {
        this.tv_price = tv_price;
    }
}
