/*
 * Holds the name and price text views of one restaurant menu line, taken by the constructor in
 * that order. Because both are TextViews, swapped arguments would compile and show the price where
 * the name belongs.
 */
package com.calrira.digital.luxury.model;

import android.widget.TextView;

public class MenuRistoranteOggettoViewHolder {
    private TextView tv_name;
    private TextView tv_price;

    public MenuRistoranteOggettoViewHolder(TextView tv_name, TextView tv_price) {
        this.tv_name = tv_name;
        this.tv_price = tv_price;
    }

    public TextView getTvName() {
        return tv_name;
    }

    public void setTvName(TextView tv_name) {
        this.tv_name = tv_name;
    }

    public TextView getTvPrice() {
        return tv_price;
    }

    public void setTvPrice(TextView tv_price) {
        this.tv_price = tv_price;
    }
}
