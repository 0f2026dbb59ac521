/*
 * Holds the widgets of one notification row: title, info, link and date texts, a notification
 * image and a trash icon. The constructor sets all six references. The image is read through
 * getTvImg and replaced through setImg, while the trash icon has its own getter and setter.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageView;
import android.widget.TextView;

public class NotificaOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_link;
    private ImageView ic_notifica;
    private ImageView ic_trash;
    private TextView tv_data;

    /**
     * The two ImageViews come fourth and sixth, with the date text between them. Swapping them
     * would compile but put the notification image where the trash icon is expected.
     */
    public NotificaOggettoViewHolder(TextView tv_title, TextView tv_info, TextView tv_link, ImageView ic_notifica, TextView tv_data, ImageView ic_trash) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_link = tv_link;
        this.tv_data = tv_data;
        this.ic_notifica = ic_notifica;
        this.ic_trash = ic_trash;
    }

    public TextView getTv_data() {
        return tv_data;
    }

    public void setTv_data(TextView tv_data) {
        this.tv_data = tv_data;
    }

    public ImageView getIc_trash() {
        return ic_trash;
    }

    public void setIc_trash(ImageView ic_trash) {
        this.ic_trash = ic_trash;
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

    public ImageView getTvImg() {
        return ic_notifica;
    }

    public void setImg(ImageView ic_notifica) {
        this.ic_notifica = ic_notifica;
    }
}
