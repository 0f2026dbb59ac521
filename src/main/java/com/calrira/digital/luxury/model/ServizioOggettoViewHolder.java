/*
 * Holds the title and info text views of one service row, plus its icon. The constructor argument
 * ic_servizio is stored in the field ic_notifica, which is read through getTvImg and replaced
 * through setImg. Each setter changes one reference without checking it.
 */
package com.calrira.digital.luxury.model;

import android.widget.ImageView;
import android.widget.TextView;

public class ServizioOggettoViewHolder {
    private TextView tv_title;
    private TextView tv_info;
    private ImageView ic_notifica;

    public ServizioOggettoViewHolder(TextView tv_title, TextView tv_info, ImageView ic_servizio) {
        this.tv_title = tv_title;
        this.tv_info = tv_info;
        this.ic_notifica = ic_servizio;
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

    public ImageView getTvImg() {
        return ic_notifica;
    }

    public void setImg(ImageView ic_notifica) {
        this.ic_notifica = ic_notifica;
    }
}
