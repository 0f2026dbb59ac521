/*
 * Plain data holder for one navigation entry: a title, position, page, value and link, a multimenu
 * flag and a last_update string. The two full constructors differ only in whether id is supplied.
 * The no-argument constructor plus setters is the other way to build one. No field is checked on
 * the way in.
 */
package com.calrira.digital.luxury.object;

public class NavigazioneOggetto {
    int id;
    String title;
    String position;
    String page;
    String value;
    String link;
    boolean multimenu;
    String last_update;

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public NavigazioneOggetto(){}
    /**
     * Leaves id at 0. multimenu arrives as a Boolean and is unboxed into the boolean field, so
     * passing null throws NullPointerException here. The argument order page, multimenu, value,
     * link differs from the field order. Because value and link are both Strings, swapping them
     * compiles without complaint.
     */
    public NavigazioneOggetto(String title,String position,String page,Boolean multimenu,String value,String link,String last_update){
        this.title=title;
        this.position=position;
        this.value=value;
        this.link=link;
        this.page=page;
        this.multimenu=multimenu;
        this.last_update=last_update;

    }
    /**
     * Same as the constructor above, with id taken from the first argument.
     */
    public NavigazioneOggetto(int id,String title,String position,String page,Boolean multimenu,String value,String link,String last_update){
        this.id=id;
        this.title=title;
        this.position=position;
        this.page=page;
        this.multimenu=multimenu;
        this.value=value;
        this.link=link;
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

    public void setPosition(String position) {
        this.position = position;
    }
    public String getPosition() {
        return position;
    }

    public void setMultimenu(boolean multimenu) {
        this.multimenu = multimenu;
    }
    public boolean getMultimenu() {
        return multimenu;
    }

    public void setLink(String link) {
        this.link = link;
    }
    public String getLink() {
        return link;
    }

    public void setPage(String page) {
        this.page = page;
    }
    public String getPage() {
        return page;
    }

    public void setValue(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

}
