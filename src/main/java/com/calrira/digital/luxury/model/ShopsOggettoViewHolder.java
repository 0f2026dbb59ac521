/*
 * Holds references to the views of one shop list row so callers can look them up once and reuse
 * them. The constructor fills the title, info, link and image views, and a setter can swap any
 * view later.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageView;
import android.widget.TextView;

public class ShopsOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_link;
    private TextView tv_date;
    private ImageView ic_notifica;

    /**
     * No date view is passed in here, so getTvDate returns null until setTvDate is called.
     */
    public ShopsOggettoViewHolder(TextView tv_title, TextView tv_info,TextView tv_link, ImageView img) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_link = tv_link;
        this.tv_date = tv_date;
        this.ic_notifica = img;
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

    public TextView getTvLink() {
        return tv_link;
    }

    public void setTvLink(TextView tv_link) {
        this.tv_link = tv_link;
    }

    /**
     * Returns the ImageView passed to the constructor as img or later set through setImg.
     */
    public ImageView getTvImg() {
        return ic_notifica;
    }

    public void setImg(ImageView img) {
        this.ic_notifica = img;
    }

    public TextView getTvDate() {
        return tv_date;
    }

    public void setTvDate(TextView tv_date) {
        this.tv_date = tv_date;
    }
}
