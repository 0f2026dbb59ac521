/*
 * Holds the info and number text views of one row in a numbers list, set by the constructor in
 * that order. There is no title field, so getTvInfo and getTvNumber are the only reads.
 */
package com.calrira.digital.luxury.model;

import android.widget.TextView;

public class NumeriOggettoViewHolder {
    private TextView tv_info;
    private TextView tv_number;

    public NumeriOggettoViewHolder(TextView tv_info, TextView tv_number){
        this.tv_info = tv_info;
        this.tv_number = tv_number;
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
}
