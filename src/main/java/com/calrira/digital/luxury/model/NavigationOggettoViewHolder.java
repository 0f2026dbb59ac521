/*
 * Holds the title and info text views of one navigation row, plus an ImageButton for its link, all
 * set through the constructor. getTvLink returns the button despite the tv_ prefix. Each setter
 * replaces one reference without checks.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageButton;
import android.widget.TextView;

public class NavigationOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private ImageButton tv_link;

    public NavigationOggettoViewHolder(TextView tv_title, TextView tv_info, ImageButton tv_link) {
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
