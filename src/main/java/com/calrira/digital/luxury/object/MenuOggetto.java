package com.calrira.digital.luxury.object;

/**
 * One row of a price list (restaurant menu, bar, spa, pool or gym): name and price.
 */
public class MenuOggetto {
    int id;
    String name;
    Float price;

    public MenuOggetto(int id, String name, Float price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }
}
