/*
 * Holds the widgets of one news row: title, info, link and date texts, plus an image. The
 * constructor fills all five references, and the setters swap them one at a time.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageView;
import android.widget.TextView;

public class NewsOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_link;
    private ImageView ic_notifica;
    private TextView tv_date;

    /**
     * The image comes fourth and the date fifth, so the three leading TextViews are taken as
     * title, info and link purely by position.
     */
    public NewsOggettoViewHolder(TextView tv_title, TextView tv_info, TextView tv_link, ImageView ic_notifica, TextView tv_date) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_link = tv_link;
        this.tv_date = tv_date;
        this.ic_notifica = ic_notifica;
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
     * Returns the ImageView held in ic_notifica. Its setter is setImg, not setTvImg.
     */
    public ImageView getTvImg() {
        return ic_notifica;
    }

    public void setImg(ImageView ic_notifica) {
        this.ic_notifica = ic_notifica;
    }

    public TextView getTvDate() {
        return tv_date;
    }

    public void setTvDate(TextView tv_date) {
        this.tv_date = tv_date;
    }
}
