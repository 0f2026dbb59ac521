/*
 * Holds the widgets of one excursion row. The gallery here is a nested RecyclerView rather than a
 * single image, and it sits alongside title, info, number, price and date texts and a progress
 * bar. The constructor sets all seven references, and the getters return them unchanged.
 */
package com.calrira.digital.luxury.model;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EscursioneOggettoRCViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_number;
    private TextView tv_price;
    private TextView tv_data;
    private RecyclerView gallery;
    private ProgressBar pgBlock1;

    /**
     * Five parameters are TextViews, so only their positions decide the mapping. The order is
     * title, info, number, price, then the gallery and the bar, and the date view comes last.
     */
    public EscursioneOggettoRCViewHolder(TextView tv_title, TextView tv_info, TextView tv_number, TextView tv_price, RecyclerView tv_gallery, ProgressBar pg1, TextView tv_data) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_number = tv_number;
        this.tv_price = tv_price;
        this.tv_data = tv_data;
        this.gallery = tv_gallery;
        this.pgBlock1 = pg1;
    }

    public TextView getTv_data() {
        return tv_data;
    }

    public void setTv_data(TextView tv_data) {
        this.tv_data = tv_data;
    }

    public RecyclerView  getGallery() {
        return gallery;
    }

    public void setGallery(RecyclerView  tv_gallery) {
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
     * This replaces the price view.
     */
    public void setTvPrice(TextView tv_price) {
        this.tv_price = tv_price;
    }
}
