/*
 * Plain data holder for one location page layout: a type tag, title and text pairs for the top,
 * center, bottomsx and bottomdx slots, a bitmap for each of those slots plus a header, and a
 * last_update string. It can be filled either by the full constructor or by the no-argument
 * constructor followed by setters. Nothing is validated or copied, so the Bitmap references are
 * shared with whoever passed them in. The fields are package-private, so classes in the same
 * package can read them without the getters.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

public class LocationOggetto {
    /**
     * Stays 0 when the no-argument constructor is used and setId is never called.
     */
    int id;
    String type;
    String titletop;
    String texttop;
    String titlecenter;
    String textcenter;
    String titlebottomsx;
    String textbottomsx;
    String titlebottomdx;
    String textbottomdx;
    Bitmap imgtop;
    Bitmap imgcenter;
    Bitmap imgbottomdx;
    Bitmap imgbottomsx;
    Bitmap imgheader;
    /**
     * Kept as an opaque String; no parsing or format check happens here.
     */
    String last_update;

    public Bitmap getImgheader() {
        return imgheader;
    }

    public void setImgheader(Bitmap imgheader) {
        this.imgheader = imgheader;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitletop() {
        return titletop;
    }

    public void setTitletop(String titletop) {
        this.titletop = titletop;
    }

    public String getTexttop() {
        return texttop;
    }

    public void setTexttop(String texttop) {
        this.texttop = texttop;
    }

    public String getTitlecenter() {
        return titlecenter;
    }

    public void setTitlecenter(String titlecenter) {
        this.titlecenter = titlecenter;
    }

    public String getTextcenter() {
        return textcenter;
    }

    public void setTextcenter(String textcenter) {
        this.textcenter = textcenter;
    }

    public String getTitlebottomsx() {
        return titlebottomsx;
    }

    public void setTitlebottomsx(String titlebottomsx) {
        this.titlebottomsx = titlebottomsx;
    }

    public String getTextbottomsx() {
        return textbottomsx;
    }

    public void setTextbottomsx(String textbottomsx) {
        this.textbottomsx = textbottomsx;
    }

    public String getTitlebottomdx() {
        return titlebottomdx;
    }

    public void setTitlebottomdx(String titlebottomdx) {
        this.titlebottomdx = titlebottomdx;
    }

    public String getTextbottomdx() {
        return textbottomdx;
    }

    public void setTextbottomdx(String textbottomdx) {
        this.textbottomdx = textbottomdx;
    }

    public Bitmap getImgtop() {
        return imgtop;
    }

    public void setImgtop(Bitmap imgtop) {
        this.imgtop = imgtop;
    }

    public Bitmap getImgcenter() {
        return imgcenter;
    }

    public void setImgcenter(Bitmap imgcenter) {
        this.imgcenter = imgcenter;
    }

    public Bitmap getImgbottomdx() {
        return imgbottomdx;
    }

    public void setImgbottomdx(Bitmap imgbottomdx) {
        this.imgbottomdx = imgbottomdx;
    }

    public Bitmap getImgbottomsx() {
        return imgbottomsx;
    }

    public void setImgbottomsx(Bitmap imgbottomsx) {
        this.imgbottomsx = imgbottomsx;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    /**
     * Arguments map onto fields in declaration order, except for the images. The text arguments
     * list sx before dx, but the image arguments come as imgtop, imgcenter, imgbottomdx,
     * imgbottomsx. Passing the two bottom bitmaps the other way round still compiles and swaps the
     * images. The textbotomdx argument fills textbottomdx.
     */
    public LocationOggetto(int id, String type, String titletop, String texttop, String titlecenter, String textcenter, String titlebottomsx, String textbottomsx, String titlebottomdx, String textbotomdx, Bitmap imgtop, Bitmap imgcenter, Bitmap imgbottomdx, Bitmap imgbottomsx,Bitmap imgheader,String last_update){
        this.id=id;
        this.type=type;
        this.titletop=titletop;
        this.texttop=texttop;
        this.titlecenter=titlecenter;
        this.textcenter=textcenter;
        this.titlebottomsx=titlebottomsx;
        this.textbottomsx=textbottomsx;
        this.titlebottomdx=titlebottomdx;
        this.textbottomdx=textbotomdx;
        this.imgtop=imgtop;
        this.imgcenter=imgcenter;
        this.imgbottomdx=imgbottomdx;
        this.imgbottomsx=imgbottomsx;
        this.imgheader=imgheader;
        this.last_update=last_update;
    }
    /**
     * Leaves every reference null and id 0, so each getter returns null until its setter is
     * called.
     */
    public LocationOggetto() {};
}
