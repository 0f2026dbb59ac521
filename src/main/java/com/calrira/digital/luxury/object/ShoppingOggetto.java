/*
 * Plain data holder for one shopping entry with the same shape as a news item: title, info, link,
 * date and media URL strings, a main and a highlight image, an int evidence value and last_update.
 * The four full constructors fill different subsets. Only the first one sets last_update; the rest
 * leave it null until setLast_update. Accessor names differ from the fields: getData reads date
 * and getImmagine reads image.
 */
package com.calrira.digital.luxury.object;

import android.graphics.Bitmap;

public class ShoppingOggetto {
    int id;
    String title;
    String info;
    String link;
    String date;
    String mediaUrl;
    Bitmap image;
    Bitmap highlightimg;
    int evidence;
    String last_update;

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    /**
     * Here description fills info and bmp fills image. date and highlightimg are left null.
     */
    public ShoppingOggetto(int id,String title, String description,int evidence,String mediaurl, Bitmap bmp,String last_update) {
        // evidence comes before mediaurl here, the reverse of the later constructor that takes
        // mediaUrl, so callers moving between the two must reorder those arguments.
        this.last_update=last_update;
        this.id=id;
        this.title=title;
        this.info=description;
        this.mediaUrl = mediaurl;
        this.image=bmp;
        this.evidence=evidence;
    }

    public Bitmap getHighlightimg() {
        return highlightimg;
    }

    public void setHighlightimg(Bitmap highlightimg) {
        this.highlightimg = highlightimg;
    }

    /**
     * Leaves references null and id and evidence at 0 until setters run.
     */
    public ShoppingOggetto(){}

    public int getEvidence() {
        return evidence;
    }

    public void setEvidence(int evidence) {
        this.evidence = evidence;
    }
    /**
     * link and date are set, but mediaUrl and last_update stay null.
     */
    public ShoppingOggetto(int id, String title, String descrizione, String link, Bitmap immagine, String date, int evidence,Bitmap highlightimg){
        this.id=id;
        this.title=title;
        this.info=descrizione;
        this.link=link;
        this.image=immagine;
        this.date=date;
        this.evidence=evidence;
        this.highlightimg = highlightimg;
    }
    /**
     * Same as the constructor above but without id, so id stays 0.
     */
    public ShoppingOggetto(String title, String descrizione, String link, Bitmap immagine, String date, int evidence,Bitmap highlightimg){
        this.title=title;
        this.info=descrizione;
        this.link=link;
        this.image=immagine;
        this.date=date;
        this.evidence=evidence;
        this.highlightimg = highlightimg;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
    /**
     * date and mediaUrl are both Strings with highlightimg after them, so swapping the two Strings
     * compiles but stores them in the wrong fields.
     */
    public ShoppingOggetto(int id, String title, String descrizione, String link, Bitmap immagine, String date, int evidence,String mediaUrl,Bitmap highlightimg){
        this.id=id;
        this.title=title;
        this.info=descrizione;
        this.link=link;
        this.image=immagine;
        this.date=date;
        this.evidence=evidence;
        this.mediaUrl = mediaUrl;
        this.highlightimg = highlightimg;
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

    public void setData(String date) {
        this.date = date;
    }
    public String getData() {
        return date;
    }

    public void setImmagine(Bitmap immagine) {this.image = immagine;}
    public Bitmap getImmagine() { return image; }
}
