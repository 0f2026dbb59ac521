/*
 * Keeps the title and info text views of one row so callers fetch them once. Both come from the
 * constructor, and each setter replaces one reference without any check.
 */
package com.calrira.digital.luxury.model;

import android.widget.TextView;

public class CanaleOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;

    public CanaleOggettoViewHolder(TextView tv_title, TextView tv_info) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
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
}
