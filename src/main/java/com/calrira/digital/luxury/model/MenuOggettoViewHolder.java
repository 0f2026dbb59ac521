/*
 * Holds the single title view of a menu row. The constructor argument tv_nome is stored as
 * tv_title and read through getTvTitle.
 */
package com.calrira.digital.luxury.model;

import android.widget.TextView;

public class MenuOggettoViewHolder {
    private TextView tv_title;

    public MenuOggettoViewHolder(TextView tv_nome) {
        this.tv_title = tv_nome;
    }

    public TextView getTvTitle() {
        return tv_title;
    }

    public void setTvTitle(TextView tv_title) {
        this.tv_title = tv_title;
    }
}
