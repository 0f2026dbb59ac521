/*
 * Holds the title and info text views of one location row, plus an ImageButton for its link.
 * Despite the tv_ prefix, getTvLink returns a button, not a text view. The constructor sets all
 * three, and each setter replaces one reference.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageButton;
import android.widget.TextView;

public class LocationOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private ImageButton tv_link;

    public LocationOggettoViewHolder(TextView tv_title, TextView tv_info, ImageButton tv_link) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.tv_link = tv_link;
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

    public ImageButton getTvLink() {
        return tv_link;
    }

    public void setTvLink(ImageButton tv_link) {
        this.tv_link = tv_link;
    }
}
