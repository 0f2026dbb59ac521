/*
 * Plain data holder for one service entry: title, info text, an image, an optional Float price and
 * a last_update string. One constructor omits price and leaves it null, while the other sets it.
 * The no-argument constructor relies on setters.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

public class ServizioOggetto {
    int id;
    String title;
    String info;
    String link;
    /**
     * A boxed Float, so an absent price is null rather than 0. A caller unboxing getPrice into a
     * float must check for null first.
     */
    Float price;
    String date;
    Bitmap image;
    String last_update;

    public ServizioOggetto(){}

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    /**
     * descrizione fills info and immagine fills image; price stays null.
     */
    public ServizioOggetto(int id, String title, String descrizione, Bitmap immagine,String last_update){
        this.id=id;
        this.title=title;
        this.info=descrizione;
        this.image=immagine;
        this.last_update=last_update;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public ServizioOggetto(int id, String title, String descrizione, Bitmap immagine,Float price,String last_update){
        this.id=id;
        this.title=title;
        this.info=descrizione;
        this.image=immagine;
        this.price=price;
        this.title=title;
        this.last_update=last_update;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }


    public void setImmagine(Bitmap immagine) {this.image = immagine;}
    public Bitmap getImmagine() { return image; }
}
