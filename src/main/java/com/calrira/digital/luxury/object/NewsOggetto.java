/*
 * Plain data holder for one news item: title, info, link, date and media URL strings, a main image
 * and a highlight image, an int evidence value and a last_update string. The three full
 * constructors cover the cases with and without id, and with mediaUrl; the other two leave
 * mediaUrl null. Accessor names differ from the fields: getInfo reads info filled from
 * descrizione, getData reads date, and getImmagine reads image.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

public class NewsOggetto {
    int id;
    String title;
    String info;
    String link;
    String date;
    String mediaUrl;
    Bitmap image;
    Bitmap highlightimg;
    /**
     * Stored as given with no range check; it is 0 when left unset.
     */
    int evidence;

    public Bitmap getHighlightimg() {
        return highlightimg;
    }

    public void setHighlightimg(Bitmap highlightimg) {
        this.highlightimg = highlightimg;
    }

    /**
     * An ordinary field despite sitting after the highlight accessors; it is null until a
     * constructor or setLast_update fills it.
     */
    String last_update;

    public NewsOggetto(){}

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public int getEvidence() {
        return evidence;
    }

    public void setEvidence(int evidence) {
        this.evidence = evidence;
    }
    /**
     * descrizione goes into info and immagine into image; mediaUrl is not taken and stays null.
     */
    public NewsOggetto(int id, String title, String descrizione, String link, Bitmap immagine, String date, int evidence,Bitmap highlightimg,String last_update){
        this.id=id;
        this.title=title;
        this.info=descrizione;
        this.link=link;
        this.image=immagine;
        this.date=date;
        this.evidence=evidence;
        this.highlightimg = highlightimg;
        this.last_update=last_update;
    }
    /**
     * Same as the constructor above but without id, so id stays 0.
     */
    public NewsOggetto(String title, String descrizione, String link, Bitmap immagine, String date, int evidence,Bitmap highlightimg,String last_update){
        this.title=title;
        this.info=descrizione;
        this.link=link;
        this.image=immagine;
        this.date=date;
        this.evidence=evidence;
        this.highlightimg = highlightimg;
        this.last_update=last_update;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * mediaUrl sits between evidence and highlightimg. Both neighbouring String and Bitmap
     * arguments differ in type, but date and mediaUrl are both Strings, so their order must match.
     */
    public NewsOggetto(int id, String title, String descrizione, String link, Bitmap immagine, String date, int evidence,String mediaUrl,Bitmap highlightimg,String last_update){
        this.id=id;
        this.title=title;
        this.info=descrizione;
        this.link=link;
        this.image=immagine;
        this.date=date;
        this.evidence=evidence;
        this.mediaUrl = mediaUrl;
        this.highlightimg = highlightimg;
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

    public void setLink(String link) {
        this.link = link;
    }
    public String getLink() {
        return link;
    }

    /**
     * Writes the date field; getData reads it back.
     */
    public void setData(String date) {
        this.date = date;
    }
    public String getData() {
        return date;
    }

    public void setImmagine(Bitmap immagine) {this.image = immagine;}
    public Bitmap getImmagine() { return image; }
}
